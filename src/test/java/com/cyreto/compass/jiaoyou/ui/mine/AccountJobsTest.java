/*
 * Robolectric tests of the account screens: scan login by an admin, editing the profile, and the
 * guard on sex and birthday for unverified members. Each test logs in through the JobTest helpers,
 * opens or follows an activity and clicks views by id. It then checks dialogs, toasts, on-screen
 * text, the table rows read with row() and the temp values read through data. Asynchronous results
 * are awaited with until, which returns whether its condition held within the given milliseconds,
 * so most waits are wrapped in assertTrue.
 */
package com.cyreto.compass.jiaoyou.ui.mine;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.jiaoyou.JobTest;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.ui.TabHomeActivity;
import com.cyreto.compass.jiaoyou.ui.login.InfoCompleteAct;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Inherits loginAs, open, follow, click, type, tapDialog, dialogText and the backing tables from
 * JobTest, so each test is a chain of those calls.
 */
public class AccountJobsTest extends JobTest {

    /** A picture of the QR code of text, as a camera would see it. */
    static Bitmap qrCode(String text) throws Exception {
        // For short text such as "1001" QRCodeWriter scales the modules up to the requested 240 by
        // 240, so the matrix matches the bitmap and the loops below.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                // A set module becomes a black pixel and every other pixel white, giving the
                // dark-on-light code a scanner expects.
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    /** 设置 → 扫码登录 asks for the camera first; the admin scans member 1001's code and is that member, then 返回管理员. */
    @Test
    public void adminScanLogin() throws Exception {
        loginAs("admin", "admin123");
        View setting = decor(open(SettingAct.class));
        // Waits up to 5 s for the scan entry to be shown, which the test expects for the admin
        // account.
        assertTrue(until(() -> setting.findViewById(R.id.tvScan).isShown(), 5000));
        click(setting, R.id.tvScan);
        // Without camera and storage permissions the first tap only raises this explanation; 取消
        // closes it and no scanner opens.
        assertTrue(dialogText().contains("该操作需要相册相机权限\n请在设置中打开该应用的权限！"));
        tapDialog("取消");

        // With all three permissions granted, the next tap opens ScanAct directly.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The condition never holds, so this only lets 550 ms pass before the second tap.
        until(() -> false, 550);
        click(setting, R.id.tvScan);
        ScanAct scan = follow(ScanAct.class);
        // Hands the generated picture straight to the scanner view's decoder without the camera;
        // the decoded text "1001" is the member id to switch to.
        scan.zbarview.decodeQRCode(qrCode("1001"));
        // Success shows in temp data: USER_ID becomes the scanned member and IS_ADMIN_SCAN is set.
        // The admin's own id, 2004 here, is kept under IS_ADMIN_SCAN_ID for the way back.
        assertTrue(until(() -> "1001".equals(data.readTempData("USER_ID")), 5000));
        assertTrue(data.readBooleanTempData("IS_ADMIN_SCAN"));
        assertEquals("2004", data.readTempData("IS_ADMIN_SCAN_ID"));
        assertEquals("小雨", data.readTempData("NICK_NAME"));
        // After the switch the app lands on the home tabs.
        follow(TabHomeActivity.class);

        View back = decor(open(SettingAct.class));
        // While IS_ADMIN_SCAN holds, the same entry reads 返回管理员 instead of 扫码登录.
        assertTrue(until(() -> "返回管理员".equals(text(back, R.id.tvScan)), 5000));
        // Tapping it restores USER_ID from the saved admin id, clears the flag, relabels the entry
        // and leaves is_login true.
        clickAndWait(back, R.id.tvScan, () -> "2004".equals(data.readTempData("USER_ID")));
        assertFalse(data.readBooleanTempData("IS_ADMIN_SCAN"));
        assertEquals("扫码登录", text(back, R.id.tvScan));
        assertTrue(data.readBooleanTempData("is_login"));
    }

    /**
     * 我的 → 个人资料 shows the profile from the server; a short hobby text is refused; the edit is saved and shown
     * again, a weight above the picker's range (180斤以上) kept as it was.
     */
    @Test
    public void editProfile() throws Exception {
        loginAs("13800138001", "123456");
        // Seeds a weight of 190, above the picker's range, so the saved row can show it was kept
        // as it was.
        row("users", "hyid", "1001").put("tz", "190");
        TabHomeActivity home = open(TabHomeActivity.class);
        click(decor(home), R.id.radioButton5);
        View mine = page(home, MineFrag.class).getView();
        click(mine, R.id.llInfo);
        // The 我的 entry starts InfoCompleteAct with from=完善; the test captures that intent and
        // opens it itself.
        Intent intent = nextStarted(InfoCompleteAct.class);
        assertEquals("完善", intent.getStringExtra("from"));
        View form = decor(open(intent, InfoCompleteAct.class));
        assertTrue(until(() -> "小雨".equals(text(form, R.id.etName)), 5000));
        // Passing texts(form) as the message prints the whole screen if the region line is
        // missing.
        assertTrue(texts(form), texts(form).contains("广东省 广州市 天河区"));
        click(form, R.id.tvSubmit);
        // The seeded hobby text is too short, so submit is refused before anything is sent.
        assertEquals("兴趣爱好请在10字以上", toast());

        type(form, R.id.etName, "小雨点");
        type(form, R.id.etxingqu, "旅行、摄影、烘焙和周末爬山");
        type(form, R.id.etBanlv, "温和有耐心，愿意一起成长的人");
        type(form, R.id.etLiuyan, "喜欢安静的周末，也喜欢出门走走，想认识真诚的你。");
        // Opens the marital-status sheet; confirming with tvSure keeps its preselected choice,
        // which the row stores as hyzk 10 and the form later shows as 未婚.
        click(form, R.id.pickHunyin);
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.getWindow().getDecorView(), R.id.tvSure);
        // Waits until the server row carries the new nickname, which shows the save went through.
        clickAndWait(form, R.id.tvSubmit, () -> "小雨点".equals(row("users", "hyid", "1001").getString("lcname")));
        JSONObject user = row("users", "hyid", "1001");
        // One joined string checks the picked status and the hobby together with sex, birthday,
        // district, jyyx and the 190 weight.
        assertEquals("10|旅行、摄影、烘焙和周末爬山|11|1995-04-12|天河区|110100|190", String.join("|", user.getString("hyzk"),
                user.getString("xqah"), user.getString("sex"), user.getString("csdate"), user.getString("s3"), user.getString("jyyx"),
                user.getString("tz")));
        // The 我的 tab, still attached, shows the new name once the save finishes.
        assertTrue(until(() -> "小雨点".equals(text(mine, R.id.tvName)), 5000));

        // Reopening the form loads the saved values back from the server.
        View again = decor(open(InfoCompleteAct.class, "from", "完善"));
        assertTrue(until(() -> "小雨点".equals(text(again, R.id.etName)), 5000));
        assertTrue(texts(again), texts(again).contains("未婚"));
        assertEquals("温和有耐心，愿意一起成长的人", text(again, R.id.etBanlv));
    }

    /** A member not yet verified (isAuth 0) may not pick sex or birthday; 确定 opens 资料验证. */
    @Test
    public void unverifiedMemberKeepsSexAndBirthday() throws Exception {
        loginAs("13900139003", "123456");
        View form = decor(open(InfoCompleteAct.class, "from", "完善"));
        assertTrue(until(() -> "远方".equals(text(form, R.id.etName)), 5000));
        click(form, R.id.pickBirthday);
        // Sex and birthday are both guarded by the same prompt; 取消 only closes it.
        assertTrue(dialogText().startsWith("请先验证您的身份"));
        tapDialog("取消");
        click(form, R.id.pickSex);
        assertTrue(dialogText().startsWith("请先验证您的身份"));
        // 确定 leads to the verification screen instead of a picker.
        tapDialog("确定");
        nextStarted(ZiliaoyanzhengAct.class);
    }
}
