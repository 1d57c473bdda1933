/*
 * Runs the SMS-code login screen: the user types a phone number, asks the server for a code, types
 * the code, accepts the terms through a toggle, and submits. All clicks funnel into onViewClicked,
 * which switches on the view id. A successful code request starts a 30-second CountDownTimer that
 * relabels tvCode and blocks it. A successful login saves the returned user and token and restarts
 * the app at TabHomeActivity. isAgree is state shared between the toggle case and the submit case,
 * and an EventRefresh subscriber can fill the phone field from elsewhere.
 */
package com.cyreto.compass.jiaoyou.ui.login;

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
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppFragment;
import com.cyreto.compass.jiaoyou.bean.UserBean;
import com.cyreto.compass.jiaoyou.common.Constants;
import com.cyreto.compass.jiaoyou.event.EventRefresh;
import com.cyreto.compass.jiaoyou.event.EventTags;
import com.cyreto.compass.jiaoyou.ui.TabHomeActivity;
import com.cyreto.compass.jiaoyou.ui.home.qingshang.QingshangTabAct;
import com.cyreto.compass.jiaoyou.utils.AppUtils;
import com.cyreto.compass.znzlibray.eventbus.EventManager;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.ZStringUtil;
import com.cyreto.compass.znzlibray.views.ios.ActionSheetDialog.UIAlertDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 验证码登录
 */
public class LoginCodeFrag extends BaseAppFragment {

    @Bind(R.id.tvCode)
    TextView tvCode;
    @Bind(R.id.etCode)
    EditText etCode;
    @Bind(R.id.tvSubmit)
    TextView tvSubmit;
    @Bind(R.id.etPhone)
    EditText etPhone;
    @Bind(R.id.ivXieyi)
    ImageView ivXieyi;
    @Bind(R.id.tvXieyi1)
    TextView tvXieyi1;
    @Bind(R.id.tvXieyi2)
    TextView tvXieyi2;
    private CountDownTimer timer;
    /**
     * Starts false, so submit is refused until the agreement row has been tapped an odd number of
     * times.
     */
    private boolean isAgree = false;


    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.frag_login_code};
    }

    @Override
    protected void initializeVariate() {
        // Counts 30000 ms in 1000 ms ticks; it is built here but only started after a successful
        // code request.
        timer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvCode.setClickable(false);
                // Integer division truncates the remaining time: with 29400 ms left the label
                // reads 29s后重新发送.
                mDataManager.setValueToView(tvCode, millisUntilFinished / 1000 + "s后重新发送");
            }

            @Override
            public void onFinish() {
                // Makes tvCode clickable again so that a new code can be requested.
                tvCode.setClickable(true);
                mDataManager.setValueToView(tvCode, "重新发送");
            }
        };

    }

    @Override
    protected void initializeView() {
        // Prefills the phone with the account that a successful login saves under the same key; a
        // blank or absent value leaves the field as it is.
        if (!ZStringUtil.isBlank(mDataManager.readTempData("account"))) {
            mDataManager.setValueToView(etPhone, mDataManager.readTempData("account"));
        }

    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
        uploadPageName("验证码登录");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // Registration lets onMessageEvent receive EventRefresh posts on the main thread.
        EventManager.register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown so that its callbacks do not touch tvCode after unbind below sets it
        // to null.
        if (timer != null) {
            timer.cancel();
        }
        ButterKnife.unbind(this);
    }


    @OnClick({R.id.tvSubmit, R.id.tvCode, R.id.tvXieyi1, R.id.tvXieyi2, R.id.llXiyi})
    public void onViewClicked(View view) {
        // Drops a click that the data manager judges too soon after the previous one, before any
        // state changes.
        if (mDataManager.isFastClick()) {
            return;
        }
        // params is filled only by the tvCode case, and bundle is used only by the two
        // agreement-link cases.
        Map<String, String> params = new HashMap<>();
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tvSubmit:
                // The checks run in a fixed order and stop at the first failure with a toast:
                // agreement, empty phone, phone format, then empty code.
                if (!isAgree) {
                    mDataManager.showToast("请先勾选同意51交友服务条款和隐私保护条款！");
                    return;
                }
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
                Map<String, String> params2 = new HashMap<>();
                params2.put("sjtel", mDataManager.getValueFromView(etPhone));
                params2.put("vstatus", mDataManager.getValueFromView(etCode));
                params2.put("httpip", appUtils.getAddressIp());
                params2.put("res", appUtils.getResFormat(activity));
                // type 1 marks this as the code login; the password screen sends the same request
                // with type 2 and username/password instead of sjtel/vstatus.
                params2.put("type", "1");
                params2.put("os", "0");
                params2.put("appVersion", ZStringUtil.getVersionName(activity));
                mModel.request(apiService.requestLogin(params2), new ZnzHttpListener() {
                    @Override
                    public void onSuccess(JSONObject dataObject) {
                        super.onSuccess(dataObject);

                        // The user record arrives as a JSON string under object in the response
                        // data, and it is saved before the token and flags below.
                        UserBean userBean = JSON.parseObject(dataObject.getString("object"), UserBean.class);
                        appUtils.saveUserData(userBean);

                        appUtils.doCallLogin(activity);
                        mDataManager.saveTempData("token_znz", userBean.getAccess_token());
                        mDataManager.saveTempData("account", mDataManager.getValueFromView(etPhone));
                        mDataManager.saveBooleanTempData("is_login", true);
                        mDataManager.addAlias(userBean.getHyid(), Constants.PUSH_TYPE);
                        Bundle bundle = new Bundle();
                        bundle.putString("from", "login");
                        // Clears the back stack, so Back does not return to this login screen.
                        mDataManager.gotoActivityWithClearStack(TabHomeActivity.class, bundle);

                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        // Hides the progress indicator so that another attempt can be made.
                        hidePd();
                    }
                });


                break;
            case R.id.tvCode:
                if (ZStringUtil.isBlank(mDataManager.getValueFromView(etPhone))) {
                    mDataManager.showToast("请输入手机号码");
                    return;
                }
                if (!ZStringUtil.isMobile(mDataManager.getValueFromView(etPhone))) {
                    mDataManager.showToast("请输入正确的手机号码");
                    return;
                }
                params.put("sjtel", mDataManager.getValueFromView(etPhone));
                params.put("type", "login");
                params.put("userip", appUtils.getAddressIp());
                // The sign is computed over the three entries put so far, before sign itself is
                // added, so it must stay the last entry.
                params.put("sign", AppUtils.getInstance(context).getSign(params));
                mModel.request(apiService.requestCode(params),
                        new ZnzHttpListener() {
                            @Override
                            public void onSuccess(JSONObject dataObject) {
                                super.onSuccess(dataObject);
                                new UIAlertDialog(activity).builder()
                                        .setMsg(dataObject.getString("msg"))
                                        .setPositiveButton("知道了", v11 -> {

                                        })
                                        .show();

                                // The countdown starts only on success, so a failed request leaves
                                // tvCode clickable at once.
                                timer.start();
                            }

                            @Override
                            public void onFail(String msg) {
                                super.onFail(msg);
                                new UIAlertDialog(activity).builder()
                                        .setMsg(msg)
                                        .setNegativeButton("取消", null)
                                        .setPositiveButton("确定", v12 -> {

                                        }).show();
                            }
                        });
                break;
            case R.id.tvXieyi1:
                // Both agreement links open QingshangTabAct and differ only in the from extra, 协议
                // or 隐私.
                bundle.putString("from", "协议");
                gotoActivity(QingshangTabAct.class, bundle);
                break;
            case R.id.tvXieyi2:
                bundle.putString("from", "隐私");
                gotoActivity(QingshangTabAct.class, bundle);
                break;
            case R.id.llXiyi:
                // The icon set matches the state after the flip: when isAgree is true it turns
                // false and danxuanreg is shown, otherwise duoxuanp is shown.
                if (isAgree) {
                    ivXieyi.setImageResource(R.mipmap.danxuanreg);
                } else {
                    ivXieyi.setImageResource(R.mipmap.duoxuanp);
                }
                isAgree = !isAgree;
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here as well covers a destroy that comes without an earlier onDestroyView.
        if (timer != null) {
            timer.cancel();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefresh event) {

        switch (event.getFlag()) {
            case EventTags.REFRESH_GO_LOGIN_MSG:
                // Only REFRESH_GO_LOGIN_MSG is handled: its value replaces the phone text, and the
                // cursor moves to the end of it.
                etPhone.setText(event.getValue());
                etPhone.setSelection(etPhone.getText().length());
                break;
            default:
                break;
        }

    }

    @Override
    protected void initializeNavigation() {

    }

}
