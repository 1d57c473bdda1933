// Plain stand-in for CameraKit (com.wonderkiln.camerakit): it fronts the camera, a device this project
// does not reach, and no registry serves the library.
// A finished recording: the video file.
package com.wonderkiln.camerakit;

import java.io.File;

public class CameraKitVideo extends CameraKitEvent {

    private final File videoFile;

    public CameraKitVideo(File videoFile) {
        this.videoFile = videoFile;
    }

    public File getVideoFile() {
        return videoFile;
    }
}
