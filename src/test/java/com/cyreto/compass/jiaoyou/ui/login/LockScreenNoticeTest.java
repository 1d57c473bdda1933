package com.cyreto.compass.jiaoyou.ui.login;

import android.app.KeyguardManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.TextView;

import com.cyreto.compass.jiaoyou.JobTest;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.ui.TabHomeActivity;
import com.cyreto.compass.jiaoyou.ui.email.EmailDetailAct;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(shadows = LockScreenNoticeTest.Wallpaper.class)
public class LockScreenNoticeTest extends JobTest {

    /**
     * The host's gap: Robolectric's SDK 35 jar lacks android.app.wallpaper.WallpaperDescription, which its own
     * WallpaperManager shadow and the real getDrawable() reach. This shadow stands in for it: the wallpaper is WALLPAPER.
     */
    @Implements(WallpaperManager.class)
    public static class Wallpaper {
        static final int WALLPAPER = Color.rgb(30, 60, 90);

        @Implementation
        protected Drawable getDrawable() {
            return new ColorDrawable(WALLPAPER);
        }
    }

    /**
     * J03: from the app's start (SplashAct), the screen turning on shows the notice over the locked keyguard, on the
     * wallpaper, with ScreenOnActivity's msg (none is handed on: "null"); a tap opens home with the conversation on top.
     * With the keyguard unlocked the screen event opens nothing.
     */
    @Test
    public void screenOnWhileLockedShowsTheNotice() {
        data.saveBooleanTempData("IS_FIRST", true);
        open(SplashAct.class);
        assertTrue(until(() -> TabHomeActivity.class.getName().equals(next()), 5000));

        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(next());

        shadowOf(keyguard).setKeyguardLocked(true);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        ScreenOnActivity notice = follow(ScreenOnActivity.class);
        assertEquals("null", ((TextView) notice.findViewById(R.id.tv2)).getText().toString());
        assertEquals(Wallpaper.WALLPAPER, ((ColorDrawable) decor(notice).getBackground()).getColor());

        click(decor(notice), R.id.rl_screen);
        // startActivities: the conversation (the id extra, none here) on top of home
        Intent chat = nextStarted(EmailDetailAct.class);
        assertTrue(chat.hasExtra("id"));
        assertEquals(TabHomeActivity.class.getName(), next());
        assertTrue(notice.isFinishing());
    }

    private String next() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
