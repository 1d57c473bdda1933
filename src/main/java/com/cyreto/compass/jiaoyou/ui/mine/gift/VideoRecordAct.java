/*
 * Shows a live camera preview and records one video, which is uploaded as soon as recording stops.
 * The submit button toggles between starting and stopping capture through isVideo; stopping makes
 * the camera deliver the file to onVideo, which calls uploadVideoSingle. On a non-empty server
 * reply the first returned path and the local file path go to VideoRenAct in a Bundle and this
 * screen finishes; on failure or an empty list isVideo is reset so the next tap starts a new
 * recording. The preview runs only between onStart and onStop.
 */
package com.cyreto.compass.jiaoyou.ui.mine.gift;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.wonderkiln.camerakit.CameraKitError;
import com.wonderkiln.camerakit.CameraKitEvent;
import com.wonderkiln.camerakit.CameraKitEventListener;
import com.wonderkiln.camerakit.CameraKitImage;
import com.wonderkiln.camerakit.CameraKitVideo;
import com.wonderkiln.camerakit.CameraView;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppActivity;
import com.cyreto.compass.jiaoyou.bean.SuperBean;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.views.ZnzRemind;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;

import java.io.File;
import java.util.List;

public class VideoRecordAct extends BaseAppActivity {


    @Bind(R.id.znzToolBar)
    ZnzToolBar znzToolBar;
    @Bind(R.id.lineNav)
    View lineNav;
    @Bind(R.id.znzRemind)
    ZnzRemind znzRemind;
    @Bind(R.id.llNetworkStatus)
    LinearLayout llNetworkStatus;
    @Bind(R.id.ivImage)
    ImageView ivImage;
    @Bind(R.id.tvSubmit)
    TextView tvSubmit;
    @Bind(R.id.camera)
    CameraView camera;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_upload_camera, 1};
    }

    @Override
    protected void initializeVariate() {

    }

    @Override
    protected void initializeNavigation() {
        setTitleName("录制视频");
    }

    @Override
    protected void initializeView() {
        // ivImage becomes a square whose side is the width returned by getDeviceWidth, so a width
        // of 1080 gives a 1080 by 1080 view.
        int deviceWidth = mDataManager.getDeviceWidth(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(deviceWidth, deviceWidth);
        ivImage.setLayoutParams(params);
        // Only onVideo does any work; the event, error and still-image callbacks are left empty.
        camera.addCameraKitListener(new CameraKitEventListener() {
            @Override
            public void onEvent(CameraKitEvent cameraKitEvent) {

            }

            @Override
            public void onError(CameraKitError cameraKitError) {

            }

            @Override
            public void onImage(CameraKitImage cameraKitImage) {

            }

            @Override
            public void onVideo(CameraKitVideo cameraKitVideo) {
                // localPath is kept in a field because the upload callback below reads it after
                // onVideo has returned.
                localPath = cameraKitVideo.getVideoFile().getPath();
                File file = new File(localPath);
                uploadVideoSingle(file, new ZnzHttpListener() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        super.onSuccess(jsonObject);
                        // The reply's "object" entry is parsed as a JSON array of SuperBean, and
                        // only the first element's path is used as the uploaded video's URL.
                        List<SuperBean> uploaded = JSONArray.parseArray(jsonObject.getString("object"), SuperBean.class);
                        if (!uploaded.isEmpty()) {
                            String url = uploaded.get(0).getPath();
                            Bundle bundle = new Bundle();
                            bundle.putString("localPath", localPath);
                            bundle.putString("url", url);
                            // finish follows the navigation so going back from VideoRenAct does
                            // not return to this recorder.
                            gotoActivity(VideoRenAct.class, bundle);
                            finish();
                        } else {
                            isVideo = false;
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        super.onFail(error);
                        isVideo = false;
                    }
                });
            }
        });

    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
        uploadPageName("录制视频");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The preview is started in onStart and stopped in onStop, tying the camera to the time
        // the activity is visible.
        camera.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        camera.stop();
    }

    private String localPath;

    /**
     * This is false until the first tap. The first tap starts recording, and every tap after that
     * goes to stopVideo until a failed or empty upload sets it back to false.
     */
    private boolean isVideo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and attaches the tvSubmit click handler to this activity.
        ButterKnife.bind(this);
    }


    @OnClick(R.id.tvSubmit)
    public void onViewClicked() {
        // A tap that isFastClick reports as too quick is dropped with no state change.
        if (mDataManager.isFastClick()) {
            return;
        }
        if (!isVideo) {
            // isVideo is set as soon as capture starts, before any file exists, so the next tap
            // takes the stop branch.
            camera.captureVideo();
            tvSubmit.setText("结束录制并上传");
            isVideo = true;
        } else {
            // stopVideo only ends capture; the file arrives later through onVideo and the upload
            // runs from there, so this branch changes no state.
            camera.stopVideo();
        }
    }
}
