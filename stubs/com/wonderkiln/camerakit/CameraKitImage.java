// Plain stand-in for CameraKit (com.wonderkiln.camerakit): it fronts the camera, a device this project
// does not reach, and no registry serves the library.
// A still picture; this stand-in never takes one (the app asks for none).
package com.wonderkiln.camerakit;

public class CameraKitImage extends CameraKitEvent {
}
