/*
 * Publishes a new post built from the text in etContent and the images chosen in uploadImage. On
 * submit, a post with no images is sent at once; otherwise each image is compressed with Luban on
 * a background thread, all compressed files are uploaded in one request, and the descriptors the
 * server returns are stored in imgsList before requestPublish sends the post. After a successful
 * publish, the activity posts REFRESH_STATE so that open lists reload, and it closes. It first
 * opens MineStateAct when no "type" extra was given.
 */
package com.cyreto.compass.jiaoyou.ui.state;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppActivity;
import com.cyreto.compass.jiaoyou.bean.SuperBean;
import com.cyreto.compass.jiaoyou.event.EventRefresh;
import com.cyreto.compass.jiaoyou.event.EventTags;
import com.cyreto.compass.jiaoyou.ui.mine.MineStateAct;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.ZStringUtil;
import com.cyreto.compass.znzlibray.views.ZnzRemind;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;
import com.cyreto.compass.znzlibray.views.uploadimage.UploadImageLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class StatePublishAct extends BaseAppActivity {

    @Bind(R.id.znzToolBar)
    ZnzToolBar znzToolBar;
    @Bind(R.id.lineNav)
    View lineNav;
    @Bind(R.id.znzRemind)
    ZnzRemind znzRemind;
    @Bind(R.id.llNetworkStatus)
    LinearLayout llNetworkStatus;
    @Bind(R.id.uploadImage)
    UploadImageLayout uploadImage;
    @Bind(R.id.tvSubmit)
    TextView tvSubmit;
    @Bind(R.id.etContent)
    EditText etContent;
    /**
     * Descriptors of uploaded images returned by the server; it is cleared before each publish so
     * that images from an earlier attempt are not sent again.
     */
    private List<SuperBean> imgsList = new ArrayList<>();

    /**
     * Only its nullness matters: null means the activity opens MineStateAct after publishing.
     */
    private String type;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_state_publish, 1};
    }

    @Override
    protected void initializeNavigation() {
        setTitleName("发布动态");
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void initializeView() {

    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
        uploadPageName("发布动态");
    }

    @Override
    protected void initializeVariate() {


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick(R.id.tvSubmit)
    public void onViewClicked() {
        if (mDataManager.isFastClick()) {
            mDataManager.showToast("操作太频繁了，请稍后再试");
            return;
        }
        final List<String> imageList = uploadImage.getImageList();
        // A post needs text or at least one image; whitespace-only text with no images counts as
        // empty.
        if (ZStringUtil.isBlank(mDataManager.getValueFromView(etContent)) && imageList.isEmpty()) {
            mDataManager.showToast("请输入动态内容或者上传图片");
            return;
        }
        if (imageList.isEmpty()) {
            imgsList.clear();
            requestPublish();
            return;
        }
        showPd();
        // compress every image, then upload them together once all are done
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Compressed files gather here, and the upload starts only when the count equals
                // the number of chosen paths; for 3 images it fires on the third success, and if
                // one compression fails the count stays at 2, so the error toast appears and no
                // upload or publish happens.
                final List<File> fileList = new ArrayList<>();
                for (String path : imageList) {
                    Luban.with(activity)
                            .load(path)
                            .ignoreBy(10000)
                            .setFocusAlpha(false)
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    fileList.add(file);
                                    if (fileList.size() == imageList.size()) {
                                        HashMap<String, String> params = new HashMap<>();
                                        uploadImageMulti(params, fileList, new ZnzHttpListener() {
                                            @Override
                                            public void onSuccess(JSONObject result) {
                                                super.onSuccess(result);
                                                hidePd();
                                                imgsList.clear();
                                                // The server's "object" field is parsed as an array
                                                // of SuperBean and replaces imgsList, and only then
                                                // is requestPublish called, so the post always
                                                // refers to images that finished uploading.
                                                imgsList.addAll(JSONArray.parseArray(result
                                                        .getString("object"), SuperBean.class));
                                                requestPublish();
                                            }

                                            @Override
                                            public void onFail(String msg) {
                                                super.onFail(msg);
                                                // A failed upload only hides the progress dialog; no
                                                // post is sent, and the user can tap submit again.
                                                hidePd();
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    hidePd();
                                    mDataManager.showToast("图片压缩失败，请重试");
                                }
                            }).launch();
                }
            }
        }).start();
    }

    private void requestPublish() {
        Map<String, Object> params = new HashMap<>();
        // Each key is added only when it has content, so a post with only images sends no "text",
        // and a post with only text sends no "fileList".
        if (!ZStringUtil.isBlank(mDataManager.getValueFromView(etContent)))
            params.put("text", mDataManager.getValueFromView(etContent));
        if (!imgsList.isEmpty())
            params.put("fileList", JSONArray.parseArray(JSON.toJSONString(imgsList)));
        mModel.request(apiService.requestStatePublish(params), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                if (type == null) {
                    gotoActivity(MineStateAct.class);
                }
                // REFRESH_STATE makes every StateListFrag that is registered on the bus reload, so
                // the new post appears in open lists before this activity finishes.
                EventBus.getDefault().post(new EventRefresh<>(EventTags.REFRESH_STATE));
                finish();

            }

            @Override
            public void onFail(String result) {
                super.onFail(result);
            }
        }, 2);
    }

}
