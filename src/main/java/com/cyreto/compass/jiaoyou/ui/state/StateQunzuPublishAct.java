/*
 * Screen that gathers a group's avatar, name, introduction and region, checks them locally and
 * then with the server, and finally opens CreateQunzuAct with the collected values. All three
 * bound clickable views report to onViewClicked. The avatar button opens a single-photo picker, or
 * first asks for camera and storage permissions, then uploads the pick and keeps the returned path
 * in txphoto. The region view fills province, city and area from a ZCityView. Submit runs the
 * local checks, then chains isGroupNmae, isMg and isMgJieshao, each starting the next only when
 * the server's reply passes, ending in yaoqing; an EventFinish from the bus closes the screen.
 */
package com.cyreto.compass.jiaoyou.ui.state;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.cyreto.compass.znzlibray.base_znz.BaseModel;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppActivity;
import com.cyreto.compass.jiaoyou.bean.SuperBean;
import com.cyreto.compass.jiaoyou.bean.UserBean;
import com.cyreto.compass.jiaoyou.event.EventFinish;
import com.cyreto.compass.jiaoyou.event.EventRefresh;
import com.cyreto.compass.jiaoyou.event.EventTags;
import com.cyreto.compass.jiaoyou.ui.mine.MineStateAct;
import com.cyreto.compass.jiaoyou.view.ZCityView;
import com.cyreto.compass.jiaoyou.view.ZPickView;
import com.cyreto.compass.znzlibray.eventbus.EventManager;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.views.ZnzRemind;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;
import com.cyreto.compass.znzlibray.views.gallery.inter.IPhotoSelectCallback;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.time.Utils.TextUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 创建群组
 */
public class StateQunzuPublishAct extends BaseAppActivity {
    @Bind(R.id.lineNav)
    View lineNav;
    @Bind(R.id.znzToolBar)
    ZnzToolBar znzToolBar;
    @Bind(R.id.etName)
    EditText etName;
    @Bind(R.id.etJieShao)
    EditText etJieShao;
    @Bind(R.id.ivImage)
    HttpImageView ivImage;
    @Bind(R.id.tvHead)
    TextView tvHead;
    /**
     * Server path of the uploaded avatar; null until an upload succeeds, and submit is refused
     * while it is empty. yaoqing forwards it under the key txphoto.
     */
    String txphoto;
    @Bind(R.id.tvSubmit)
    TextView tvSubmit;
    @Bind(R.id.pickAddress)
    ZPickView pickAddress;
    @Bind(R.id.znzRemind)
    ZnzRemind znzRemind;
    @Bind(R.id.llNetworkStatus)
    LinearLayout llNetworkStatus;
    /**
     * Region parts from the last ZCityView pick; area may be empty, and only province and city are
     * forwarded by yaoqing.
     */
    private String province;
    private String city;
    private String area;
    private boolean isEdit;
    /**
     * Upload results that requestPublish sends as fileList; only the multi-upload callback in
     * yaoqing fills it.
     */
    private List<SuperBean> imgsList = new ArrayList<>();

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_state_qunzu_publish, 1};
    }

    @Override
    protected void initializeNavigation() {
        setTitleName("创建群组");
        ivImage.loadRoundImage2("", 40);
    }

    @Override
    protected void initializeVariate() {
    }

    @Override
    protected void initializeView() {
    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
        uploadPageName("创建群组");
        // Registration here is what lets onMessageEvent receive EventFinish; onDestroy undoes it.
        EventManager.register(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and installs the click listeners through the generated
        // ViewBinder.
        ButterKnife.bind(this);

    }


    /**
     * One handler for the three clickable views, dispatched on view id; the binder's debouncing
     * listener already filters rapid repeat taps.
     */
    @OnClick({R.id.tvSubmit, R.id.pickAddress, R.id.tvHead})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvHead:
                // All three permissions must already be granted to open the picker directly; if
                // any one is missing, the dialog below lets the user request them through
                // getRxPermissions2.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    mDataManager.openPhotoSelectSingle(activity, new IPhotoSelectCallback() {
                        @Override
                        public void onSuccess(List<String> mSelectedImgList, boolean isCamera) {
                            // An empty selection does nothing, so no progress dialog is opened for
                            // it.
                            if (!mSelectedImgList.isEmpty()) {
                                showPd();
                                uploadImageSingle(mSelectedImgList.get(0), new ZnzHttpListener() {
                                    @Override
                                    public void onSuccess(JSONObject responseJson) {
                                        super.onSuccess(responseJson);
                                        // The server returns a JSON array under object; only the
                                        // first entry's path is used as the avatar.
                                        List<SuperBean> superBeanList = JSONArray.parseArray(responseJson.getString("object"), SuperBean.class);

                                        if (!superBeanList.isEmpty()) {
                                            Map<String, String> map = new HashMap<>();
                                            map.put("path", superBeanList.get(0).getPath());
                                            map.put("type", "1");

                                            ivImage.loadRoundImage2(superBeanList.get(0).getPath(), 40);
                                            // Setting txphoto is what lets the avatar check in the
                                            // submit branch pass.
                                            txphoto = superBeanList.get(0).getPath();
                                            tvHead.setText("更改头像");
                                            hidePd();


                                        } else {
                                            // The progress dialog from showPd is closed on the
                                            // success, empty-result and failure paths alike.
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
                } else {
                    // Cancelling leaves the avatar unchanged; confirming asks for the permissions
                    // through RxPermissions.
                    new AlertDialog.Builder(activity).setTitle("")
                            .setMessage("该操作需要相册相机权限\n请在设置中打开该应用的权限！")
                            .setCancelable(false)
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确认", (dialog, which) -> {
                                getRxPermissions2();
                            })
                            .show();
                }
                break;
            case R.id.pickAddress:
                // The lambda's parameters shadow the fields, so this. is needed to store them.
                new ZCityView(activity).builder().setOnPickSelectListener((province, city, area) -> {
                    // Example: picking province P, city C and an empty area shows P-C; with area A
                    // it shows P-C-A.
                    if (TextUtil.isEmpty(area)) {
                        pickAddress.setValue(province + "-" + city);
                    } else {
                        pickAddress.setValue(province + "-" + city + "-" + area);
                    }
                    this.province = province;
                    this.city = city;
                    this.area = area;
                }).show();
                break;
            case R.id.tvSubmit:
                // Checks run in order and stop at the first failure, showing a single toast:
                // avatar, name, introduction of at least 20 characters, then region.
                if (TextUtil.isEmpty(txphoto)) {
                    mDataManager.showToast("请选择群组头像！");
                } else if (TextUtil.isEmpty(etName.getText().toString())) {
                    mDataManager.showToast("请输入群组名称！");
                } else if (etJieShao.length() < 20) {
                    mDataManager.showToast("群组介绍不能少于20个字！");
                } else if (TextUtil.isEmpty(pickAddress.getValue())) {
                    mDataManager.showToast("请输入群组地点！");
                } else {
                    // Passing the local checks only starts the server chain; nothing is created or
                    // published at this point.
                    isGroupNmae(etName.getText().toString());
                }
                break;

        }
    }

    /**
     * Sends imgsList as a fastjson JSONArray under fileList when it is non-empty. On success it
     * opens MineStateAct, posts an EventRefresh tagged REFRESH_STATE and closes this screen.
     */
    private void requestPublish() {
        Map<String, Object> params = new HashMap<>();
        if (!imgsList.isEmpty()) {
            params.put("fileList", JSONArray.parseArray(JSON.toJSONString(imgsList)));
        }
        mModel.request(apiService.requestStatePublish(params), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject responseJson) {
                super.onSuccess(responseJson);
                gotoActivity(MineStateAct.class);
                EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_STATE));
                finish();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        }, 2);
    }

    //调起系统照相机和相册
    public void getRxPermissions2() {
        // RxPermissions shows the system prompt for the three permissions and emits one combined
        // result, true only when all of them are granted.
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    // A denial is ignored without a message; tapping the avatar button again runs
                    // the check once more.
                    if (granted==true) {
                        // Same picker and upload flow as the direct path in onViewClicked.
                        mDataManager.openPhotoSelectSingle(activity, new IPhotoSelectCallback() {
                            @Override
                            public void onSuccess(List<String> mSelectedImgList, boolean isCamera) {
                                if (!mSelectedImgList.isEmpty()) {
                                    showPd();
                                    uploadImageSingle(mSelectedImgList.get(0), new ZnzHttpListener() {
                                        @Override
                                        public void onSuccess(JSONObject responseJson) {
                                            super.onSuccess(responseJson);
                                            List<SuperBean> superBeanList = JSONArray.parseArray(responseJson.getString("object"), SuperBean.class);

                                            if (!superBeanList.isEmpty()) {
                                                Map<String, String> map = new HashMap<>();
                                                map.put("path", superBeanList.get(0).getPath());
                                                map.put("type", "1");

                                                ivImage.loadRoundImage2(superBeanList.get(0).getPath(),40);
                                                txphoto = superBeanList.get(0).getPath();
                                                tvHead.setText("更改头像");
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


    @Override
    protected void onDestroy() {
        // Unregisters only if registered, so destroying the screen works whether or not the
        // registration in loadDataFromServer has taken place.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Delivered on the main thread; any EventFinish posted while this screen is registered closes
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventFinish messageEvent) {
        finish();
    }


    /**
     * First server check, for the group name, sent with an empty groupId. Only a status_code equal
     * to BaseModel.CODE_SUCCESS goes on to isMg. Any other reply, or a failure, ends the chain
     * with what the listener's base class does.
     */
    public void isGroupNmae(String groupnane) {
        Map<String, String> params = new HashMap<>();
        params.put("groupId", "");
        params.put("groupName", groupnane);
        LogUtils.e("isGroupNmae" + new Gson().toJson(params));
        mModel.request(apiService.isGroupName(params), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject responseJson) {
                super.onSuccess(responseJson);
                hidePd();
                if (responseJson.getString("status_code").equals(BaseModel.CODE_SUCCESS)) {
                    // etName is read again at reply time, so an edit made while the request was in
                    // flight is the text that gets checked.
                    isMg(etName.getText().toString(), "您的群组名称存在敏感词");
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        }, 2);

    }


    /**
     * Runs the content check on message. A pass with an introduction goes on to isMgJieshao; a
     * pass with an empty introduction, which the 20-character rule normally excludes, goes
     * straight to yaoqing. A rejection shows a toast built from is_mgCode, prefixed with mess
     * unless is_mgCode contains the phrase tested below.
     */
    public void isMg(String message, String mess) {
        Map<String, String> params = new HashMap<>();
        params.put("content", message);
        LogUtils.e("isMg" + new Gson().toJson(params));
        mModel.request(apiService.isMg(params), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject responseJson) {
                super.onSuccess(responseJson);

                if (responseJson.getString("status_code").equals(BaseModel.CODE_SUCCESS)) {
                    UserBean userBean = JSON.parseObject(responseJson.getString("object"), UserBean.class);
                    // "0" is the passing value; any other is_mg value is treated as a rejection.
                    if (userBean.getIs_mg().equals("0")) {
                        if (!TextUtils.isEmpty(etJieShao.getText().toString()))
                        isMgJieshao(etJieShao.getText().toString(), "您的群组介绍存在敏感词");
                        else yaoqing();
                    } else {
                        if (userBean.getIs_mgCode().contains("存在联系方式")) {
                            mDataManager.showToast(userBean.getIs_mgCode() + ",请修改 ");
                        } else
                            mDataManager.showToast(mess + userBean.getIs_mgCode() + ",请修改 ");
                    }
                }
                // Runs after any reply that reaches onSuccess, whether it passed or not, but not
                // in onFail.
                hidePd();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        }, 2);

    }


    /**
     * Same check as isMg, applied to the introduction text; a pass goes directly to yaoqing.
     */
    public void isMgJieshao(String message, String mess) {
        Map<String, String> params = new HashMap<>();
        params.put("content", message);
        LogUtils.e("isMg" + new Gson().toJson(params));
        mModel.request(apiService.isMg(params), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject responseJson) {
                super.onSuccess(responseJson);

                if (responseJson.getString("status_code").equals(BaseModel.CODE_SUCCESS)) {
                    UserBean userBean = JSON.parseObject(responseJson.getString("object"), UserBean.class);
                    if (userBean.getIs_mg().equals("0")) {
                        yaoqing();
                    } else {

                        if (userBean.getIs_mgCode().contains("存在联系方式")) {
                            mDataManager.showToast(userBean.getIs_mgCode() + ",请修改 ");
                        } else
                            mDataManager.showToast(mess + userBean.getIs_mgCode() + ",请修改 ");

                    }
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
     * Packs the form values into a Bundle and opens CreateQunzuAct with it; area is left out and
     * type is fixed at "1".
     */
    public void yaoqing() {
        Bundle bundle = new Bundle();
        bundle.putString("name", etName.getText().toString());
        bundle.putString("txphoto", txphoto);
        bundle.putString("jieshao", etJieShao.getText().toString());
        bundle.putString("province", province);
        bundle.putString("city", city);
        bundle.putString("type", "1");
        // isFastClick is checked after the bundle is built but before navigation, so a quick
        // second submit shows a toast instead of opening a second screen.
        if (mDataManager.isFastClick()) {
            mDataManager.showToast("操作太频繁了，请稍后再试");
            return;
        }
        gotoActivity(CreateQunzuAct.class, bundle);
        final List<String> imageList = new ArrayList<>();
        if (!imageList.isEmpty()) {
            showPd();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final List<File> fileList = new ArrayList<>();
                    for (String imgPath : imageList) {
                        // Each path is compressed by Luban, leaving files under the ignoreBy size
                        // as they are, and each result is appended to fileList as it completes.
                        Luban.with(activity)
                                .load(imgPath)
                                .ignoreBy(10000)
                                .setFocusAlpha(false)
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        fileList.add(file);
                                        // The upload starts only once one compressed file per path
                                        // has arrived; files are added in completion order, not
                                        // input order.
                                        if (fileList.size() == imageList.size()) {
                                            Map<String, String> map = new HashMap<>();
                                            uploadImageMulti(map, fileList, new ZnzHttpListener() {
                                                @Override
                                                public void onSuccess(JSONObject responseJson) {
                                                    super.onSuccess(responseJson);
                                                    hidePd();
                                                    imgsList.clear();
                                                    // The upload result replaces imgsList, which
                                                    // requestPublish then sends as fileList.
                                                    imgsList.addAll(JSONArray.parseArray(responseJson.getString("object"), SuperBean.class));
                                                    requestPublish();
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }
                                }).launch();
                    }
                }
            }).start();
        }
    }
}
