package com.cyreto.compass.znzlibray;

import android.app.Application;
import android.content.Context;

/**
 * The application class (named in the manifest). It keeps the application context for the
 * library's helpers that take no Context of their own.
 */
public class ZnzApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
