// Stand-in for blankj utilcode's LogUtils (com.blankj.utilcode.util): the served 1.30.7 needs AndroidX,
// which cannot load beside the support library. Only the members the app calls; logs through logcat.
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    /** Logs the contents at debug level, tagged with the calling class. */
    public static void d(Object... contents) {
        Log.d(callerTag(), join(contents));
    }

    /** Logs the contents at error level; every argument is content, none is a tag. */
    public static void e(Object... contents) {
        Log.e(callerTag(), join(contents));
    }

    private static String join(Object[] contents) {
        if (contents == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < contents.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(String.valueOf(contents[i]));
        }
        return sb.toString();
    }

    private static String callerTag() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        String name = trace.length > 2 ? trace[2].getClassName() : LogUtils.class.getName();
        name = name.substring(name.lastIndexOf('.') + 1);
        int inner = name.indexOf('$');
        return inner > 0 ? name.substring(0, inner) : name;
    }
}
