/*
 * A Glide transformation that rounds the corners of the whole bitmap without cropping or scaling
 * it. Fitting the result into the view is left to the view's scale type. Its equality and cache
 * keys depend only on the radius, with an ID distinct from ZRoundTransform's.
 */
package com.cyreto.compass.znzlibray.views.imageloder;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: rounds the corners of the whole picture by radius pixels, without
 * cropping it (the view's scale type then fits it).
 */
public class ZRoundTransform2 extends BitmapTransformation {
    /**
     * Differs from ZRoundTransform's ID, so the cached results of the two transformations never
     * collide.
     */
    private static final String ID = "com.cyreto.compass.znzlibray.views.imageloder.ZRoundTransform2";
    private final int radius;

    public ZRoundTransform2(Context context, int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The outWidth and outHeight values are not used, so the bitmap keeps its own size.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        // Equality depends only on the radius, which lets Glide reuse a result for any instance
        // with the same radius.
        return o instanceof ZRoundTransform2 && ((ZRoundTransform2) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Putting the radius in the key keeps cached images with different radii apart.
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }
}
