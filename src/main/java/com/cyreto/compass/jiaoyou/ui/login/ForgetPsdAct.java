/*
 * Runs a password reset in two steps: it asks the server to send an SMS code to the entered phone,
 * then submits that code with a new password typed twice. Both buttons go through onViewClicked,
 * which first rejects rapid clicks and then checks the inputs for the tapped button, stopping at
 * the first failure. A 60-second CountDownTimer is created in initializeVariate, started only when
 * the code request succeeds, and cancelled in onDestroy. When the reset succeeds, the returned
 * user is saved, login state and push alias are set, and TabHomeActivity is opened with
 * from=login.
 */
package com.cyreto.compass.jiaoyou.ui.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppActivity;
import com.cyreto.compass.jiaoyou.bean.UserBean;
import com.cyreto.compass.jiaoyou.common.Constants;
import com.cyreto.compass.jiaoyou.ui.TabHomeActivity;
import com.cyreto.compass.jiaoyou.utils.AppUtils;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.ZStringUtil;
import com.cyreto.compass.znzlibray.views.ZnzRemind;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;
import com.cyreto.compass.znzlibray.views.ios.ActionSheetDialog.UIAlertDialog;

import java.util.HashMap;
import java.util.Map;

public class ForgetPsdAct extends BaseAppActivity {

    @Bind(R.id.lineNav)
    View lineNav;
    @Bind(R.id.etPhone)
    EditText etPhone;
    @Bind(R.id.tvCode)
    TextView tvCode;
    @Bind(R.id.etCode)
    EditText etCode;
    @Bind(R.id.tvSubmit)
    TextView tvSubmit;
    @Bind(R.id.etPsd)
    EditText etPsd;
    @Bind(R.id.etPsdSure)
    EditText etPsdSure;
    @Bind(R.id.znzToolBar)
    ZnzToolBar znzToolBar;
    @Bind(R.id.znzRemind)
    ZnzRemind znzRemind;
    @Bind(R.id.llNetworkStatus)
    LinearLayout llNetworkStatus;
    /**
     * Shared between initializeVariate, the code-request success callback and onDestroy.
     */
    private CountDownTimer timer;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_forget_psd, 1};
    }

    @Override
    protected void initializeVariate() {
        // The timer runs 60000 ms and ticks every 1000 ms. Integer division truncates the label,
        // so 59999 ms left shows 59.
        timer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // tvCode is checked before each use because the timer fires on its own schedule
                // and the field may be null.
                if (tvCode != null) {
                    // tvCode stays unclickable for the whole countdown, which stops a second code
                    // request until onFinish re-enables it.
                    tvCode.setClickable(false);
                    mDataManager.setValueToView(tvCode, millisUntilFinished / 1000 + "s后重新发送");
                }
            }

            @Override
            public void onFinish() {
                if (tvCode != null) {
                    tvCode.setClickable(true);
                    mDataManager.setValueToView(tvCode, "重新发送");
                }
            }
        };
    }

    @Override
    protected void initializeView() {

    }

    @Override
    protected void initializeNavigation() {
        setTitleName("忘记密码");
    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
        uploadPageName("忘记密码");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This fills the @Bind fields through ForgetPsdAct$$ViewBinder; until it runs they are
        // null.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tvCode, R.id.tvSubmit})
    public void onViewClicked(View view) {
        // The fast-click check runs before the switch, so it covers both buttons.
        if (mDataManager.isFastClick()) {
            mDataManager.showToast("操作太频繁了，请稍后再试");
            return;
        }
        switch (view.getId()) {
            case R.id.tvCode:
                // The phone is checked for blank first and for mobile format second, so an empty
                // field gets its own message.
                if (ZStringUtil.isBlank(mDataManager.getValueFromView(etPhone))) {
                    mDataManager.showToast("请输入手机号码");
                    return;
                }
                if (!ZStringUtil.isMobile(mDataManager.getValueFromView(etPhone))) {
                    mDataManager.showToast("请输入正确的手机号码");
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("sjtel", mDataManager.getValueFromView(etPhone));
                params.put("type", "forgetpad");
                params.put("userip", appUtils.getAddressIp());
                // sign is added last and computed from the map as it stands, so it covers only
                // sjtel, type and userip. A key added after this line would not be part of the
                // signature.
                params.put("sign", AppUtils.getInstance(context).getSign(params));
                mModel.request(apiService.requestCode(params), new ZnzHttpListener() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        super.onSuccess(jsonObject);
                        new UIAlertDialog(activity).builder().setMsg("短信验证码已发送到您的手机，请注意查收！")
                                .setPositiveButton("知道了", v -> {

                                }).show();
                        // The countdown starts only on success, so after a failed send tvCode
                        // stays clickable.
                        timer.start();
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                    }
                });
                break;
            case R.id.tvSubmit:
                if (ZStringUtil.isBlank(mDataManager.getValueFromView(etPhone))) {
                    mDataManager.showToast("请输入手机号");
                    return;
                }
                if (!ZStringUtil.isMobile(mDataManager.getValueFromView(etPhone))) {
                    mDataManager.showToast("请输入正确的手机号");
                    return;
                }
                if (ZStringUtil.isBlank(mDataManager.getValueFromView(etCode))) {
                    mDataManager.showToast("请输入验证码");
                    return;
                }
                if (ZStringUtil.isBlank(mDataManager.getValueFromView(etPsd))) {
                    mDataManager.showToast("请输入新密码");
                    return;
                }
                // A length of 7 is rejected and 8 passes. length counts UTF-16 chars, and the
                // value is not trimmed here.
                if (mDataManager.getValueFromView(etPsd).length() < 8) {
                    mDataManager.showToast("请输入至少8位密码");
                    return;
                }
                if (ZStringUtil.isBlank(mDataManager.getValueFromView(etPsdSure))) {
                    mDataManager.showToast("请确认密码");
                    return;
                }
                if (mDataManager.getValueFromView(etPsdSure).length() < 8) {
                    mDataManager.showToast("请输入至少8位重复密码");
                    return;
                }
                // The passwords are compared only after both pass the blank and length checks. For
                // example, abcdefgh and abcdefgi get the mismatch message.
                if (!mDataManager.getValueFromView(etPsd).equals(mDataManager.getValueFromView(etPsdSure))) {
                    mDataManager.showToast("两次密码不一致");
                    return;
                }
                Map<String, String> params1 = new HashMap<>();
                params1.put("sjtel", mDataManager.getValueFromView(etPhone));
                params1.put("vstatus", mDataManager.getValueFromView(etCode));
                params1.put("password", mDataManager.getValueFromView(etPsd));
                params1.put("repeatPassword", mDataManager.getValueFromView(etPsdSure));
                params1.put("httpip", appUtils.getAddressIp());
                mModel.request(apiService.requestForgetPsd(params1), new ZnzHttpListener() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        super.onSuccess(jsonObject);
                        mDataManager.showToast("修改成功");

                        // The user is read from the response's object field, and later steps use
                        // its access token and hyid.
                        UserBean bean = JSON.parseObject(jsonObject.getString("object"), UserBean.class);
                        appUtils.saveUserData(bean);
                        appUtils.doCallLogin(activity);
                        // The token, the account phone and the is_login flag are stored after
                        // saveUserData and doCallLogin have run.
                        mDataManager.saveTempData("token_znz", bean.getAccess_token());
                        mDataManager.saveTempData("account", mDataManager.getValueFromView(etPhone));
                        mDataManager.saveBooleanTempData("is_login", true);

                        mDataManager.addAlias(bean.getHyid(), Constants.PUSH_TYPE);
                        Bundle bundle = new Bundle();
                        bundle.putString("from", "login");
                        // This opens TabHomeActivity through gotoActivityWithClearStack, passing
                        // from=login in the bundle.
                        mDataManager.gotoActivityWithClearStack(TabHomeActivity.class, bundle);
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        // hidePd is called only on the failure path of this request.
                        hidePd();
                    }
                });
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from running after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }
}
