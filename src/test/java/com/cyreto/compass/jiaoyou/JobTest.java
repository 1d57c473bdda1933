package com.cyreto.compass.jiaoyou;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.jiaoyou.api.ApiService;
import com.cyreto.compass.jiaoyou.bean.UserBean;
import com.cyreto.compass.jiaoyou.call.model.impl.TRTCCallingImpl;
import com.cyreto.compass.jiaoyou.ui.TabHomeActivity;
import com.cyreto.compass.jiaoyou.ui.login.SplashAct;
import com.cyreto.compass.jiaoyou.ui.mine.focus.FocusListFrag;
import com.cyreto.compass.jiaoyou.ui.mine.focus.FocusTabAct;
import com.cyreto.compass.jiaoyou.utils.AppUtils;
import com.cyreto.compass.jiaoyou.utils.PopupWindowManager;
import com.cyreto.compass.jiaoyou.utils.UIUtils;
import com.cyreto.compass.znzlibray.common.DataManager;
import com.cyreto.compass.znzlibray.views.gallery.GalleryPickActivity;
import com.cyreto.compass.znzlibray.network.retorfit.ZnzRetrofitUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import cn.sharesdk.onekeyshare.OnekeyShare;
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
        app = RuntimeEnvironment.getApplication();
        AppStart.deviceId(app);
        resetStaticState();
        data = DataManager.getInstance(app);
    }

    @After
    public void stopServer() throws Exception {
        StubServer.stop();
        System.clearProperty(ZnzRetrofitUtil.SERVER_PROPERTY);
        resetStaticState();
    }

    /**
     * Static state the app keeps for its process, which would carry a previous test's application, server, subscribers,
     * clicks, calls or folders (FileProvider keeps its roots, which lie in each test's own data folder).
     */
    private void resetStaticState() throws Exception {
        setStatic(AppUtils.class, "instance", null);
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(PopupWindowManager.class, "instance", null);
        setStatic(UIUtils.class, "lastClickTime", 0L);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        TabHomeActivity.isTokenOut = false;
        setStatic(SplashAct.class, "screenReceiverRegistered", false);
        AppUtils.canLianmai = true;
        TRTCCallingImpl.sharedInstance(app).logout(null);
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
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

    /**
     * Opens the screen as the app does (extras as key, value pairs), with the window focus a phone gives the screen in
     * front, and lets its first requests answer.
     */
    protected <T extends Activity> T open(Class<T> type, String... extras) {
        Bundle bundle = new Bundle();
        for (int i = 0; i + 1 < extras.length; i += 2) {
            bundle.putString(extras[i], extras[i + 1]);
        }
        return open(new Intent(app, type).putExtras(bundle), type);
    }

    protected <T extends Activity> T open(Intent intent, Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true);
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
        return open(nextStarted(type), type);
    }

    /** The next intent the app started, which must be for type. */
    protected Intent nextStarted(Class<?> type) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen started, expected " + type.getSimpleName(), next);
        assertTrue("started " + next.getComponent(), next.getComponent().getClassName().equals(type.getName()));
        return next;
    }

    /** The next intent the app started, waiting for it up to ms (null if none). */
    protected Intent nextStartedWithin(long ms) {
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, ms);
        return next[0];
    }

    /** The next activity the app starts, once it starts it (within 5 s, as the server answers), opened. */
    protected <T extends Activity> T followWhenStarted(Class<T> type) {
        until(() -> shadowOf(app).peekNextStartedActivity() != null, 5000);
        return follow(type);
    }

    /** The page (fragment) of a tab screen that is an instance of type. */
    protected static <T extends Fragment> T page(FragmentActivity screen, Class<T> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** Answers the permission request the screen made last, as the user would in Android's dialog. */
    protected static void answerPermissions(Activity screen, boolean grant) {
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertNotNull("no permission asked", asked);
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            shadowOf(screen.getApplication()).grantPermissions(asked.requestedPermissions);
        }
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        settle();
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

    /** Taps the shown text under root as a finger would: the nearest view that takes clicks. */
    protected static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("no " + text + " in " + texts(root), view);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        until(() -> false, 100);
    }

    /** The popup shown now, its content view, once it shows (within 5 s). */
    protected static View popup() {
        assertTrue("no popup", until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing(), 5000));
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** In the shown pay-way popup: picks way (微信 / 支付宝) and confirms. */
    protected static void payBy(String way) {
        View pay = popup();
        tap(pay, way);
        click(pay, R.id.tvSubmit);
    }

    /** Taps the share icon, then 微信 (rb1) or 微信朋友圈 (rb2) in the share popup, and waits for the share sheet. */
    protected static OnekeyShare share(View screen, int choice) {
        OnekeyShare before = OnekeyShare.lastShown();
        click(screen, R.id.znzNavRightImg);
        click(popup(), choice);
        assertTrue("no share", until(() -> OnekeyShare.lastShown() != before, 5000));
        return OnekeyShare.lastShown();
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

    protected static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The text of the TextView id under root. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String texts(View view) {
        return AppStart.texts(view);
    }

    protected static String texts(Activity activity) {
        return AppStart.texts(decor(activity));
    }

    /** The texts of each row of a list. */
    protected static String rows(View list) {
        return texts(list).replaceFirst("^list \\w+: ", "");
    }

    /** The list of the FocusTabAct page for from (关注, 粉丝, 拉黑). */
    protected static View focusPage(FocusTabAct screen, String from) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof FocusListFrag && from.equals(f.getArguments().getString("from"))) {
                return f.getView().findViewById(R.id.rvCommonRefresh);
            }
        }
        throw new AssertionError("no page " + from);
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

    /** The server's row of hyid following viewid, or null. */
    protected static JSONObject following(String hyid, String viewid) {
        for (JSONObject f : table("follows")) {
            if (f.getString("hyid").equals(hyid) && f.getString("viewid").equals(viewid)) {
                return f;
            }
        }
        return null;
    }

    /** The bytes the server serves for an uploaded path. */
    protected static byte[] served(String path) throws IOException {
        try (InputStream in = new URL(StubServer.url() + "images/" + path).openStream()) {
            return in.readAllBytes();
        }
    }

    /** What a system provider of the device answers (MediaStore's pictures, the contacts): ROWS, in the columns asked. */
    public static class DeviceContent extends ContentProvider {
        static final List<Object[]> ROWS = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : ROWS) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Makes the device's provider at authority answer these rows. */
    public static void deviceContent(String authority, Object[]... rows) {
        DeviceContent.ROWS.clear();
        Collections.addAll(DeviceContent.ROWS, rows);
        Robolectric.setupContentProvider(DeviceContent.class, authority);
    }

    /** Pictures on the device, listed in MediaStore (path, name) where the photo picker reads them, in this order. */
    public static void devicePictures(File... pictures) {
        Object[][] rows = new Object[pictures.length][];
        for (int i = 0; i < pictures.length; i++) {
            rows[i] = new Object[]{pictures[i].getAbsolutePath(), pictures[i].getName()};
        }
        deviceContent(MediaStore.AUTHORITY, rows);
    }

    /** A small picture of one colour in the app's cache, width × height: JPEG where the name ends in .jpg, else PNG. */
    protected File picture(String name, int width, int height) throws IOException {
        File file = new File(app.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(name.endsWith(".jpg") ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 90, out);
        }
        return file;
    }

    /** In the photo picker the app started, taps cell (cell 0 is the camera where it is offered). */
    protected void pickPicture(int cell) {
        RecyclerView grid = follow(GalleryPickActivity.class).findViewById(R.id.znzGalleryList);
        grid.getChildAt(cell).performClick();
    }
}
