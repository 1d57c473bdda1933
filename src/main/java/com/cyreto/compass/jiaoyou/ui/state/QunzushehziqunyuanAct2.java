/*
 * Shows one group's details. loadDataFromServer reads hyid and groupId from the intent, builds the
 * member grid, then starts two independent requests. One returns the group entity, which fills the
 * header views and sets bean and qrcodeImg. The other returns the member list, which fills the
 * five-item preview and finds the user's own guId. bean gates sharing and the image preview, and
 * guid is what the exit request sends. Changing the avatar uploads a picked photo, registers it
 * with requestPhotoAdd and reloads the page. Any EventFinish reloads the member list.
 */
package com.cyreto.compass.jiaoyou.ui.state;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QunzushehziqunyuanAct2 extends BaseAppActivity {
    /**
     * These fields are filled by the generated ViewBinder when onCreate calls ButterKnife.bind,
     * and they stay null before that call.
     */
    @Bind(R.id.znzToolBar)
    ZnzToolBar znzToolBar;
    @Bind(R.id.lineNav)
    View lineNav;
    @Bind(R.id.znzRemind)
    ZnzRemind znzRemind;
    @Bind(R.id.llNetworkStatus)
    LinearLayout llNetworkStatus;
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

    private ShenqingruqunAdapter adapter;
    private QunzuchengyuanAdapter qunzuchengyuanAdapter;
    /**
     * Applicant list. It is filled only by type "0" responses from queryGroupUserinfoList.
     */
    private ArrayList<QunzuchengyuanBean> shenqingruqunlist;
    private List<QunzuchengyuanBean> previewList;
    private List<QunzuchengyuanBean> memberList;
    /**
     * Read only by requestPublish, which sends it as fileList only when it is non-empty.
     */
    private List<SuperBean> imgsList = new ArrayList<>();
    private String groupId;
    /**
     * Starts null. setData fills it with the group id only if it is still null, and setQunyuanData
     * overwrites it with the user's own guId.
     */
    private String guid;
    private GroupEntityBean bean;
    /**
     * Null until the group query succeeds. The QR-code screen receives it as it is, null included.
     */
    private String qrcodeImg;
    private boolean isEdit = false;
    private String hyid;
    private String groupImg;

    @Override
    protected void initializeVariate() {
        // Puts a share icon on the right of the toolbar. Tapping it checks login first, then asks
        // for storage access, and only after that opens the share popup.
        znzToolBar.setNavRightImg(R.mipmap.icon_share);
        znzToolBar.setOnIconRightClickListener(view -> {
            // When the login check fails, no permission is requested and nothing is shared.
            if (!appUtils.doLoginJudge(activity)) return;
            //设置储存授权
            RxPermissions rxPermissions = new RxPermissions(activity);
            // requestEach emits one result per permission. showShare runs only for the read
            // result, so the popup opens once.
            rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(permission -> { // will emit 2 Permission objects
                        // A granted write result only logs. The read result also opens the popup.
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
                            new AlertDialog.Builder(activity)
                                    .setTitle("")
                                    .setMessage("您的读写文件已被禁止\n请手动设置权限！")
                                    .setCancelable(false)
                                    .setNegativeButton("拒绝", null)
                                    .setPositiveButton("同意", (DialogInterface di, int i) -> {
                                        PermissionUtil.gotoPermission(this);
                                    })
                                    .show();
                        }
                    });
        });
    }

    private void showShare() {
        // The popup is anchored to lineNav. Its callback gets the chosen option's label as type.
        PopupWindowManager.getInstance(activity).showShare(lineNav, false, new PopupWindowManager.OnPopupWindowClickListener() {
            @Override
            public void onPopupWindowClick(String type, String[] keys) {//选中分享类型
                // The choice is made by comparing label strings. Both known labels take a
                // screenshot and pass it on with "1" or "2", and any other label does nothing. An
                // exception from the screenshot or from starting the upload shows the retry toast.
                switch (type) {
                    case "微信":
                        try {
                            upScreenImg(ScreenUtil.takeScreenShot(QunzushehziqunyuanAct2.this), "1");
                        } catch (Exception e) {
                            mDataManager.showToast("分享失败，请重试！");
                            e.printStackTrace();
                        }
                        break;
                    case "微信朋友圈"://分享到微信朋友圈时
                        try {
                            upScreenImg(ScreenUtil.takeScreenShot(QunzushehziqunyuanAct2.this), "2");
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
     * path is the local screenshot path. type "1" shares to a chat; every other value goes to
     * moments.
     */
    public void upScreenImg(String path, String type) {
        // Without the group entity there is nothing to describe, so the method toasts and returns
        // before uploading anything.
        if (bean == null) {
            mDataManager.showToast("分享失败，请重试！");
            return;
        }
        uploadImageSingle(path, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jo) {
                super.onSuccess(jo);
                // The upload's "object" field is a JSON array. Its first entry's path is used both
                // as the shared image and as the query suffix of the page link.
                List<ShareImgBean> list = JSONArray.parseArray(jo.getString("object"), ShareImgBean.class);
                LogUtils.e("上传成功，图片为" + list.get(0).getPath());
                // bean is set: the share stops above until the group query has succeeded. Example:
                // name "A", addresses "X" and "Y", introduction "Z" give "A群组：XY  介绍：Z".
                String shareContent = etName.getText().toString()
                        + "群组：" + bean.getGroupAddress() + bean.getGroupAddress1()
                        + "  介绍：" + bean.getGroupIntroduce();

                // The two branches differ only in the share call. Both build the same link and
                // pass the share text, hyid and the group image.
                if ("1".equals(type)) {
                    //微信好友
                    String weburl = "http://api.share.example:8801/jiaoyapi/shareServlet?type=1&" + list.get(0).getPath();
                    String imgUrl = list.get(0).getPath();
                    ScreenUtil.shareWeChat(weburl, imgUrl, QunzushehziqunyuanAct2.this, shareContent, false, hyid, bean.getGroupImg());
                } else {
                    //朋友圈
                    String weburl = "http://api.share.example:8801/jiaoyapi/shareServlet?type=1&" + list.get(0).getPath();
                    String imgUrl = list.get(0).getPath();
                    ScreenUtil.shareWeChatMoment(weburl, imgUrl, QunzushehziqunyuanAct2.this, shareContent, false, hyid, bean.getGroupImg());

                }
            }

            @Override
            public void onFail(String msg) {
                // A failed upload only goes through the base listener. No share is attempted.
                super.onFail(msg);
            }
        });
    }

    @Override
    protected void initializeView() {
    }

    @Override//初始化导航栏 初始化标题
    protected void initializeNavigation() {
        setTitleName("群组详情");
    }

    @Override
    protected void loadDataFromServer() {
        // Runs on the first load and again after each successful avatar upload, so everything
        // below must be safe to repeat.
        super.loadDataFromServer();
        uploadPageName("群组详情");
        // called again after an upload, so only register once
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // hyid comes from the intent and is used for the group query and the share. The member
        // query and the exit request use the stored USER_ID instead.
        hyid = getIntent().getStringExtra("hyid");
        groupId = getIntent().getStringExtra("groupId");
        // Must run before the member query because that query's callback fills previewList and
        // notifies the grid adapter. Each call replaces both lists and the adapter.
        initAdapter();
        // This response and the member response can arrive in either order. guid ends up as the
        // user's guId whenever the member response finds it.
        queryFriendGroupById();
        // "2" goes down the member branch of queryGroupUserinfoList, which also clears the lists
        // on a blank response.
        queryGroupUserinfoList("2");
    }

    /**
     * Members show in a 5-column grid. previewList is the adapter's list and holds at most the
     * first five; memberList holds everyone.
     */
    public void initAdapter() {
        // Fresh lists on every call, so a reload never appends to the previous members.
        shenqingruqunlist = new ArrayList<>();
        previewList = new ArrayList<>();
        memberList = new ArrayList<>();

        qunzuchengyuanAdapter = new QunzuchengyuanAdapter(previewList, activity, 1);
        // Five columns match the at most five entries setQunyuanData puts in previewList, so the
        // preview fills one row.
        rvchengyuan.setLayoutManager(new GridLayoutManager(activity, 5));
        rvchengyuan.setAdapter(qunzuchengyuanAdapter);

        // Items are routed by type. A blank or unrecognised type opens the member's profile. "add"
        // opens CreateQunzuAct and "delete" opens DeleteQunzuAct, each with the group name,
        // groupId and type "2".
        qunzuchengyuanAdapter.setOnItemClickListener((adapter1, view, i) -> {
            if (TextUtil.isEmpty(qunzuchengyuanAdapter.getItem(i).getType())) {
                appUtils.gotoUserDetail(this, qunzuchengyuanAdapter.getItem(i).getGuHyid());
            } else if (qunzuchengyuanAdapter.getItem(i).getType().equals("add")) {
                Bundle bundle = new Bundle();
                bundle.putString("name", etName.getText().toString());
                bundle.putString("groupId", groupId);
                bundle.putString("type", "2");
                gotoActivity(CreateQunzuAct.class, bundle);
            } else if (qunzuchengyuanAdapter.getItem(i).getType().equals("delete")) {
                Bundle bundle = new Bundle();
                bundle.putString("name", etName.getText().toString());
                bundle.putString("groupId", groupId);
                bundle.putString("type", "2");
                gotoActivity(DeleteQunzuAct.class, bundle);
            } else {
                appUtils.gotoUserDetail(this, qunzuchengyuanAdapter.getItem(i).getGuHyid());
            }
        });
        tvmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Sends the full memberList as Gson JSON, not previewList, so the next screen gets
                // every member, including those past the fifth.
                bundle.putString("list", new Gson().toJson(memberList));
                bundle.putString("type", "2");
                bundle.putString("name", etName.getText().toString());
                bundle.putString("groupId", groupId);
                gotoActivity(QunzushehziMoreAct2.class, bundle);
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and wires the six click targets to onViewClicked through the
        // generated ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_state_qunzu_shezhi_qunyuan2, 1};
    }

    @OnClick({R.id.tvHead, R.id.ll_qrcode, R.id.lltuichu, R.id.ivImage, R.id.tvxiugai, R.id.lltousu})
    public void onViewClicked(View view) {
        // Each case handles one view id, and ids not listed here are ignored.
        switch (view.getId()) {
            case R.id.lltousu:
                // Opens the report screen with no extras.
                gotoActivity(JubaoAct.class);
                break;
            case R.id.ivImage:
                // The preview needs the group image URL, so the tap is ignored until the group
                // query has set bean.
                if (bean != null) {
                    mDataManager.showImagePreviewSingle(activity, bean.getGroupImg(), ivImage);
                }
                break;
            case R.id.tvHead:
                // All three permissions are required. If any one is missing, the dialog's confirm
                // button hands over to getRxPermissions2, which requests them and then runs the
                // same upload flow as the else branch.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                        || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    new AlertDialog.Builder(activity)
                            .setTitle("")
                            .setMessage("该操作需要相册相机权限\n请在设置中打开该应用的权限！")
                            .setCancelable(false)
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确认", (DialogInterface di, int i) -> {
                                getRxPermissions2();
                            })
                            .show();
                } else {
                    mDataManager.openPhotoSelectSingle(activity, new IPhotoSelectCallback() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(List<String> list, boolean isCamera) {
                            // An empty selection does nothing, and the progress dialog is never
                            // shown.
                            if (!list.isEmpty()) {
                                showPd();
                                // This takes two steps: upload the file, then register the
                                // returned path through requestPhotoAdd with type "1". Only after
                                // both succeed is the page reloaded and a refresh posted.
                                uploadImageSingle(list.get(0), new ZnzHttpListener() {
                                    @Override
                                    public void onSuccess(JSONObject jo) {
                                        super.onSuccess(jo);
                                        List<SuperBean> listxx = JSONArray.parseArray(jo.getString("object"), SuperBean.class);
                                        if (!listxx.isEmpty()) {
                                            Map<String, String> map = new HashMap<>();
                                            map.put("path", listxx.get(0).getPath());
                                            // The uploaded path is registered as a photo of type
                                            // "1". The page reloads only after this second request
                                            // succeeds.
                                            map.put("type", "1");
                                            mModel.request(apiService.requestPhotoAdd(map), new ZnzHttpListener() {
                                                @Override
                                                public void onSuccess(JSONObject jo) {
                                                    super.onSuccess(jo);
                                                    hidePd();
                                                    // Reloading re-runs initAdapter and both queries.
                                                    // The EventBus registration in loadDataFromServer is
                                                    // guarded, so it is not repeated.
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
                                            // The upload succeeded but returned no file, so the
                                            // progress dialog is closed here and an error toast is
                                            // shown.
                                            hidePd();
                                            mDataManager.showToast("上传失败");
                                        }
                                    }

                                    @Override
                                    public void onFail(String msg) {
                                        super.onFail(msg);
                                        // Every failure path closes the progress dialog that
                                        // showPd opened.
                                        hidePd();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFinish() {

                        }

                        @Override
                        public void onError() {

                        }

                        @Override
                        public void onCancel() {

                        }
                    }, true, true);
                }
                break;
            case R.id.ll_qrcode:
                Bundle bundle = new Bundle();
                // qrcodeImg may still be null if the group query has not returned.
                bundle.putString("qrcodeImg", qrcodeImg);
                gotoActivity(ShowQrcodeAct.class, bundle);
                break;
            case R.id.lltuichu://删除并退出
                exitOrDelGroupUserinfo();
                break;
        }
    }

    private void exitOrDelGroupUserinfo() {
        Map<String, String> map = new HashMap<>();
        // guIds sends guid: the user's own guId once setQunyuanData finds it, in either response
        // order; setData puts in the group id only while guid is still unset.
        map.put("hyid", mDataManager.readTempData("USER_ID"));
        map.put("groupId", groupId);
        map.put("guIds", guid);
        map.put("delType", "0");
        mModel.request(apiService.exitOrDelGroupUserinfo(map), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jo) {
                super.onSuccess(jo);
                ToastUtils.showLong("退出群聊！");
                // This activity is still registered for EventFinish, so the post also reaches its
                // own onMessageEvent before finish() runs. Other subscribers see the "delete"
                // payload.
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
     * Publishes a post with the files in imgsList. On success it opens MineStateAct, posts a state
     * refresh and closes this screen. On failure the base listener handles the message.
     */
    private void requestPublish() {
        Map<String, Object> map = new HashMap<>();
        // The fastjson round trip turns the bean list into a JSONArray of plain objects for the
        // request body.
        if (!imgsList.isEmpty()) map.put("fileList", JSONArray.parseArray(JSON.toJSONString(imgsList)));
        mModel.request(apiService.requestStatePublish(map), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jo) {
                super.onSuccess(jo);
                gotoActivity(MineStateAct.class);
                EventBus.getDefault().post(new EventRefresh<>(EventTags.REFRESH_STATE));
                finish();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        }, 2);
    }

    /**
     * request emits one combined result that is true only when the camera, write and read
     * permissions are all granted. A denial does nothing. When granted, the picker, upload, photo
     * registration and reload steps are the same as in the tvHead branch of onViewClicked.
     */
    public void getRxPermissions2() {
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        mDataManager.openPhotoSelectSingle(activity, new IPhotoSelectCallback() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(List<String> list, boolean isCamera) {
                                // No selection means no progress dialog and no request.
                                if (!list.isEmpty()) {
                                    showPd();
                                    uploadImageSingle(list.get(0), new ZnzHttpListener() {
                                        @Override
                                        public void onSuccess(JSONObject jo) {
                                            super.onSuccess(jo);
                                            List<SuperBean> listxx = JSONArray.parseArray(jo.getString("object"), SuperBean.class);
                                            if (!listxx.isEmpty()) {
                                                Map<String, String> map = new HashMap<>();
                                                map.put("path", listxx.get(0).getPath());
                                                map.put("type", "1");
                                                mModel.request(apiService.requestPhotoAdd(map), new ZnzHttpListener() {
                                                    @Override
                                                    public void onSuccess(JSONObject jo) {
                                                        super.onSuccess(jo);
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
                                                // The upload returned an empty file list, so the
                                                // progress dialog is closed and an error toast is
                                                // shown.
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

                            @Override
                            public void onError() {

                            }

                            @Override
                            public void onCancel() {

                            }
                        }, true, true);
                    }
                });
    }

    private void queryFriendGroupById() {
        Map map = new HashMap();
        map.put("hyid", hyid);
        map.put("groupId", groupId);
        mModel.request(apiService.queryFriendGroupById(hyid, groupId), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jo) {
                super.onSuccess(jo);
                // A blank groupEntity leaves bean, the header views and qrcodeImg as they were, so
                // sharing and the image preview stay disabled.
                if (!ZStringUtil.isBlank(jo.getString("groupEntity"))) {
                    bean = new Gson().fromJson(jo.getString("groupEntity"), GroupEntityBean.class);
                    setData(bean);
                    // The QR image is read from the same entity that setData just applied.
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
        ivImage.loadRoundImage2(bean.getGroupImg(), 50);
        if (!TextUtil.isEmpty(bean.getGroupName())) {
            etName.setText(bean.getGroupName());
        }
        if (!TextUtil.isEmpty(bean.getGroupIntroduce())) {
            etJieShao.setText(bean.getGroupIntroduce());
        }
        if (!TextUtil.isEmpty(bean.getGroupAddress())) {
            // The second address part is appended after a dash whenever the first is present. For
            // example, "X" and "Y" show as "X-Y", while the share text joins them with no
            // separator.
            pickAddress.setText(bean.getGroupAddress() + "-" + bean.getGroupAddress1());
        }
        if (!TextUtil.isEmpty(bean.getGroupDesc())) {
            // A description that contains this placeholder phrase is shown as a hint, not as text.
            if (bean.getGroupDesc().contains("暂无活动")) {
                etHuodong.setHint("（暂无活动）");
            } else {
                etHuodong.setText(bean.getGroupDesc());
            }
        } else {
            etHuodong.setHint("（暂无活动）");
        }
        // The group id is used as guid only while no member response has set the user's guId.
        if (guid == null) {
            guid = bean.getGroupId();
        }
    }

    /**
     * Sends a join request or a decision on one for hyid in groupId, with type as guAgree. On
     * success it toasts and closes the screen.
     */
    private void insertGroupUserinfo(String hyid, String groupId, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("hyid", hyid);
        map.put("groupId", groupId);
        map.put("guAgree", type);
        mModel.request(apiService.insertGroupUserinfo(map), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jo) {
                super.onSuccess(jo);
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
     * Always asks for page 1 with a limit of 500, so at most 500 rows come back. The requesting
     * user is the stored USER_ID, not the intent's hyid.
     */
    private void queryGroupUserinfoList(String type) {
        Map<String, String> map = new HashMap<>();
        map.put("hyid", mDataManager.readTempData("USER_ID"));
        map.put("guGroupId", groupId);
        map.put("type", type);
        map.put("limit", "500");
        map.put("page", "1");
        mModel.request(apiService.queryGroupUserinfoList(map), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jo) {
                super.onSuccess(jo);
                if (!ZStringUtil.isBlank(jo.getString("object"))) {
                    // Type "0" means applicants. Any other type goes down the member path.
                    if ("0".equals(type)) {
                        shenqingruqunlist.clear();
                        shenqingruqunlist = new Gson().fromJson(jo.getString("object"), new TypeToken<List<QunzuchengyuanBean>>() {
                        }.getType());
                        adapter.notifyDataSetChanged();
                    } else {
                        memberList.clear();
                        // previewList is cleared, not replaced, because the grid adapter holds
                        // that instance. memberList can be swapped for the parsed list.
                        previewList.clear();
                        memberList = new Gson().fromJson(jo.getString("object"), new TypeToken<List<QunzuchengyuanBean>>() {
                        }.getType());
                        setQunyuanData();
                    }
                } else {
                    // On a blank response only types "0" and "2" clear their lists. Any other type
                    // leaves the screen as it is.
                    if ("0".equals(type)) {
                        shenqingruqunlist.clear();
                        adapter.setNewData(shenqingruqunlist);
                    } else if ("2".equals(type)) {
                        memberList.clear();
                        previewList.clear();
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
     * Appends to previewList without clearing it, so callers must clear previewList first, as
     * queryGroupUserinfoList does. If the user is not in memberList, guid keeps its earlier value.
     */
    public void setQunyuanData() {
        for (int i = 0; i < memberList.size(); i++) {
            if (i < 5) {
                previewList.add(memberList.get(i));
            }
            // If the user appears more than once, the last match wins. For example, with seven
            // members and the user at index 6, previewList gets indexes 0 to 4 and guid becomes
            // the guId at index 6.
            if (mDataManager.readTempData("USER_ID").equals(memberList.get(i).getGuHyid())) {
                guid = memberList.get(i).getGuId();
            }
        }
        // "More" appears only when at least six members exist, which is when someone is missing
        // from the five-item preview.
        if (memberList.size() >= 6) {
            tvmore.setVisibility(View.VISIBLE);
        } else {
            tvmore.setVisibility(View.GONE);
        }
        qunzuchengyuanAdapter.notifyDataSetChanged();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventFinish event) {
        // Any EventFinish reloads the member list, whatever its payload, including the one this
        // screen posts when the user leaves.
        queryGroupUserinfoList("2");
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown, pairing the guarded register in
        // loadDataFromServer.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
