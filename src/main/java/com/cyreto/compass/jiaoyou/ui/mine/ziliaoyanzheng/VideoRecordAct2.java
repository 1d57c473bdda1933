/*
 * Records a video with a CameraKit camera view, uploads the file, and passes both the local path
 * and the server-returned path to VideoRenAct2. The camera starts in onStart and stops in onStop.
 * The first submit tap starts recording; the next tap stops it, and the camera then delivers the
 * finished file to onVideo. onVideo uploads the file. When the response lists at least one
 * uploaded item, it opens the next screen with the two paths and closes this one. ButterKnife
 * binds the view fields in onCreate once the superclass's onCreate has returned.
 */
package com.cyreto.compass.jiaoyou.ui.mine.ziliaoyanzheng;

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

public class VideoRecordAct2 extends BaseAppActivity {
    @Bind(R.id.znzToolBar)
    ZnzToolBar znzToolBar;
    @Bind(R.id.lineNav)
    View lineNav;
    @Bind(R.id.znzRemind)
    ZnzRemind znzRemind;
    @Bind(R.id.llNetworkStatus)
    LinearLayout llNetworkStatus;
    @Bind(R.id.tvSubmit)
    TextView tvSubmit;
    @Bind(R.id.camera)
    CameraView camera;
    @Bind(R.id.ivImage)
    ImageView ivImage;
    /**
     * Path of the most recent recording. It is set in onVideo and read again in the upload success
     * callback to pass to the next screen.
     */
    private String localPath;
    /**
     * True while a recording started by a submit tap is running. The next tap goes to the stop
     * branch and clears it.
     */
    private boolean isVideo;

    @Override
    protected void initializeVariate() {

    }

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_upload_camera2, 1};
    }

    @Override
    protected void initializeNavigation() {
        setTitleName("录制视频");
    }

    @Override
    protected void initializeView() {
        // Makes the preview image a square with the device width as its side; for example, a
        // 1080-pixel-wide screen gives a 1080 by 1080 image.
        int deviceWidth = mDataManager.getDeviceWidth(activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(deviceWidth, deviceWidth);
        ivImage.setLayoutParams(layoutParams);
        // Of the four callbacks, only onVideo acts; events, errors and still images are ignored.
        camera.addCameraKitListener(new CameraKitEventListener() {
            @Override
            public void onEvent(CameraKitEvent event) {

            }

            @Override
            public void onError(CameraKitError error) {

            }

            @Override
            public void onImage(CameraKitImage image) {

            }

            @Override
            public void onVideo(CameraKitVideo video) {
                // Runs after stopVideo, once the camera has written the recorded file.
                localPath = video.getVideoFile().getPath();
                File file = new File(localPath);
                uploadVideoSingle(file, new ZnzHttpListener() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        super.onSuccess(jsonObject);
                        // The "object" field is parsed as a list of SuperBean, and only the first
                        // entry's path is used. An empty list leaves the user on this screen with
                        // no navigation.
                        List<SuperBean> uploaded = JSONArray.parseArray(jsonObject.getString("object"), SuperBean.class);
                        if (!uploaded.isEmpty()) {
                            String url = uploaded.get(0).getPath();
                            Bundle bundle = new Bundle();
                            bundle.putString("localPath", localPath);
                            bundle.putString("url", url);
                            // Finishing right after navigating means Back from the next screen
                            // does not return to this recorder.
                            gotoActivity(VideoRenAct2.class, bundle);
                            finish();
                        }
                    }

                    @Override
                    public void onFail(String result) {
                        // On failure, only the base listener runs. The screen stays open, and
                        // isVideo was already cleared by the stop tap, so another tap records
                        // again.
                        super.onFail(result);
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
        // Starting here and stopping in onStop keeps the camera open only while the screen is
        // visible.
        camera.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        camera.stop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick(R.id.tvSubmit)
    public void onViewClicked() {
        // A fast repeat tap returns before any toggling, so isVideo stays in step with whether the
        // camera is actually recording.
        if (mDataManager.isFastClick()) {
            return;
        }
        if (!isVideo) {
            camera.captureVideo();
            // The button label switches to the stop-and-upload prompt.
            tvSubmit.setText("结束录制并上传");
            isVideo = true;
        } else {
            // Stopping makes the camera call onVideo on the listener registered in initializeView,
            // and that starts the upload.
            camera.stopVideo();
            isVideo = false;
        }

    }
}
