/*
 * Robolectric tests for the settings screen and the chat's quick-reply template. Each change is
 * checked on the server's user row and again on a freshly opened screen. pickSecond() works any
 * wheel picker sheet by synthetic touch events. publish() uploads an APK through the app's own
 * upload API and adds a versions row pointing at it. The three update tests use publish() to drive
 * the version check from settings and from home. The is_force_update value decides whether the
 * dialog keeps 暂不更新: "1" keeps it and "2" drops it.
 */
package com.cyreto.compass.jiaoyou.ui.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.jiaoyou.JobTest;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.api.ApiService;
import com.cyreto.compass.jiaoyou.ui.TabHomeActivity;
import com.cyreto.compass.jiaoyou.ui.email.EmailDetailAct;
import com.cyreto.compass.jiaoyou.utils.UIUtils;
import com.cyreto.compass.znzlibray.network.retorfit.ZnzRetrofitUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 设置: status, privacy and push settings, cache, version update; the quick-reply template of the chats. */
public class SettingsJobsTest extends JobTest {

    /** In the picker sheet shown last, turns the wheel down one row and confirms. */
    static void pickSecond() {
        // The sheet is found as the most recent dialog, so this must be called right after the
        // click that opens the picker.
        Dialog sheet = ShadowDialog.getLatestDialog();
        View wheel = sheet.findViewById(R.id.wheelview);
        // Wheel rows are taken to be 44 dp tall. At density 1.0 the drag goes from y = 132 px to y
        // = 88 px, which is exactly one row.
        float rowHeight = 44 * wheel.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 3 * rowHeight, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, 2 * rowHeight, 0));
        // The UP event comes 2000 ms after DOWN, making the drag slow enough that no fling moves
        // the wheel past the next row.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, 2 * rowHeight, 0));
        // Gives the wheel one second to snap onto the row before confirming.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        sheet.findViewById(R.id.tvSure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A newer release published on the server: its APK uploaded, its row in the version list. */
    static byte[] publish(String version, String force) throws Exception {
        byte[] apk = {'P', 'K', 3, 4, 1, 2, 3};
        // Uploads through the same Retrofit upload call the app uses and blocks for the reply. The
        // stored path is read from that reply.
        String reply = ZnzRetrofitUtil.getInstance().createService(ApiService.class).uploadImageSingle(new HashMap<>(),
                MultipartBody.Part.createFormData("imgFile", "jiaoyou.apk", RequestBody.create(MediaType.parse("application/octet-stream"), apk)))
                .toBlocking().first().string();
        JSONObject release = JSON.parseObject("{type:'2', state:'2', name:'新版本 " + version + "', content:'修复了一些问题'}");
        release.put("version_no", version);
        release.put("is_force_update", force);
        // The path comes from object[0].path of the upload reply, so the update dialog downloads
        // exactly the bytes uploaded here.
        release.put("path", JSON.parseObject(reply).getJSONArray("object").getJSONObject(0).getString("path"));
        table("versions").add(release);
        // The bytes are returned so a test can compare them with the downloaded file.
        return apk;
    }

    /** 我的 → 设置 shows my settings; each change is kept by the server and shown on the next visit. */
    @Test
    public void settings() throws Exception {
        loginAs("13900139001", "123456");
        TabHomeActivity home = open(TabHomeActivity.class);
        // radioButton5 switches the home screen to 我的. settle() lets the page attach before its
        // view is used.
        click(decor(home), R.id.radioButton5);
        settle();
        click(page(home, MineFrag.class).getView(), R.id.llSetting);
        SettingAct setting = follow(SettingAct.class);
        View root = decor(setting);
        assertTrue(texts(root), texts(root).contains("等待中 | ") && texts(root).contains("向付费会员开放"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.llTui9).getVisibility());

        click(root, R.id.pickState);
        // Each picker is moved from its initial value to the next row and confirmed.
        pickSecond();
        click(root, R.id.pickPhone);
        pickSecond();
        root.findViewById(R.id.switch2).performClick();
        root.findViewById(R.id.switch9).performClick();
        // The same live row object is polled below, so updates made by the server are seen without
        // looking the row up again.
        JSONObject me = row("users", "hyid", "2001");
        // four requests in flight at once: wait for all of them
        assertTrue(until(() -> "0".equals(me.getString("is_attract")) && "0".equals(me.getString("push_online"))
                && "6".equals(me.getString("setzt")) && "12".equals(me.getString("settel")), 5000));
        // push_email is not touched, so it keeps its value of "1".
        assertEquals("1", me.getString("push_email"));

        // A new SettingAct loads from the server again, which proves the changes were stored and
        // not only shown.
        View again = decor(open(SettingAct.class));
        assertTrue(texts(again), texts(again).contains("暂勿打扰") && texts(again).contains("仅向好友开放"));
        assertFalse(((CompoundButton) again.findViewById(R.id.switch2)).isChecked());
        assertFalse(((CompoundButton) again.findViewById(R.id.switch9)).isChecked());
        assertTrue(((CompoundButton) again.findViewById(R.id.switch1)).isChecked());
    }

    /** 清除缓存 shows the size of the app's cache; confirmed, the cache is emptied. */
    @Test
    public void clearCache() throws Exception {
        File cached = new File(app.getCacheDir(), "pictures/p1.jpg");
        cached.getParentFile().mkdirs();
        // 1536 × 1024 bytes is 1.5 MiB, which the screen shows as 1.5M.
        Files.write(cached.toPath(), new byte[1536 * 1024]);
        loginAs("13800138003", "123456");
        SettingAct setting = open(SettingAct.class);
        View root = decor(setting);
        assertEquals("清除缓存(1.5M)", texts(root.findViewById(R.id.tvClear)));
        click(root, R.id.tvClear);
        assertEquals("是否确定清除缓存？ | 取消 | 确定", dialogText());
        tapDialog("确定");
        assertEquals("缓存清理成功", toast());
        assertEquals("清除缓存(0.0M)", texts(root.findViewById(R.id.tvClear)));
        assertFalse(cached.exists());
    }

    /** A chat's 编辑 sets my quick-reply template (not empty); 使用 puts it into the message box. */
    @Test
    public void template() throws Exception {
        loginAs("13900139002", "123456");
        EmailDetailAct chat = open(EmailDetailAct.class, "id", "1001");
        View root = decor(chat);
        click(root, R.id.tvEdit);
        View pop = popup();
        // A single space counts as empty and is refused.
        type(pop, R.id.etContent, " ");
        click(pop, R.id.tvSubmit);
        assertEquals("请输入模板内容", toast());
        type(pop, R.id.etContent, "周末一起去爬山吗？");
        clickAndWait(pop, R.id.tvSubmit, () -> "修改成功".equals(toast()));
        assertEquals("周末一起去爬山吗？", row("users", "hyid", "2002").getString("moban1"));
        assertEquals("周末一起去爬山吗？", texts(root.findViewById(R.id.tvMoban)));
        click(root, R.id.tvUse);
        assertEquals("周末一起去爬山吗？", ((EditText) root.findViewById(R.id.etContent)).getText().toString());

        // A different chat shows the same template, because the template is stored on the user
        // (moban1) and not on the chat.
        View next = decor(open(EmailDetailAct.class, "id", "1003"));
        assertEquals("周末一起去爬山吗？", texts(next.findViewById(R.id.tvMoban)));
    }

    /**
     * 设置 → 版本更新: the installed version is the newest → "已是最新版本！"; a newer one →
     * the update dialog; 立即更新 asks for storage, downloads the APK and hands it to the installer.
     */
    @Test
    public void updateFromSettings() throws Exception {
        loginAs("13800138001", "123456");
        SettingAct setting = open(SettingAct.class);
        View root = decor(setting);
        assertEquals("当前版本 V1.0", texts(root.findViewById(R.id.tvVersion)));
        // The installed version matches every published version, so the check only gives a toast.
        clickAndWait(root, R.id.llVersion, () -> "已是最新版本！".equals(toast()));

        // is_force_update "1" keeps the 暂不更新 button, as the assertion two lines down shows.
        byte[] apk = publish("1.1", "1");
        clickAndWait(root, R.id.llVersion, () -> dialogText().startsWith("新版本 1.1 | 修复了一些问题"));
        assertEquals("新版本 1.1 | 修复了一些问题 | 暂不更新 | 立即更新", dialogText());
        tapDialog("立即更新");
        // Grants the storage request that 立即更新 raises. The download then runs and ends with an
        // install intent.
        answerPermissions(setting, true);
        Intent install = nextStartedWithin(5000);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file at cache/update.apk must be byte-for-byte the published APK.
        assertArrayEquals(apk, Files.readAllBytes(new File(app.getCacheDir(), "update.apk").toPath()));
    }

    /** Storage refused for good: the app says so and offers the system settings. */
    @Test
    public void updateStorageDenied() throws Exception {
        loginAs("13800138001", "123456");
        SettingAct setting = open(SettingAct.class);
        publish("2.0", "1");
        clickAndWait(decor(setting), R.id.llVersion, () -> dialogText().contains("立即更新"));
        tapDialog("立即更新");
        // Refuses the storage request for good, which is what produces the settings prompt.
        answerPermissions(setting, false);
        assertEquals("您的读写文件已被禁止\n请手动设置权限！ | 拒绝 | 同意", dialogText());
        tapDialog("同意");
        // 同意 opens the app details page in system settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    /** Home, logged in: the same version offers nothing; a newer forced one shows its dialog without 暂不更新. */
    @Test
    public void updateOnHome() throws Exception {
        loginAs("13900139003", "123456");
        open(TabHomeActivity.class);
        // An empty dialogText() means no dialog is showing.
        assertEquals("", dialogText());

        publish("1.2", "2");
        // Clears the static lastClickTime in UIUtils, which otherwise carries over from the first
        // open in this test.
        setStatic(UIUtils.class, "lastClickTime", 0L);
        open(TabHomeActivity.class);
        assertTrue(until(() -> !dialogText().isEmpty(), 5000));
        // A forced release (is_force_update "2") shows only its content and a single 确定 button.
        assertEquals("修复了一些问题 | 确定", dialogText());
    }
}
