package com.cyreto.compass.znzlibray.common;

public class ZnzConstants {
    /** Folder of the pictures the app takes, under external storage (shared through the FileProvider). */
    public static final String IMAGE_DIR = "/znz/images";
}
