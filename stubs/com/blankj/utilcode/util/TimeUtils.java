// Stand-in for blankj utilcode's TimeUtils (com.blankj.utilcode.util): the served 1.30.7 needs AndroidX,
// which cannot load beside the support library. Only the member the app calls.
package com.blankj.utilcode.util;

public final class TimeUtils {

    private TimeUtils() {
    }

    public static long getNowMills() {
        return System.currentTimeMillis();
    }
}
