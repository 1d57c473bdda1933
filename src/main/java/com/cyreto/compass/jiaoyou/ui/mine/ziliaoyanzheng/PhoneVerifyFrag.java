/*
 * Lets the user confirm a phone number in two steps: tvCode requests an SMS code for the number in
 * etPhone, and tvSubmit sends that number together with the typed code. Both steps check the input
 * locally first and send nothing until the checks pass. A successful code request starts a
 * 60-second CountDownTimer, created in initializeVariate, that keeps tvCode disabled and shows the
 * remaining seconds. A successful submit posts REFRESH_USER_INFO on the event bus. The timer is
 * cancelled in onDestroyView before the views are unbound.
 */
package com.cyreto.compass.jiaoyou.ui.mine.ziliaoyanzheng;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppFragment;
import com.cyreto.compass.jiaoyou.event.EventRefresh;
import com.cyreto.compass.jiaoyou.event.EventTags;
import com.cyreto.compass.jiaoyou.utils.AppUtils;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.ZStringUtil;
import com.cyreto.compass.znzlibray.views.ZnzRemind;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;
import com.cyreto.compass.znzlibray.views.ios.ActionSheetDialog.UIAlertDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 手机核实
 */
public class PhoneVerifyFrag extends BaseAppFragment {
    @Bind(R.id.znzToolBar)
    ZnzToolBar znzToolBar;
    @Bind(R.id.lineNav)
    View lineNav;
    @Bind(R.id.znzRemind)
    ZnzRemind znzRemind;
    @Bind(R.id.llNetworkStatus)
    LinearLayout llNetworkStatus;
    @Bind(R.id.etPhone)
    EditText etPhone;
    @Bind(R.id.tvCode)
    TextView tvCode;
    @Bind(R.id.etCode)
    EditText etCode;
    @Bind(R.id.tvSubmit)
    TextView tvSubmit;

    /**
     * Started by the code-request success handler and cancelled in onDestroyView.
     */
    private CountDownTimer timer;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_phone_verify};
    }

    @Override
    protected void initializeVariate() {
        // Runs for 60000 ms with a tick every 1000 ms, so the label counts down about 60 steps
        // before onFinish re-enables the button.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // ButterKnife.unbind nulls the views, so a tick that arrives after the view is
                // gone is skipped instead of crashing.
                if (null != tvCode) {
                    tvCode.setClickable(false);
                    // Integer division drops the fraction: with 45300 ms left, the label shows 45
                    // followed by the resend text.
                    mDataManager.setValueToView(tvCode, millisUntilFinished / 1000 + "s后重新发送");
                }
            }

            @Override
            public void onFinish() {
                if (null != tvCode) {
                    // Restores clicking so a new code can be requested once the 60 seconds have
                    // run out.
                    tvCode.setClickable(true);
                    mDataManager.setValueToView(tvCode, "重新发送");
                }
            }
        };
    }

    @Override
    protected void initializeNavigation() {

    }

    @Override
    protected void initializeView() {

    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
        uploadPageName("手机核实");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fields are bound to the view returned by the base class and stay null until this line
        // runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancelling before unbind stops further onTick and onFinish calls against views that are
        // about to be released.
        if (null != timer) {
            timer.cancel();
        }
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tvCode, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCode:
                // Blank is checked before format, so an empty field gets the enter-a-number prompt
                // rather than the invalid-number prompt.
                if (ZStringUtil.isBlank(mDataManager.getValueFromView(etPhone))) {
                    mDataManager.showToast("请输入手机号码");
                } else if (!ZStringUtil.isMobile(mDataManager.getValueFromView(etPhone))) {
                    mDataManager.showToast("请输入正确的手机号码");
                } else {
                    Map<String, String> params = new HashMap<>();
                    params.put("sjtel", mDataManager.getValueFromView(etPhone));
                    params.put("type", "updateSj");
                    params.put("userip", appUtils.getAddressIp());

                    // The signature is computed from the map as it stands, so it covers sjtel,
                    // type and userip and must be added after them; a key put after this line
                    // would not be signed.
                    params.put("sign", AppUtils.getInstance(context).getSign(params)); //签名

                    // On success a dialog confirms that the code was sent and the countdown
                    // starts. On failure the timer is never started, so tvCode stays clickable for
                    // another try.
                    mModel.request(apiService.requestCode(params),
                            new ZnzHttpListener() {
                                @Override
                                public void onSuccess(JSONObject response) {
                                    super.onSuccess(response);
                                    new UIAlertDialog(activity).builder().setMsg("短信验证码已发送到您的手机，请注意查收！")
                                            .setPositiveButton("知道了", view -> {})
                                            .show();
                                    timer.start();
                                }

                                @Override
                                public void onFail(String error) {
                                    super.onFail(error);
                                }
                            }, 2);
                }
                break;
            case R.id.tvSubmit:
                if (ZStringUtil.isBlank(mDataManager.getValueFromView(etPhone))) {
                    mDataManager.showToast("请输入手机号");
                } else if (!ZStringUtil.isMobile(mDataManager.getValueFromView(etPhone))) {
                    mDataManager.showToast("请输入正确的手机号");
                } else if (ZStringUtil.isBlank(mDataManager.getValueFromView(etCode))) {
                    mDataManager.showToast("请输入验证码");
                } else {
                    Map<String, String> params = new HashMap<>();
                    params.put("sjtel", mDataManager.getValueFromView(etPhone));
                    params.put("vstatus", mDataManager.getValueFromView(etCode));
                    // On success REFRESH_USER_INFO is posted before the confirmation dialog is
                    // shown. On failure hidePd is called after the base listener's own handling.
                    mModel.request(apiService.requestEditPsd(params),
                            new ZnzHttpListener() {
                                @Override
                                public void onSuccess(JSONObject response) {
                                    super.onSuccess(response);
                                    EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_USER_INFO));
                                    new UIAlertDialog(activity).builder().setMsg("验证成功！")
                                            .setPositiveButton("知道了", view -> {})
                                            .show();
                                }

                                @Override
                                public void onFail(String error) {
                                    super.onFail(error);
                                    hidePd();
                                }
                            }, 2);
                }
                break;
        }
    }
}
