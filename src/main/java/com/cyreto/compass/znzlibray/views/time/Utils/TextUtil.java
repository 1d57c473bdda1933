/*
 * Null-safe emptiness check: null and the zero-length string both count as empty.
 */
package com.cyreto.compass.znzlibray.views.time.Utils;

public class TextUtil {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
