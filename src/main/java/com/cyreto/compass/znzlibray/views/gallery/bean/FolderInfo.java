/*
 * Holds one folder of the picker: its display name, its path, and the photos found in it.
 */
package com.cyreto.compass.znzlibray.views.gallery.bean;

import java.util.ArrayList;
import java.util.List;

/** A folder of pictures, newest first. */
public class FolderInfo {
    public final String name;
    public final String path;
    /**
     * Starts empty and is filled by whoever builds the folder list. FolderAdapter shows its size
     * as the photo count.
     */
    public final List<PhotoInfo> photoInfoList = new ArrayList<>();

    public FolderInfo(String name, String path) {
        this.name = name;
        this.path = path;
    }
}
