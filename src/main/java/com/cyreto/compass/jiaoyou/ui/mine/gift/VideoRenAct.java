/*
 * Reviews a recorded video before it is confirmed. It reads the uploaded URL and the local file
 * path from the launching intent, shows a square preview of the local file in ivImage, and plays
 * the video in the VideoView inside flVideo when the preview is tapped. Confirming posts an
 * EventRefresh with the REFRESH_REN_VIDEO_PATH tag, the URL and the local path on the default
 * EventBus and closes; re-recording reopens VideoRecordAct. Back first closes an open player,
 * otherwise asks before leaving.
 */
package com.cyreto.compass.jiaoyou.ui.mine.gift;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppActivity;
import com.cyreto.compass.jiaoyou.event.EventRefresh;
import com.cyreto.compass.jiaoyou.event.EventTags;
import com.cyreto.compass.znzlibray.views.ZnzRemind;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.ios.ActionSheetDialog.UIAlertDialog;

import org.greenrobot.eventbus.EventBus;

public class VideoRenAct extends BaseAppActivity {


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
    @Bind(R.id.tvRe)
    TextView tvRe;
    @Bind(R.id.tvSubmit)
    TextView tvSubmit;
    @Bind(R.id.videoView)
    VideoView videoView;
    @Bind(R.id.ivClose)
    ImageView ivClose;
    @Bind(R.id.flVideo)
    FrameLayout flVideo;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_gift_recycle_video, 1};
    }

    @Override
    protected void initializeVariate() {
        // Each extra is read only when present, so a missing key leaves its field null.
        if (getIntent().hasExtra("url")) {
            url = getIntent().getStringExtra("url");
        }
        if (getIntent().hasExtra("localPath")) {
            localPath = getIntent().getStringExtra("localPath");
        }
    }

    @Override
    protected void initializeNavigation() {
        setTitleName("视频认证");
    }

    @Override
    protected void initializeView() {
        // Restarting the player on completion makes the video loop until it is paused.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
            }
        });
        // The local path, not url, feeds both playback and the preview image.
        videoView.setVideoPath(localPath);
        ivImage.loadSquareImage(localPath);
    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
        uploadPageName("视频认证");
    }

    /**
     * url is not displayed; it is only forwarded in the refresh event.
     */
    private String url;
    private String localPath;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tvRe, R.id.tvSubmit, R.id.ivClose, R.id.ivImage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvRe:
                // Finishing after opening the recorder replaces this screen, so the new recording
                // comes back as a fresh VideoRenAct.
                gotoActivity(VideoRecordAct.class);
                finish();
                break;
            case R.id.tvSubmit:
                // Subscribers to this tag receive the uploaded URL and the local path together.
                EventBus.getDefault().post(new EventRefresh<>(EventTags.REFRESH_REN_VIDEO_PATH, url, localPath));
                finish();
                break;
            case R.id.ivClose:
                // VideoView keeps its position on pause, so tapping the preview again resumes
                // rather than restarting.
                videoView.pause();
                mDataManager.setViewVisibility(flVideo, false);
                break;
            case R.id.ivImage:
                mDataManager.setViewVisibility(flVideo, true);
                videoView.start();
                break;
        }
    }


    /**
     * Replaces the default back action, which would close the screen at once.
     */
    @Override
    public void onBackPressed() {
        // An open player is closed the same way as ivClose; only when it is hidden does back show
        // the dialog, where confirming finishes and cancelling keeps the screen.
        if (flVideo.getVisibility() == View.VISIBLE) {
            videoView.pause();
            mDataManager.setViewVisibility(flVideo, false);
        } else {
            // 提问放弃
            new UIAlertDialog(activity).builder().setMsg("是否放弃上传？").setNegativeButton("取消", null).setPositiveButton("确定", view -> finish()).show();
        }
    }


}
