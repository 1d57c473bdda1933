package com.cyreto.compass.znzlibray.utils;

import android.graphics.Bitmap;

import com.cyreto.compass.znzlibray.ZnzApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

    /** Writes the bitmap as a JPEG file in the app's cache folder and returns that file, or null if writing fails. */
    public static File BitmapToFile(Bitmap bitmap) {
        File file = new File(ZnzApplication.getContext().getCacheDir(), "img_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            ZnzLog.e("BitmapToFile: " + e);
            file.delete();
            return null;
        }
        return file;
    }
}
