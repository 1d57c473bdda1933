package com.cyreto.compass.znzlibray.utils;

import android.view.View;

public class ViewHolder {

    /** The view with this id inside root, typed as the caller needs it. */
    public static <T extends View> T init(View root, int id) {
        return root.findViewById(id);
    }
}
