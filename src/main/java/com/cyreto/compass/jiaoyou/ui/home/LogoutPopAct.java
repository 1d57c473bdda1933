/*
 * Shows a non-cancelable alert telling the user their session has ended, and both buttons run the
 * same sign-out sequence. The only difference is the screen that logout opens: TabHomeActivity for
 * "暂不登录" and LoginTabAct for "重新登录". The sequence removes the push alias, logs out, reports is_zx
 * "0" through requestZaixian, clears TabHomeActivity.isTokenOut and then finishes this activity.
 */
package com.cyreto.compass.jiaoyou.ui.home;

import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppActivity;
import com.cyreto.compass.jiaoyou.common.Constants;
import com.cyreto.compass.jiaoyou.ui.TabHomeActivity;
import com.cyreto.compass.jiaoyou.ui.login.LoginTabAct;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.views.ios.ActionSheetDialog.UIAlertDialog;

import java.util.HashMap;
import java.util.Map;

public class LogoutPopAct extends BaseAppActivity {

    @Override
    protected int[] getLayoutResource() {
        return new int[]{
                R.layout.act_video_invite
        };
    }

    @Override
    protected void initializeNavigation() {

    }

    @Override
    protected void initializeView() {
        // With setCancelable(false), back presses and outside taps do not close the dialog, so it
        // leaves only through one of the two buttons, and each of them runs the full sign-out
        // sequence.
        new UIAlertDialog(context).builder().setCancelable(false)
                .setMsg("您的账户在另外一个设备上登录或者登录令牌已过期，请重新登录")
                .setNegativeButton("暂不登录", (view) -> {
                    // The alias is removed with the USER_ID taken from temp data, and that value
                    // is read before logout is called.
                    mDataManager.removeAlias(mDataManager.readTempData("USER_ID"),Constants.PUSH_TYPE);
                    mDataManager.logout(activity, TabHomeActivity.class);

                    Map<String, String> requestMap = new HashMap<>();
                    requestMap.put("is_zx", "0");
                    // The request does not block the flow: both callbacks only defer to the base
                    // listener, and finish runs right after without waiting for the response.
                    mModel.request(apiService.requestZaixian(requestMap), new ZnzHttpListener() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            super.onSuccess(jsonObject);
                        }

                        @Override
                        public void onFail(String errMsg) {
                            super.onFail(errMsg);
                        }
                    });
                    // The flag is reset whichever button is chosen, and always before the activity
                    // closes.
                    TabHomeActivity.isTokenOut = false;
                    finish();
                })
                .setPositiveButton("重新登录", (view) -> {
                    mDataManager.removeAlias(mDataManager.readTempData("USER_ID"),Constants.PUSH_TYPE);
                    mDataManager.logout(activity, LoginTabAct.class);

                    Map<String, String> requestMap = new HashMap<>();
                    requestMap.put("is_zx", "0");
                    mModel.request(apiService.requestZaixian(requestMap), new ZnzHttpListener() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            super.onSuccess(jsonObject);
                        }

                        @Override
                        public void onFail(String errMsg) {
                            super.onFail(errMsg);
                        }
                    });
                    TabHomeActivity.isTokenOut = false;
                    finish();
                })
                .show();
    }

    @Override
    protected void initializeVariate() {

    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
    }
}
