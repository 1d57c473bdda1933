/*
 * A Glide transformation that first centre-crops the picture to the requested size and then rounds
 * its corners. It is used by HttpImageView.loadRoundImage2. Its equals, hashCode and disk-cache
 * key all depend on the radius alone, so Glide caches each radius separately.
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
 * Glide transformation: crops the picture to the target's shape, then rounds its corners by
 * radius pixels.
 */
public class ZRoundTransform extends BitmapTransformation {
    /**
     * A fixed identifier that goes into both the hash and the disk-cache key, so results from this
     * transformation are never mixed with those of other transformations.
     */
    private static final String ID = "com.cyreto.compass.znzlibray.views.imageloder.ZRoundTransform";
    private final int radius;

    public ZRoundTransform(Context context, int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Crops before rounding, so the corners fall on the edges the view actually shows.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        // Two instances with the same radius count as the same transformation, whatever Context
        // they were built with.
        return o instanceof ZRoundTransform && ((ZRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // For example, radius 8 hashes to the ID's hash times 31, plus 8.
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key is the ID with the radius appended, so radius 8 and radius 12 produce different
        // cached files.
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }
}
