/*
 * Runs the password login screen: the user enters a user name and password, accepts the terms
 * through a toggle, and submits. Every click lands in onViewClicked, which switches on the view
 * id. isAgree, flipped by the agreement row, gates the submit case. A successful login saves the
 * user, token, account and flags, restarts the app at TabHomeActivity with the login title, and
 * posts REFRESH_GO_MINE on EventBus.
 */
package com.cyreto.compass.jiaoyou.ui.login;

import android.os.Bundle;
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
import com.cyreto.compass.jiaoyou.bean.SendBean2;
import com.cyreto.compass.jiaoyou.bean.UserBean;
import com.cyreto.compass.jiaoyou.event.EventRefresh;
import com.cyreto.compass.jiaoyou.event.EventTags;
import com.cyreto.compass.jiaoyou.ui.TabHomeActivity;
import com.cyreto.compass.jiaoyou.ui.home.qingshang.QingshangTabAct;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.ZStringUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 密码登录
 */
public class LoginPsdFrag extends BaseAppFragment {

    @Bind(R.id.tvSubmit)
    TextView tvSubmit;
    @Bind(R.id.etPhone)
    EditText etPhone;
    @Bind(R.id.etPsd)
    EditText etPsd;
    @Bind(R.id.tvForget)
    TextView tvForget;
    @Bind(R.id.ivXieyi)
    ImageView ivXieyi;
    @Bind(R.id.tvXieyi1)
    TextView tvXieyi1;
    @Bind(R.id.tvXieyi2)
    TextView tvXieyi2;
    /**
     * Starts false, so submit is refused until the agreement row is tapped.
     */
    private boolean isAgree = false;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.frag_login_psd};
    }

    @Override
    protected void initializeVariate() {

    }

    @Override
    protected void initializeView() {
        // Prefills the user name from the account that a successful login saved; the field is left
        // untouched when nothing is stored.
        if(!ZStringUtil.isBlank(mDataManager.readTempData("account"))) {
            mDataManager.setValueToView(etPhone,mDataManager.readTempData("account"));
        }
    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
        uploadPageName("密码登录");
    }

    @Override
    protected void initializeNavigation() {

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
        ButterKnife.unbind(this);
    }


    @OnClick({R.id.tvSubmit, R.id.tvForget, R.id.tvXieyi1, R.id.tvXieyi2, R.id.llXiyi})
    public void onViewClicked(View view) {
        // bundle is used only by the two agreement-link cases.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tvSubmit:
                // The checks stop at the first failure with a toast: agreement, empty user name,
                // then empty password; the user name is not checked as a phone number.
                if(!isAgree) {
                    mDataManager.showToast("请先勾选同意51交友服务条款和隐私保护条款！");
                    return;
                }
                if (ZStringUtil.isBlank(mDataManager.getValueFromView(etPhone))) {
                    mDataManager.showToast("请输入用户名");
                    return;
                }
                if (ZStringUtil.isBlank(mDataManager.getValueFromView(etPsd))) {
                    mDataManager.showToast("请输入密码");
                    return;
                }
                {
                    // The block scopes params to this case; type 2 marks a password login sent to
                    // the same requestLogin endpoint that the code screen uses.
                    Map<String, String> params = new HashMap<>();
                    params.put("username", mDataManager.getValueFromView(etPhone));
                    params.put("password", mDataManager.getValueFromView(etPsd));
                    params.put("httpip", appUtils.getAddressIp());
                    params.put("res", appUtils.getResFormat(activity));
                    params.put("type", "2");
                    params.put("os", "0");
                    params.put("appVersion", ZStringUtil.getVersionName(activity));
                    mModel.request(apiService.requestLogin(params), new ZnzHttpListener() {
                        @Override
                        public void onSuccess(JSONObject dataObject) {
                            super.onSuccess(dataObject);
                            // Records the agreement as accepted, since submit can only be reached
                            // with isAgree true.
                            mDataManager.saveBooleanTempData("IS_ARGEE_XIEYI", true);
                            UserBean userBean = JSON.parseObject(dataObject.getString("object"), UserBean.class);
                            // The same object string is parsed twice: UserBean for the stored
                            // profile, and SendBean2 only for the LoginTitle passed to the next
                            // screen.
                            SendBean2 userItemBean = JSON.parseObject(dataObject.getString("object"), SendBean2.class);
                            appUtils.saveUserData(userBean);
                            appUtils.doCallLogin(activity);
                            mDataManager.saveTempData("token_znz", userBean.getAccess_token());
                            mDataManager.saveTempData("account", mDataManager.getValueFromView(etPhone));
                            mDataManager.saveBooleanTempData("is_login", true);
                            Bundle bundle = new Bundle();
                            bundle.putString("from", "login");
                            bundle.putString("LoginTitle", userItemBean.getLoginTitle());
                            // Clears the back stack, so Back does not return to the login screen.
                            mDataManager.gotoActivityWithClearStack(TabHomeActivity.class, bundle);
                            // Posted after the navigation call, for subscribers that handle
                            // REFRESH_GO_MINE.
                            EventBus.getDefault().post(new EventRefresh<>(EventTags.REFRESH_GO_MINE));

                        }

                        @Override
                        public void onFail(String msg) {
                            super.onFail(msg);
                            // Hides the progress indicator so that another attempt can be made.
                            hidePd();
                        }
                    });
                }

                break;
            case R.id.tvForget:
                gotoActivity(ForgetPsdAct.class);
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
                // The icon chosen matches the state after the flip: while isAgree is true it turns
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


}
