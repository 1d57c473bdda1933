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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UIAlertDialogTest {

    @Test
    public void buttonsRunTheirListenersAndClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> taps = new ArrayList<>();

        new UIAlertDialog(activity).builder().setMsg("请先上传您的头像")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", v -> taps.add("positive")).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.znzAlertNeg).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(taps.isEmpty());

        new UIAlertDialog(activity).builder().setMsg("m")
                .setNegativeButton("取消", v -> taps.add("negative"))
                .setPositiveButton("确定", v -> taps.add("positive")).show();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.znzAlertPos).performClick();
        assertFalse(dialog.isShowing());

        // a forced update: the button acts, the dialog stays
        UIAlertDialog forced = new UIAlertDialog(activity).builder().setTitle("发现新版本")
                .setPositiveButton("立即更新", v -> taps.add("update"));
        forced.setCancelable(false);
        forced.setIsCancal(true);
        forced.show();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.znzAlertPos).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(java.util.Arrays.asList("positive", "update"), taps);
    }
}
