/*
 * Activity for a group detail screen. loadDataFromServer registers with EventBus, reads hyid and
 * groupId from the intent, builds the member grid, then fires two requests. The group-detail reply
 * fills the header views, bean, qrcodeImg and a default guid. The member-list reply fills
 * memberList, a preview of up to four members plus an "add" tile, and the current user's guid.
 * Clicks go through onViewClicked: image preview, photo upload, QR screen, leaving the group,
 * reporting. The share icon requests storage permissions, screenshots the screen, uploads the
 * image and hands the result to a WeChat share; EventFinish events re-query the members until
 * onDestroy unregisters.
 */
package com.cyreto.compass.jiaoyou.ui.state;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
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
import com.cyreto.compass.jiaoyou.event.EventRefresh;
import com.cyreto.compass.jiaoyou.event.EventTags;
import com.cyreto.compass.jiaoyou.ui.mine.MineStateAct;
import com.cyreto.compass.jiaoyou.utils.PermissionUtil;
import com.cyreto.compass.jiaoyou.utils.PopupWindowManager;
import com.cyreto.compass.jiaoyou.utils.ScreenUtil;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.ZStringUtil;
import com.cyreto.compass.znzlibray.views.ZnzRemind;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;
import com.cyreto.compass.znzlibray.views.gallery.inter.IPhotoSelectCallback;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.time.Utils.TextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QunzushehziqunyuanAct extends BaseAppActivity {

    @Bind(R.id.znzToolBar)
    ZnzToolBar znzToolBar;
    @Bind(R.id.lineNav)
    View lineNav;
    @Bind(R.id.llNetworkStatus)
    LinearLayout llNetworkStatus;
    @Bind(R.id.znzRemind)
    ZnzRemind znzRemind;
    @Bind(R.id.etName)
    TextView etName;
    @Bind(R.id.etJieShao)
    TextView etJieShao;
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
    @Bind(R.id.etHuodong)
    TextView etHuodong;
    @Bind(R.id.pickAddress)
    TextView pickAddress;



    /**
     * Sent by requestPublish as "fileList" only when it is non-empty.
     */
    private List<SuperBean> imgsList = new ArrayList<>();
    private ShenqingruqunAdapter adapter;

    /**
     * Null until queryFriendGroupById succeeds; the share and image-preview paths check it before
     * use.
     */
    private GroupEntityBean bean;
    private QunzuchengyuanAdapter qunzuchengyuanAdapter;
    /**
     * Reassigned from a Gson parse when a type "0" member reply arrives.
     */
    private ArrayList<QunzuchengyuanBean> shenqingruqunlist;
    /**
     * What the member grid shows: at most four members followed by one "add" tile.
     */
    private List<QunzuchengyuanBean> previewList;
    /**
     * The full parsed member list, serialized whole into the bundle for the more screen.
     */
    private List<QunzuchengyuanBean> memberList;
    private boolean isEdit;
    /**
     * Sent as guIds when leaving. It holds the group id until the current user's own member record
     * is found.
     */
    private String guid;
    /**
     * Null until group detail loads; passed to ShowQrcodeAct unchanged.
     */
    private String qrcodeImg;
    /**
     * Comes from the intent and is used for the group query and the share call. Member queries and
     * leaving use the stored USER_ID instead.
     */
    private String hyid;
    private String groupId;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_state_qunzu_shezhi_qunyuan, 1};
    }

    @Override
    protected void initializeVariate() {

    }

    @Override
    protected void initializeView() {

    }

    @Override
    protected void initializeNavigation() {
        // The same string is reported as the page name in loadDataFromServer.
        setTitleName("群组详情");
    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
        uploadPageName("群组详情");

        // loadDataFromServer runs again after each successful photo upload. EventBus.register
        // throws if this object is already registered, so the guard is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Both extras are null if the caller did not supply them, and they are sent to the server
        // as null.
        hyid = getIntent().getStringExtra("hyid");
        groupId = getIntent().getStringExtra("groupId");
        // Each call rebuilds the three lists and sets a fresh adapter on rvchengyuan, so a reload
        // starts from an empty grid.
        initAdapter();
        queryFriendGroupById();
        // Type "2" fills the member grid; its reply and the group-detail reply may arrive in
        // either order.
        queryGroupUserinfoList("2");

        znzToolBar.setNavRightImg(R.mipmap.icon_share);
        znzToolBar.setOnIconRightClickListener(v -> {
            // doLoginJudge returning false stops the share before any permission request.
            if (!appUtils.doLoginJudge(activity))
                return;
            // requestEach reports every permission separately, so this callback runs once per
            // permission name. showShare runs only for the read result, so the popup opens once.
            new RxPermissions(activity).requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(permission -> {
                        // Grants are logged. The popup opens on the read permission only, so a
                        // denied write grant does not block the share.
                        if (permission.granted) {
                            // `permission.name` is granted !
                            LogUtils.d(permission.name+" is granted.");
                            if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission.name)) {
                                // The share popup is opened only after this grant is confirmed.
                                showShare();
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // Denied permission without ask never again
                            LogUtils.d(permission.name+" is denied. More info should be provided.");
                        } else {
                            // Denied permission with ask never again
                            // Need to go to the settings
                            new AlertDialog.Builder(activity)
                                    .setTitle("")
                                    .setMessage("您的读写文件已被禁止\n请手动设置权限！")
                                    .setCancelable(false)
                                    .setNegativeButton("拒绝",null)
                                    .setPositiveButton("同意", (dialog, which) -> PermissionUtil.gotoPermission(QunzushehziqunyuanAct.this)).show();
                        }
                    });

        });
    }

    private void showShare(){
        // The popup is anchored on lineNav. Only the two options matched in the switch below act
        // on the choice.
        PopupWindowManager.getInstance(activity).showShare(lineNav,false,
                new PopupWindowManager.OnPopupWindowClickListener() {
                    @Override
                    public void onPopupWindowClick(String content, String[] shareTxt) {
                        // content is the label of the chosen option. Any label not matched here
                        // falls to default and does nothing.
                        switch (content) {
                            case "微信":
                                try {
                                    // takeScreenShot returns a file path. An exception from it, or
                                    // from the synchronous part of upScreenImg, shows the failure
                                    // toast instead of sharing.
                                    String screenShot = ScreenUtil.takeScreenShot(QunzushehziqunyuanAct.this);
                                    // Type "1" leads to the chat share in upScreenImg; "2" below
                                    // leads to the moments share.
                                    upScreenImg(screenShot, "1");

                                } catch (Exception e) {
                                    mDataManager.showToast("分享失败，请重试！");
                                    e.printStackTrace();
                                }
                                break;
                            case "微信朋友圈":
                                try {
                                    String screenShot = ScreenUtil.takeScreenShot(QunzushehziqunyuanAct.this);
                                    upScreenImg(screenShot, "2");

                                } catch (Exception e) {
                                    mDataManager.showToast("分享失败，请重试！");
                                    e.printStackTrace();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    public void upScreenImg(String path, String type) {
        // Without group detail there is no share text, so this stops with the failure toast before
        // any upload.
        if (bean == null) {
            mDataManager.showToast("分享失败，请重试！");
            return;
        }
        // Uploads the screenshot. The reply's "object" is parsed as a list of ShareImgBean, and
        // only the first entry's path is used.
        uploadImageSingle(path, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject obj) {
                super.onSuccess(obj);

                List<ShareImgBean> list = JSONArray.parseArray(obj.getString("object"), ShareImgBean.class);
                LogUtils.e("上传成功，图片为" + list.get(0).getPath());
                // bean is from queryFriendGroupById; the share stops above until it has loaded.
                String shareCon = etName.getText().toString()+"群组："+bean.getGroupAddress()+""+bean.getGroupAddress1()+"  介绍："+bean.getGroupIntroduce();

                // Both branches build the same URL from the uploaded path; they differ only in
                // which ScreenUtil share method receives it.
                if ("1".equals(type)) {

                    String shareUrl = "http://api.share.example:8801/jiaoyapi/shareServlet?type=1&"+(list.get(0).getPath());
                    ScreenUtil.shareWeChat(shareUrl,list.get(0).getPath(),QunzushehziqunyuanAct.this,shareCon,false,hyid,bean.getGroupImg());

                } else {

                    String shareUrl = "http://api.share.example:8801/jiaoyapi/shareServlet?type=1&"+(list.get(0).getPath());
                    ScreenUtil.shareWeChatMoment(shareUrl,list.get(0).getPath(),QunzushehziqunyuanAct.this,shareCon,false,hyid,bean.getGroupImg());

                }
            }

            @Override
            public void onFail(String msg) {
                // A failed upload only runs the base listener's handling; no share starts.
                super.onFail(msg);
            }
        });
    }

    public void initAdapter() {
        shenqingruqunlist = new ArrayList<>();
        previewList = new ArrayList<>();
        memberList = new ArrayList<>();

        // The adapter holds this exact list object. That is why setQunyuanData and the query
        // callback clear and refill previewList in place and never reassign it.
        qunzuchengyuanAdapter = new QunzuchengyuanAdapter(previewList, activity, 1);
        // Five columns fit the four member tiles plus the trailing "add" tile from setQunyuanData
        // in one row.
        rvchengyuan.setLayoutManager(new GridLayoutManager(activity, 5));
        rvchengyuan.setAdapter(qunzuchengyuanAdapter);
        // Items are routed by type. An empty type or an unknown one opens that member's detail;
        // "add" opens CreateQunzuAct and "delete" opens DeleteQunzuAct, both with the name,
        // groupId and type "2". requireNonNull throws if getItem returns null for the position.
        qunzuchengyuanAdapter.setOnItemClickListener((adapter, view, position) -> {

            if (TextUtil.isEmpty(Objects.requireNonNull(qunzuchengyuanAdapter.getItem(position)).getType())) {
                appUtils.gotoUserDetail(QunzushehziqunyuanAct.this, qunzuchengyuanAdapter.getItem(position).getGuHyid());
            } else {
                if (Objects.requireNonNull(qunzuchengyuanAdapter.getItem(position)).getType().equals("add")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("name", etName.getText().toString());
                    bundle.putString("groupId", groupId);
                    bundle.putString("type", "2");
                    gotoActivity(CreateQunzuAct.class, bundle);
                } else if (Objects.requireNonNull(qunzuchengyuanAdapter.getItem(position)).getType().equals("delete")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("name", etName.getText().toString());
                    bundle.putString("groupId", groupId);
                    bundle.putString("type", "2");
                    gotoActivity(DeleteQunzuAct.class,bundle);
                }else {
                    appUtils.gotoUserDetail(QunzushehziqunyuanAct.this, qunzuchengyuanAdapter.getItem(position).getGuHyid());
                }

            }

        });
        // Opens the more screen with every loaded member, not just the four shown in the grid.
        tvmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // memberList is passed as a JSON string because the bundle here takes only
                // strings.
                bundle.putString("list", new Gson().toJson(memberList));
                bundle.putString("type", "2");
                bundle.putString("name", etName.getText().toString());
                bundle.putString("groupId", groupId);
                gotoActivity(QunzushehziMoreAct.class, bundle);
            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate means every @Bind field stays null until this line has run.
        ButterKnife.bind(this);
    }

    /**
     * 点击
     *
     * @param view
     */
    @OnClick({ R.id.tvxiugai, R.id.tvHead, R.id.ll_qrcode,  R.id.lltuichu, R.id.lltousu,R.id.ivImage})
    public void onViewClicked(View view) {
        // Ids without a case here, such as tvxiugai, are bound to this method but do nothing.
        switch (view.getId()) {
            // Tapping the image before group detail has loaded does nothing.
            case R.id.ivImage:
                if (bean != null) {
                    mDataManager.showImagePreviewSingle(activity, bean.getGroupImg(), ivImage);
                }
                break;
            case R.id.tvHead:

                // All three permissions must already be granted. If any is missing, a dialog is
                // shown whose confirm button runs getRxPermissions2, which requests them and then
                // runs the same pick-and-upload flow.
                if (ActivityCompat.checkSelfPermission(QunzushehziqunyuanAct.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(QunzushehziqunyuanAct.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(QunzushehziqunyuanAct.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    mDataManager.openPhotoSelectSingle(activity, new IPhotoSelectCallback() {
                        @Override
                        public void onSuccess(List<String> pathList, boolean isCamera) {
                            // Cancelling with nothing picked does nothing, and only the first path
                            // is used. The image is uploaded first, then its server path is
                            // registered through requestPhotoAdd with type "1".
                            if (!pathList.isEmpty()) {
                                showPd();
                                uploadImageSingle(pathList.get(0), new ZnzHttpListener() {
                                    @Override
                                    public void onSuccess(JSONObject object) {
                                        super.onSuccess(object);
                                        // The upload reply's "object" is parsed as SuperBean
                                        // entries, and only the first path is registered.
                                        List<SuperBean> list = JSONArray.parseArray(object.getString("object"), SuperBean.class);
                                        // An empty reply list counts as a failed upload: the
                                        // progress dialog closes and a toast is shown.
                                        if (!list.isEmpty()) {
                                            Map<String, String> map = new HashMap<>();
                                            map.put("path", list.get(0).getPath());
                                            map.put("type", "1");
                                            mModel.request(apiService.requestPhotoAdd(map), new ZnzHttpListener() {
                                                @Override
                                                public void onSuccess(JSONObject object) {
                                                    super.onSuccess(object);
                                                    // On success the whole screen reloads through
                                                    // loadDataFromServer, and REFRESH_STATE tells other
                                                    // subscribers to refresh.
                                                    hidePd();
                                                    loadDataFromServer();
                                                    EventBus.getDefault().post(new EventRefresh<>(EventTags.REFRESH_STATE));
                                                }

                                                @Override
                                                public void onFail(String msg) {
                                                    super.onFail(msg);
                                                    // Every failure branch closes the progress dialog
                                                    // opened by showPd.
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
                        public void onCancel() {
                        }

                        @Override
                        public void onError() {
                        }

                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onFinish() {
                        }
                    }, true, true);
                } else{
                    new AlertDialog.Builder(activity)
                        .setTitle("")
                        .setMessage("该操作需要相册相机权限\n请在设置中打开该应用的权限！")
                        .setCancelable(false)
                        .setNegativeButton("取消",null)
                        .setPositiveButton("确认", (dialog, which) -> getRxPermissions2()).show();
            }
                break;
            case R.id.ll_qrcode:
                // qrcodeImg is null if group detail has not loaded yet, and the bundle then
                // carries null.
                Bundle bundle = new Bundle();
                bundle.putString("qrcodeImg",qrcodeImg);
                gotoActivity(ShowQrcodeAct.class,bundle);
                break;

            case R.id.lltuichu:
                // Leaving sends guid, so its value depends on which replies have arrived.
                exitOrDelGroupUserinfo();
                break;
            case R.id.lltousu:
                // The report screen is opened with no extras.
                gotoActivity(JubaoAct.class);
                break;
        }
    }

    /**
     * guIds sends guid: the current user's member guId once setQunyuanData finds that user in the
     * list, in either reply order; setData puts in the group id only while guid is still unset.
     */
    private void exitOrDelGroupUserinfo() {
        Map<String, String> map = new HashMap();
        map.put("hyid", mDataManager.readTempData("USER_ID"));
        map.put("groupId", groupId);
        map.put("guIds", guid);
        // Leaving always sends delType "0".
        map.put("delType", "0");
        mModel.request(apiService.exitOrDelGroupUserinfo(map), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject obj) {
                super.onSuccess(obj);
                ToastUtils.showLong("退出群聊！");
                // This activity also subscribes to EventFinish and is still registered here, so
                // the post reaches its own onMessageEvent as well as other subscribers.
                EventBus.getDefault().post(new EventFinish("delete"));
                finish();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);

            }
        });
    }

    /**
     * 发布状态
     */
    private void requestPublish() {
        Map<String, Object> map = new HashMap<>();
        if (!imgsList.isEmpty()) {
            // The fastjson round trip turns the SuperBean list into a JSONArray value for the map.
            map.put("fileList", JSONArray.parseArray(JSON.toJSONString(imgsList)));
        }
        mModel.request(apiService.requestStatePublish(map), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject obj) {
                super.onSuccess(obj);
                // Success opens MineStateAct, asks state screens to refresh, then closes this one.
                gotoActivity(MineStateAct.class);
                EventBus.getDefault().post(new EventRefresh<>(EventTags.REFRESH_STATE));
                finish();
            }
        }, 2);
    }

    /**
     * 获取权限
     *
     */
    public void getRxPermissions2() {

        RxPermissions rxPermissions = new RxPermissions(activity);
        // request, unlike requestEach, emits one boolean that is true only if every listed
        // permission was granted.
        rxPermissions.request(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        ).subscribe(granted -> {
                // If any permission is refused nothing happens, with no message; otherwise the
                // photo picker opens.
                if (granted) {
                    mDataManager.openPhotoSelectSingle(activity, new IPhotoSelectCallback() {
                        @Override
                        public void onSuccess(List<String> pathList, boolean isCamera) {
                            // Same flow as the tvHead case: the first picked path is uploaded and
                            // registered with type "1", then the screen reloads.
                            if (!pathList.isEmpty()) {
                                showPd();
                                uploadImageSingle(pathList.get(0), new ZnzHttpListener() {
                                    @Override
                                    public void onSuccess(JSONObject object) {
                                        super.onSuccess(object);
                                        List<SuperBean> list = JSONArray.parseArray(object.getString("object"), SuperBean.class);
                                        if (!list.isEmpty()) {
                                            Map<String, String> map = new HashMap<>();
                                            map.put("path", list.get(0).getPath());
                                            map.put("type", "1");
                                            mModel.request(apiService.requestPhotoAdd(map), new ZnzHttpListener() {
                                                @Override
                                                public void onSuccess(JSONObject object) {
                                                    super.onSuccess(object);
                                                    hidePd();
                                                    loadDataFromServer();
                                                    EventBus.getDefault().post(new EventRefresh<>(EventTags.REFRESH_STATE));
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
                        public void onCancel() {
                        }

                        @Override
                        public void onError() {
                        }

                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onFinish() {
                        }
                    }, true, true);
                }
        });
    }

    /**
     * 查询群组详情
     */
    private void queryFriendGroupById() {
        Map map = new HashMap();
        map.put("hyid", hyid);
        map.put("groupId", groupId);
        // hyid and groupId go to the service method as direct arguments.
        mModel.request(apiService.queryFriendGroupById(hyid,groupId), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject obj) {
                super.onSuccess(obj);
                // A blank groupEntity leaves bean, the header views and qrcodeImg as they were.
                if (!ZStringUtil.isBlank(obj.getString("groupEntity"))) {
                    bean = new Gson().fromJson(obj.getString("groupEntity"), new TypeToken<GroupEntityBean>() {
                    }.getType());
                    // setData runs before qrcodeImg is set, so guid gets its default as soon as a
                    // detail reply arrives.
                    setData(bean);
                    qrcodeImg = bean.getGroupQrcode();
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public void setData(GroupEntityBean bean) {
        ivImage.loadRoundImage2(bean.getGroupImg(),50);
        if (!TextUtil.isEmpty(bean.getGroupName())) {
            etName.setText(bean.getGroupName());
        }
        if (!TextUtil.isEmpty(bean.getGroupIntroduce())) {
            etJieShao.setText(bean.getGroupIntroduce());
        }
        if (!TextUtil.isEmpty(bean.getGroupAddress())) {
            // Only the first address part is checked; both parts are joined with "-".
            pickAddress.setText(bean.getGroupAddress()+"-"+bean.getGroupAddress1());
        }
        // An empty description, or one containing the placeholder phrase, sets only the hint; e.g.
        // "" gives the hint and leaves any existing text in place.
        if (TextUtil.isEmpty(bean.getGroupDesc())) {
            etHuodong.setHint("（暂无活动）");
        } else {
            if (bean.getGroupDesc().contains("暂无活动")) {
                etHuodong.setHint("（暂无活动）");
            } else {
                etHuodong.setText(bean.getGroupDesc());
            }
        }

        // This is the default for guid until setQunyuanData finds the current user's own member
        // record.
        if (guid == null) {
            guid = bean.getGroupId();
        }
    }

    /**
     * 提交入群信息
     */
    private void insertGroupUserinfo(String hyid, String groupId, String agree) {
        Map<String, String> map = new HashMap();
        // guAgree carries the agree flag passed by the caller; success toasts and closes the
        // screen.
        map.put("hyid", hyid);
        map.put("groupId", groupId);
        map.put("guAgree", agree);
        mModel.request(apiService.insertGroupUserinfo(map), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject obj) {
                super.onSuccess(obj);
                ToastUtils.showLong("操作成功！");
                finish();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);

            }
        });
    }

    /**
     * limit 500 with page 1 fetches a single page, so members past the first 500 are never loaded.
     * When the reply is blank, types "0" and "2" clear their lists.
     */
    private void queryGroupUserinfoList(String type) {
        Map<String, String> map = new HashMap<>();
        // The query uses the stored USER_ID, not the hyid extra, so membership is resolved for the
        // logged-in user.
        map.put("hyid", mDataManager.readTempData("USER_ID"));
        map.put("guGroupId", groupId);
        map.put("type", type);
        map.put("limit", "500");
        map.put("page", "1");

        mModel.request(apiService.queryGroupUserinfoList(map), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject obj) {
                super.onSuccess(obj);
                if (!ZStringUtil.isBlank(obj.getString("object"))) {
                    // Type "0" replaces shenqingruqunlist with a newly parsed list object and then
                    // notifies the adapter field.
                    if ("0".equals(type)) {
                        shenqingruqunlist.clear();
                        shenqingruqunlist = new Gson().fromJson(obj.getString("object"), new TypeToken<List<QunzuchengyuanBean>>() {
                        }.getType());
                        adapter.notifyDataSetChanged();
                    } else {
                        // Both lists are cleared first so setQunyuanData appends to an empty
                        // preview; otherwise a repeated query would duplicate tiles.
                        memberList.clear();
                        previewList.clear();
                        // memberList may be reassigned here because no adapter holds it. It only
                        // feeds the more screen and setQunyuanData.
                        memberList = new Gson().fromJson(obj.getString("object"), new TypeToken<List<QunzuchengyuanBean>>() {
                        }.getType());
                        setQunyuanData();
                    }
                } else {
                    // A blank reply empties the list for type "0" or "2"; any other type leaves
                    // its state unchanged.
                    if ("0".equals(type)) {
                        shenqingruqunlist.clear();
                        adapter.setNewData(shenqingruqunlist);
                    } else if ("2".equals(type)) {
                        memberList.clear();
                        previewList.clear();
                        // With previewList empty the grid shows no tiles, not even the "add" tile.
                        qunzuchengyuanAdapter.notifyDataSetChanged();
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
     * 设置成员数据
     */
    public void setQunyuanData() {
        // For example, 6 members: previewList gets members 0 to 3 plus the add tile, 5 tiles
        // filling one grid row, and tvmore becomes visible; with 3 members it holds 3 plus the add
        // tile and tvmore is hidden.
        for (int i = 0; i < memberList.size(); i++) {
            if (i < 4) {
                previewList.add(memberList.get(i));
            }
            // Every member is checked, so if the user's hyid matches more than one record, the
            // last match sets guid.
            if (mDataManager.readTempData("USER_ID").equals(memberList.get(i).getGuHyid())) {
                guid = memberList.get(i).getGuId();
            }
        }
        // The tile's type "add" is what the item click listener routes to CreateQunzuAct.
        previewList.add(new QunzuchengyuanBean("20210513/20210513_5207551.jpg", "更多成员", "add"));
        // At exactly 4 members every member is already in the grid, so tvmore stays hidden.
        if (memberList.size() > 4) {
            tvmore.setVisibility(View.VISIBLE);
        } else {
            tvmore.setVisibility(View.GONE);
        }
        // The adapter holds previewList itself, so a notify is enough to redraw.
        qunzuchengyuanAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventFinish event) {
        queryGroupUserinfoList("2");
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown so no event reaches this activity once it is being
        // destroyed.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
