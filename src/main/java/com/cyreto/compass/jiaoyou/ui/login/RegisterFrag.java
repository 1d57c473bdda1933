package com.cyreto.compass.jiaoyou.ui.login;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppFragment;
import com.cyreto.compass.jiaoyou.bean.UserBean;
import com.cyreto.compass.jiaoyou.event.EventRefresh;
import com.cyreto.compass.jiaoyou.event.EventTags;
import com.cyreto.compass.jiaoyou.ui.home.KefuAct;
import com.cyreto.compass.jiaoyou.ui.home.qingshang.QingshangTabAct;
import com.cyreto.compass.jiaoyou.utils.AppUtils;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.TimeUtils;
import com.cyreto.compass.znzlibray.utils.ZStringUtil;
import com.cyreto.compass.znzlibray.views.ios.ActionSheetDialog.UIAlertDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：注册
 */
public class RegisterFrag extends BaseAppFragment {

    private CountDownTimer timer;
    @Bind(R.id.tvCode)
    TextView tvCode;
    @Bind(R.id.ivXieyi)
    ImageView ivXieyi;
    @Bind(R.id.tvXieyi1)
    TextView tvXieyi1;
    @Bind(R.id.tvXieyi2)
    TextView tvXieyi2;
    @Bind(R.id.tvSubmit)
    TextView tvSubmit;
    @Bind(R.id.etPhone)
    EditText etPhone;
    @Bind(R.id.etCode)
    EditText etCode;
    @Bind(R.id.etPsd)
    EditText etPsd;
    @Bind(R.id.etPsdSure)
    EditText etPsdSure;
    @Bind(R.id.etCodeTui)
    EditText etCodeTui;
    private boolean isAgree = false;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.frag_register};
    }

    @Override
    protected void initializeNavigation() {

    }

    @Override
    protected void initializeVariate() {
        // Counts down 30 seconds, ticking once a second. The label shows whole seconds left, cut
        // down by integer division, and the code button is re-enabled only in onFinish.
        timer = new CountDownTimer(1000 * 30, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Disabled again on every tick so a tap during the countdown cannot request
                // another code.
                tvCode.setClickable(false);
                mDataManager.setValueToView(tvCode, millisUntilFinished / 1000 + "s后重新发送");
            }

            @Override
            public void onFinish() {
                tvCode.setClickable(true);
                mDataManager.setValueToView(tvCode, "重新发送");
            }
        };
    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
        uploadPageName("注册");
    }

    @Override
    protected void initializeView() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (timer != null) {
            timer.cancel();
        }
        // Unbinding sets every bound view field back to null (see the view binder).
        ButterKnife.unbind(this);
    }

    /**
     * One handler serves all clickable views. params and bundle are built fresh on each click, so
     * no entry carries over between requests.
     */
    @OnClick({R.id.llXiyi, R.id.tvCode, R.id.tvXieyi1, R.id.tvXieyi2, R.id.tvSubmit})
    public void onViewClicked(View view) {
        Map<String, String> params = new HashMap<>();
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            // The icon is picked from the state before the flip: danxuanreg is shown when
            // unticking and duoxuanp when ticking.
            case R.id.llXiyi:
                if (isAgree) {
                    ivXieyi.setImageResource(R.mipmap.danxuanreg);
                } else {
                    ivXieyi.setImageResource(R.mipmap.duoxuanp);
                }
                isAgree = !isAgree;
                break;
            case R.id.tvCode:
                // The phone checks run here on their own, because a code can be requested before
                // the rest of the form is filled in.
                if (ZStringUtil.isBlank(mDataManager.getValueFromView(etPhone))) {
                    mDataManager.showToast("请输入手机号码");
                    return;
                }
                if (!ZStringUtil.isMobile(mDataManager.getValueFromView(etPhone))) {
                    mDataManager.showToast("请输入正确的手机号码");
                    return;
                }
                params.put("sjtel", mDataManager.getValueFromView(etPhone));
                params.put("type", "register");
                params.put("userip", appUtils.getAddressIp());
                // The sign is computed over the entries already in params. It must stay the last
                // put, or a later entry would not be covered.
                params.put("sign", AppUtils.getInstance(context).getSign(params));
                mModel.request(apiService.requestCode(params), new ZnzHttpListener() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        super.onSuccess(object);
                        // Relies on super.onSuccess having set message. An already registered
                        // number stops here and the countdown never starts. Confirming posts event
                        // 279 with the trimmed phone number.
                        if (message.contains("已注册")) {
                            new UIAlertDialog(activity).builder().setMsg("您的手机号码已注册，请直接登陆！")
                                    .setNegativeButton("取消", null)
                                    .setPositiveButton("确定", v -> EventBus.getDefault().post(new EventRefresh<>(EventTags.REFRESH_GO_LOGIN_MSG, etPhone.getText().toString().trim())))
                                    .show();
                            return;
                        }

                        new UIAlertDialog(activity).builder().setMsg(object.getString("msg")).setPositiveButton("知道了", v -> {
                        }).show();
                        timer.start();
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        new UIAlertDialog(activity).builder().setMsg(errorMsg)
                                .setNegativeButton("取消",null)
                                .setPositiveButton("确定", v -> {
                                    // Only this exact server message leads on to the customer
                                    // service page. Any other failure just closes the dialog.
                                    if (errorMsg.contains("您已注册过账户，请联系客服恢复")){
                                        gotoActivity(KefuAct.class);
                                    }
                                }).show();
                    }
                });
                break;
            case R.id.tvXieyi1:
                bundle.putString("from", "协议");
                gotoActivity(QingshangTabAct.class, bundle);
                break;
            case R.id.tvXieyi2:
                bundle.putString("from", "隐私");
                gotoActivity(QingshangTabAct.class, bundle);
                break;
            case R.id.tvSubmit:
                // A fast repeat tap on submit is dropped and only logged.
                if(mDataManager.isFastClick()){
                    LogUtils.e("time5------------:" + TimeUtils.millis2String(System.currentTimeMillis()));
                    return;
                }
                LogUtils.e("time4------------:" + TimeUtils.millis2String(System.currentTimeMillis()));
                // Checks run in a fixed order: agreement, phone, code, password, confirmation,
                // then match. The first failure shows its toast and stops.
                if (!isAgree) {
                    mDataManager.showToast("请先勾选同意51交友服务条款和隐私保护条款！");
                    return;
                }
                if (ZStringUtil.isBlank(mDataManager.getValueFromView(etPhone))) {
                    mDataManager.showToast("请输入手机号码");
                    return;
                }
                if (!ZStringUtil.isMobile(mDataManager.getValueFromView(etPhone))) {
                    mDataManager.showToast("请输入正确的手机号码");
                    return;
                }
                if (ZStringUtil.isBlank(mDataManager.getValueFromView(etCode))) {
                    mDataManager.showToast("请输入验证码");
                    return;
                }
                if (ZStringUtil.isBlank(mDataManager.getValueFromView(etPsd))) {
                    mDataManager.showToast("请输入密码");
                    return;
                }
                // At least 8 characters, counted on the text as read from the view.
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
                // Compared only after both fields have passed the length checks.
                if (!mDataManager.getValueFromView(etPsd).equals(mDataManager.getValueFromView(etPsdSure))) {
                    mDataManager.showToast("两次密码不一致");
                    return;
                }

                params.put("username", mDataManager.getValueFromView(etPhone));
                params.put("password", mDataManager.getValueFromView(etPsd));
                params.put("vstatus", mDataManager.getValueFromView(etCode));
                params.put("repeatPassword", mDataManager.getValueFromView(etPsdSure));
                params.put("httpip", appUtils.getAddressIp());
                params.put("res", appUtils.getResFormat(activity));
                // tjr_code is sent only when the referral field is non-blank. Otherwise the key is
                // left out.
                if (!ZStringUtil.isBlank(mDataManager.getValueFromView(etCodeTui))) {
                    params.put("tjr_code", mDataManager.getValueFromView(etCodeTui));
                }
                // Concatenating with "" turns a null MANUFACTURER into the text "null".
                params.put("qd_type", Build.MANUFACTURER + "");
                // 日志中不输出密码
                Map<String, String> logParams = new HashMap<>(params);
                logParams.remove("password");
                logParams.remove("repeatPassword");
                LogUtils.e("params------------:" + new Gson().toJson(logParams));
                mModel.request(apiService.newRegister(params), new ZnzHttpListener() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        super.onSuccess(object);
                        // The views are read again at success time, with the same keys as the
                        // request, and passed on to InfoCompleteAct2.
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("username", mDataManager.getValueFromView(etPhone));
                        bundle1.putString("password", mDataManager.getValueFromView(etPsd));
                        bundle1.putString("vstatus", mDataManager.getValueFromView(etCode));
                        bundle1.putString("repeatPassword", mDataManager.getValueFromView(etPsdSure));
                        if (!ZStringUtil.isBlank(mDataManager.getValueFromView(etCodeTui))) {
                            bundle1.putString("tjr_code", mDataManager.getValueFromView(etCodeTui));
                        }
                        gotoActivity(InfoCompleteAct2.class, bundle1);
                        UserBean userBean = JSON.parseObject(object.getString("object"), UserBean.class);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                    }
                });
                break;
        }
    }

    /**
     * Returns null for a null activity. It returns "" when the package lookup fails or there is no
     * metadata. Otherwise it returns the UMENG_CHANNEL value, which is null when that key is
     * absent.
     */
    public static String getChannelName(Activity ctx) {
        if (ctx == null) {
            return null;
        }
        String channelName = "";
        try {
            PackageManager packageManager = ctx.getPackageManager();
            if (packageManager != null) {
                //注意此处为ApplicationInfo 而不是 ActivityInfo,因为友盟设置的meta-data是在application标签中，而不是某activity标签中，所以用ApplicationInfo
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        channelName = applicationInfo.metaData.getString("UMENG_CHANNEL");
                    }
                }

            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return channelName;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelled here so no tick or finish runs after the fragment is gone.
        if (timer != null) {
            timer.cancel();
        }
    }
}
