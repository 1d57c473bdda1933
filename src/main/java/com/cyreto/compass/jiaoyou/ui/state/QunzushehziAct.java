/*
 * Shows and edits one group's settings. loadDataFromServer first builds the request list and the
 * five-column member grid. It then fetches the group entity, which fills the form via setData and
 * seeds bean, groupImg and qrcodeImg, and fetches pending requests (type "0") and members (type
 * "2"). The save button validates the form in onViewClicked and sends it through
 * updateFriendGroup, checking a changed name with isGroupNmae first. The toolbar share icon asks
 * for storage permissions, screenshots the screen, uploads it and hands the returned path to
 * ScreenUtil. An EventFinish on the bus reloads members, and pull-to-refresh reruns the whole
 * load.
 */
package com.cyreto.compass.jiaoyou.ui.state;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.cyreto.compass.znzlibray.base_znz.BaseModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.adapter.QunzuchengyuanAdapter;
import com.cyreto.compass.jiaoyou.adapter.ShenqingruqunAdapter;
import com.cyreto.compass.jiaoyou.base.BaseAppActivity;
import com.cyreto.compass.jiaoyou.bean.GroupEntityBean;
import com.cyreto.compass.jiaoyou.bean.QunzuchengyuanBean;
import com.cyreto.compass.jiaoyou.bean.ShareImgBean;
import com.cyreto.compass.jiaoyou.bean.SuperBean;
import com.cyreto.compass.jiaoyou.event.EventFinish;
import com.cyreto.compass.jiaoyou.utils.PermissionUtil;
import com.cyreto.compass.jiaoyou.utils.PopupWindowManager;
import com.cyreto.compass.jiaoyou.utils.ScreenUtil;
import com.cyreto.compass.jiaoyou.view.ZCityView;
import com.cyreto.compass.jiaoyou.view.ZPickView;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.ZStringUtil;
import com.cyreto.compass.znzlibray.views.ZnzRemind;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;
import com.cyreto.compass.znzlibray.views.gallery.inter.IPhotoSelectCallback;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.time.Utils.TextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 群组设置
 */
public class QunzushehziAct extends BaseAppActivity implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.znzToolBar)
    ZnzToolBar znzToolBar;
    @Bind(R.id.lineNav)
    View lineNav;
    @Bind(R.id.znzRemind)
    ZnzRemind znzRemind;
    @Bind(R.id.llNetworkStatus)
    LinearLayout llNetworkStatus;
    @Bind(R.id.llshezhiguanliyuan)
    LinearLayout llshezhiguanliyuan;
    @Bind(R.id.pickAddress)
    ZPickView pickAddress;
    @Bind(R.id.etJieShao)
    EditText etJieShao;
    @Bind(R.id.ivImage)
    HttpImageView ivImage;
    @Bind(R.id.tvHead)
    TextView tvHead;
    @Bind(R.id.rvchengyuan)
    RecyclerView rvchengyuan;
    @Bind(R.id.rv_shenqingruqun)
    RecyclerView rvshenqingruqun;
    @Bind(R.id.tvmore)
    TextView tvmore;
    @Bind(R.id.etName)
    TextView etName;
    @Bind(R.id.etHuodong)
    TextView etHuodong;
    @Bind(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Backs the member grid adapter; setQunyuanData fills it from memberList.
     */
    private List<QunzuchengyuanBean> previewList;
    /**
     * Full member list from the last type "2" response. setQunyuanData reads it and the more link
     * serialises it.
     */
    private List<QunzuchengyuanBean> memberList;
    /**
     * Comes from the launch intent. It keys every group query, the save request and the screens
     * opened from here.
     */
    private String groupId;
    private String groupStatus;
    private String hyid;
    /**
     * Group entity from queryFriendGroupById. While it is null, upScreenImg stops with a toast and
     * tapping the image does nothing.
     */
    private GroupEntityBean bean;
    private QunzuchengyuanAdapter qunzuchengyuanAdapter;
    private ShenqingruqunAdapter adapter;
    /**
     * Pending join requests. Each type "0" response replaces this list and hands it to the request
     * adapter, so the agree and reject handler's position lookups match what is shown.
     */
    private ArrayList<QunzuchengyuanBean> shenqingruqunlist;
    /**
     * province and city go out as groupAddress and groupAddress1 on save. setData sets them when
     * the group has an address, and the city picker overwrites them.
     */
    private String province;
    private String city;
    /**
     * Taken from the group entity and passed unchanged to ShowQrcodeAct; null until the group has
     * loaded.
     */
    private String qrcodeImg;
    private String area;
    /**
     * Name as loaded from the server. Save compares the edited name against it to decide whether
     * the name check runs. It stays null if the group had no name, so every save then runs the
     * check.
     */
    private String groupName;
    /**
     * Image path sent on save. It starts as the loaded group image and is replaced after a
     * successful avatar upload; save is refused while it is empty.
     */
    String groupImg;
    private List<SuperBean> imgsList = new ArrayList<>();

    /**
     * Makes this activity the pull-to-refresh listener, so a swipe calls onRefresh, and tints the
     * spinner with the primary colour.
     */
    @Override
    protected void initializeVariate() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(mDataManager.getColor(R.color.colorPrimary));
    }

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_state_qunzu_shezhi, 1};
    }

    @Override
    protected void initializeView() {

    }

    /**
     * Reads hyid, groupId and groupStatus from the intent for the later queries. It also registers
     * for bus events, which the guarded unregister in onDestroy undoes.
     */
    @Override
    protected void initializeNavigation() {
        setTitleName("群组详情");
        EventBus.getDefault().register(this);
        hyid = getIntent().getStringExtra("hyid");
        groupId = getIntent().getStringExtra("groupId");
        groupStatus = getIntent().getStringExtra("groupStatus");
        // Only a groupStatus of exactly "2" hides the llshezhiguanliyuan row; any other value,
        // including a missing extra, leaves it visible.
        if (TextUtils.equals("2", groupStatus)) {
            llshezhiguanliyuan.setVisibility(View.GONE);
        }
        znzToolBar.setNavRightImg(R.mipmap.icon_share);
        // A user who fails the login check gets nothing further; otherwise both storage
        // permissions are requested.
        znzToolBar.setOnIconRightClickListener(view -> {
            if (!appUtils.doLoginJudge(activity)) {
                return;
            }
            // requestEach emits one result per permission. showShare runs only for the read
            // result, so the popup opens once.
            RxPermissions rxPermissions = new RxPermissions(activity);
            rxPermissions
                    .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(permission -> { // will emit 2 Permission objects
                        // Each permission result takes one of three branches. A granted one
                        // proceeds; one denied but still askable only logs; one denied for good
                        // shows a dialog whose positive button opens the app's permission settings
                        // via PermissionUtil. Because results arrive one per permission, denying
                        // both for good can stack two dialogs.
                        if (permission.granted) {
                            // `permission.name` is granted !
                            LogUtils.d(permission.name + " is granted.");
                            if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission.name)) {
                                showShare();
                            }

                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // Denied permission without ask never again
                            LogUtils.d(permission.name + " is denied. More info should be provided.");
                        } else {
                            // Denied permission with ask never again
                            // Need to go to the settings
                            new android.support.v7.app.AlertDialog.Builder(activity)
                                    .setTitle("")
                                    .setMessage("您的读写文件已被禁止\n请手动设置权限！")
                                    .setCancelable(false)
                                    .setNegativeButton("拒绝", null)
                                    .setPositiveButton("同意", (di, i) -> PermissionUtil.gotoPermission(QunzushehziAct.this))
                                    .show();
                        }
                    });

        });
    }

    /**
     * Opens the share popup anchored to lineNav. The two recognised flags capture the current
     * screen and upload it with type "1" or "2"; other flags fall through the switch and do
     * nothing. Any exception from the screenshot or from starting the upload shows the retry toast
     * instead of crashing.
     */
    private void showShare() {
        PopupWindowManager.getInstance(activity).showShare(lineNav, false, new PopupWindowManager.OnPopupWindowClickListener() {
            @Override
            public void onPopupWindowClick(String flag, String[] strings) {
                switch (flag) {

                    case "微信":
                        try {
                            String screenShot = ScreenUtil.takeScreenShot(QunzushehziAct.this);
                            upScreenImg(screenShot, "1");
                        } catch (Exception e) {
                            mDataManager.showToast("分享失败，请重试！");
                            e.printStackTrace();
                        }

                        break;
                    case "微信朋友圈":
                        try {
                            String screenShot = ScreenUtil.takeScreenShot(QunzushehziAct.this);
                            upScreenImg(screenShot, "2");
                        } catch (Exception e) {
                            mDataManager.showToast("分享失败，请重试！");
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Uploads the screenshot at path and shares it on success. bean must be loaded first, because
     * the share text reads its address and introduction. The first entry of the response's object
     * array supplies the path used both in the share link and as the image. Type "1" goes to
     * ScreenUtil.shareWeChat and any other value to shareWeChatMoment; both also receive hyid and
     * groupImg.
     */
    public void upScreenImg(String path, String type) {
        if (bean == null) {
            mDataManager.showToast("分享失败，请重试！");
            return;
        }
        uploadImageSingle(path, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                List<ShareImgBean> beans = com.alibaba.fastjson.JSONArray.parseArray(jsonObject.getString("object"), ShareImgBean.class);
                LogUtils.e("上传成功，图片为" + beans.get(0).getPath());
                // For example, name "A", address parts "X" and "Y" and introduction "Z" give
                // "A群组：XY  介绍：Z". The two address parts are joined with no separator here, unlike
                // the dash shown in pickAddress.
                String shareContent = etName.getText().toString() + "群组：" + bean.getGroupAddress() + bean.getGroupAddress1() + "  介绍：" + bean.getGroupIntroduce();
                if ("1".equals(type)) {
                    String url = "http://share.example:8801/jiaoyapi/shareServlet?type=1&" + beans.get(0).getPath();
                    ScreenUtil.shareWeChat(url, beans.get(0).getPath(), QunzushehziAct.this, shareContent, false, QunzushehziAct.this.hyid, groupImg);
                } else {
                    String url = "http://share.example:8801/jiaoyapi/shareServlet?type=1&" + beans.get(0).getPath();
                    ScreenUtil.shareWeChatMoment(url, beans.get(0).getPath(), QunzushehziAct.this, shareContent, false, QunzushehziAct.this.hyid, groupImg);
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });
    }

    /**
     * initAdapter must run before the three queries, because their callbacks write into the lists
     * and adapters it creates. The two list queries run independently, so requests and members can
     * arrive in either order. A refresh reruns all of this and creates new lists and adapters each
     * time.
     */
    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
        uploadPageName("群组详情");
        initAdapter();
        queryFriendGroupById();
        queryGroupUserinfoList("0");
        queryGroupUserinfoList("2");
    }

    /**
     * Creates fresh lists and both adapters. Join requests go in a vertical list, and the member
     * preview goes in a five-column grid.
     */
    public void initAdapter() {
        shenqingruqunlist = new ArrayList<>();
        previewList = new ArrayList<>();
        memberList = new ArrayList<>();
        adapter = new ShenqingruqunAdapter(shenqingruqunlist);
        rvshenqingruqun.setLayoutManager(new LinearLayoutManager(activity));
        rvshenqingruqun.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only entries whose type is empty open a user profile. requireNonNull throws at
                // once if the adapter has no item at that position.
                if (TextUtil.isEmpty(Objects.requireNonNull(QunzushehziAct.this.adapter.getItem(position)).getType())) {
                    appUtils.gotoUserDetail(QunzushehziAct.this, QunzushehziAct.this.adapter.getItem(position).getGuHyid());
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Agree sends guAgree "2" and reject sends "1" for the applicant's guId. The
                    // applicant is read from shenqingruqunlist by position, which works because
                    // that is the same list the adapter shows.
                    case R.id.tvAgree:
                        agreeStatus(shenqingruqunlist.get(position).getGuId(), "2");
                        break;
                    case R.id.tvReject:
                        agreeStatus(shenqingruqunlist.get(position).getGuId(), "1");
                        break;
                }
            }
        });

        qunzuchengyuanAdapter = new QunzuchengyuanAdapter(previewList, activity, 1);
        rvchengyuan.setLayoutManager(new GridLayoutManager(activity, 5));
        rvchengyuan.setAdapter(qunzuchengyuanAdapter);

        qunzuchengyuanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tile type decides the action. An empty or unrecognised type opens the
                // member's profile. "add" opens CreateQunzuAct and "delete" opens DeleteQunzuAct,
                // both with the current name, groupId, type "2" and status "qunzhu". The delete
                // screen also gets the tile's guId and groupStatus.
                if (TextUtil.isEmpty(Objects.requireNonNull(QunzushehziAct.this.qunzuchengyuanAdapter.getItem(position)).getType())) {
                    appUtils.gotoUserDetail(QunzushehziAct.this, QunzushehziAct.this.qunzuchengyuanAdapter.getItem(position).getGuHyid());
                } else if (Objects.requireNonNull(QunzushehziAct.this.qunzuchengyuanAdapter.getItem(position)).getType().equals("add")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("name", QunzushehziAct.this.etName.getText().toString());
                    bundle.putString("groupId", QunzushehziAct.this.groupId);
                    bundle.putString("type", "2");
                    bundle.putString("status", "qunzhu");
                    gotoActivity(CreateQunzuAct.class, bundle);
                } else if (Objects.requireNonNull(QunzushehziAct.this.qunzuchengyuanAdapter.getItem(position)).getType().equals("delete")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("name", QunzushehziAct.this.etName.getText().toString());
                    bundle.putString("groupId", QunzushehziAct.this.groupId);
                    bundle.putString("type", "2");
                    bundle.putString("status", "qunzhu");
                    bundle.putString("guid", QunzushehziAct.this.qunzuchengyuanAdapter.getData().get(position).getGuId());
                    bundle.putString("groupStatus", groupStatus);
                    gotoActivity(DeleteQunzuAct.class, bundle);
                } else {
                    appUtils.gotoUserDetail(QunzushehziAct.this, QunzushehziAct.this.qunzuchengyuanAdapter.getItem(position).getGuHyid());
                }
            }
        });
        // Passes the whole member list as JSON, not just the preview, with type "1". memberList is
        // read at click time, so the latest response is sent.
        tvmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("list", new Gson().toJson(memberList));
                bundle.putString("type", "1");
                bundle.putString("name", etName.getText().toString());
                bundle.putString("groupId", groupId);
                gotoActivity(QunzushehziMoreAct.class, bundle);
            }
        });
    }

    /**
     * Sends the current user's id, the applicant's guId and the decision. On success it reloads
     * both requests and members, so the handled entry updates in both views. Failures go only to
     * the base listener.
     */
    private void agreeStatus(String guId, String status) {
        Map<String, String> map = new HashMap<>();
        map.put("hyid", mDataManager.readTempData("USER_ID"));
        map.put("guId", guId);
        map.put("guAgree", status);
        mModel.request(apiService.agreeStatus(map), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                mDataManager.showToast("操作成功！");
                queryGroupUserinfoList("0");
                queryGroupUserinfoList("2");
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * One handler for all eight listed ids, dispatching on the view id. The bundle is created up
     * front, but only some branches fill it.
     */
    @OnClick({R.id.llshezhiguanliyuan, R.id.pickAddress, R.id.tvHead, R.id.ivImage, R.id.tvxiugai, R.id.ll_qrcode, R.id.lltuichu, R.id.lltousu})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            // Save validates in this order and stops at the first failure: avatar set, name
            // non-empty, introduction of at least 20 characters, address chosen, and activity text
            // either empty or at least 20 characters. For example, a 19-character introduction
            // stops with its toast even when everything else is filled, while an empty activity
            // field passes.
            case R.id.tvxiugai:
                if (TextUtil.isEmpty(groupImg)) {
                    mDataManager.showToast("请选择群组头像!");
                    return;
                }
                if (TextUtil.isEmpty(etName.getText().toString())) {
                    mDataManager.showToast("请输入群组名称!");
                    return;
                }
                if (etJieShao.length() < 20) {
                    mDataManager.showToast("群组介绍不能少于20个字！");
                    return;
                }
                if (TextUtil.isEmpty(pickAddress.getValue())) {
                    mDataManager.showToast("请输入群组地点！");
                    return;
                }
                if (!TextUtils.isEmpty(etHuodong.getText().toString())) {
                    if (etHuodong.length() < 20) {
                        mDataManager.showToast("群组活动不能少于20个字！");
                        return;
                    }
                }
                // A changed name goes through isGroupNmae, which saves only if the server accepts
                // it; an unchanged name saves directly. TextUtils.equals treats a null groupName
                // as different from any text.
                if (!TextUtils.equals(groupName, etName.getText().toString())) {
                    isGroupNmae(etName.getText().toString());
                } else {
                    updateFriendGroup();
                }
                break;
            case R.id.ll_qrcode:
                bundle.putString("qrcodeImg", qrcodeImg);
                gotoActivity(ShowQrcodeAct.class, bundle);
                break;
            case R.id.pickAddress:
                // The picker result is shown as "P-C", or as "P-C-A" when area is non-empty. All
                // three parts are kept in fields.
                new ZCityView(activity).builder().setOnPickSelectListener((province, city, area) -> {
                    if (TextUtil.isEmpty(area)) {
                        pickAddress.setValue(province + "-" + city);
                    } else {
                        pickAddress.setValue(province + "-" + city + "-" + area);
                    }
                    QunzushehziAct.this.province = province;
                    QunzushehziAct.this.city = city;
                    QunzushehziAct.this.area = area;
                }).show();
                break;
            case R.id.ivImage:
                // Previews the loaded group's image from bean, not a newly uploaded groupImg.
                // Before the group has loaded, the tap does nothing.
                if (bean != null) {
                    mDataManager.showImagePreviewSingle(activity, bean.getGroupImg(), ivImage);
                }
                break;
            case R.id.tvHead:
                // The picker opens at once only when camera, read and write permissions are all
                // granted. Otherwise a dialog offers getRxPermissions2, which requests them.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                ) {
                    mDataManager.openPhotoSelectSingle(activity, new IPhotoSelectCallback() {
                        @Override
                        public void onSuccess(List<String> strings, boolean isCamera) {
                            if (!strings.isEmpty()) {
                                showPd();
                                uploadImageSingle(strings.get(0), new ZnzHttpListener() {
                                    @Override
                                    public void onSuccess(JSONObject jsonObject) {
                                        super.onSuccess(jsonObject);
                                        List<SuperBean> ls = com.alibaba.fastjson.JSONArray.parseArray(jsonObject.getString("object"), SuperBean.class);
                                        // Only the first uploaded path is used. It is shown as a
                                        // rounded image and becomes groupImg, which the save
                                        // sends. An empty result hides the progress dialog and
                                        // shows the failure toast.
                                        if (!ls.isEmpty()) {
                                            Map<String, String> map = new HashMap<>();
                                            map.put("path", ls.get(0).getPath());
                                            map.put("type", "1");
                                            ivImage.loadRoundImage2(ls.get(0).getPath(), 40);
                                            groupImg = ls.get(0).getPath();
                                            hidePd();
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
                        public void onCancel() {

                        }

                        @Override
                        public void onFinish() {

                        }

                        @Override
                        public void onError() {

                        }

                        @Override
                        public void onStart() {

                        }
                    }, true, true);
                } else {
                    new AlertDialog.Builder(activity)
                            .setTitle("")
                            .setMessage("该操作需要相册相机权限\n请在设置中打开该应用的权限！")
                            .setCancelable(false)
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确认", (di, i) -> getRxPermissions2())
                            .show();
                }
                break;
            case R.id.llshezhiguanliyuan:
                bundle.putString("hyid", hyid);
                bundle.putString("groupId", groupId);
                bundle.putString("type", "3");
                gotoActivity(CreateGuanliyuanAct.class, bundle);
                break;
            // Posts EventFinish before closing. This activity is itself registered, and MAIN
            // delivery from the main thread is immediate, so onMessageEvent also runs here and
            // starts a member reload just before finish.
            case R.id.lltuichu:
                EventBus.getDefault().post(new EventFinish());
                finish();
                break;
            case R.id.lltousu:
                gotoActivity(JubaoAct.class);
                break;
        }

    }

    /**
     * request combines the three permissions into a single emission that is true only if all are
     * granted. On true it runs the same single-photo pick and upload flow as the tvHead branch; if
     * any permission is refused, nothing happens.
     */
    public void getRxPermissions2() {
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions
                .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        mDataManager.openPhotoSelectSingle(activity, new IPhotoSelectCallback() {
                            @Override
                            public void onSuccess(List<String> strings, boolean isCamera) {
                                if (!strings.isEmpty()) {
                                    showPd();
                                    uploadImageSingle(strings.get(0), new ZnzHttpListener() {
                                        @Override
                                        public void onSuccess(JSONObject jsonObject) {
                                            super.onSuccess(jsonObject);
                                            List<SuperBean> ls = com.alibaba.fastjson.JSONArray.parseArray(jsonObject.getString("object"), SuperBean.class);
                                            if (!ls.isEmpty()) {
                                                Map<String, String> map = new HashMap<>();
                                                map.put("path", ls.get(0).getPath());
                                                map.put("type", "1");
                                                ivImage.loadRoundImage2(ls.get(0).getPath(), 40);
                                                groupImg = ls.get(0).getPath();
                                                hidePd();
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
                            public void onCancel() {

                            }

                            @Override
                            public void onFinish() {

                            }

                            @Override
                            public void onError() {

                            }

                            @Override
                            public void onStart() {

                            }
                        }, true, true);
                    }
                });
    }

    /**
     * Fetches the group by hyid and groupId. A non-blank groupEntity is parsed with Gson, shown
     * via setData, and seeds groupImg and qrcodeImg; a blank one leaves the previous state. The
     * spinner stops 400 ms after success or at once on failure, and this is the only query here
     * that stops it.
     */
    private void queryFriendGroupById() {
        Map<String, String> map = new HashMap<>();
        map.put("hyid", hyid);
        map.put("groupId", groupId);
        mModel.request(apiService.queryFriendGroupById(hyid, groupId), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                if (!ZStringUtil.isBlank(jsonObject.getString("groupEntity"))) {
                    bean = new Gson().fromJson(jsonObject.getString("groupEntity"), GroupEntityBean.class);
                    setData(bean);
                    groupImg = bean.getGroupImg();
                    qrcodeImg = bean.getGroupQrcode();

                }
                Observable.timer(400, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnCompleted(() -> {
                            // The field can be null by the time the timer fires, since unbind
                            // clears it, so the callback returns instead of throwing.
                            if (mSwipeRefreshLayout == null) {
                                return;
                            }
                            mSwipeRefreshLayout.setRefreshing(false);
                        })
                        .subscribe();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }


    /**
     * Type "0" loads pending join requests. Any other type loads members into memberList and
     * rebuilds the preview. Only page 1 with a limit of 500 is requested, so at most 500 rows come
     * back.
     */
    private void queryGroupUserinfoList(final String type) {
        Map<String, String> map = new HashMap<>();
        map.put("hyid", mDataManager.readTempData("USER_ID"));
        map.put("guGroupId", groupId);
        map.put("type", type);
        map.put("limit", "500");
        map.put("page", "1");
        mModel.request(apiService.queryGroupUserinfoList(map), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                if (!ZStringUtil.isBlank(jsonObject.getString("object"))) {
                    if ("0".equals(type)) {
                        shenqingruqunlist.clear();
                        shenqingruqunlist = new Gson().fromJson(jsonObject.getString("object"), new TypeToken<List<QunzuchengyuanBean>>() {
                        }.getType());
                        adapter.setNewData(shenqingruqunlist);
                    } else {
                        memberList.clear();
                        // previewList is cleared and refilled in place and never reassigned after
                        // initAdapter. The member adapter holds this exact instance, which is why
                        // notifyDataSetChanged is enough.
                        previewList.clear();
                        // memberList is reassigned, and the more link reads it at click time, so
                        // it always serialises the latest response.
                        memberList = new Gson().fromJson(jsonObject.getString("object"), new TypeToken<List<QunzuchengyuanBean>>() {
                        }.getType());
                        setQunyuanData();
                    }
                } else {
                    if ("0".equals(type)) {
                        shenqingruqunlist.clear();
                        adapter.setNewData(shenqingruqunlist);
                    } else {
                        // An empty type "2" response clears both member lists and skips
                        // setQunyuanData, so even the add and delete tiles disappear. An empty
                        // type "0" response clears the requests through setNewData.
                        if ("2".equals(type)) {
                            memberList.clear();
                            previewList.clear();
                            qunzuchengyuanAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });
    }

    /**
     * Fills the form from a loaded entity. An empty value leaves its view unchanged, and the
     * matching groupName, province or city field too. The address appears as
     * "groupAddress-groupAddress1", for example "P-C".
     */
    @SuppressLint("SetTextI18n")
    public void setData(GroupEntityBean bean) {
        ivImage.loadRoundImage2(bean.getGroupImg(), 40);
        if (!TextUtil.isEmpty(bean.getGroupName())) {
            groupName = bean.getGroupName();
            etName.setText(bean.getGroupName());
        }
        if (!TextUtil.isEmpty(bean.getGroupIntroduce())) {
            etJieShao.setText(bean.getGroupIntroduce());
        }

        if (!TextUtil.isEmpty(bean.getGroupAddress())) {
            pickAddress.setValue(bean.getGroupAddress() + "-" + bean.getGroupAddress1());
            province = bean.getGroupAddress();
            city = bean.getGroupAddress1();
        }
        if (!TextUtil.isEmpty(bean.getGroupDesc())) {
            // A description containing the placeholder phrase is shown only as a hint and leaves
            // the text empty. A save then sends an empty groupDesc and skips the activity length
            // check.
            if (bean.getGroupDesc().contains("暂无活动")) {
                etHuodong.setHint("（暂无活动）");
            } else {
                etHuodong.setText(bean.getGroupDesc());
            }
        } else {
            etHuodong.setHint("（暂无活动）");
        }

    }

    /**
     * Builds the preview grid from the full member list: up to the first three members, then two
     * action tiles typed "add" and "delete", which the grid click handler matches on. For example,
     * seven members give 3 + 2 = 5 tiles, one full row of the five-column grid. Three members give
     * 3 + 2 = 5 tiles, and the more link is hidden. It appends only, so previewList must be cleared
     * first, as the caller does.
     */
    public void setQunyuanData() {
        for (int i = 0; i < memberList.size(); i++) {
            if (i < 3) {
                previewList.add(memberList.get(i));
            }
        }
        previewList.add(new QunzuchengyuanBean("20210513/20210513_5207551.jpg", "更多成员", "add"));
        previewList.add(new QunzuchengyuanBean("20210513/20210513_5207551.jpg", "更多成员", "delete"));
        if (memberList.size() > 3) {
            tvmore.setVisibility(View.VISIBLE);
        } else {
            tvmore.setVisibility(View.GONE);
        }
        qunzuchengyuanAdapter.notifyDataSetChanged();
    }

    /**
     * Runs on the main thread for every EventFinish, whoever posts it, including those this
     * activity posts. It reloads members only, not join requests.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventFinish event) {
        queryGroupUserinfoList("2");
    }

    /**
     * Unregisters before super.onDestroy so no bus event reaches the finished activity. The
     * isRegistered check keeps this working if registration never happened.
     */
    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Asks the server whether name may be used and saves only when status_code equals
     * BaseModel.CODE_SUCCESS. Any other code stops the save here and leaves the screen open with
     * the edits.
     */
    public void isGroupNmae(String name) {
        Map<String, String> map = new HashMap<>();
        map.put("groupId", "");
        map.put("groupName", name);
        LogUtils.e("isGroupNmae" + new Gson().toJson(map));
        mModel.request(apiService.isGroupName(map), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                hidePd();
                if (jsonObject.getString("status_code").equals(BaseModel.CODE_SUCCESS)) {
                    updateFriendGroup();
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        }, 2);
    }

    /**
     * Checks content with the same pattern. A success code leads to updateFriendGroup, and the
     * progress dialog is hidden on every successful response.
     */
    public void isMg(String name) {
        Map<String, String> map = new HashMap<>();
        map.put("content", name);
        LogUtils.e("isMg" + new Gson().toJson(map));
        mModel.request(apiService.isMg(map), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                if (jsonObject.getString("status_code").equals(BaseModel.CODE_SUCCESS)) {
                    updateFriendGroup();
                }
                hidePd();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        }, 2);
    }

    /**
     * Sends the form as it stands: groupImg, the edited texts, and province and city as
     * groupAddress and groupAddress1. On success it toasts, posts EventFinish("update", name) for
     * other subscribers and closes this screen. On failure the screen stays open with the edits.
     */
    public void updateFriendGroup() {
        Map<String, String> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("groupImg", groupImg);
        map.put("groupName", etName.getText().toString());
        map.put("groupIntroduce", etJieShao.getText().toString());
        map.put("groupAddress", province);
        map.put("groupAddress1", city);
        map.put("groupDesc", etHuodong.getText().toString());
        LogUtils.e("userList" + new Gson().toJson(map));
        mModel.request(apiService.updateFriendGroup(map), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                mDataManager.showToast("该群正在审核中！");
                EventBus.getDefault().post(new EventFinish("update", etName.getText().toString()));
                finish();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        }, 2);
    }

    /**
     * Reruns the full load, so initAdapter replaces both lists and adapters before the new
     * responses arrive.
     */
    @Override
    public void onRefresh() {
        loadDataFromServer();
    }
}
