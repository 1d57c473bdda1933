package com.cyreto.compass.jiaoyou;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.jiaoyou.api.ApiService;
import com.cyreto.compass.jiaoyou.bean.UserBean;
import com.cyreto.compass.jiaoyou.ui.TabHomeActivity;
import com.cyreto.compass.jiaoyou.utils.AppUtils;
import com.cyreto.compass.znzlibray.common.DataManager;
import com.cyreto.compass.znzlibray.network.retorfit.ZnzRetrofitUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: each test runs the app under Robolectric against a fresh stand-in server
 * (stubs/server, seeded from seed.json) and drives its screens as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected Application app;
    protected DataManager data;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        StubServer.start(0);
        System.setProperty(ZnzRetrofitUtil.SERVER_PROPERTY, StubServer.url());
        // singletons that would keep the previous test's application or subscribers
        clearStatic(AppUtils.class, "instance");
        clearStatic(EventBus.class, "defaultInstance");
        TabHomeActivity.isTokenOut = false;
        app = RuntimeEnvironment.getApplication();
        data = DataManager.getInstance(app);
    }

    @After
    public void stopServer() {
        StubServer.stop();
        System.clearProperty(ZnzRetrofitUtil.SERVER_PROPERTY);
    }

    private static void clearStatic(Class<?> type, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Logs in through the app's own request and keeps the session as its login screens do. */
    protected void loginAs(String username, String password) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("type", "2");
        String reply = ZnzRetrofitUtil.getInstance().createService(ApiService.class).requestLogin(params)
                .toBlocking().first().string();
        JSONObject object = JSON.parseObject(reply).getJSONObject("object");
        UserBean user = JSON.parseObject(object.toJSONString(), UserBean.class);
        AppUtils.getInstance(app).saveUserData(user);
        data.saveTempData("token_znz", user.getAccess_token());
        data.saveBooleanTempData("is_login", true);
    }

    /** Opens the screen as the app does (extras as key, value pairs) and lets its first requests answer. */
    protected <T extends Activity> T open(Class<T> type, String... extras) {
        Bundle bundle = new Bundle();
        for (int i = 0; i + 1 < extras.length; i += 2) {
            bundle.putString(extras[i], extras[i + 1]);
        }
        return open(new Intent(app, type).putExtras(bundle), type);
    }

    protected <T extends Activity> T open(Intent intent, Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        settle();
        return controller.get();
    }

    /** Closes the screen as Android does (pause, stop, destroy): its timers and subscriptions end. */
    protected void close(Activity activity) {
        for (ActivityController<?> controller : opened) {
            if (controller.get() == activity) {
                controller.pause().stop().destroy();
            }
        }
    }

    /** The next activity the app started, opened; fails when it started none or another one. */
    protected <T extends Activity> T follow(Class<T> type) {
        Intent next = nextStarted(type);
        return open(next, type);
    }

    /** The next intent the app started, which must be for type. */
    protected Intent nextStarted(Class<?> type) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen started, expected " + type.getSimpleName(), next);
        assertTrue("started " + next.getComponent(), next.getComponent().getClassName().equals(type.getName()));
        return next;
    }

    /** Runs the main looper, where the server's replies arrive, until done (true) or for ms at most (false). */
    protected static boolean until(BooleanSupplier done, long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        } while (System.currentTimeMillis() < end);
        return false;
    }

    /** Lets requests in flight answer (about half a second). */
    protected static void settle() {
        until(() -> false, 500);
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static void click(View root, int id) {
        View view = root.findViewById(id);
        assertNotNull("no view " + id, view);
        assertTrue("not clickable", view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks, then waits until the server's reply is handled (a toast, a screen, a dialog or a change seen by done). */
    protected static void clickAndWait(View root, int id, BooleanSupplier done) {
        click(root, id);
        assertTrue("no result in time", until(done, 5000));
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts of the dialog shown last (AppStart.texts). */
    protected static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : AppStart.texts(dialog.getWindow().getDecorView());
    }

    /** Taps the shown dialog's button that reads text. */
    protected static void tapDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        View button = find(dialog.getWindow().getDecorView(), text);
        assertNotNull("no button " + text + " in " + dialogText(), button);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown view under root whose text is text, or null. */
    protected static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static String texts(View view) {
        return AppStart.texts(view);
    }

    protected static String texts(Activity activity) {
        return AppStart.texts(activity.getWindow().getDecorView());
    }

    /** What the server now holds in a collection. */
    protected static List<JSONObject> table(String name) {
        return StubServer.table(name);
    }

    protected static JSONObject row(String table, String key, String value) {
        for (JSONObject row : table(table)) {
            if (value.equals(row.getString(key))) {
                return row;
            }
        }
        return null;
    }
}
