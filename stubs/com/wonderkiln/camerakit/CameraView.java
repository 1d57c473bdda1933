// Plain stand-in for CameraKit (com.wonderkiln.camerakit): it fronts the camera, a device this project
// does not reach, and no registry serves the library.
// It records nothing and shows a black preview. A recording started with captureVideo() and ended with
// stopVideo() delivers, through onVideo on the main thread, the file this view was handed with
// setVideoSource(File); with none handed it reports onError instead.
package com.wonderkiln.camerakit;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<CameraKitEventListener> listeners = new ArrayList<>();
    private File videoSource;
    private boolean started;
    private boolean recording;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /** The file that the next recording delivers as its video (no camera here to record one). */
    public void setVideoSource(File videoFile) {
        this.videoSource = videoFile;
    }

    public void addCameraKitListener(CameraKitEventListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
    }

    /** Stops the preview; a recording still running is dropped without delivering anything. */
    public void stop() {
        started = false;
        recording = false;
    }

    public void captureVideo() {
        recording = started;
        if (!started) {
            deliver(new CameraKitError());
        }
    }

    /** Ends the recording and delivers its video; harmless when nothing is recording. */
    public void stopVideo() {
        if (!recording) {
            return;
        }
        recording = false;
        deliver(videoSource != null ? new CameraKitVideo(videoSource) : new CameraKitError());
    }

    private void deliver(final CameraKitEvent event) {
        main.post(new Runnable() {
            @Override
            public void run() {
                for (CameraKitEventListener l : new ArrayList<>(listeners)) {
                    if (event instanceof CameraKitVideo) {
                        l.onVideo((CameraKitVideo) event);
                    } else {
                        l.onError((CameraKitError) event);
                    }
                }
            }
        });
    }
}
