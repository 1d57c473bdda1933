/*
 * Provides dp/px conversion based on the application context's density, app version lookups, and a
 * shared timer that rejects a click within one second of the last accepted click.
 */
package com.cyreto.compass.jiaoyou.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.cyreto.compass.znzlibray.ZnzApplication;

/**
 * @ 描述Android中的各种UI相关的处理，比如转换，防止快速点击等
 */
public class UIUtils {
    /**
     * 把dip或dp转换成px <br>
     * 真实手机的dpi一般不仅仅是320*480，因此系统定义的dip并不能代表手机上的像素个数，所以尽量采用像素单位
     *
     * @param dipValue
     * @return
     */
    public static int dip2px(int dipValue) {
        final float scale = ZnzApplication.getContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 10dp at density 3 gives 30.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 把px转换成dip或dp <br>
     * 真实手机的dpi一般不仅仅是320*480，因此系统定义的dip并不能代表手机上的像素个数，所以尽量采用像素单位
     *
     * @param pxValue
     * @return
     */
    public static int px2dip(int pxValue) {
        final float scale = ZnzApplication.getContext().getResources().getDisplayMetrics().density;
        // Rounds the result: 100px at density 2.75 gives 36.36 + 0.5, which becomes 36.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 获取程序的版本名
     */
    public static String getAppVersionName(Context context) {
        // Starts as "" so a lookup that throws, or a null or empty name, both return "".
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

    public static int getVersionCode(Context ctx) throws Exception {
        // Unlike the overload below, a lookup failure is thrown to the caller.
        return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
    }


    public static int getVersionCode(Context context, String pakageName) {

        int version = 0;

        try {

            // Returns 0 when the package cannot be found or the lookup fails.
            version = context.getPackageManager().getPackageInfo(pakageName, 0).versionCode;

        } catch (Exception e) {

            e.printStackTrace();

        }

        return version;

    }

    // 利用时间差判断是否在快速点击
    private static long lastClickTime;

    /**
     * Only accepted clicks update lastClickTime: with clicks at 5000, 5600 and 6100 ms, the second
     * is rejected and the third passes, being 1100 ms after the first.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

}
