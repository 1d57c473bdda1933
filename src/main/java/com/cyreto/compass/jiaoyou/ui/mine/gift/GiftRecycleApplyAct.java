/*
 * Collects a gift-recycling eligibility application: applicant name, ID number, phone, payout
 * account name and number, photos of both sides of an ID card, and a verification video. Tapping a
 * photo frame picks one image and uploads it, then keeps the server path from the response.
 * Tapping the video frame asks for camera and audio permission before opening VideoRecordAct. That
 * screen's result returns only through the event bus into onMessageEvent, which is why the
 * activity registers in onCreate and unregisters in onDestroy. Submit checks all eight values,
 * sends them in one request, and on success marks the form submitted and closes the screen through
 * a dialog.
 */
package com.cyreto.compass.jiaoyou.ui.mine.gift;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppActivity;
import com.cyreto.compass.jiaoyou.bean.SuperBean;
import com.cyreto.compass.jiaoyou.event.EventRefresh;
import com.cyreto.compass.jiaoyou.event.EventTags;
import com.cyreto.compass.znzlibray.eventbus.EventManager;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.DipUtil;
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

/**
 * 礼物回收资格申请
 */
public class GiftRecycleApplyAct extends BaseAppActivity {

    /**
     * These fields are filled by GiftRecycleApplyAct$$ViewBinder.bind and set to null again by its
     * unbind.
     */
    @Bind(R.id.znzToolBar)
    ZnzToolBar znzToolBar;
    @Bind(R.id.lineNav)
    View lineNav;
    @Bind(R.id.llNetworkStatus)
    LinearLayout llNetworkStatus;
    @Bind(R.id.znzRemind)
    ZnzRemind znzRemind;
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

    /**
     * The three URLs hold paths returned by the server, not local file paths; each starts null and
     * submit refuses to send while any of them is blank.
     */
    private String videoUrl;
    private String urlCardRen;
    private String urlCardGuo;
    /**
     * Becomes true only after a successful submit response and blocks a second request from this
     * activity instance; it is a plain field, so a new instance starts at false.
     */
    private boolean isSubmitted;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_gift_recycle, 1};
    }

    @Override
    protected void initializeVariate() {

    }

    @Override
    protected void initializeNavigation() {
        setTitleName("礼物回收资格申请");
    }

    @Override
    protected void initializeView() {
        // Each media box is the screen width minus 40dp wide, with the height keeping a 220:150
        // ratio; for a width of 1000 px, the height is 1000 * 150 / 220.0 = 681.8, truncated to
        // 681.
        int width = mDataManager.getDeviceWidth(activity) - DipUtil.dip2px(40.0f);
        int height = (int) (width * 150 / 220.0f);
        // One LayoutParams object is shared by all three frames, so they always end up the same
        // size.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        llCardRen.setLayoutParams(layoutParams);
        llCardGuo.setLayoutParams(layoutParams);
        llVideo.setLayoutParams(layoutParams);
    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
        uploadPageName("回收礼物资格申请");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must happen here, before VideoRecordAct can be opened, or the video-ready
        // event would be missed.
        EventManager.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventManager.unregister(this);
    }

    @OnClick({R.id.llCardRen, R.id.llCardGuo, R.id.llVideo, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llCardRen:
                // On the portrait side, the first picked path is uploaded; the response's "object"
                // string is parsed as a SuperBean array, and only a non-empty array updates the
                // preview and urlCardRen.
                mDataManager.openPhotoSelectSingle(activity, new IPhotoSelectCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(List<String> photoList, boolean isCamera) {
                        // An empty selection does nothing, and neither does cancelling: the
                        // remaining callbacks are empty.
                        if (!photoList.isEmpty()) {
                            uploadImageSingle(photoList.get(0), new ZnzHttpListener() {
                                @Override
                                public void onSuccess(JSONObject jsonObject) {
                                    super.onSuccess(jsonObject);
                                    List<SuperBean> superBeanList = JSONArray.parseArray(jsonObject.getString("object"), SuperBean.class);
                                    if (!superBeanList.isEmpty()) {
                                        // The preview shows the local file, while urlCardRen
                                        // stores the server path of the first returned entry;
                                        // these are the values that reach the request.
                                        ivCardRen.loadRectImage(photoList.get(0));
                                        urlCardRen = superBeanList.get(0).getPath();
                                        mDataManager.setViewVisibility(ivCardRen, true);
                                    } else {
                                        mDataManager.showToast("上传失败");
                                    }
                                }

                                @Override
                                public void onFail(String fail) {
                                    // A failed upload leaves urlCardRen as it was, so an earlier
                                    // successful upload still counts.
                                    super.onFail(fail);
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
                    public void onFinish() {

                    }
                }, 240, 150);
                break;
            case R.id.llCardGuo:
                // Mirrors the portrait-side branch but writes ivImageGuo and urlCardGuo, which are
                // sent as the second ID image.
                mDataManager.openPhotoSelectSingle(activity, new IPhotoSelectCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(List<String> photoList, boolean isCamera) {
                        if (!photoList.isEmpty()) {
                            uploadImageSingle(photoList.get(0), new ZnzHttpListener() {
                                @Override
                                public void onSuccess(JSONObject jsonObject) {
                                    super.onSuccess(jsonObject);
                                    List<SuperBean> superBeanList = JSONArray.parseArray(jsonObject.getString("object"), SuperBean.class);
                                    if (!superBeanList.isEmpty()) {
                                        ivImageGuo.loadRectImage(photoList.get(0));
                                        urlCardGuo = superBeanList.get(0).getPath();
                                        mDataManager.setViewVisibility(ivImageGuo, true);
                                    } else {
                                        mDataManager.showToast("上传失败");
                                    }
                                }

                                @Override
                                public void onFail(String fail) {
                                    super.onFail(fail);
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
                    public void onFinish() {

                    }
                }, 240, 150);
                break;
            case R.id.llVideo:
                RxPermissions rxPermissions = new RxPermissions(activity);
                // RxPermissions emits a single boolean that is true only when both camera and
                // audio permissions are granted.
                rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                // The recording screen is started without a result callback; its
                                // video path comes back later as an EventRefresh handled in
                                // onMessageEvent.
                                gotoActivity(VideoRecordAct.class);
                            } else {
                                // The dialog cannot be dismissed by tapping outside, so the user
                                // must choose between cancelling and opening the app's permission
                                // settings.
                                new android.support.v7.app.AlertDialog.Builder(activity)
                                        .setTitle("权限申请")
                                        .setMessage("该操作需要相机权限和录制音频权限，请在设置中打开该应用的权限")
                                        .setCancelable(false)
                                        .setNegativeButton("取消", null)
                                        .setPositiveButton("去设置", (di, i) -> mDataManager.openSettingPermissions(activity))
                                        .show();
                            }
                        });
                break;
            case R.id.tvSubmit:
                // Checks run in a fixed order and stop at the first failure. The user therefore
                // sees one message at a time, and an already-submitted form is reported before any
                // empty field.
                if (isSubmitted) {
                    mDataManager.showToast("您的回收资格申请已提交，请耐心等待！");
                    return;
                }
                if (ZStringUtil.isBlank(mDataManager.getValueFromView(etName))) {
                    mDataManager.showToast("请输入申请人姓名");
                    return;
                }
                if (ZStringUtil.isBlank(mDataManager.getValueFromView(etCard))) {
                    mDataManager.showToast("请输入身份证号");
                    return;
                }
                if (ZStringUtil.isBlank(mDataManager.getValueFromView(etPhone))) {
                    mDataManager.showToast("请输入手机号码");
                    return;
                }
                if (ZStringUtil.isBlank(mDataManager.getValueFromView(etNameAli))) {
                    mDataManager.showToast("请输入收款支付宝姓名");
                    return;
                }
                if (ZStringUtil.isBlank(mDataManager.getValueFromView(etAccountAli))) {
                    mDataManager.showToast("请输入收款支付宝账号");
                    return;
                }
                // The upload fields are checked last; they stay blank until the matching upload or
                // video event has succeeded.
                if (ZStringUtil.isBlank(urlCardRen)) {
                    mDataManager.showToast("请上传身份证人像面");
                    return;
                }
                if (ZStringUtil.isBlank(urlCardGuo)) {
                    mDataManager.showToast("请上传身份证国徽面");
                    return;
                }
                if (ZStringUtil.isBlank(videoUrl)) {
                    mDataManager.showToast("请上传认证视频");
                    return;
                }
                // id_img_before carries the portrait-side image and id_img_after the emblem-side
                // image.
                Map<String, String> params = new HashMap<>();
                params.put("name", mDataManager.getValueFromView(etName));
                params.put("id_number", mDataManager.getValueFromView(etCard));
                params.put("phone", mDataManager.getValueFromView(etPhone));
                params.put("zf_username", mDataManager.getValueFromView(etNameAli));
                params.put("zf_number", mDataManager.getValueFromView(etAccountAli));
                params.put("id_img_before", urlCardRen);
                params.put("id_img_after", urlCardGuo);
                params.put("video", videoUrl);
                mModel.request(apiService.requestGiftRenzhenApply(params), new ZnzHttpListener() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        super.onSuccess(jsonObject);
                        // The flag is set before the dialog appears, so a tap on submit while the
                        // dialog is still open only shows the already-submitted toast. The
                        // dialog's button finishes the activity.
                        isSubmitted = true;
                        new UIAlertDialog(activity).builder()
                                .setMsg("提交成功！请等待认证电话！")
                                .setPositiveButton("知道了", v -> finish()).show();
                        // This activity also receives the posted event in onMessageEvent, but its
                        // flag is REFRESH_USER_INFO rather than the video flag, so it is ignored
                        // here.
                        EventBus.getDefault().post(new EventRefresh<String>(EventTags.REFRESH_USER_INFO));
                    }

                    @Override
                    public void onFail(String fail) {
                        // A failed request leaves isSubmitted false, so the user can tap submit
                        // again.
                        super.onFail(fail);
                    }
                }, 2);
                break;
        }
    }

    /**
     * MAIN thread mode is required because the handler updates ivVideo. Events with any other flag
     * pass through untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefresh event) {
        // 280: recorded verification video is ready
        if (event.getFlag() == EventTags.REFRESH_REN_VIDEO_PATH) {
            // The event's value is what is submitted as the video, while its type is loaded as the
            // preview image.
            videoUrl = event.getValue();
            ivVideo.loadRectImage(event.getType());
            mDataManager.setViewVisibility(ivVideo, true);
        }
    }
}
