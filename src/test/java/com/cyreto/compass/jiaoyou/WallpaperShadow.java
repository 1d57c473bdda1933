package com.cyreto.compass.jiaoyou;

import android.app.WallpaperManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's gap, for every run (robolectric.properties, shadows=): Robolectric's SDK 35 jar lacks
 * android.app.wallpaper.WallpaperDescription, which its own WallpaperManager shadow and the real getDrawable() reach,
 * so the lock-screen notice (ScreenOnActivity) could not open. This shadow stands in for it: the wallpaper is WALLPAPER.
 */
@Implements(WallpaperManager.class)
public class WallpaperShadow {
    public static final int WALLPAPER = Color.rgb(30, 60, 90);

    @Implementation
    protected Drawable getDrawable() {
        return new ColorDrawable(WALLPAPER);
    }
}
