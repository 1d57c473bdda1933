package com.cyreto.compass.znzlibray.views.gallery.bean;

/** A picture on the device: its local path. */
public class PhotoInfo {
    public final String path;
    public final String name;

    public PhotoInfo(String path, String name) {
        this.path = path;
        this.name = name;
    }
}
