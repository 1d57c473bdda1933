package com.cyreto.compass.znzlibray.views.gallery.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {

    /**
     * A new empty .jpg file in the folder dir of external storage, or, where the app may not write
     * there, in dir under its own files; null if neither can be made.
     */
    public static File createTmpFile(Context context, String dir) {
        File folder = new File(Environment.getExternalStorageDirectory(), dir);
        if ((!folder.isDirectory() && !folder.mkdirs()) || !folder.canWrite()) {
            File own = context.getExternalFilesDir(null);
            folder = new File(own != null ? own : context.getFilesDir(), dir);
            if (!folder.isDirectory() && !folder.mkdirs()) {
                return null;
            }
        }
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        try {
            return File.createTempFile("IMG_" + stamp + "_", ".jpg", folder);
        } catch (IOException e) {
            return null;
        }
    }
}
