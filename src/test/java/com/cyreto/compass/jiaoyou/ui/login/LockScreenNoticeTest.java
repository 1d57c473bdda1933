package com.cyreto.compass.jiaoyou.ui.login;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import com.cyreto.compass.jiaoyou.JobTest;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.WallpaperShadow;
import com.cyreto.compass.jiaoyou.ui.TabHomeActivity;
import com.cyreto.compass.jiaoyou.ui.email.EmailDetailAct;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowKeyguardManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LockScreenNoticeTest extends JobTest {

    /**
     * After two launches (SplashAct), the screen turning on while the keyguard is locked shows one notice over the
     * wallpaper: the newest unread message of the inbox (老周's and 阿杰's are unread). Once 老周's is read, the next
     * screen-on shows 阿杰's in the same notice, whose tap opens home with his conversation on top and, when the notice
     * is gone, the keyguard is enabled again. With none unread, or with the keyguard unlocked, nothing opens.
     */
    @Test
    public void screenOnWhileLockedShowsTheNewestUnread() throws Exception {
        loginAs("13800138001", "123456");
        data.saveBooleanTempData("IS_FIRST", true);
        open(SplashAct.class);
        open(SplashAct.class);
        int[] homes = {0};
        assertTrue(until(() -> TabHomeActivity.class.getName().equals(next()) && ++homes[0] == 2, 5000));

        assertNull(notice());
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
        Intent first = notice();
        ScreenOnActivity notice = open(first, ScreenOnActivity.class);
        assertNull("one notice", next());
        assertEquals("看了你的动态，照片拍得很好。", text(decor(notice), R.id.tv2));
        assertEquals(WallpaperShadow.WALLPAPER, ((ColorDrawable) decor(notice).getBackground()).getColor());

        open(EmailDetailAct.class, "id", first.getStringExtra("id"));
        notice.onNewIntent(notice());
        assertEquals("周末有空一起跑步吗？", text(decor(notice), R.id.tv2));
        click(decor(notice), R.id.rl_screen);
        EmailDetailAct chat = follow(EmailDetailAct.class);
        assertEquals(TabHomeActivity.class.getName(), next());
        assertTrue(until(() -> texts(chat).contains("2024-05-20 09:00:00 周末有空一起跑步吗？"), 5000));
        assertEquals("阿杰", text(decor(chat), R.id.tvName));
        KeyguardManager.KeyguardLock lock = ((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).newKeyguardLock("");
        assertFalse(((ShadowKeyguardManager.ShadowKeyguardLock) Shadow.extract(lock)).isEnabled());
        close(notice);
        assertTrue("keyguard enabled again", ((ShadowKeyguardManager.ShadowKeyguardLock) Shadow.extract(lock)).isEnabled());
        assertNull(notice());
    }

    /** The notice the screen turning on opens, once the inbox has answered (null if none). */
    private Intent notice() {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        return nextStartedWithin(1500);
    }

    private String next() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
