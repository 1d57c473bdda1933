/*
 * Previews a recorded verification video. It reads the local file path and the uploaded URL from
 * the intent, shows the file's first frame as a thumbnail, and on tap plays the video in an
 * overlay that loops. Submitting posts an EventBus refresh event carrying both paths and closes
 * the screen; retaking reopens the recorder and closes it. Back closes the overlay when it is
 * showing; otherwise it asks for confirmation before leaving.
 */
package com.cyreto.compass.jiaoyou.ui.mine.ziliaoyanzheng;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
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

public class VideoRenAct2 extends BaseAppActivity {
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
    /**
     * Server path returned by the upload in VideoRecordAct2. It is only forwarded in the submit
     * event.
     */
    private String url;
    private String localPath;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_gift_recycle_video2, 1};
    }

    @Override
    protected void initializeVariate() {
        // If an extra is absent, the matching field stays null.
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
        // Restart playback when the video ends so it loops
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.start();
            }
        });
        // The path is set here, but playback waits until the thumbnail is tapped.
        videoView.setVideoPath(localPath);
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(localPath);
        // Takes the sync frame closest to time zero, so the thumbnail is the first key frame of
        // the recording.
        Bitmap bitmap = media.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        // The retriever is released once the frame has been taken; the bitmap stays usable
        // afterwards.
        try {
            media.release();
        } catch (Exception e) {
            // nothing more to free
        }
        ivImage.setImageBitmap(bitmap);
    }


    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
        uploadPageName("视频认证");
    }

    @OnClick({R.id.ivClose, R.id.tvRe, R.id.tvSubmit, R.id.ivImage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivImage:
                // The overlay is made visible before playback starts, so the video shows as soon
                // as it plays.
                mDataManager.setViewVisibility(flVideo, true);
                videoView.start();
                break;
            case R.id.ivClose:
                // Pausing rather than stopping keeps the position, so tapping the thumbnail again
                // resumes from where it left off.
                videoView.pause();
                mDataManager.setViewVisibility(flVideo, false);
                break;
            case R.id.tvRe:
                // Opens a fresh recorder and finishes this screen, so repeated retakes do not
                // stack preview screens.
                gotoActivity(VideoRecordAct2.class);
                finish();
                break;
            case R.id.tvSubmit:
                // The event carries the refresh tag together with the server URL and local path
                // for whichever screen subscribes to that tag.
                EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_REN_VIDEO_PATH, url, localPath));
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When the overlay is showing, Back acts like the close button and stays on this screen.
        if (flVideo.getVisibility() == View.VISIBLE) {
            videoView.pause();
            mDataManager.setViewVisibility(flVideo, false);
        } else {

            // super.onBackPressed is never called. The screen closes only if the user confirms,
            // and the cancel button has no listener, so it just dismisses the dialog.
            new UIAlertDialog(activity).builder()
                    .setMsg("是否放弃上传？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", v -> {
                        finish();
                    }).show();
        }
    }
}
