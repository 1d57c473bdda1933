/*
 * Checks that a UIAlertDialog set up as a forced update runs its positive-button listener but
 * stays showing after the tap.
 */
package com.cyreto.compass.znzlibray.views.ios;

import android.app.Activity;
import android.app.Dialog;

import com.cyreto.compass.znzlibray.R;
import com.cyreto.compass.znzlibray.views.ios.ActionSheetDialog.UIAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UIAlertDialogTest {

    @Test
    public void forcedUpdateButtonActsAndTheDialogStays() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> taps = new ArrayList<>();

        // a forced update: the button acts, the dialog stays
        UIAlertDialog forced = new UIAlertDialog(activity).builder().setTitle("发现新版本")
                .setPositiveButton("立即更新", v -> taps.add("update"));
        // Both settings are applied together, and the test does not separate which one keeps the
        // dialog open.
        forced.setCancelable(false);
        forced.setIsCancal(true);
        forced.show();
        // The latest shown Dialog is fetched so its button can be found by id and clicked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.znzAlertPos).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(java.util.Arrays.asList("update"), taps);
    }
}
