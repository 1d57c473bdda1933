/*
 * Drives the login, registration and password-reset screens through Robolectric and checks the
 * toasts, dialogs, stored session values and table rows that each flow leaves behind. Each test
 * opens a screen, types into fields by id, clicks, and uses until to wait for asynchronous replies
 * before asserting. The package-visible static helpers tap, pick and showing wrap the inherited
 * JobTest helpers for timing, sheet pickers and dialog lookup. SMS codes are read from the sms
 * table, because the code field stays empty after sending.
 */
package com.cyreto.compass.jiaoyou.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.jiaoyou.JobTest;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.ui.TabHomeActivity;
import com.cyreto.compass.jiaoyou.ui.mine.ZiliaoyanzhengAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LoginJobsTest extends JobTest {

    /** Clicks once the app's guard against fast repeated taps (500 ms) has passed. */
    static void tap(View root, int id) {
        // A condition that is never true makes until wait out the full 550 ms, 50 ms past the 500
        // ms guard, so the click below is not dropped as a repeat; the false result is ignored.
        until(() -> false, 550);
        click(root, id);
    }

    /** Opens a picker of the form and confirms its sheet on the first choice (sure: the sheet's button). */
    static void pick(View form, int picker, int sure) {
        click(form, picker);
        // The latest dialog is the sheet only if it is read right after the picker click, before
        // anything else opens a dialog.
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The confirm button lives in the sheet's own window, so it is looked up there and not in
        // the form.
        click(sheet.getWindow().getDecorView(), sure);
    }

    /** Whether a dialog now shown (under the screen's loading dialogs) holds the text. */
    static boolean showing(String text) {
        // The shown list can still hold dialogs that were dismissed, and loading dialogs may sit
        // on top, so every entry is checked and not just the latest.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** The guest dialog of 我的 opens the login screen; a wrong password is refused, the right one lands home. */
    @Test
    public void passwordLogin() {
        TabHomeActivity home = open(TabHomeActivity.class);
        click(decor(home), R.id.radioButton5);
        assertEquals("您是游客\n请先登录或注册！ | 取消 | 确定", dialogText());
        // Confirming the guest dialog is what starts LoginTabAct, which follow picks up next.
        tapDialog("确定");
        LoginTabAct login = follow(LoginTabAct.class);
        View psd = page(login, LoginPsdFrag.class).getView();

        // The terms are ticked first, so the empty-password toast below is the only refusal that
        // can appear.
        click(psd, R.id.llXiyi);
        type(psd, R.id.etPhone, "13800138001");
        click(psd, R.id.tvSubmit);
        assertEquals("请输入密码", toast());

        type(psd, R.id.etPsd, "wrong");
        // The wrong password is refused only after the asynchronous reply, so the test waits for
        // the toast before checking the session.
        clickAndWait(psd, R.id.tvSubmit, () -> "账号或密码错误".equals(toast()));
        assertTrue(!data.isLogin());

        type(psd, R.id.etPsd, "123456");
        click(psd, R.id.tvSubmit);
        // The result is not asserted here; the USER_ID check below fails if the login never
        // finished.
        until(() -> data.isLogin(), 5000);
        assertEquals("1001", data.readTempData("USER_ID"));
        follow(TabHomeActivity.class);
        assertTrue(dialogText(), dialogText().startsWith("欢迎回来，小雨"));
        assertEquals("13800138001", data.readTempData("account"));
    }

    /** A code for an unknown phone is refused in a dialog; a member's code, typed from the SMS (the reply holds none), with the terms ticked logs in. */
    @Test
    public void codeLogin() {
        LoginTabAct login = open(LoginTabAct.class);
        View code = page(login, LoginCodeFrag.class).getView();
        type(code, R.id.etPhone, "13700000000");
        // 13700000000 is not a member, so the code request is answered with a dialog instead of
        // sending a code.
        clickAndWait(code, R.id.tvCode, () -> dialogText().contains("该手机号未注册，请先注册"));
        tapDialog("取消");

        type(code, R.id.etPhone, "13800138002");
        // tap and not click, because the earlier tap on tvCode may still be inside the 500 ms
        // guard.
        tap(code, R.id.tvCode);
        assertTrue(until(() -> dialogText().startsWith("验证码已发送至13800138002"), 5000));
        tapDialog("知道了");
        // The send reply carries no code, so the field stays empty until the code is copied from
        // the sms row.
        assertEquals("", text(code, R.id.etCode));
        type(code, R.id.etCode, row("sms", "sjtel", "13800138002").getString("code"));
        // The countdown text shows that resending is locked after a code was sent.
        assertTrue(text(code, R.id.tvCode).endsWith("s后重新发送"));
        tap(code, R.id.tvSubmit);
        // With the terms still unticked, the submit is refused locally with a toast.
        assertEquals("请先勾选同意51交友服务条款和隐私保护条款！", toast());

        tap(code, R.id.llXiyi);
        tap(code, R.id.tvSubmit);
        assertTrue(until(() -> data.isLogin(), 5000));
        assertEquals("1002", data.readTempData("USER_ID"));
        assertEquals("13800138002", data.readTempData("account"));
        // The push alias is formed as "android:" followed by the user id.
        assertEquals("android:1002", data.readTempData("PUSH_ALIAS"));
        assertEquals("login", follow(TabHomeActivity.class).getIntent().getStringExtra("from"));
    }

    /** A phone already registered is offered the code login, which shows with the number filled in. */
    @Test
    public void registeredPhoneGoesToCodeLogin() {
        LoginTabAct login = open(LoginTabAct.class);
        View register = page(login, RegisterFrag.class).getView();
        type(register, R.id.etPhone, "13800138001");
        clickAndWait(register, R.id.tvCode, () -> dialogText().contains("您的手机号码已注册，请直接登陆！"));
        tapDialog("确定");
        // Index 1 of the pager is the code-login page, which also receives the phone typed here.
        assertEquals(1, login.commonViewPager.getCurrentItem());
        assertEquals("13800138001", text(page(login, LoginCodeFrag.class).getView(), R.id.etPhone));
    }

    /** SMS code and password (a mismatch refused), then the full profile: the account is made and logged in, 资料验证 on top of home. */
    @Test
    public void register() {
        LoginTabAct login = open(LoginTabAct.class);
        View register = page(login, RegisterFrag.class).getView();
        type(register, R.id.etPhone, "13700137001");
        clickAndWait(register, R.id.tvCode, () -> dialogText().startsWith("验证码已发送至13700137001"));
        tapDialog("知道了");
        click(register, R.id.llXiyi);
        assertEquals("", text(register, R.id.etCode));
        type(register, R.id.etCode, row("sms", "sjtel", "13700137001").getString("code"));
        type(register, R.id.etPsd, "abcd1234");
        type(register, R.id.etPsdSure, "abcd12345");
        click(register, R.id.tvSubmit);
        // The mismatch is caught before any request, so the toast is checked at once without
        // waiting.
        assertEquals("两次密码不一致", toast());
        type(register, R.id.etPsdSure, "abcd1234");
        tap(register, R.id.tvSubmit);

        InfoCompleteAct2 info = followWhenStarted(InfoCompleteAct2.class);
        View form = decor(info);
        // pickAddress can only offer a choice once the city list is stored, so the test waits for
        // it.
        assertTrue(until(() -> !data.readDataList("CITY_LIST", JSONObject.class).isEmpty(), 5000));
        type(form, R.id.etName, "新朋友");
        // Each sheet is confirmed on its first choice, and the joined row values asserted below
        // follow from those choices.
        for (int picker : new int[]{R.id.pickSex, R.id.pickAddress, R.id.pickHunyin, R.id.pickHeight, R.id.pickWeight,
                R.id.pickFuse, R.id.pickEdu, R.id.pickNianxin, R.id.pickZhufang, R.id.pickCar}) {
            pick(form, picker, R.id.tvSure);
        }
        // The birthday sheet confirms with znzTimeSelect instead of tvSure.
        pick(form, R.id.pickBirthday, R.id.znzTimeSelect);
        ((CheckBox) form.findViewById(R.id.cbYi2)).setChecked(true);
        type(form, R.id.etJob, "工程师");
        type(form, R.id.etxingqu, "爬山、跑步、看电影和做饭");
        type(form, R.id.etBanlv, "善良真诚、热爱生活的人");
        type(form, R.id.etLiuyan, "希望在这里遇到对的人，一起慢慢走过春夏秋冬。");
        click(form, R.id.tvSubmit);
        assertTrue(until(() -> data.isLogin(), 5000));
        assertEquals("恭喜获得5交友币！", toast());

        JSONObject user = row("users", "sjtel", "13700137001");
        assertEquals(user.getString("hyid"), data.readTempData("USER_ID"));
        // The last field, 5, matches the 5 交友币 reward in the toast, and the password is the one
        // typed on the register page.
        assertEquals("新朋友|11|北京市|101000|10|140|abcd1234|5", String.join("|", user.getString("lcname"), user.getString("sex"),
                user.getString("s1"), user.getString("jyyx"), user.getString("hyzk"), user.getString("sg"),
                user.getString("password"), user.getString("account_price")));
        // Reading ZiliaoyanzhengAct and then TabHomeActivity from the started queue checks that
        // both were started, in that order.
        Intent verify = nextStarted(ZiliaoyanzhengAct.class);
        nextStarted(TabHomeActivity.class);
        assertEquals("完善", verify.getStringExtra("from"));
        open(verify, ZiliaoyanzhengAct.class);
        assertTrue(showing("欢迎加入，新朋友！"));
    }

    /** 忘记密码 sends a code and sets the new password (a fast repeated tap refused); the new one logs in, the old one not. */
    @Test
    public void forgottenPassword() {
        View psd = page(open(LoginTabAct.class), LoginPsdFrag.class).getView();
        click(psd, R.id.tvForget);
        View forget = decor(follow(ForgetPsdAct.class));
        type(forget, R.id.etPhone, "13800138003");
        tap(forget, R.id.tvCode);
        assertTrue(until(() -> dialogText().contains("短信验证码已发送到您的手机，请注意查收！"), 5000));
        tapDialog("知道了");
        assertEquals("", text(forget, R.id.etCode));
        type(forget, R.id.etCode, row("sms", "sjtel", "13800138003").getString("code"));
        type(forget, R.id.etPsd, "newpass88");
        type(forget, R.id.etPsdSure, "newpass88");
        tap(forget, R.id.tvSubmit);
        // The second submit comes inside the 500 ms guard, so it is refused with a toast, and only
        // one reset request goes out.
        click(forget, R.id.tvSubmit);
        assertTrue(until(() -> data.isLogin(), 5000));
        // showedToast looks at every toast shown, while toast() returns only the last one, 修改成功.
        assertTrue(ShadowToast.showedToast("操作太频繁了，请稍后再试"));
        assertEquals("修改成功", toast());
        assertEquals("1003", data.readTempData("USER_ID"));
        assertEquals("newpass88", row("users", "hyid", "1003").getString("password"));
        follow(TabHomeActivity.class);

        // USER_ID does not change across the second login, so the token is kept as a way to detect
        // that this login really happened.
        String token = data.readTempData("token_znz");
        psd = page(open(LoginTabAct.class), LoginPsdFrag.class).getView();
        click(psd, R.id.llXiyi);
        // The phone field is prefilled from the account stored by the reset.
        assertEquals("13800138003", text(psd, R.id.etPhone));
        type(psd, R.id.etPsd, "123456");
        clickAndWait(psd, R.id.tvSubmit, () -> "账号或密码错误".equals(toast()));
        type(psd, R.id.etPsd, "newpass88");
        click(psd, R.id.tvSubmit);
        // A new token proves that the new password logged in; the old password was already refused
        // above.
        assertTrue(until(() -> !token.equals(data.readTempData("token_znz")), 5000));
        assertEquals("1003", data.readTempData("USER_ID"));
    }
}
