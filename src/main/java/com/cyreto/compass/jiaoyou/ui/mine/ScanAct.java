/*
 * A QR scanning screen: the account stored under USER_ID scans a code and is then logged in as the
 * account the code names. The ZBarView gets this activity as its delegate, and its camera runs
 * from onStart to onStop. Each decoded code reaches onScanQRCodeSuccess, which pauses detection
 * and sends the login request. On success it stores the new session and clears the back stack to
 * the home tabs. On failure it resumes scanning.
 */
package com.cyreto.compass.jiaoyou.ui.mine;

import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppActivity;
import com.cyreto.compass.jiaoyou.bean.UserBean;
import com.cyreto.compass.jiaoyou.common.Constants;
import com.cyreto.compass.jiaoyou.event.EventRefresh;
import com.cyreto.compass.jiaoyou.event.EventTags;
import com.cyreto.compass.jiaoyou.ui.TabHomeActivity;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ScanAct extends BaseAppActivity implements QRCodeView.Delegate {

    @Bind(R.id.zbarview)
    ZBarView zbarview;

    @Override
    protected int[] getLayoutResource() {
        int[] res = {R.layout.act_scan, 1};
        return res;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields marked with @Bind are only filled after this call, so zbarview is null until
        // then.
        ButterKnife.bind(this);
    }

    @Override
    protected void initializeNavigation() {
        setTitleName("扫码登录");
    }

    @Override
    protected void initializeVariate() {
    }

    @Override
    protected void initializeView() {
        zbarview.setDelegate(this);
        zbarview.showScanRect();
    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
        uploadPageName("管理员扫码");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera and detection restart on each onStart, so coming back to the screen resumes
        // scanning after onStop released the camera.
        zbarview.startCamera();
        zbarview.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        zbarview.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        zbarview.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds as feedback that a code was decoded.
        vibrator.vibrate(200);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void onScanQRCodeSuccess(final String result) {
        vibrate();
        Log.i("ScanAct", "result:" + result);
        // Stops detection so no further codes are reported while the login request is pending;
        // onFail turns it back on.
        zbarview.stopSpot();
        // The current USER_ID is read once here and, after the login, saved under
        // IS_ADMIN_SCAN_ID, recording which account made the scan.
        final String gId=mDataManager.readTempData("USER_ID");
        Map<String, String> map = new HashMap<>();
        map.put("gly_hyid", mDataManager.readTempData("USER_ID"));
        map.put("type", "1");
        // The decoded text is sent unchanged as the id of the account to log in as.
        map.put("yh_hyid", result);
        map.put("httpip", appUtils.getAddressIp());
        mModel.request(apiService.requestLoginAdmin(map), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject object) {
                super.onSuccess(object);
                // The user record is the JSON string held under the response key object; its
                // access token and hyid feed the stored token and the push alias below.
                UserBean userBean = JSON.parseObject(object.getString("object"), UserBean.class);
                appUtils.saveUserData(userBean);
                appUtils.doCallLogin(activity);
                mDataManager.saveBooleanTempData("IS_ADMIN_SCAN",true);
                mDataManager.saveTempData("IS_ADMIN_SCAN_ID",gId);
                mDataManager.saveTempData("token_znz", userBean.getAccess_token());
                mDataManager.saveBooleanTempData("is_login", true);
                mDataManager.addAlias(userBean.getHyid(), Constants.PUSH_TYPE);
                EventBus.getDefault().post(new EventRefresh<>(EventTags.REFRESH_USER_INFO));
                Bundle arg = new Bundle();
                arg.putString("from", "login");
                // Clears the activity stack and opens the home tabs with from set to login, so
                // back does not return to the scanner.
                mDataManager.gotoActivityWithClearStack(TabHomeActivity.class, arg);
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                hidePd();
                zbarview.startSpotAndShowRect();
            }
        }, 2);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.i("ScanAct", "onScanQRCodeOpenCameraError");
    }

}
