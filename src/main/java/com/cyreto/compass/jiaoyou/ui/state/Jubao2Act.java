/*
 * Shows a comment input for one moment and posts the typed text to the comment-add API when Enter
 * is pressed. The moment id comes from the "stateId" intent extra, read in initializeNavigation
 * just before send() attaches the key listener to the bound EditText. On success the field is
 * cleared, two refresh events go out on EventBus, the second one 100 ms later, and the activity
 * closes. The activity also closes when the soft keyboard hides or the outer layout is tapped.
 */
package com.cyreto.compass.jiaoyou.ui.state;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppActivity;
import com.cyreto.compass.jiaoyou.event.EventRefresh;
import com.cyreto.compass.jiaoyou.event.EventTags;
import com.cyreto.compass.jiaoyou.utils.SoftKeyBoardListener;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.ZStringUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class Jubao2Act extends BaseAppActivity {

    @Bind(R.id.etComment)
    EditText etComment;
    @Bind(R.id.llComment)
    RelativeLayout llComment;

    private String stateId;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{
                R.layout.act_jubao2,
                1
        };
    }

    @Override
    protected void initializeVariate() {

    }

    @Override
    protected void initializeView() {

    }

    @Override
    protected void initializeNavigation() {
        // No default is given, so stateId is null when the extra is absent, and that value goes
        // into the request map as is.
        stateId = getIntent().getStringExtra("stateId");
        send();
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                LogUtils.e("得到焦点");
            }

            @Override
            public void keyBoardHide(int height) {
                LogUtils.e("失去焦点");
                // Closing on every hide ties the screen's lifetime to the keyboard being up.
                finish();
            }
        });
        llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(Jubao2Act.this);
                finish();
            }
        });
    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();

    }

    /**
     * Dereferences etComment at once, so it must run after binding; calling it again replaces the
     * listener rather than adding a second one.
     */
    public void send() {
        etComment.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                LogUtils.e("----66");
                // Only the down half of an Enter press submits; without the action check the
                // matching up event would send a second request.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // A repeat press that comes too fast is dropped silently.
                    if (mDataManager.isFastClick())
                        return false;
                    // Blank input only shows a toast and sends nothing.
                    if (ZStringUtil.isBlank(mDataManager.getValueFromView(etComment))) {
                        mDataManager.showToast("请输入评论");
                        return false;
                    }
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("moment_id", stateId);
                    map.put("content", mDataManager.getValueFromView(etComment));
                    mModel.request(apiService.requestCommentAdd(map), new ZnzHttpListener() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            super.onSuccess(response);
                            etComment.setText("");
                            EventBus.getDefault().post(new EventRefresh<>(EventTags.REFRESH_GO_COMMENT_CLOSE));
                            // The Handler uses the current thread's looper, so this second event
                            // is posted 100 ms later, after finish() below has already run.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new EventRefresh<>(520));
                                }
                            }, 100);
                            finish();
                        }

                        @Override
                        public void onFail(String message) {
                            super.onFail(message);
                        }
                    }, 2);
                    // Runs as soon as the request is issued, without waiting for its response, and
                    // only on the path that passed both checks.
                    KeyboardUtils.hideSoftInput(etComment);
                }
                // Returning false in every case also leaves the key event to the EditText's
                // default handling.
                return false;
            }
        });
    }
}
