package com.cyreto.compass.jiaoyou;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyreto.compass.jiaoyou.ui.TabHomeActivity;
import com.cyreto.compass.znzlibray.network.retorfit.ZnzRetrofitUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.BiConsumer;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README, "Start"); not a test, surefire runs it only when named:
 * {@code mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false}.
 * It starts the stand-in server (stubs/server) in-process and does the host's part of launching the app under
 * Robolectric: the manifest's application and launcher activity, the first-run privacy popup answered "同意",
 * and each activity the app starts, up to TabHomeActivity. It prints every screen it reaches and saves a
 * picture of the home screen as target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer.start(0);
        try {
            Activity home = launchToHome(AppStart::print);
            // the list's pictures come from the server too
            idleUntil(() -> false, 1500);
            View root = home.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/home.png");
            png.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("picture of the home screen: " + png.getAbsolutePath());
        } finally {
            StubServer.stop();
        }
    }

    /**
     * Points the app at the running stand-in server, launches the MAIN/LAUNCHER activity, answers the privacy
     * popup "同意" and follows the started activities up to TabHomeActivity, until its three member lists are
     * filled. Each screen goes to onScreen (name, root view) as it is reached, the home screen once filled.
     * Returns the home screen.
     */
    static Activity launchToHome(BiConsumer<String, View> onScreen) {
        System.setProperty(ZnzRetrofitUtil.SERVER_PROPERTY, StubServer.url());
        Application app = RuntimeEnvironment.getApplication();
        deviceId(app);
        Activity activity = build(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        screen(activity, onScreen);
        idleUntil(() -> shadowOf(app).getLatestPopupWindow() != null, 5000);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        onScreen.accept("privacy popup (answered 同意)", popup.getContentView());
        popup.getContentView().findViewById(R.id.tvSubmit).performClick();
        while (!(activity instanceof TabHomeActivity)) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                throw new IllegalStateException(activity.getClass().getSimpleName() + " started no activity");
            }
            activity = build(next);
            if (!(activity instanceof TabHomeActivity)) {
                screen(activity, onScreen);
            }
        }
        Activity home = activity;
        idleUntil(() -> filled(home, R.id.rvVip) && filled(home, R.id.rvVipGirl) && filled(home, R.id.rvVipBoy), 10000);
        screen(home, onScreen);
        return home;
    }

    /**
     * Gives the device the android_id a phone has (registration hashes it). A phone keeps it in the secure settings and
     * serves it through Settings.System too; Robolectric's device has none, and its System does not forward.
     */
    static void deviceId(Application app) {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5d8c1f0a9b3e7724");
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5d8c1f0a9b3e7724");
    }

    private static void screen(Activity activity, BiConsumer<String, View> onScreen) {
        onScreen.accept(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
    }

    private static boolean filled(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        return list.getChildCount() > 0;
    }

    private static Activity build(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper, where the server's replies arrive, until done, or for ms at most. */
    static void idleUntil(BooleanSupplier done, long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    private static void print(String name, View root) {
        String shown = texts(root);
        System.out.println("== " + name + "\n   " + (shown.isEmpty() ? "(no text)" : shown));
    }

    /** The visible texts under view: " | " between texts, a line of its own for each list, "; " between its rows. */
    static String texts(View view) {
        List<String> lines = new ArrayList<>();
        lines.add("");
        collect(view, lines);
        lines.removeIf(String::isEmpty);
        return String.join("\n   ", lines);
    }

    private static void collect(View view, List<String> lines) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String line = lines.remove(lines.size() - 1);
            lines.add((line.isEmpty() ? "" : line + " | ") + ((TextView) view).getText());
        } else if (view instanceof RecyclerView) {
            List<String> rows = new ArrayList<>();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                rows.add(texts(((ViewGroup) view).getChildAt(i)).replace(" | ", " "));
            }
            lines.add("list " + view.getResources().getResourceEntryName(view.getId()) + ": " + String.join("; ", rows));
            lines.add("");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), lines);
            }
        }
    }
}
