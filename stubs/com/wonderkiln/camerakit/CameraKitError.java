// Plain stand-in for CameraKit (com.wonderkiln.camerakit): it fronts the camera, a device this project
// does not reach, and no registry serves the library.
// Reported when a recording ends with no video to deliver.
package com.wonderkiln.camerakit;

public class CameraKitError extends CameraKitEvent {
}
