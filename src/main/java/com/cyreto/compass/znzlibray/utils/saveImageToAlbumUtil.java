package com.cyreto.compass.znzlibray.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.Toast;

public class saveImageToAlbumUtil {

    /** Saves the bitmap into the system picture album and tells the user how it went. */
    public static void saveToSystemGallery(Bitmap bitmap, Activity activity) {
        String uri = null;
        try {
            uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap,
                    "img_" + System.currentTimeMillis(), null);
        } catch (RuntimeException e) {
            ZnzLog.e("saveToSystemGallery: " + e);
        }
        Toast.makeText(activity, uri != null ? "已保存到相册" : "保存失败", Toast.LENGTH_SHORT).show();
    }
}
