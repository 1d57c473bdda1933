/*
 * Provides screen measurements, a decor-view screenshot saved as a PNG, dp-to-pixel conversion,
 * and WeChat sharing through ShareSDK's OnekeyShare. The share methods set the title from the
 * app_name resource, use the content text as both text and comment, and show a toast with the
 * error message when sharing fails.
 */
package com.cyreto.compass.jiaoyou.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.znzlibray.network.retorfit.ZnzRetrofitUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.HashMap;

public class ScreenUtil {
    // 获取屏幕的真实总高度（通过反射调用getRealMetrics）
    public static int getTotalHeight(Context mContext) {
        int dpi = 0;
        WindowManager windowManager = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Class c;
        try {
            c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, displayMetrics);
            dpi = displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dpi;
    }

    // 获取不包含虚拟按键的屏幕高度
    public static int getScreenHeight(Context mContext) {
        WindowManager windowManager = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * Copies the decor view's drawing cache into a new bitmap and writes it at full quality to
     * external storage as "screenshot" followed by the current milliseconds and ".png", then
     * returns that path; write errors are rethrown to the caller.
     */
    public static String takeScreenShot(Activity activity) throws Exception {
        // View是你需要截图的View
        View view = activity.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap b1 = view.getDrawingCache();
        // 获取状态栏高度
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top of the visible frame is the status bar height; it is only printed.
        int statusBarHeight = frame.top;
        System.out.println(statusBarHeight);

        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        int height = activity.getWindowManager().getDefaultDisplay().getHeight();

        Bitmap b = Bitmap.createBitmap(b1);

        if (b == null) {
            throw new NullPointerException("createBitmap error");
        }

        try {
            String dirPath = Environment.getExternalStorageDirectory()
                    .getPath()
                    + File.separator
                    + "screenshot"
                    + TimeUtils.getNowMills() + ".png";
            File file = new File(dirPath);
            FileOutputStream fos = new FileOutputStream(file);
            try {
                b.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            } finally {
                // Closing in finally releases the file even when compress or flush throws.
                fos.close();
            }
            //throw, 由调用者处理错误
            return dirPath;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 根据手机的分辨率从 dp 的单位转换成为 px
     *
     * @param context
     * @param dpValue
     * @return
     */
    public static int dip2px(Context context, float dpValue) {
        // Rounds to the nearest pixel: 6dp at density 2.75 gives 16.5 + 0.5 = 17.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * @param shareUrl  分享地址的url
     * @param shareImg  分享图片url
     * @param activity
     * @param content   分享文字
     * @param type      true使用应用图标，false使用网络分享图片
     * @param yqm       分享者的会员id
     * @param title
     */
    public static void shareWeChat(String shareUrl, String shareImg, Activity activity, String content, boolean type, String yqm, String title) {
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(activity.getResources().getString(R.string.app_name));
        if (type) {
            oks.setTitleUrl(shareUrl);
            oks.setImageData(ConvertUtils.drawable2Bitmap(activity.getResources().getDrawable(R.mipmap.logo)));
        } else {
            oks.setTitleUrl(shareUrl);
            oks.setImageUrl("http://api.share.example:8081/jiaoyapi/upload/hyimg/shareImage.jpg");
            shareUrl = ZnzRetrofitUtil.BASE_URL + "shareServlet?hyid=" + yqm + "&type=1&shareId=&shareImg=" + shareImg;//变量接口
            LogUtils.e("上传成功，图片为" + shareUrl);
        }
        oks.setText(content);
        oks.setComment(content);
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform p, int action,
                                   HashMap<String, Object> res) {
            }

            @Override
            public void onError(Platform p, int action, Throwable t) {
                Log.e("分享失败", String.valueOf(t.getMessage()));
                Toast.makeText(activity, "失败" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform p, int action) {
            }
        });
        oks.setPlatform(Wechat.NAME);
        oks.show(activity);
    }

    /**
     * Shares to WeChat Moments, always with the fixed remote image, ignoring type.
     */
    public static void shareWeChatMoment(String shareUrl, String shareImg, Activity activity, String content, boolean type, String yqm, String title) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(activity.getResources().getString(R.string.app_name));
        oks.setTitleUrl(shareUrl);
        oks.setImageUrl("http://api.share.example:8081/jiaoyapi/upload/hyimg/shareImage.jpg");
        oks.setText(content);
        oks.setComment(content);
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform p, int action,
                                   HashMap<String, Object> res) {
            }

            @Override
            public void onError(Platform p, int action, Throwable t) {
                Log.e("分享失败", String.valueOf(t.getMessage()));
                Toast.makeText(activity, "失败" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform p, int action) {
            }
        });
        oks.setPlatform(WechatMoments.NAME);
        oks.show(activity);
    }
}
