/*
 * Shows the signed-in user's own page: avatar, name, membership badges, an unread-mail count, and
 * rows that open other screens, log out or replace the avatar. loadDataFromServer sends two
 * requests and paints the views from their replies. It runs again after an avatar upload and when
 * certain EventBus refresh events arrive on the main thread. onViewClicked dispatches every row
 * tap by view id. The contacts row and the avatar row pass through server or permission checks
 * before acting. Views are bound from onCreateView to onDestroyView, while the EventBus
 * subscription lasts from onCreate to onDestroy.
 */
package com.cyreto.compass.jiaoyou.ui.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.socks.library.KLog;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppFragment;
import com.cyreto.compass.jiaoyou.bean.SuperBean;
import com.cyreto.compass.jiaoyou.bean.UserBean;
import com.cyreto.compass.jiaoyou.call.model.TRTCCalling;
import com.cyreto.compass.jiaoyou.call.model.impl.TRTCCallingImpl;
import com.cyreto.compass.jiaoyou.common.Constants;
import com.cyreto.compass.jiaoyou.event.EventRefresh;
import com.cyreto.compass.jiaoyou.event.EventTags;
import com.cyreto.compass.jiaoyou.ui.TabHomeActivity;
import com.cyreto.compass.jiaoyou.ui.login.InfoCompleteAct;
import com.cyreto.compass.jiaoyou.ui.mine.focus.FocusTabAct;
import com.cyreto.compass.jiaoyou.ui.mine.friend.FriendTabAct;
import com.cyreto.compass.jiaoyou.ui.mine.gift.GiftTabAct;
import com.cyreto.compass.jiaoyou.ui.mine.order.OrderTabAct;
import com.cyreto.compass.jiaoyou.ui.mine.returnchat.ReturnGroupListAct;
import com.cyreto.compass.jiaoyou.utils.PermissionUtil;
import com.cyreto.compass.znzlibray.eventbus.EventManager;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.ZStringUtil;
import com.cyreto.compass.znzlibray.views.ZnzRemind;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;
import com.cyreto.compass.znzlibray.views.gallery.inter.IPhotoSelectCallback;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.ios.ActionSheetDialog.UIAlertDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

/**
 * @Description: 我的
 */
public class MineFrag extends BaseAppFragment {
    @Bind(R.id.znzToolBar)
    ZnzToolBar znzToolBar;
    @Bind(R.id.lineNav)
    View lineNav;
    @Bind(R.id.znzRemind)
    ZnzRemind znzRemind;
    @Bind(R.id.llNetworkStatus)
    LinearLayout llNetworkStatus;
    @Bind(R.id.ivImage)
    HttpImageView ivImage;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvVip)
    TextView tvVip;
    @Bind(R.id.tvzzVip)
    TextView tvzzVip;
    @Bind(R.id.llInfo)
    LinearLayout llInfo;
    @Bind(R.id.llPhoto)
    LinearLayout llPhoto;
    @Bind(R.id.llPhone)
    LinearLayout llPhone;
    @Bind(R.id.llState)
    LinearLayout llState;
    @Bind(R.id.llFocus)
    LinearLayout llFocus;
    @Bind(R.id.llBlack)
    LinearLayout llBlack;
    @Bind(R.id.llEmail)
    LinearLayout llEmail;
    @Bind(R.id.llGift)
    LinearLayout llGift;
    @Bind(R.id.llPay)
    LinearLayout llPay;
    @Bind(R.id.llSetting)
    LinearLayout llSetting;
    @Bind(R.id.llExit)
    LinearLayout llExit;
    @Bind(R.id.tvHead)
    TextView tvHead;
    @Bind(R.id.llRecord)
    LinearLayout llRecord;
    @Bind(R.id.tvNoRead)
    TextView tvNoRead;
    @Bind(R.id.llReturnChat)
    LinearLayout llReturnChat;
    @Bind(R.id.sc_all)
    ScrollView scAll;

    /**
     * bean holds the last user record parsed in loadDataFromServer and stays null until the first
     * user-info reply. The avatar and name click lambdas read this field at tap time, so they use
     * the latest reply.
     */
    private UserBean bean;
    /**
     * isShow starts false and becomes true after the first permanently denied contacts result. It
     * lives as long as this fragment instance.
     */
    private boolean isShow;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.frag_mine, 1};
    }

    /**
     * Hides the base class's left control, then gives the toolbar its own back arrow. A tap on the
     * arrow does not finish anything; it only posts REFRESH_GO_HOME on EventBus, and any reaction
     * belongs to that event's subscribers.
     */
    @Override
    protected void initializeNavigation() {
        setTitleName("我的");
        setNavLeftGone();
        znzToolBar.setNavLeft(R.drawable.arrbacktop);
        znzToolBar.setOnNavLeftClickListener(v -> {
            EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_GO_HOME));
        });
    }

    /**
     * Left empty; this page builds its content in loadDataFromServer and handles taps in
     * onViewClicked.
     */
    @Override
    protected void initializeView() {

    }

    /**
     * Left empty; the only per-instance state is bean and isShow, which the declarations and the
     * callbacks set.
     */
    @Override
    protected void initializeVariate() {

    }

    /**
     * Sends two independent requests: user info, and the unread-mail count. Their replies may
     * arrive in either order, and each one updates only its own views. Each call also reports the
     * page name again, so every reload counts as a page visit.
     */
    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
        uploadPageName("我的");
        Map<String, String> map = new HashMap<>();
        mModel.request(apiService.requestUserInfo(map), new ZnzHttpListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(JSONObject responseObject) {
                super.onSuccess(responseObject);

                // The user record is a JSON string under the "object" key. Parsing it replaces
                // bean before any view is touched, and the new record is handed to
                // appUtils.saveUserData.
                bean = JSON.parseObject(responseObject.getString("object"), UserBean.class);
                LogUtils.e("zzflag-" + bean.getZzflag() + "flag" + bean.getVipflag());
                appUtils.saveUserData(bean);
                // A non-blank photo path sets tvHead to the change-avatar caption and loads the
                // remote image. A blank path falls back to the bundled default_header and the
                // upload caption.
                if (!ZStringUtil.isBlank(bean.getTxphoto())) {
                    mDataManager.setValueToView(tvHead, "更换头像");
                    ivImage.loadHeaderImage(bean.getTxphoto());
                } else {
                    mDataManager.setValueToView(tvHead, "上传头像");
                    ivImage.setImageResource(R.mipmap.default_header);
                }
                // If either stored SEX or BIRTHDAY value is non-blank, tvName gets the nickname,
                // with the simple-member text passed as a third argument. If both are blank,
                // tvName gets only the simple-member text.
                if (!ZStringUtil.isBlank(mDataManager.readTempData("SEX"))|| !ZStringUtil.isBlank(mDataManager.readTempData("BIRTHDAY"))){
                    mDataManager.setValueToView(tvName, bean.getLcname(),"简易会员");
                    LogUtils.e("11111111111111-"+ bean.getLcname()+ "12222222222222222"+ bean.toString());
                }else {
                    mDataManager.setValueToView(tvName, "简易会员");
                }
                // These listeners are set again on every reply. They open the user detail for
                // bean's hyid as it stands when tapped.
                ivImage.setOnClickListener(v -> appUtils.gotoUserDetail(activity, bean.getHyid()));
                tvName.setOnClickListener(v -> appUtils.gotoUserDetail(activity, bean.getHyid()));
                // These are string switches, so a null vipflag or zzflag throws here. Flag 5
                // sets the plain-member label and hides the second badge. Any other flag derives
                // both badges independently, so both may be visible at once.
                switch (String.valueOf(bean.getFlag())) {
                    case "5":
                        tvVip.setText("普通会员");
                        tvzzVip.setVisibility(View.GONE);
                        break;
                    default:
                        // Example: vipflag "30" with zzflag "25" shows the platinum VIP badge and
                        // the supreme badge together. vipflag "10" hides tvVip, and the zzflag
                        // switch below still runs.
                        switch (bean.getVipflag()) {
                            case "20":
                                tvVip.setText("水晶会员");
                                tvVip.setVisibility(View.VISIBLE);
                                break;
                            case "25":
                                tvVip.setText("VIP会员");
                                tvVip.setVisibility(View.VISIBLE);
                                break;
                            case "30":
                                tvVip.setText("白金VIP会员");
                                tvVip.setVisibility(View.VISIBLE);
                                break;
                            case "35":
                                tvVip.setText("钻石VIP会员");
                                tvVip.setVisibility(View.VISIBLE);
                                break;
                            default:
                                tvVip.setVisibility(View.GONE);
                                break;
                        }
                        // Only "25", "30" and "35" show tvzzVip. Any other zzflag hides it,
                        // whatever the vipflag switch did.
                        switch (bean.getZzflag()) {
                            case "25":
                                tvzzVip.setText("至尊会员");
                                tvzzVip.setVisibility(View.VISIBLE);
                                break;
                            case "30":
                                tvzzVip.setText("白金至尊会员");
                                tvzzVip.setVisibility(View.VISIBLE);
                                break;
                            case "35":
                                tvzzVip.setText("钻石至尊会员");
                                tvzzVip.setVisibility(View.VISIBLE);
                                break;
                            default:
                                tvzzVip.setVisibility(View.GONE);
                                break;
                        }

                        break;
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });
        // The IS_ADMIN_SCAN boolean from temp data selects the all-mail unread endpoint instead of
        // the normal one. Both replies are handled the same way.
        Map<String, String> mape = new HashMap<>();
        if (mDataManager.readBooleanTempData("IS_ADMIN_SCAN")){
            mModel.request(apiService.requestEmailAllNoRead(mape), new ZnzHttpListener() {
                @Override
                public void onSuccess(JSONObject responseObject) {
                    super.onSuccess(responseObject);
                    // wdTotal arrives as a string and is converted with stringToInt. For example,
                    // "7" is shown as "( 7 )".
                    int wdTotal = ZStringUtil.stringToInt(responseObject.getString("wdTotal"));
                    tvNoRead.setText("( " + wdTotal + " )");
                }

                @Override
                public void onFail(String msg) {
                    super.onFail(msg);
                }
            });
        }else {
            mModel.request(apiService.requestEmailNoRead(mape), new ZnzHttpListener() {
                @Override
                public void onSuccess(JSONObject responseObject) {
                    super.onSuccess(responseObject);
                    int wdTotal = ZStringUtil.stringToInt(responseObject.getString("wdTotal"));
                    tvNoRead.setText("( " + wdTotal + " )");
                }

                @Override
                public void onFail(String msg) {
                    super.onFail(msg);
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, contentView);

        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * One handler serves all the listed ids and branches on view.getId(). The Bundle is filled
     * only for llInfo, where it carries the "from" key to InfoCompleteAct; every other case
     * ignores it.
     */
    @OnClick({R.id.llInfo, R.id.llPhone, R.id.llPhoto, R.id.llState, R.id.llMoments, R.id.llRecord,
            R.id.llFocus, R.id.llBlack, R.id.llEmail, R.id.llGift, R.id.llPay, R.id.llSetting, R.id.llReturnChat,
            R.id.llExit, R.id.tvHead})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.llInfo:
                bundle.putString("from", "完善");
                gotoActivity(InfoCompleteAct.class, bundle);
                break;
            case R.id.llPhone:
                gotoActivity(ZiliaoyanzhengAct.class);
                break;
            // llMoments does not open a screen directly. It first asks the server about contact
            // access; see getAddressBook.
            case R.id.llMoments:
                getAddressBook();
                break;
            case R.id.llPhoto:
                gotoActivity(PhotoEditAct.class);
                break;
            case R.id.llRecord:
                gotoActivity(RecordListAct.class);
                break;
            case R.id.llState:
                gotoActivity(MineStateAct.class);
                break;
            case R.id.llFocus:
                gotoActivity(FocusTabAct.class);
                break;
            case R.id.llBlack:
                gotoActivity(FriendTabAct.class);
                break;
            case R.id.llEmail:
                gotoActivity(MineEmailTabAct.class);
                break;
            case R.id.llGift:
                gotoActivity(GiftTabAct.class);
                break;
            case R.id.llPay:
                gotoActivity(OrderTabAct.class);
                break;
            case R.id.llSetting:
                gotoActivity(SettingAct.class);
                break;
            case R.id.llReturnChat:
                gotoActivity(ReturnGroupListAct.class);
                break;
            case R.id.llExit:
                // Only the confirm button starts the logout; cancel just closes the dialog.
                new UIAlertDialog(activity)
                        .builder()
                        .setMsg("是否退出登录")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", (android.view.View v) -> {
                            // exit is built before the request so that both reply paths run the
                            // same teardown. The teardown removes the push alias for the stored
                            // USER_ID, logs out locally back to TabHomeActivity, and then logs out
                            // of the calling component.
                            Runnable exit = () -> {
                                mDataManager.removeAlias(mDataManager.readTempData("USER_ID"), Constants.PUSH_TYPE);
                                mDataManager.logout(activity, TabHomeActivity.class);
                                // sharedInstance returns the calling object for this activity. Its
                                // logout reports success only through a log line, and an error
                                // reply is ignored.
                                TRTCCalling trtcCalling = TRTCCallingImpl.sharedInstance(activity);
                                trtcCalling.logout(new TRTCCalling.ActionCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        KLog.e("聊天退出成功");
                                    }

                                    @Override
                                    public void onError(int errCode, String errMsg) {

                                    }
                                });
                            };
                            // The offline flag goes first, while the request still carries the
                            // session's token; the teardown follows its reply, whatever it is.
                            Map<String, String> map = new HashMap<>();
                            map.put("is_zx", "0");
                            mModel.request(apiService.requestZaixian(map), new ZnzHttpListener() {
                                @Override
                                public void onSuccess(JSONObject responseObject) {
                                    super.onSuccess(responseObject);
                                    exit.run();
                                }

                                @Override
                                public void onFail(String msg) {
                                    super.onFail(msg);
                                    exit.run();
                                }
                            }, 2);
                        })
                        .show();
                break;
            case R.id.tvHead:
                // The picker opens directly only when camera, read-storage and write-storage
                // permissions are all already granted. If any one is missing, the explanation
                // dialog's confirm button calls getRxPermissions2, which requests all three.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    mDataManager.openPhotoSelectSingle(activity, new IPhotoSelectCallback() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onError() {

                        }

                        @Override
                        public void onSuccess(List<String> outputList, boolean isCamera) {
                            // Only the first selected path is uploaded. An empty list does
                            // nothing, and no progress dialog appears.
                            if (!outputList.isEmpty()) {
                                // Every later outcome calls hidePd: an empty upload list, an
                                // upload failure, or the photo-add request's success or failure.
                                showPd();
                                uploadImageSingle(outputList.get(0), new ZnzHttpListener() {
                                    @Override
                                    public void onSuccess(JSONObject responseObject) {
                                        super.onSuccess(responseObject);
                                        // The upload reply lists the stored files under "object".
                                        // The first entry's path is then registered through
                                        // requestPhotoAdd with type "1".
                                        List<SuperBean> objects = JSONArray.parseArray(responseObject.getString("object"), SuperBean.class);
                                        if (!objects.isEmpty()) {
                                            Map<String, String> map = new HashMap<>();
                                            map.put("path", objects.get(0).getPath());
                                            map.put("type", "1");
                                            mModel.request(apiService.requestPhotoAdd(map), new ZnzHttpListener() {
                                                @Override
                                                public void onSuccess(JSONObject responseObject) {
                                                    super.onSuccess(responseObject);
                                                    hidePd();
                                                    // Reloading repaints the avatar and caption on this
                                                    // page. REFRESH_STATE then notifies other EventBus
                                                    // subscribers.
                                                    loadDataFromServer();
                                                    EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_STATE));
                                                }

                                                @Override
                                                public void onFail(String msg) {
                                                    super.onFail(msg);
                                                    hidePd();
                                                }
                                            });
                                        } else {
                                            hidePd();
                                            mDataManager.showToast("上传失败");
                                        }
                                    }

                                    @Override
                                    public void onFail(String msg) {
                                        super.onFail(msg);
                                        hidePd();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFinish() {

                        }
                    }, true);
                } else {
                    new AlertDialog.Builder(activity)
                            .setTitle("")
                            .setMessage("该操作需要相册相机权限\n请在设置中打开该应用的权限！")
                            .setCancelable(false)
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确认", (dialog, which) -> getRxPermissions2())
                            .show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the stored USER_ID and reads an integer status from "object"; the value is cast to
     * Integer and unboxed. Status 1 opens MomentsListAct at once. Any other value shows a consent
     * dialog. Accepting it requests READ_CONTACTS if that permission is missing, or opens the list
     * if it is already granted.
     */
    public void getAddressBook() {
        mModel.request(apiService.getAddressBook(mDataManager.readTempData("USER_ID")), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject responseObject) {
                super.onSuccess(responseObject);
                int status = (int) responseObject.get("object");
                if (status == 1) {
                    gotoActivity(MomentsListAct.class);
                } else {
                    new AlertDialog.Builder(activity)
                            .setTitle("")
                            .setMessage("51交友中心将访问您的联系人，授权\n查看哪些好友在使用51交友中心！")
                            .setCancelable(false)
                            .setNegativeButton("拒绝", null)
                            .setPositiveButton("同意", (dialog, which) -> {
                                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                                    getRxPermissions();
                                } else {
                                    gotoActivity(MomentsListAct.class);
                                }
                            }).show();


                }
            }

            @Override
            public void onFail(String msg) {
                // The toast is shown before the base class's failure handling runs.
                ToastUtils.showLong("获取过通信录权限失败！");
                super.onFail(msg);
            }
        }, 2);
    }

    //通讯录权限
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void getRxPermissions() {
        // requestEach emits one Permission per requested name, so here exactly one result arrives,
        // for READ_CONTACTS. A grant opens the list. A denial that still allows a rationale only
        // logs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            new RxPermissions(activity)
                    .requestEach(Manifest.permission.READ_CONTACTS)
                    .subscribe(new Observer<Permission>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Permission permission) {
                            if (permission.granted) {
                                // `permission.name` is granted !
                                LogUtils.d(permission.name + " is granted.");
                                gotoActivity(MomentsListAct.class);
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                // Denied permission without ask never again
                                LogUtils.d(permission.name + " is denied. More info should be provided.");
                            } else {
                                // Denied permission with ask never again
                                // Need to go to the settings
                                LogUtils.d(permission.name + " is denied.");
                                // Example: the first permanent denial shows nothing and sets
                                // isShow. A later permanent denial on the same fragment shows the
                                // dialog that leads to PermissionUtil.gotoPermission.
                                if (isShow) {
                                    new AlertDialog.Builder(activity)
                                            .setTitle("")
                                            .setMessage("您的联系人权限已被禁止\n请手动设置联系人权限！")
                                            .setCancelable(false)
                                            .setNegativeButton("拒绝", null)
                                            .setPositiveButton("同意", (dialog, which) -> PermissionUtil.gotoPermission(getActivity())).show();
                                }
                                isShow = true;
                            }
                        }
                    });
        }

    }

    /**
     * request combines the three permissions into one Boolean, which is true only when all of them
     * are granted. On true, this method runs the same pick, upload and register flow as the tvHead
     * branch. On false, nothing happens and no message is shown.
     */
    public void getRxPermissions2() {
        new RxPermissions(activity)
                .request(Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(b -> {
                    if (b) {
                        mDataManager.openPhotoSelectSingle(activity, new IPhotoSelectCallback() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onError() {

                            }

                            @Override
                            public void onSuccess(List<String> outputList, boolean isCamera) {
                                // As in the tvHead branch, only the first picked path is used.
                                // Each outcome below hides the progress dialog that showPd opened.
                                if (!outputList.isEmpty()) {
                                    showPd();
                                    uploadImageSingle(outputList.get(0), new ZnzHttpListener() {
                                        @Override
                                        public void onSuccess(JSONObject responseObject) {
                                            super.onSuccess(responseObject);
                                            List<SuperBean> objects = JSONArray.parseArray(responseObject.getString("object"), SuperBean.class);
                                            if (!objects.isEmpty()) {
                                                Map<String, String> map = new HashMap<>();
                                                map.put("path", objects.get(0).getPath());
                                                map.put("type", "1");
                                                mModel.request(apiService.requestPhotoAdd(map), new ZnzHttpListener() {
                                                    @Override
                                                    public void onSuccess(JSONObject responseObject) {
                                                        super.onSuccess(responseObject);
                                                        hidePd();
                                                        // A successful registration reloads this page and
                                                        // posts REFRESH_STATE, the same as the direct path.
                                                        loadDataFromServer();
                                                        EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_STATE));
                                                    }

                                                    @Override
                                                    public void onFail(String msg) {
                                                        super.onFail(msg);
                                                        hidePd();
                                                    }
                                                });
                                            } else {
                                                hidePd();
                                                mDataManager.showToast("上传失败");
                                            }
                                        }

                                        @Override
                                        public void onFail(String msg) {
                                            super.onFail(msg);
                                            hidePd();
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onFinish() {

                            }
                        }, true);
                    }
                });


    }

    /**
     * Registering here and unregistering in onDestroy keeps the subscription alive across
     * onDestroyView and onCreateView, not just while a view is bound.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventManager.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventManager.unregister(this);
    }

    /**
     * Events are delivered on the main thread, so the handler may touch views. REFRESH_USER_INFO
     * and REFRESH_EMAIL both rerun the whole of loadDataFromServer. REFRESH_GO_MINE only reports
     * the page name again and scrolls scAll back to the top.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefresh eventRefresh) {
        if (eventRefresh.getFlag() == EventTags.REFRESH_USER_INFO) {
            loadDataFromServer();
        }
        if (eventRefresh.getFlag()== EventTags.REFRESH_EMAIL){
            loadDataFromServer();
        }
        if (eventRefresh.getFlag() == EventTags.REFRESH_GO_MINE) {
            uploadPageName("我的");
            scAll.smoothScrollTo(0, 0);
        }
    }
}
