// Plain stand-in for CameraKit (com.wonderkiln.camerakit): it fronts the camera, a device this project
// does not reach, and no registry serves the library.
// Base of the events a CameraView reports.
package com.wonderkiln.camerakit;

public class CameraKitEvent {
}
