// Plain stand-in for ShareSDK (cn.sharesdk): it fronts WeChat sharing, an outside service that is not on
// this device, and no registry serves the SDK.
// show() sends nothing: it keeps the link, text and target the app set, readable through the getters
// and OnekeyShare.lastShown(), and answers the listener, on the main thread, with onError: a share that
// did not go out, with a message saying why.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class OnekeyShare {

    private static OnekeyShare lastShown;

    private String titleUrl;
    private String text;
    private String platform;
    private PlatformActionListener callback;

    /** The last share the app asked to show, or null. */
    public static OnekeyShare lastShown() {
        return lastShown;
    }

    /** No sign-in happens here, so there is nothing to turn off. */
    public void disableSSOWhenAuthorize() {
    }

    /** Title, images and comment are WeChat's to show, and WeChat is not here: they are not kept. */
    public void setTitle(String title) {
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setImageData(Bitmap imageData) {
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setComment(String comment) {
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void show(Context context) {
        lastShown = this;
        final PlatformActionListener listener = callback;
        if (listener == null) {
            return;
        }
        final Platform target = WechatMoments.NAME.equals(platform) ? new WechatMoments() : new Wechat();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(target, Platform.ACTION_SHARE,
                        new IllegalStateException("WeChat is not on this device; nothing was shared"));
            }
        });
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public String getText() {
        return text;
    }

    public String getPlatform() {
        return platform;
    }
}
