/*
 * Runs the settings screen: it loads the current user's settings from the server, shows them in
 * pickers, switches and view visibility, and sends each change the user makes straight back in its
 * own request. loadDataFromServer fills the views first and only then attaches the switch
 * listeners, so showing the loaded values sends no requests. onViewClicked receives clicks on the
 * bound views and dispatches on the view id to pickers, page navigation, cache clearing, the
 * update check, or the scan flow through getRxPermissions2 and getScan. Account deletion is
 * offered only when initializeNavigation's manufacturer check passes, and it ends in
 * userCancellation. State is shared through values stored in mDataManager, such as USER_ID,
 * IS_ADMIN_SCAN and IS_ADMIN_SCAN_ID.
 */
package com.cyreto.compass.jiaoyou.ui.mine;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.socks.library.KLog;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppActivity;
import com.cyreto.compass.jiaoyou.bean.UpdateBean;
import com.cyreto.compass.jiaoyou.bean.UserBean;
import com.cyreto.compass.jiaoyou.call.model.TRTCCalling;
import com.cyreto.compass.jiaoyou.call.model.impl.TRTCCallingImpl;
import com.cyreto.compass.jiaoyou.common.Constants;
import com.cyreto.compass.jiaoyou.event.EventRefresh;
import com.cyreto.compass.jiaoyou.event.EventTags;
import com.cyreto.compass.jiaoyou.ui.TabHomeActivity;
import com.cyreto.compass.jiaoyou.ui.home.qingshang.QingshangTabAct;
import com.cyreto.compass.jiaoyou.utils.DataCleanManager;
import com.cyreto.compass.jiaoyou.utils.PermissionUtil;
import com.cyreto.compass.jiaoyou.utils.UIUtils;
import com.cyreto.compass.jiaoyou.version.VersionUtil;
import com.cyreto.compass.jiaoyou.view.ZPickView;
import com.cyreto.compass.jiaoyou.view.ZSheetView;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.ZStringUtil;
import com.cyreto.compass.znzlibray.views.ZnzRemind;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;
import com.cyreto.compass.znzlibray.views.ios.ActionSheetDialog.UIAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SettingAct extends BaseAppActivity {


    /**
     * Fields bound by id stay package-private because SettingAct$$ViewBinder, in the same package,
     * assigns them directly.
     */
    @Bind(R.id.znzToolBar)
    ZnzToolBar znzToolBar;
    @Bind(R.id.lineNav)
    View lineNav;
    @Bind(R.id.znzRemind)
    ZnzRemind znzRemind;
    @Bind(R.id.llNetworkStatus)
    LinearLayout llNetworkStatus;
    @Bind(R.id.tvVersion)
    TextView tvVersion;
    @Bind(R.id.tvScan)
    TextView tvScan;
    @Bind(R.id.tvClear)
    TextView tvClear;
    @Bind(R.id.pickState)
    ZPickView pickState;
    @Bind(R.id.pickPhone)
    ZPickView pickPhone;
    @Bind(R.id.llTui1)
    LinearLayout llTui1;
    @Bind(R.id.llTui2)
    LinearLayout llTui2;
    @Bind(R.id.llTui3)
    LinearLayout llTui3;
    @Bind(R.id.llTui4)
    LinearLayout llTui4;
    @Bind(R.id.llTui9)
    LinearLayout llTui9;
    @Bind(R.id.llVersion)
    LinearLayout llVersion;
    /**
     * switch1 to switch4 and switch9 reflect flags read from UserBean. Their listeners are
     * attached only after loadDataFromServer has set their checked state.
     */
    @Bind(R.id.switch1)
    Switch switch1;
    @Bind(R.id.switch2)
    Switch switch2;
    @Bind(R.id.switch3)
    Switch switch3;
    @Bind(R.id.switch4)
    Switch switch4;
    @Bind(R.id.switch9)
    Switch switch9;
    @Bind(R.id.tvFuwu)
    TextView tvFuwu;
    @Bind(R.id.tvYinsi)
    TextView tvYinsi;
    @Bind(R.id.tv_zhuxiao_xian)
    TextView tvZhuxiaoXian;
    @Bind(R.id.tv_zhuxiao)
    TextView tvZhuxiao;
    /**
     * Holds the user info parsed in loadDataFromServer. It is assigned and read only inside that
     * request's success callback.
     */
    private UserBean bean;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_setting, 1};
    }

    @Override
    protected void initializeVariate() {

    }

    /**
     * Sets the title and decides whether account deletion is offered. tvZhuxiao gets a
     * confirm-dialog click handler only when the manufacturer check passes; otherwise it is set to
     * GONE so it takes no space.
     */
    @Override
    protected void initializeNavigation() {
        setTitleName("设置");
        // The first test lowercases Build.MANUFACTURER, so it matches whatever casing the device
        // reports.
        if (Build.MANUFACTURER.toLowerCase().contains("huawei")||Build.MANUFACTURER.contains("HUAWEI")){
            tvZhuxiao.setVisibility(View.VISIBLE);
            tvZhuxiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion proceeds only from the dialog's positive button. The negative
                    // button is given a null handler, so it runs no code here.
                    new UIAlertDialog(context).builder()
                            .setMsg("您确定删除您的账户吗？！")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", (v1) -> {
                                userCancellation();
                            }).show();
                }
            });
        }else {
            tvZhuxiao.setVisibility(View.GONE);
        }
    }
    /**
     * 注销接口
     */
    public void userCancellation() {
        // Identifies the account by USER_ID, read from mDataManager's stored data and sent as hyid
        // together with the fixed delCount text. The params are also logged as JSON before the
        // request.
        Map<String, Object> params = new HashMap<>();
        params.put("hyid", mDataManager.readTempData("USER_ID"));
        params.put("delCount", "会员删除");
        LogUtils.e("insertGroupMessage" + new Gson().toJson(params));
        // Local sign-out happens only in onSuccess, so if the server rejects the deletion the user
        // stays logged in on the device.
        mModel.request(apiService.userCancellation(params), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject data) {
                // Order on success: the push alias is removed for USER_ID, the session ends with
                // navigation to TabHomeActivity, then the calling service singleton logs out. That
                // logout's result is logged on success and ignored on error.
                super.onSuccess(data);
                //解绑推送别名
                mDataManager.removeAlias(mDataManager.readTempData("USER_ID"), Constants.PUSH_TYPE);
                // 退出登录
                mDataManager.logout(activity, TabHomeActivity.class);
                //退出通话服务
                TRTCCallingImpl.sharedInstance(activity).logout(new TRTCCalling.ActionCallBack() {
                    @Override
                    public void onSuccess() {
                        KLog.e("聊天退出成功");

                    }

                    @Override
                    public void onError(int errCode, String errMsg) {

                    }
                });
            }

            @Override
            public void onFail(String resultMsg) {
                // hidePd runs before the base failure handling processes the message.
                hidePd();
                super.onFail(resultMsg);
            }
        }, 2);
    }


        @Override
        protected void initializeView() {
            // The version label is ZStringUtil.getVersionName with the V prefix.
            mDataManager.setValueToView(tvVersion, "当前版本 V" + ZStringUtil.getVersionName(activity));
            // Measuring the cache size can throw. The exception is only printed, and tvClear keeps
            // its layout text.
            try {
                tvClear.setText("清除缓存(" + DataCleanManager.getTotalCacheSize(activity) + ")");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // setFlags replaces all of the paint's flags with UNDERLINE_TEXT_FLAG alone, so
            // anti-aliasing is switched back on right after, for each of the three links.
            tvFuwu.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            tvFuwu.getPaint().setAntiAlias(true);//抗锯齿
            tvYinsi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            tvYinsi.getPaint().setAntiAlias(true);//抗锯齿
            tvZhuxiao.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            tvZhuxiao.getPaint().setAntiAlias(true);//抗锯齿
        }

        @Override
        protected void loadDataFromServer () {
            super.loadDataFromServer();
            uploadPageName("设置");

            HashMap<String, String> params = new HashMap<>();
            // Sends an empty parameter map. On success the handler fills the pickers, switches,
            // tvScan and llTui9; on failure only the base handler runs.
            mModel.request(apiService.requestUserInfo(params), new ZnzHttpListener() {
                @Override
                public void onSuccess(JSONObject data) {
                    super.onSuccess(data);
                    // The user info sits under the object key and is parsed with fastjson into
                    // UserBean. Its getters are called below with no null check, so the response
                    // must contain that entry.
                    bean = JSON.parseObject(data.getString("object"), UserBean.class);

                    // Only codes 9 and 12 map to picker labels; they are the same set_type values
                    // that onViewClicked sends. Any other non-blank value leaves pickPhone with
                    // its layout text.
                    if (!ZStringUtil.isBlank(bean.getSettel())) {
                        switch (bean.getSettel()) {
                            case "9":
                                pickPhone.setValue("向付费会员开放");
                                break;
                            case "12":
                                pickPhone.setValue("仅向好友开放");
                                break;
                        }
                    }
                    // setzt works the same way: 3 and 6 match the values the pickState sheet
                    // sends, and other values leave pickState unchanged.
                    if (!ZStringUtil.isBlank(bean.getSetzt())) {
                        switch (bean.getSetzt()) {
                            case "3":
                                pickState.setValue("等待中");
                                break;
                            case "6":
                                pickState.setValue("暂勿打扰");
                                break;
                        }
                    }

                    // A switch is on unless its field is exactly "0". A blank field turns it on,
                    // "0" turns it off, and "1" or "2" turns it on. The blank test runs first, so
                    // equals is reached only for a non-blank value.
                    if (ZStringUtil.isBlank(bean.getPush_email()) || !bean.getPush_email().equals("0")) {
                        switch1.setChecked(true);
                    } else {
                        switch1.setChecked(false);
                    }
                    if (ZStringUtil.isBlank(bean.getPush_online()) || !bean.getPush_online().equals("0")) {
                        switch2.setChecked(true);
                    } else {
                        switch2.setChecked(false);
                    }
                    if (ZStringUtil.isBlank(bean.getPush_dt()) || !bean.getPush_dt().equals("0")) {
                        switch3.setChecked(true);
                    } else {
                        switch3.setChecked(false);
                    }
                    if (ZStringUtil.isBlank(bean.getPush_xz()) || !bean.getPush_xz().equals("0")) {
                        switch4.setChecked(true);
                    } else {
                        switch4.setChecked(false);
                    }
                    if (ZStringUtil.isBlank(bean.getIs_attract()) || !bean.getIs_attract().equals("0")) {
                        switch9.setChecked(true);
                    } else {
                        switch9.setChecked(false);
                    }

                    // Listeners are attached only after all five setChecked calls, so filling in
                    // the loaded state sends nothing. From here on, every toggle sends one request
                    // at once, and the switch is not reverted if that request fails.
                    switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            Map<String, String> params = new HashMap<>();
                            // switch1 to switch4 share requestSetPush and differ only in ts_type,
                            // 1 to 4 in order. ts_status is "1" when checked and "0" otherwise,
                            // matching the "0" test used when loading.
                            params.put("ts_type", "1");
                            if (isChecked) {
                                params.put("ts_status", "1");
                            } else {
                                params.put("ts_status", "0");
                            }
                            mModel.request(apiService.requestSetPush(params), new ZnzHttpListener() {
                                @Override
                                public void onSuccess(JSONObject data) {
                                    super.onSuccess(data);
                                }

                                @Override
                                public void onFail(String resultMsg) {
                                    super.onFail(resultMsg);
                                }
                            }, 2);
                        }
                    });
                    switch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            Map<String, String> params = new HashMap<>();
                            params.put("ts_type", "2");
                            if (isChecked) {
                                params.put("ts_status", "1");
                            } else {
                                params.put("ts_status", "0");
                            }
                            mModel.request(apiService.requestSetPush(params), new ZnzHttpListener() {
                                @Override
                                public void onSuccess(JSONObject data) {
                                    super.onSuccess(data);
                                }

                                @Override
                                public void onFail(String resultMsg) {
                                    super.onFail(resultMsg);
                                }
                            }, 2);
                        }
                    });
                    switch3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            Map<String, String> params = new HashMap<>();
                            params.put("ts_type", "3");
                            if (isChecked) {
                                params.put("ts_status", "1");
                            } else {
                                params.put("ts_status", "0");
                            }
                            mModel.request(apiService.requestSetPush(params), new ZnzHttpListener() {
                                @Override
                                public void onSuccess(JSONObject data) {
                                    super.onSuccess(data);
                                }

                                @Override
                                public void onFail(String resultMsg) {
                                    super.onFail(resultMsg);
                                }
                            }, 2);
                        }
                    });
                    switch4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            Map<String, String> params = new HashMap<>();
                            params.put("ts_type", "4");
                            if (isChecked) {
                                params.put("ts_status", "1");
                            } else {
                                params.put("ts_status", "0");
                            }
                            mModel.request(apiService.requestSetPush(params), new ZnzHttpListener() {
                                @Override
                                public void onSuccess(JSONObject data) {
                                    super.onSuccess(data);
                                }

                                @Override
                                public void onFail(String resultMsg) {
                                    super.onFail(resultMsg);
                                }
                            }, 2);
                        }
                    });
                    // switch9 uses requestSetJYState instead, sending is_attract "1" or "0". The
                    // same endpoint receives setzt from the pickState sheet.
                    switch9.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            Map<String, String> params = new HashMap<>();
                            if (isChecked) {
                                params.put("is_attract", "1");
                            } else {
                                params.put("is_attract", "0");
                            }
                            mModel.request(apiService.requestSetJYState(params), new ZnzHttpListener() {
                                @Override
                                public void onSuccess(JSONObject data) {
                                    super.onSuccess(data);
                                }

                                @Override
                                public void onFail(String resultMsg) {
                                    super.onFail(resultMsg);
                                }
                            }, 2);
                        }
                    });

                    // While the stored IS_ADMIN_SCAN flag is true, tvScan is forced visible and
                    // relabelled. Otherwise it is shown only when appUtils.isAdmin returns true.
                    // getScan later clears the flag and restores the label.
                    if (mDataManager.readBooleanTempData("IS_ADMIN_SCAN")) {
                        mDataManager.setViewVisibility(tvScan, true);
                        tvScan.setText("返回管理员");
                    } else {
                        mDataManager.setViewVisibility(tvScan, appUtils.isAdmin());
                    }

                    // A switch on a null String throws NullPointerException, so vipflag and zzflag
                    // must be present. Flag "5" hides llTui9 outright.
                    switch (String.valueOf(bean.getFlag())) {
                        // The flag goes through String.valueOf before the switch, so, unlike the
                        // inner switches, a null flag object becomes "null" and takes the default
                        // branch.
                        case "5":
                            llTui9.setVisibility(View.GONE);
                            break;
                        default:
                            // The vipflag switch sets llTui9, and the zzflag switch can only show
                            // it. Example: vipflag "20" with zzflag "0" ends VISIBLE.
                            switch (bean.getVipflag()) {
                                case "20":
                                case "25":
                                case "30":
                                case "35":
                                    llTui9.setVisibility(View.VISIBLE);
                                    break;
                                default:
                                    llTui9.setVisibility(View.GONE);
                                    break;
                            }
                            // Another example: vipflag "0" with zzflag "30" also ends VISIBLE,
                            // while vipflag "0" with zzflag "0" ends GONE.
                            switch (bean.getZzflag()) {
                                case "25":
                                case "30":
                                case "35":
                                    llTui9.setVisibility(View.VISIBLE);
                                    break;
                                default:
                                    break;
                            }
                            break;
                    }
                }

                @Override
                public void onFail(String resultMsg) {
                    super.onFail(resultMsg);
                }
            }, 3);
        }

        @Override
        protected void onCreate (Bundle savedInstanceState){
            super.onCreate(savedInstanceState);
            ButterKnife.bind(this);
        }

        /**
         * Handles clicks from the views the binder wires up. Each call creates a fresh Bundle and
         * sheet list, so nothing carries over between clicks.
         */
        @OnClick({R.id.pickState, R.id.pickPhone, R.id.llVersion, R.id.llTui1, R.id.llTui2, R.id.llTui3, R.id.llTui4, R.id.tvFuwu, R.id.tvYinsi, R.id.tvClear, R.id.tvScan})
        public void onViewClicked (View view){
            Bundle bundle = new Bundle();
            List<String> sheetList = new ArrayList<>();
            switch (view.getId()) {
                case R.id.pickState://在线状态
                    sheetList.clear();
                    sheetList.add("等待中");
                    sheetList.add("暂勿打扰");
                    // pickState opens a sheet of two labels. The chosen label is mapped back to
                    // the setzt code that loadDataFromServer reads, 3 or 6.
                    new ZSheetView(activity).builder().addSheetItemList(sheetList)
                            .setOnPickSelectListener((selectItem, which) -> {
                                // The picker shows the new label before the request is sent and is
                                // not reverted if the request fails.
                                pickState.setValue(selectItem);
                                Map<String, String> params = new HashMap<>();
                                // Each of the two sheet labels adds one setzt entry. That entry is
                                // the only parameter sent.
                                switch (selectItem) {
                                    case "等待中":
                                        params.put("setzt", "3");
                                        break;
                                    case "暂勿打扰":
                                        params.put("setzt", "6");
                                        break;
                                }
                                mModel.request(apiService.requestSetJYState(params), new ZnzHttpListener() {
                                    @Override
                                    public void onSuccess(JSONObject data) {
                                        super.onSuccess(data);
                                    }

                                    @Override
                                    public void onFail(String resultMsg) {
                                        super.onFail(resultMsg);
                                    }
                                }, 2);
                            }).show();
                    break;
                case R.id.pickPhone://隐私设置
                    sheetList.clear();
                    sheetList.add("向付费会员开放");
                    sheetList.add("仅向好友开放");
                    // Same pattern with the privacy labels: they map to set_type 9 or 12 and are
                    // sent through requestSetJYPhone.
                    new ZSheetView(activity).builder().addSheetItemList(sheetList)
                            .setOnPickSelectListener((selectItem, which) -> {
                                pickPhone.setValue(selectItem);
                                Map<String, String> params = new HashMap<>();
                                switch (selectItem) {
                                    case "向付费会员开放":
                                        params.put("set_type", "9");
                                        break;
                                    case "仅向好友开放":
                                        params.put("set_type", "12");
                                        break;
                                }
                                mModel.request(apiService.requestSetJYPhone(params), new ZnzHttpListener() {
                                    @Override
                                    public void onSuccess(JSONObject data) {
                                        super.onSuccess(data);
                                    }

                                    @Override
                                    public void onFail(String resultMsg) {
                                        super.onFail(resultMsg);
                                    }
                                }, 2);
                            }).show();
                    break;
                case R.id.tvFuwu://用户协议
                    // Both links open QingshangTabAct. Only the from extra tells the two apart.
                    bundle.putString("from", "协议");
                    gotoActivity(QingshangTabAct.class, bundle);
                    break;
                case R.id.tvYinsi://隐私政策
                    bundle.putString("from", "隐私");
                    gotoActivity(QingshangTabAct.class, bundle);
                    break;
                case R.id.tvScan://扫码登录
                    // Scanning starts at once only if all three permissions are already granted.
                    // If any one is missing, a non-cancelable dialog explains why, and its confirm
                    // button runs getRxPermissions2.
                    if (ActivityCompat.checkSelfPermission(SettingAct.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(SettingAct.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(SettingAct.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        new AlertDialog.Builder(activity)
                                .setTitle("")
                                .setMessage("该操作需要相册相机权限\n请在设置中打开该应用的权限！")
                                .setCancelable(false)//点击外面不消失
                                .setNegativeButton("取消", null)
                                .setPositiveButton("确认", (dialog, which) -> getRxPermissions2())
                                .show();
                    } else {
                        getScan();
                    }

                    break;
                case R.id.tvClear://清除缓存
                    new UIAlertDialog(activity).builder()
                            .setMsg("是否确定清除缓存？")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", (v1) -> {
                                DataCleanManager.clearAllCache(context);
                                mDataManager.showToast("缓存清理成功");
                                // After clearing, the label is set to a literal zero size rather
                                // than measured again.
                                tvClear.setText("清除缓存(0.0M)");
                            }).show();
                    break;
                case R.id.llVersion://版本更新

                    // Requests update info with type 2. Every path except a newer version in state
                    // "2" ends in the same up-to-date toast.
                    Map<String, String> params = new HashMap<>();
                    params.put("type", "2");
                    mModel.request(apiService.requestUpdate(params), new ZnzHttpListener() {
                        @Override
                        public void onSuccess(JSONObject data) {
                            super.onSuccess(data);
                            // The update info is also read from the object entry. A null result
                            // goes straight to the up-to-date toast.
                            final UpdateBean updateBean = JSON.parseObject(data.getString("object"), UpdateBean.class);
                            if (updateBean != null) {
                                // Dots are stripped and the digits compared as one integer against
                                // the app's version code. Example: version_no "1.2.3" becomes 123,
                                // so an app whose code is 122 is offered the update and one at 123
                                // is not.
                                String v1 = updateBean.getVersion_no().replaceAll("\\.", "");
                                if (ZStringUtil.stringToInt(v1) > ZStringUtil.stringToInt(ZStringUtil.getVersionCode(context))) {
                                    // Only state "2" shows the dialog. A newer version in any
                                    // other state is reported as up to date.
                                    if (updateBean.getState().equals("2")) {
                                        final UIAlertDialog uiAlertDialog = new UIAlertDialog(context).builder()
                                                .setTitle(updateBean.getName())
                                                .setMsg(updateBean.getContent())
                                                .setPositiveButton("立即更新",
                                                        (v) -> new RxPermissions(activity).requestEach(
                                                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                                Manifest.permission.READ_EXTERNAL_STORAGE
                                                        ).subscribe(permission -> {//参数是权限申请返回的request name 和 granted
                                                            // requestEach emits one result per permission, so
                                                            // this block runs separately for write and for read
                                                            // storage. UIUtils.isFastDoubleClick is checked
                                                            // before the download starts.
                                                            if (permission.granted) {//权限允许 >> 开始更新操作
                                                                LogUtils.d(permission.name + " is granted.");
                                                                if (UIUtils.isFastDoubleClick()) {
                                                                    return;
                                                                }
                                                                // VersionUtil keeps the activity in a static field,
                                                                // so it is set before loadNewVersionProgress, which
                                                                // receives only the download path.
                                                                VersionUtil.activity = SettingAct.this;
                                                                VersionUtil.loadNewVersionProgress(updateBean.getPath());
                                                            } else if (permission.shouldShowRequestPermissionRationale) {//权限禁止但未选择禁止后不再提醒
                                                                LogUtils.d(permission.name + " is denied. More info should be provided.");
                                                            } else {//禁止后不再提醒 >> 手动开启
                                                                // 引导用户至设置页手动授权
                                                                new AlertDialog.Builder(activity)
                                                                        .setTitle("")
                                                                        .setMessage("您的读写文件已被禁止\n请手动设置权限！")
                                                                        .setCancelable(false)//点击外面不消失
                                                                        .setNegativeButton("拒绝", null)
                                                                        .setPositiveButton("同意", (dialog, which) -> PermissionUtil.gotoPermission(SettingAct.this))
                                                                        .show();
                                                            }
                                                        }));
                                        // is_force_update "2" makes the dialog non-cancelable and
                                        // adds no negative button. Any other value makes it
                                        // cancelable and adds a negative button whose handler is
                                        // empty.
                                        if (updateBean.getIs_force_update().equals("2")) {
                                            //强制更新版本
                                            uiAlertDialog.setCancelable(false);
                                            uiAlertDialog.setIsCancal(true);
                                        } else {
                                            uiAlertDialog.setCancelable(true);
                                            uiAlertDialog.setNegativeButton("暂不更新", v -> {});
                                        }
                                        uiAlertDialog.show();
                                    } else {
                                        mDataManager.showToast("已是最新版本！");
                                    }
                                } else {
                                    mDataManager.showToast("已是最新版本！");
                                }
                            } else {
                                mDataManager.showToast("已是最新版本！");
                            }
                        }
                    }, 2);
                    break;
            }
        }

        /**
         * Requests camera and both storage permissions together. RxPermissions' request emits one
         * boolean, which is true only when all three are granted, and only then does getScan run.
         * A denial does nothing further.
         */
        public void getRxPermissions2 () {
            new RxPermissions(activity).request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            getScan();
                        }
                    });
        }
        /**
         * Has two modes. While IS_ADMIN_SCAN is set, it logs in as the user the server returns for
         * the stored IS_ADMIN_SCAN_ID; otherwise it opens ScanAct.
         */
        public void getScan () {
            if (mDataManager.readBooleanTempData("IS_ADMIN_SCAN")) {
                // Sends the stored id as gly_hyid, type 2, and the address from
                // appUtils.getAddressIp.
                Map<String, String> params = new HashMap<>();
                params.put("gly_hyid", mDataManager.readTempData("IS_ADMIN_SCAN_ID"));
                params.put("type", "2");
                params.put("httpip", appUtils.getAddressIp());
                mModel.request(apiService.requestLoginAdmin(params), new ZnzHttpListener() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        super.onSuccess(data);
                        // The returned user replaces the stored session. User data is saved,
                        // appUtils.doCallLogin is called, the scan flag and id are cleared, the
                        // token and is_login are stored, and the push alias is set to the new
                        // hyid.
                        UserBean loginBean = JSON.parseObject(data.getString("object"), UserBean.class);
                        appUtils.saveUserData(loginBean);
                        appUtils.doCallLogin(activity);
                        mDataManager.saveBooleanTempData("IS_ADMIN_SCAN", false);
                        mDataManager.saveTempData("IS_ADMIN_SCAN_ID", "");
                        mDataManager.saveTempData("token_znz", loginBean.getAccess_token());
                        mDataManager.saveBooleanTempData("is_login", true);
                        mDataManager.addAlias(loginBean.getHyid(), Constants.PUSH_TYPE);
                        // With the flag cleared, tvScan gets its normal label back and the next
                        // getScan opens ScanAct. The EventBus post with REFRESH_USER_INFO notifies
                        // subscribers to refresh user info.
                        tvScan.setText("扫码登录");
                        EventBus.getDefault().post(new EventRefresh<>(EventTags.REFRESH_USER_INFO));
                    }

                    @Override
                    public void onFail(String resultMsg) {
                        super.onFail(resultMsg);
                        // Here the base failure handling runs before hidePd, the reverse of the
                        // order in userCancellation.
                        hidePd();
                    }
                }, 2);
            } else {
                // Outside that mode, the scan itself happens in ScanAct.
                gotoActivity(ScanAct.class);
            }
        }


    }
