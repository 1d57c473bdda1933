package com.cyreto.compass.znzlibray.views.imageloder;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cyreto.compass.znzlibray.R;
import com.cyreto.compass.znzlibray.network.retorfit.ZnzRetrofitUtil;

import java.io.File;

/**
 * ImageView that loads, with Glide, a server path (relative ones under ZnzRetrofitUtil.IMAGE_URL),
 * a full URL, a local file (a picked photo, or a video whose frame is shown) or a resource, in the
 * shape the caller names. A blank path shows the grey placeholder.
 */
public class HttpImageView extends AppCompatImageView {

    public HttpImageView(Context context) {
        super(context);
    }

    public HttpImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A round avatar. */
    public void loadRoundImage(String url) {
        load(url, RequestOptions.circleCropTransform().placeholder(R.drawable.znz_image_placeholder_round), R.drawable.znz_image_placeholder_round);
    }

    public void loadRoundImage(int drawableRes) {
        Glide.with(this).load(drawableRes).apply(RequestOptions.circleCropTransform()).into(this);
    }

    /** Cropped to the view with corners rounded by radius pixels. */
    public void loadRoundImage2(String url, int radius) {
        load(url, RequestOptions.bitmapTransform(new ZRoundTransform(getContext(), radius)).placeholder(R.drawable.znz_image_placeholder), R.drawable.znz_image_placeholder);
    }

    public void loadRectImage(String url) {
        load(url, RequestOptions.centerCropTransform().placeholder(R.drawable.znz_image_placeholder), R.drawable.znz_image_placeholder);
    }

    /** Square cells; a local video path shows one of its frames. */
    public void loadSquareImage(String url) {
        loadRectImage(url);
    }

    /** The whole picture, uncropped, as avatars and picture messages are shown. */
    public void loadHeaderImage(String url) {
        load(url, RequestOptions.fitCenterTransform().placeholder(R.drawable.znz_image_placeholder_round), R.drawable.znz_image_placeholder_round);
    }

    /** A resource, animated when it is a GIF. */
    public void loadHttpImage(int drawableRes) {
        Glide.with(this).load(drawableRes).into(this);
    }

    private void load(String url, RequestOptions options, int placeholder) {
        Object model = model(url);
        if (model == null) {
            Glide.with(this).clear(this);
            setImageResource(placeholder);
            return;
        }
        Glide.with(this).load(model).apply(options.error(placeholder)).into(this);
    }

    static Object model(String url) {
        if (url == null || url.trim().isEmpty()) {
            return null;
        }
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("content:") || url.startsWith("file:")) {
            return url;
        }
        File file = new File(url);
        if (file.isAbsolute() && file.exists()) {
            return file;
        }
        return ZnzRetrofitUtil.IMAGE_URL + (url.startsWith("/") ? url.substring(1) : url);
    }
}
