/*
 * Drives the identity-verification screen. It first asks the server for the user's verification
 * state and shows one of three things: an in-review marker, a verified marker or the upload
 * section. In the upload section the user picks a portrait-side and an emblem-side ID photo. Each
 * photo is uploaded straight away, and the server path it returns is kept in urlCardRen or
 * urlCardGuo. A video recorded in VideoRecordAct2 returns its path through an EventRefresh event
 * into videoUrl. Submit sends the three paths with the stored user id and switches to the
 * in-review state on success. Before any picker or recorder opens, the needed permissions are
 * checked, with a dialog to request them or to open settings.
 */
package com.cyreto.compass.jiaoyou.ui.mine.ziliaoyanzheng;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppFragment;
import com.cyreto.compass.jiaoyou.bean.SuperBean;
import com.cyreto.compass.jiaoyou.bean.UserEntity;
import com.cyreto.compass.jiaoyou.event.EventRefresh;
import com.cyreto.compass.jiaoyou.event.EventTags;
import com.cyreto.compass.znzlibray.common.ZnzConstants;
import com.cyreto.compass.znzlibray.eventbus.EventManager;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.DipUtil;
import com.cyreto.compass.znzlibray.utils.ZStringUtil;
import com.cyreto.compass.znzlibray.views.ZnzRemind;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;
import com.cyreto.compass.znzlibray.views.gallery.adapter.FolderAdapter;
import com.cyreto.compass.znzlibray.views.gallery.adapter.PhotoAdapter;
import com.cyreto.compass.znzlibray.views.gallery.bean.FolderInfo;
import com.cyreto.compass.znzlibray.views.gallery.bean.PhotoInfo;
import com.cyreto.compass.znzlibray.views.gallery.config.GalleryConfig;
import com.cyreto.compass.znzlibray.views.gallery.config.GalleryPick;
import com.cyreto.compass.znzlibray.views.gallery.inter.IPhotoSelectCallback;
import com.cyreto.compass.znzlibray.views.gallery.utils.FileUtils;
import com.cyreto.compass.znzlibray.views.gallery.widget.FolderListPopupWindow;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 身份认证页面
 */

public class IDVerifyFrag extends BaseAppFragment {
    private static final int REQUEST_SHORT_VIDEO = 0x6f;
    @Bind(R.id.znzRemind)
    ZnzRemind znzRemind;
    @Bind(R.id.znzToolBar)
    ZnzToolBar znzToolBar;
    private TextView tvFinish;
    private TextView tvPreview;
    private LinearLayout btnGalleryPickBack;
    private RecyclerView rvGalleryImage;
    private TextView tvGalleryFolder;
    @Bind(R.id.llNetworkStatus)
    LinearLayout llNetworkStatus;
    @Bind(R.id.etName)
    EditText etName;
    @Bind(R.id.etCard)
    EditText etCard;
    @Bind(R.id.etPhone)
    EditText etPhone;
    @Bind(R.id.etNameAli)
    EditText etNameAli;
    @Bind(R.id.etAccountAli)
    EditText etAccountAli;
    @Bind(R.id.ivCardRen)
    HttpImageView ivCardRen;
    @Bind(R.id.llCardRen)
    FrameLayout llCardRen;
    @Bind(R.id.ivImageGuo)
    HttpImageView ivImageGuo;
    @Bind(R.id.llCardGuo)
    FrameLayout llCardGuo;
    @Bind(R.id.ivVideo)
    HttpImageView ivVideo;
    @Bind(R.id.llVideo)
    FrameLayout llVideo;
    @Bind(R.id.tvSubmit)
    TextView tvSubmit;
    @Bind(R.id.lineNav)
    View lineNav;
    @Bind(R.id.ll_shangchuanshipin)
    LinearLayout llshangchanshipin;
    @Bind(R.id.shenhezhong)
    ImageView shenhezhong;
    @Bind(R.id.yiyanzheng)
    ImageView yiyanzheng;

    /**
     * Set to true only when the apply request succeeds. After that, every submit tap returns
     * early, so the same application is not sent twice.
     */
    private boolean isSubmitted;
    @Override
    protected int[] getLayoutResource() {
        // A single layout. Its child ids are the ones the generated view binder looks up.
        return new int[]{R.layout.frag_id_recycle};
    }

    @Override
    protected void initializeNavigation() {

    }

    @Override
    protected void initializeVariate() {
        // Card width is the device width minus the value dip2px returns for 40. For example, with
        // a device width of 1080 and dip2px(40) returning 120, the width is 960.
        int width = mDataManager.getDeviceWidth(activity) - DipUtil.dip2px(40.0F);
        // Card frames get a 220:150 shape. With a width of 960 the height is (int)(960*150/220.0F)
        // = (int)654.5, which gives 654.
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(width, (int) (width * 150 / 220.0F));
        LinearLayout.LayoutParams layoutParam2 = new LinearLayout.LayoutParams(width, width);
        llCardRen.setLayoutParams(layoutParam);
        llCardGuo.setLayoutParams(layoutParam);
        // The video frame is square, for example 960 by 960.
        llVideo.setLayoutParams(layoutParam2);
    }

    @Override
    protected void initializeView() {

    }

    @Override
    protected void loadDataFromServer() {
        // Runs the base loading first. Then getData toggles the three state views from the
        // server's answer.
        super.loadDataFromServer();
        getData();
        uploadPageName("身份验证");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registering here lets the @Subscribe method onMessageEvent receive the recorded video's
        // path.
        EventManager.register(this);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come after super.onCreateView, because that call returns the inflated view
        // whose children are looked up.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls all bound view fields. They stay null until onCreateView binds a new view.
        ButterKnife.unbind(this);
    }

    /**
     * 获取认证状态并切换界面
     */
    public void getData() {
        // The request carries no parameters from this side.
        HashMap<String, String> map = new HashMap<>();

        mModel.request(apiService.requestUserAuthNew(map), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                // If the response has no userEntity, the parse yields null, and the user is
                // treated as having no application.
                UserEntity userEntity = JSON.parseObject(jsonObject.getString("userEntity"), UserEntity.class);
                if (userEntity == null) {
                    shenhezhong.setVisibility(View.GONE);
                    llshangchanshipin.setVisibility(View.VISIBLE);
                    yiyanzheng.setVisibility(View.GONE);
                } else {
                    // Every branch shows exactly one of the three views. Any state other than "1"
                    // or "2" falls to default and reopens the upload section, the same as a
                    // missing entity.
                    switch (userEntity.getState()) {
                        case "1":
                            //提交审核中
                            shenhezhong.setVisibility(View.VISIBLE);
                            llshangchanshipin.setVisibility(View.GONE);
                            yiyanzheng.setVisibility(View.GONE);

                            break;
                        case "2":
                            //已通过认证
                            shenhezhong.setVisibility(View.GONE);
                            llshangchanshipin.setVisibility(View.GONE);
                            yiyanzheng.setVisibility(View.VISIBLE);
                            break;
                        default:
                            shenhezhong.setVisibility(View.GONE);
                            llshangchanshipin.setVisibility(View.VISIBLE);
                            yiyanzheng.setVisibility(View.GONE);
                            break;
                    }

                }

            }

            @Override
            public void onFail(String s) {
                // On failure the visibility is not changed, so the screen keeps whatever the
                // layout shows by default.
                super.onFail(s);
            }
        }, 2);
    }


    private Context mContext = null;
    private Activity mActivity = null;
    private GalleryConfig galleryConfig;
    private IPhotoSelectCallback mHandlerCallBack;
    private ArrayList<String> resultPhoto = new ArrayList<>();
    private static final String TAG = "GalleryPickActivity";
    private List<FolderInfo> folderInfoList = new ArrayList<>();
    private List<PhotoInfo> photoInfoList = new ArrayList<>();
    private PhotoAdapter photoAdapter;
    private FolderAdapter folderAdapter;
    private boolean hasFolderScan = false;
    private FolderListPopupWindow folderListPopupWindow;
    private static final int LOADER_ALL = 0x0;
    private static final int LOADER_CATEGORY = 0x1;
    private LoaderManager.LoaderCallbacks<Cursor> mLoaderCallback;
    private static final int REQUEST_CAMERA = 0x64; // 拍照请求码
    private static final int REQUEST_CODE_CAMERA = 0x1;
    private File cameraTempFile;
    private File cropTempFile;
    private String videoUrl;


    /**
     * 启动相机拍照
     * 设置好照片保存路径，将intent携带Uri对象 启动相机拍照
     */
    private void showCameraAction() {
        // 跳转到系统照相机
        mActivity = getActivity();
        // onActivityResult's non-OK branch reads galleryConfig, and this is where it is assigned.
        galleryConfig = GalleryPick.getInstance().getGalleryConfig();
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no installed app handles image capture. In that case a
        // toast is shown and the gallery callback's onError runs.
        if (cameraIntent.resolveActivity(mActivity.getPackageManager()) != null) {
            // 设置系统相机拍照后的输出路径
            // 创建临时文件
            cameraTempFile = FileUtils.createTmpFile(mActivity, ZnzConstants.IMAGE_DIR);
            // A FileProvider content Uri lets the camera app write to the private file. The
            // authority must match the provider declared in the app manifest, or getUriForFile
            // throws.
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", cameraTempFile);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            cameraIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60);
            startActivityForResult(cameraIntent, REQUEST_CAMERA);
        } else {
            Toast.makeText(mContext, R.string.gallery_msg_no_camera, Toast.LENGTH_SHORT).show();
            galleryConfig.getIHandlerCallBack().onError();
        }
    }

    /**
     * 拍照后activity结果回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the camera request is handled here. Every request code is still passed to super at
        // the end.
        if (requestCode == REQUEST_CAMERA) {
            Log.i(TAG, "onActivityResult: " + resultCode);
            if (resultCode == Activity.RESULT_OK) {
                // 拍照成功后上传照片作为国徽面
                if(cameraTempFile != null){
                    // A successful capture is uploaded as the emblem side. The upload response's
                    // "object" field is parsed as a SuperBean list, and its first entry's path
                    // becomes urlCardGuo.
                    uploadImageSingle(cameraTempFile.getAbsolutePath(), new ZnzHttpListener() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            super.onSuccess(jsonObject);
                            List<SuperBean> superBeans = JSONArray.parseArray(jsonObject.getString("object"), SuperBean.class);
                            // An empty list leaves urlCardGuo unchanged and shows an upload-failed
                            // toast.
                            if(!superBeans.isEmpty()){
                                // The preview loads the local file, while the server path is what
                                // gets submitted later.
                                ivImageGuo.loadRectImage(cameraTempFile.getAbsolutePath());
                                urlCardGuo = superBeans.get(0).getPath();
                                mDataManager.setViewVisibility(ivImageGuo, true);
                            }else{
                                mDataManager.showToast("上传失败");
                            }
                        }

                        @Override
                        public void onFail(String s) {
                            super.onFail(s);
                        }
                    });
                }
            } else {
                // If the capture was cancelled or failed, the temp file is deleted, so empty files
                // do not pile up in the image directory.
                if (cameraTempFile != null && cameraTempFile.exists()) {
                    cameraTempFile.delete();
                }
                galleryConfig.isOpenCamera();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Server paths of the uploaded portrait-side and emblem-side photos. They are blank until an
     * upload succeeds, and submit refuses to send while either one is blank.
     */
    String urlCardRen;
    String urlCardGuo;

    @OnClick({R.id.llCardRen, R.id.llCardGuo, R.id.llVideo, R.id.tvSubmit})
    public void onViewClicked(View view) {
        // One handler for all four clickable views, chosen by view id.
        switch (view.getId()){
            // All three permissions must already be granted. If any is missing, the dialog's
            // confirm button calls getRxPermissions2, which requests them and then runs this same
            // picker flow.
            case R.id.llCardRen:
                // 判断是否具有权限
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        ) {
                    // 具有打开相机的权限
                    mDataManager.openPhotoSelectSingleWithoutCamera(activity, new IPhotoSelectCallback() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onError() {

                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onSuccess(List<String> photoList, boolean isCamera) {
                            // Only the first selected path is used. An empty selection does
                            // nothing.
                            if(!photoList.isEmpty()){
                                // urlCardRen is replaced only when the server returns at least one
                                // path. A failed upload leaves the earlier value in place.
                                uploadImageSingle(photoList.get(0), new ZnzHttpListener() {
                                    @Override
                                    public void onSuccess(JSONObject jsonObject) {
                                        super.onSuccess(jsonObject);

                                        List<SuperBean> superBeans = JSONArray.parseArray(jsonObject.getString("object"), SuperBean.class);
                                        if(!superBeans.isEmpty()){
                                            // The preview shows the local file, while urlCardRen
                                            // holds the server's path for submit.
                                            ivCardRen.loadRectImage(photoList.get(0));
                                            urlCardRen = superBeans.get(0).getPath();
                                            mDataManager.setViewVisibility(ivCardRen, true);
                                        } else {
                                            mDataManager.showToast("上传失败");
                                        }
                                    }

                                    @Override
                                    public void onFail(String s) {
                                        super.onFail(s);
                                    }
                                });
                            }

                        }

                        @Override
                        public void onFinish() {

                        }
                    }, false);
                } else {
                    // 没有权限时提示并申请
                    new AlertDialog.Builder(activity)
                            .setTitle("")
                            .setMessage("该操作需要相册相机权限\n请在设置中打开该应用的权限！")
                            .setCancelable(false)
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确认", (dialog, which) -> getRxPermissions2()).show();
                }
                break;
            // Mirrors the portrait-side case but fills ivImageGuo and urlCardGuo. Its dialog falls
            // back to getRxPermissions3.
            case R.id.llCardGuo:
                // 判断是否具有权限
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        ) {
                    // 具有打开相机的权限
                    mDataManager.openPhotoSelectSingleWithoutCamera(activity, new IPhotoSelectCallback() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onError() {

                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onSuccess(List<String> photoList, boolean isCamera) {
                            if(!photoList.isEmpty()){
                                // Uses the same upload and parsing as the portrait side. Only the
                                // image view and the field it writes differ.
                                uploadImageSingle(photoList.get(0), new ZnzHttpListener() {
                                    @Override
                                    public void onSuccess(JSONObject jsonObject) {
                                        super.onSuccess(jsonObject);

                                        List<SuperBean> superBeans = JSONArray.parseArray(jsonObject.getString("object"), SuperBean.class);
                                        if(!superBeans.isEmpty()){
                                            ivImageGuo.loadRectImage(photoList.get(0));
                                            urlCardGuo = superBeans.get(0).getPath();
                                            mDataManager.setViewVisibility(ivImageGuo, true);
                                        } else {
                                            mDataManager.showToast("上传失败");
                                        }
                                    }

                                    @Override
                                    public void onFail(String s) {
                                        super.onFail(s);
                                    }
                                });
                            }

                        }

                        @Override
                        public void onFinish() {

                        }
                    }, false);
                } else {
                    // 没有权限时提示并申请
                    new AlertDialog.Builder(activity)
                            .setTitle("")
                            .setMessage("该操作需要相册相机权限\n请在设置中打开该应用的权限！")
                            .setCancelable(false)
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确认", (dialog, which) -> getRxPermissions3()).show();
                }
                break;
            case R.id.llVideo:
                // RxPermissions emits a single boolean, which is true only when both camera and
                // audio are granted.
                new RxPermissions(activity).request(
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO
                ).subscribe(granted -> {
                    if (granted) {
                        // The recorder's result does not come back as an activity result. It
                        // arrives later through onMessageEvent, which sets videoUrl.
                        gotoActivity(VideoRecordAct2.class);
                    } else {
                        // 跳转到设置界面
                        new AlertDialog.Builder(activity)
                                .setTitle("权限申请")
                                .setMessage("该操作需要相机权限和录制音频权限，请在设置中打开该应用的权限")
                                .setCancelable(false)
                                .setNegativeButton("取消", null)
                                .setPositiveButton("去设置", (dialog, which) -> mDataManager.openSettingPermissions(activity)).show();
                    }
                });
                break;
            case R.id.tvSubmit:
                // After a successful submit, further taps do nothing.
                if(isSubmitted){
                    return;
                }

                // Checks run in a fixed order and only the first missing item is reported. For
                // example, with the portrait side uploaded but no emblem side, the toast asks for
                // the emblem side and the video is not checked.
                if (ZStringUtil.isBlank(urlCardRen)) {
                    mDataManager.showToast("请上传身份证人像面");
                } else if (ZStringUtil.isBlank(urlCardGuo)) {
                    mDataManager.showToast("请上传身份证国徽面");
                } else if (ZStringUtil.isBlank(videoUrl)) {
                    mDataManager.showToast("请上传认证视频");
                } else {
                    Map<String, String> map = new HashMap<>();
                    // The user id is read from temp data under "USER_ID". The three upload paths
                    // go out under the keys the apply endpoint reads.
                    map.put("hyid", mDataManager.readTempData("USER_ID"));
                    map.put("id_img_before", urlCardRen);
                    map.put("id_img_after", urlCardGuo);
                    map.put("video", videoUrl);
                    mModel.request(apiService.requestUserAuthApply(map), new ZnzHttpListener() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            super.onSuccess(jsonObject);
                            // The flag is set only on success, so after a failed request the user
                            // can tap submit again.
                            isSubmitted = true;
                            mDataManager.showToast("提交成功！");
                            // Shows the in-review state locally, matching what getData would show
                            // for state "1".
                            shenhezhong.setVisibility(View.VISIBLE);
                            llshangchanshipin.setVisibility(View.GONE);
                            yiyanzheng.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFail(String s) {
                            super.onFail(s);
                        }
                    }, 2);
                }
                break;
        }
    }

    /**
     * Requests camera and storage permissions. If they are granted, it opens the picker and
     * uploads the choice into ivCardRen and urlCardRen, like the llCardRen case. If they are
     * denied, nothing further happens.
     */
    public void getRxPermissions2() {
        new RxPermissions(activity).request(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe(granted -> {
            if (granted) {
                mDataManager.openPhotoSelectSingleWithoutCamera(activity, new IPhotoSelectCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onSuccess(List<String> photoList, boolean isCamera) {
                        if(!photoList.isEmpty()){
                            uploadImageSingle(photoList.get(0), new ZnzHttpListener() {
                                @Override
                                public void onSuccess(JSONObject jsonObject) {
                                    super.onSuccess(jsonObject);
                                    List<SuperBean> superBeans = JSONArray.parseArray(jsonObject.getString("object"), SuperBean.class);
                                    // An empty server list shows a toast and leaves urlCardRen
                                    // unchanged.
                                    if(!superBeans.isEmpty()){
                                        ivCardRen.loadRectImage(photoList.get(0));
                                        urlCardRen = superBeans.get(0).getPath();
                                        mDataManager.setViewVisibility(ivCardRen, true);
                                    } else {
                                        mDataManager.showToast("上传失败");
                                    }
                                }

                                @Override
                                public void onFail(String s) {
                                    super.onFail(s);
                                }
                            });
                        }

                    }

                    @Override
                    public void onFinish() {

                    }
                }, false);
            }
        });
    }

    /**
     * Same permission request and picker flow as getRxPermissions2, but it writes ivImageGuo and
     * urlCardGuo.
     */
    public void getRxPermissions3() {
        new RxPermissions(activity).request(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe(granted -> {
            if (granted) {
                mDataManager.openPhotoSelectSingleWithoutCamera(activity, new IPhotoSelectCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onSuccess(List<String> photoList, boolean isCamera) {
                        if(!photoList.isEmpty()){
                            uploadImageSingle(photoList.get(0), new ZnzHttpListener() {
                                @Override
                                public void onSuccess(JSONObject jsonObject) {
                                    super.onSuccess(jsonObject);
                                    List<SuperBean> superBeans = JSONArray.parseArray(jsonObject.getString("object"), SuperBean.class);
                                    // An empty server list shows a toast and leaves urlCardGuo
                                    // unchanged.
                                    if(!superBeans.isEmpty()){
                                        ivImageGuo.loadRectImage(photoList.get(0));
                                        urlCardGuo = superBeans.get(0).getPath();
                                        mDataManager.setViewVisibility(ivImageGuo, true);
                                    } else {
                                        mDataManager.showToast("上传失败");
                                    }
                                }

                                @Override
                                public void onFail(String s) {
                                    super.onFail(s);
                                }
                            });
                        }

                    }

                    @Override
                    public void onFinish() {

                    }
                }, false);
            }
        });
    }

    /**
     * Delivered on the main thread, so the handler can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefresh event) {
        // Any EventRefresh with a different flag is ignored.
        if (event.getFlag() == EventTags.REFRESH_REN_VIDEO_PATH) {
            // The event's value becomes the video path used by submit. Its type is passed to
            // loadRectImage as the preview image source.
            videoUrl = event.getValue();
            ivVideo.loadRectImage(event.getType());
            mDataManager.setViewVisibility(ivVideo, true);
        }
    }
}
