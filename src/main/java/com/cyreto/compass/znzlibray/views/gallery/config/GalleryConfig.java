package com.cyreto.compass.znzlibray.views.gallery.config;

import com.cyreto.compass.znzlibray.views.gallery.inter.IPhotoSelectCallback;

/**
 * How the photo picker opens: who hears the result, whether the camera cell shows, how many photos
 * may be chosen, and whether a single photo is cropped to an aspect ratio.
 */
public class GalleryConfig {
    private IPhotoSelectCallback iHandlerCallBack;
    private boolean openCamera = true;
    private int maxSize = 1;
    private int aspectX;
    private int aspectY;

    public IPhotoSelectCallback getIHandlerCallBack() {
        return iHandlerCallBack;
    }

    public GalleryConfig setIHandlerCallBack(IPhotoSelectCallback callback) {
        iHandlerCallBack = callback;
        return this;
    }

    public boolean isOpenCamera() {
        return openCamera;
    }

    public GalleryConfig setOpenCamera(boolean openCamera) {
        this.openCamera = openCamera;
        return this;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public GalleryConfig setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    /** Crops the chosen photo to aspectX:aspectY (both above 0). */
    public GalleryConfig setCrop(int aspectX, int aspectY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        return this;
    }

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }
}
