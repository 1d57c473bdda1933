// Plain stand-in for CameraKit (com.wonderkiln.camerakit): it fronts the camera, a device this project
// does not reach, and no registry serves the library.
// Hears a CameraView's events, on the main thread.
package com.wonderkiln.camerakit;

public interface CameraKitEventListener {

    void onEvent(CameraKitEvent event);

    void onError(CameraKitError error);

    void onImage(CameraKitImage image);

    void onVideo(CameraKitVideo video);
}
