/*
 * Opens a dialog over this activity where the user types an error report about a member's phone
 * details and submits it to the server. initializeVariate reads the UserBean from the intent, then
 * inflates the dialog layout, wires its cancel and confirm buttons, sizes it and shows it. Confirm
 * checks the text and passes it to requestPublish, which posts the report and dismisses the dialog
 * on success.
 */
package com.cyreto.compass.jiaoyou.ui.home.people;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppActivity;
import com.cyreto.compass.jiaoyou.bean.UserBean;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.views.time.Utils.TextUtil;

import java.util.HashMap;
import java.util.Map;

public class ShowEditTextActivity extends BaseAppActivity {
    private Dialog dialog;
    private UserBean bean;

    @Override
    protected void initializeNavigation() {

    }

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.activity_show_edit_text,1};
    }

    @Override
    protected void initializeVariate() {
        // bean must be present in the intent extras under "bean", because requestPublish reads its
        // username and phone.
        bean = (UserBean) getIntent().getSerializableExtra("bean");
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display d = windowManager.getDefaultDisplay(); // 获取屏幕宽、高度
        // 得到加载view
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View layout = layoutInflater.inflate(R.layout.view_alertdialog2, null);
        LinearLayout llContent = layout.findViewById(R.id.lLayout_bg);
        final EditText editText = layout.findViewById(R.id.txt_msg);
        // These listeners use the dialog field, which is assigned further down; this works because
        // clicks can only arrive after dialog.show().
        layout.findViewById(R.id.btn_neg).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        layout.findViewById(R.id.btn_pos).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // An empty note shows a toast and keeps the dialog open for editing.
                if (TextUtil.isEmpty(editText.getText().toString())) {
                    mDataManager.showToast("请输入差错说明！");
                    return;
                }
                requestPublish(editText.getText().toString());
            }
        });

        dialog = new Dialog(this.context, R.style.AlertDialogStyle);
        dialog.setContentView(layout);
        // The content width is 85% of the display width, truncated to an int, so a 1080 px display
        // gives 918 px; the height wraps its contents.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                (int) (d.getWidth() * 0.85), // 宽度
                FrameLayout.LayoutParams.WRAP_CONTENT // 高度
        );
        llContent.setLayoutParams(lp);
        dialog.show();
    }

    /**
     * Sends the stored USER_ID, the member's username and phone with the typed note c, and the device IP address.
     */
    private void requestPublish(String c) {
        Map<String, Object> params = new HashMap<>();
        params.put("hyid", mDataManager.readTempData("USER_ID"));
        // Joins username, phone and note with commas, so "u1", "138" and "wrong number" give
        // "u1,138,wrong number"; a comma inside any part is not escaped.
        params.put("n_text", bean.getUsername() + "," + bean.getSjtel() + "," + c);
        params.put("ipaddress", appUtils.getAddressIp());
        LogUtils.e("" + (new Gson()).toJson(params));
        mModel.request(apiService.requestSavePhoneError(params), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                mDataManager.showToast("提交成功");
                // Only a successful request closes the dialog; on failure it stays open with the
                // typed text so the user can try again.
                dialog.dismiss();
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
            }
        }, 2);
    }

    @Override
    protected void initializeView() {

    }

}
