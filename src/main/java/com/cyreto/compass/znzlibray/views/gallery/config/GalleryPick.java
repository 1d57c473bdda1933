/*
 * Holds one process-wide picker configuration and starts the picker screen. The caller sets a
 * GalleryConfig and then calls open. The picker activity can read the same config from getInstance
 * while it runs.
 */
package com.cyreto.compass.znzlibray.views.gallery.config;

import android.app.Activity;
import android.content.Intent;

import com.cyreto.compass.znzlibray.views.gallery.GalleryPickActivity;
import com.cyreto.compass.znzlibray.views.gallery.inter.IPhotoSelectCallback;

/**
 * Opens the photo picker with a configuration, which stays readable while the picker runs.
 */
public class GalleryPick {
    /**
     * This is a single shared instance, so a config set by one caller stays in place until another
     * caller replaces it.
     */
    private static final GalleryPick INSTANCE = new GalleryPick();
    private GalleryConfig galleryConfig = new GalleryConfig();

    public static GalleryPick getInstance() {
        return INSTANCE;
    }

    public GalleryConfig getGalleryConfig() {
        return galleryConfig;
    }

    public GalleryPick setGalleryConfig(GalleryConfig config) {
        galleryConfig = config;
        return this;
    }

    public void open(Activity activity) {
        // Tells the callback that the picker is opening before the activity is started.
        IPhotoSelectCallback callback = galleryConfig.getIHandlerCallBack();
        if (callback != null) {
            callback.onStart();
        }
        // Uses startActivity with no request code, so the results come back only through the
        // config's callback.
        activity.startActivity(new Intent(activity, GalleryPickActivity.class));
    }
}
