package com.cyreto.compass.znzlibray.common;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DataManagerTest {

    public static class TargetActivity extends Activity {
    }

    @Test
    public void loginState_followsIsLogin_andLogoutForgetsTheSessionButNotTheAccount() {
        DataManager dataManager = DataManager.getInstance(RuntimeEnvironment.getApplication());
        assertFalse(dataManager.isLogin());

        // what the login screens store
        dataManager.saveTempData("token_znz", "tok");
        dataManager.saveBooleanTempData("is_login", true);
        dataManager.saveTempData("USER_ID", "12");
        dataManager.saveTempData("account", "13800000000");
        assertTrue(dataManager.isLogin());
        assertTrue(dataManager.isMine("12"));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        dataManager.logout(activity, TargetActivity.class);

        assertFalse(dataManager.isLogin());
        assertEquals("", dataManager.readTempData("token_znz"));
        assertFalse(dataManager.isMine("12"));
        assertEquals("13800000000", dataManager.readTempData("account"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TargetActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
