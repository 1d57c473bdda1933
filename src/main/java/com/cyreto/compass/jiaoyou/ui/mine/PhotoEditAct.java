/*
 * Shows the signed-in member's album photos in a four-column grid and lets the member delete one
 * or add one. requestPhotoList fills the shared dataList from the server and switches between the
 * grid and the empty view. Deleting and adding both end by calling it again and posting
 * REFRESH_USER_INFO on the EventBus, so the grid reloads from the server and not from local edits.
 * Adding runs in a fixed order: permissions, photo pick, file upload, then registering the
 * uploaded path, with the progress dialog up from the upload to the end.
 */
package com.cyreto.compass.jiaoyou.ui.mine;

import android.Manifest;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.adapter.PhotoAdapter;
import com.cyreto.compass.jiaoyou.base.BaseAppActivity;
import com.cyreto.compass.jiaoyou.bean.SuperBean;
import com.cyreto.compass.jiaoyou.event.EventRefresh;
import com.cyreto.compass.jiaoyou.event.EventTags;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.views.ZnzRemind;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;
import com.cyreto.compass.znzlibray.views.gallery.inter.IPhotoSelectCallback;
import com.cyreto.compass.znzlibray.views.ios.ActionSheetDialog.UIAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的相册: my photos in a 4-column grid with a delete button on each, and an upload button.
 */
public class PhotoEditAct extends BaseAppActivity {

    @Bind(R.id.znzToolBar)
    ZnzToolBar znzToolBar;
    @Bind(R.id.lineNav)
    View lineNav;
    @Bind(R.id.znzRemind)
    ZnzRemind znzRemind;
    @Bind(R.id.llNetworkStatus)
    LinearLayout llNetworkStatus;
    @Bind(R.id.rvRecycler)
    RecyclerView rvRecycler;
    @Bind(R.id.llNoPhoto)
    LinearLayout llNoPhoto;
    @Bind(R.id.tvSubmit)
    TextView tvSubmit;

    /**
     * The adapter keeps this same list instance, so it is refreshed with clear/addAll.
     */
    private List<SuperBean> dataList = new ArrayList<>();
    /**
     * Created in initializeView over dataList; the server callbacks below use it, so they rely on
     * initializeView having run first.
     */
    private PhotoAdapter adapter;

    @Override
    protected int[] getLayoutResource() {
        // The second entry, 1, goes with the znzToolBar title bar this layout holds.
        return new int[]{R.layout.act_photo_edit, 1};
    }

    @Override
    protected void initializeNavigation() {
        setTitleName("我的相册");
    }

    @Override
    protected void initializeVariate() {

    }

    @Override
    protected void initializeView() {
        adapter = new PhotoAdapter(dataList);
        adapter.setFrom("edit");
        // Four cells per row, e.g. nine photos fill two full rows and put one photo on a third.
        rvRecycler.setLayoutManager(new GridLayoutManager(activity, 4));
        rvRecycler.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ivDelete) {
                // The photo is taken now, before the dialog opens, so the confirm button deletes
                // this bean even if the list is reloaded while the dialog is open.
                SuperBean bean = dataList.get(position);
                new UIAlertDialog(activity).builder().setMsg("是否确定删除该照片？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", v -> deletePhoto(bean)).show();
            }
        });
    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
        uploadPageName("我的相册");
        // The list is fetched each time loadDataFromServer runs; the delete and add paths call
        // requestPhotoList directly.
        requestPhotoList();
    }

    private void requestPhotoList() {
        Map<String, String> map = new HashMap<>();
        // The album owner is the signed-in member, read from the USER_ID temp data.
        map.put("hy_id", mDataManager.readTempData("USER_ID"));
        mModel.request(apiService.requestPhotoList(map), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                // Cleared first so a reload replaces the rows instead of appending them a second
                // time.
                dataList.clear();
                dataList.addAll(JSONArray.parseArray(jsonObject.getString("object"), SuperBean.class));
                adapter.notifyDataSetChanged();
                // Exactly one of the empty view and the grid is visible: with zero photos
                // llNoPhoto shows and the grid hides.
                mDataManager.setViewVisibility(llNoPhoto, dataList.isEmpty());
                mDataManager.setViewVisibility(rvRecycler, !dataList.isEmpty());
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });
    }

    private void deletePhoto(SuperBean bean) {
        Map<String, String> map = new HashMap<>();
        // The server deletes by the photo's id alone.
        map.put("id", bean.getId());
        mModel.request(apiService.requestPhotoDelete(map), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                mDataManager.showToast("删除成功");
                // Reloads the grid from the server rather than removing the row locally, so
                // positions match the server list again.
                requestPhotoList();
                // REFRESH_USER_INFO tells EventBus subscribers that the member's data changed.
                EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_USER_INFO));
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        }, 2);
    }

    @OnClick(R.id.tvSubmit)
    public void onViewClicked() {
        // A second tap soon after the first is dropped, so the permission request and picker start
        // only once.
        if (mDataManager.isFastClick()) {
            return;
        }
        // RxPermissions emits one boolean, true only when all three permissions are granted.
        new RxPermissions(activity)
                .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        selectPhoto();
                    } else {
                        // On denial the dialog cannot be dismissed by tapping outside; 去设置 opens
                        // the app's settings so the permissions can be switched on by hand.
                        new AlertDialog.Builder(activity)
                                .setTitle("")
                                .setMessage("该操作需要相册相机权限\n请在设置中打开该应用的权限！")
                                .setCancelable(false)
                                .setNegativeButton("取消", null)
                                .setPositiveButton("去设置", (dialog, which) -> mDataManager.openSettingPermissions(activity))
                                .show();
                    }
                });
    }

    /**
     * Picks one photo, uploads it and registers the path as an album photo (type "2"; type "1",
     * which MineFrag sends, is the avatar).
     */
    private void selectPhoto() {
        mDataManager.openPhotoSelectSingle(activity, new IPhotoSelectCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<String> photoList, boolean isCamera) {
                // Picking nothing ends here, before the progress dialog is shown.
                if (photoList.isEmpty()) {
                    return;
                }
                // From here every outcome, success or failure of either request, ends with hidePd.
                showPd();
                uploadImageSingle(photoList.get(0), new ZnzHttpListener() {
                    @Override
                    public void onSuccess(JSONObject responseObject) {
                        super.onSuccess(responseObject);
                        // The upload answers with a list of stored files; the first one's path is
                        // what gets registered.
                        List<SuperBean> objects = JSONArray.parseArray(responseObject.getString("object"), SuperBean.class);
                        // No stored file means nothing to register, so it stops with the failure
                        // toast.
                        if (objects == null || objects.isEmpty()) {
                            hidePd();
                            mDataManager.showToast("上传失败");
                            return;
                        }
                        Map<String, String> map = new HashMap<>();
                        map.put("path", objects.get(0).getPath());
                        map.put("type", "2");
                        mModel.request(apiService.requestPhotoAdd(map), new ZnzHttpListener() {
                            @Override
                            public void onSuccess(JSONObject result) {
                                super.onSuccess(result);
                                // Only once the photo is registered is the dialog hidden and the
                                // grid reloaded.
                                hidePd();
                                mDataManager.showToast("上传成功");
                                requestPhotoList();
                                EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_USER_INFO));
                            }

                            @Override
                            public void onFail(String msg) {
                                super.onFail(msg);
                                hidePd();
                            }
                        });
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        hidePd();
                    }
                });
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
        }, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields of this class to their views.
        ButterKnife.bind(this);
    }
}
