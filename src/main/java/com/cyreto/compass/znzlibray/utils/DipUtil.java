package com.cyreto.compass.znzlibray.utils;

import android.content.res.Resources;

public class DipUtil {

    /** dp to pixels on this screen. */
    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
