/*
 * Adds a fragment into a container view by starting one transaction and committing it, with no
 * back-stack entry.
 */
package com.cyreto.compass.znzlibray.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class FragmentUtil {

    public static void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int containerId) {
        fragmentManager.beginTransaction().add(containerId, fragment).commit();
    }
}
