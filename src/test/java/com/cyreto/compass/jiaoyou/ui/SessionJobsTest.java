/*
 * Drives whole sessions through the real screens on JobTest's seeded accounts: launch and privacy
 * consent, tab switching and its EventBus navigation, forced logout on a stale token, visit
 * reports and the verify prompt, SMS-code login, log out and account deletion. Each test acts
 * through clicks and dialog buttons. It then checks both the app's saved temp data and the rows it
 * reads back with row and table. Asynchronous work is awaited with until, settle,
 * nextStartedWithin and clickAndWait before anything is asserted.
 */
package com.cyreto.compass.jiaoyou.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.jiaoyou.JobTest;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.call.login.ProfileManager;
import com.cyreto.compass.jiaoyou.common.Constants;
import com.cyreto.compass.jiaoyou.event.EventRefresh;
import com.cyreto.compass.jiaoyou.event.EventTags;
import com.cyreto.compass.jiaoyou.ui.email.EmailTabFrag;
import com.cyreto.compass.jiaoyou.ui.home.HomeFrag;
import com.cyreto.compass.jiaoyou.ui.home.LogoutPopAct;
import com.cyreto.compass.jiaoyou.ui.home.qingshang.QingshangTabAct;
import com.cyreto.compass.jiaoyou.ui.login.LoginCodeFrag;
import com.cyreto.compass.jiaoyou.ui.login.LoginTabAct;
import com.cyreto.compass.jiaoyou.ui.login.SplashAct;
import com.cyreto.compass.jiaoyou.ui.mine.MineFrag;
import com.cyreto.compass.jiaoyou.ui.mine.SettingAct;
import com.cyreto.compass.jiaoyou.ui.mine.ZiliaoyanzhengAct;
import com.cyreto.compass.jiaoyou.ui.state.StateQunzu2Frag;
import com.cyreto.compass.jiaoyou.ui.state.StateTabFrag;
import com.cyreto.compass.jiaoyou.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launch, the tab home and the session: log out, forced logout, account deletion, visit reports. */
public class SessionJobsTest extends JobTest {

    /** The class of the tab page now shown. */
    static Class<?> shown(FragmentActivity screen) {
        // More than one tab page can be attached to R.id.container at once, so isHidden picks the
        // one in front.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.container && !f.isHidden()) {
                return f.getClass();
            }
        }
        // Returns null when no visible page is attached, so an assertEquals against a page class
        // fails with a message instead of throwing.
        return null;
    }

    /**
     * First run: the popup links the agreements; "不同意" goes home without consent; a second launch skips it; a
     * launch brought to front only closes the splash.
     */
    @Test
    public void launchRefusedThenAgain() {
        // The same launcher intent is used for all three launches in this test.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launch, SplashAct.class);
        // The popup appears after the splash has started, so the test waits up to 5000 ms for it.
        assertTrue(until(() -> shadowOf(app).getLatestPopupWindow() != null, 5000));
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        TextView links = popup.getContentView().findViewById(R.id.tvXieyi);
        ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class)[1].onClick(links);
        // The second clickable span (index 1) opens QingshangTabAct with from set to "隐私". The
        // null check on the next line shows that the link starts only that one screen.
        assertEquals("隐私", nextStarted(QingshangTabAct.class).getStringExtra("from"));
        assertNull(shadowOf(app).getNextStartedActivity());

        // Refusing closes the popup and still reaches the home page, but the consent flag stays
        // false.
        click(popup.getContentView(), R.id.tvCancel);
        assertFalse(popup.isShowing());
        assertEquals(HomeFrag.class, shown(follow(TabHomeActivity.class)));
        assertFalse(data.readBooleanTempData("IS_ARGEE_XIEYI"));

        open(launch, SplashAct.class);
        assertEquals(TabHomeActivity.class.getName(), nextStartedWithin(3000).getComponent().getClassName());
        // assertSame shows that the latest popup is still the first one, so the second launch went
        // home without creating a new popup.
        assertSame(popup, shadowOf(app).getLatestPopupWindow());

        // A launch that carries FLAG_ACTIVITY_BROUGHT_TO_FRONT must finish the splash, and no home
        // may start within 1500 ms.
        SplashAct front = open(new Intent(launch).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT), SplashAct.class);
        assertTrue(front.isFinishing());
        assertNull("no second home", nextStartedWithin(1500));
    }

    /** Each tab shows its page in place; the 会员动态 tile (256), 264, the back arrow (275), 首页 again (288). */
    @Test
    public void tabsAndTheirEvents() throws Exception {
        loginAs("13800138001", "123456");
        TabHomeActivity home = open(TabHomeActivity.class);
        View root = decor(home);
        // buttons and pages are parallel arrays: clicking buttons[i] must show pages[i]. The run
        // ends on radioButton1, which leaves HomeFrag showing for the steps below.
        int[] buttons = {R.id.radioButton5, R.id.radioButton4, R.id.radioButton3, R.id.radioButton2, R.id.radioButton1};
        Class<?>[] pages = {MineFrag.class, EmailTabFrag.class, StateTabFrag.class, StateQunzu2Frag.class, HomeFrag.class};
        for (int i = 0; i < buttons.length; i++) {
            click(root, buttons[i]);
            assertEquals(pages[i], shown(home));
        }
        // Switching tabs swaps pages inside this activity and starts no other activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        tap(page(home, HomeFrag.class).getView(), "会员动态");
        assertEquals(StateTabFrag.class, shown(home));
        // No sticky EventRefresh is left over, so the post below is the only one that can move the
        // tab to MineFrag.
        assertNull(EventBus.getDefault().getStickyEvent(EventRefresh.class));
        EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_GO_MINE));
        until(() -> true, 0);
        assertEquals(MineFrag.class, shown(home));
        click(page(home, MineFrag.class).getView(), R.id.znzNavLeft);
        assertEquals(HomeFrag.class, shown(home));

        // Work left from the earlier steps is settled before the visit count is taken. This keeps
        // those earlier reports out of the baseline.
        settle();
        int visits = table("visits").size();
        click(root, R.id.radioButton1);
        // Clicking the tab that is already shown must still report a 首页 visit: a new row with that
        // vurl and a higher row count, within 5000 ms.
        assertTrue(until(() -> row("visits", "vurl", "首页") != null && table("visits").size() > visits, 5000));
        assertEquals(HomeFrag.class, shown(home));
    }

    /** A login elsewhere makes the token stale: LogoutPopAct opens once; 暂不登录 → home, 重新登录 → login. */
    @Test
    public void staleTokenForcesLogout() throws Exception {
        // buttons and targets are parallel arrays: pass 0 taps 暂不登录 and expects TabHomeActivity,
        // pass 1 taps 重新登录 and expects LoginTabAct.
        String[] buttons = {"暂不登录", "重新登录"};
        Class<?>[] targets = {TabHomeActivity.class, LoginTabAct.class};
        for (int i = 0; i < 2; i++) {
            loginAs("13800138001", "123456");
            data.addAlias("1001", Constants.PUSH_TYPE);
            String token = data.readTempData("token_znz");
            // The second login replaces the token. Saving the first token back makes the app hold
            // a token that is stale on the server.
            loginAs("13800138001", "123456");
            data.saveTempData("token_znz", token);

            open(TabHomeActivity.class);
            // Opening home detects the stale token and starts LogoutPopAct. The settle and null
            // check that follow show it is started only once.
            Intent pop = nextStartedWithin(5000);
            assertEquals(LogoutPopAct.class.getName(), pop.getComponent().getClassName());
            settle();
            assertNull(shadowOf(app).getNextStartedActivity());
            open(pop, LogoutPopAct.class);
            assertEquals("您的账户在另外一个设备上登录或者登录令牌已过期，请重新登录 | 暂不登录 | 重新登录", dialogText());
            tapDialog(buttons[i]);
            nextStarted(targets[i]);
            // The static TabHomeActivity.isTokenOut must also be false here, so the next pass
            // starts with it cleared.
            assertFalse(data.isLogin() || TabHomeActivity.isTokenOut);
            assertEquals("", data.readTempData("token_znz") + data.readTempData("PUSH_ALIAS"));
            settle();
            assertNull(shadowOf(app).getNextStartedActivity());
        }
    }

    /** Screens report their visits; a member whose data failed review is asked to verify it (→ 资料验证). */
    @Test
    public void visitsAndTheVerifyDialog() throws Exception {
        loginAs("13800138001", "123456");
        open(SettingAct.class);
        // An empty dialogText means member 1001 gets no verify prompt.
        assertEquals("", dialogText());

        // Setting shren to "2" on member 1003's row, before that member logs in, is what triggers
        // the review-failed dialog below.
        row("users", "hyid", "1003").put("shren", "2");
        loginAs("13800138003", "123456");
        open(SettingAct.class);
        assertEquals("您的资料审核未通过，请重新验证您的资料 | 取消 | 确定", dialogText());
        tapDialog("确定");
        follow(ZiliaoyanzhengAct.class);
        assertEquals("", dialogText());
        settle();
        List<String> seen = new ArrayList<>();
        for (JSONObject v : table("visits")) {
            seen.add(v.getString("hyid") + v.getString("vurl"));
        }
        Collections.sort(seen);
        // Visits are joined as hyid plus vurl and sorted, so the order of the reports does not
        // matter. 1003 reports the verify screens it passes after 确定.
        assertEquals("[1001设置, 1003手机核实, 1003设置, 1003身份验证]", seen.toString());
    }

    /** An SMS-code login sets the push alias, signs in to the call service and marks the account online. */
    @Test
    public void loginSideEffects() {
        // This baseline shows that the "1" checked at the end comes from the login.
        assertEquals("0", row("users", "hyid", "1002").getString("is_zx"));
        View code = page(open(LoginTabAct.class), LoginCodeFrag.class).getView();
        click(code, R.id.llXiyi);
        type(code, R.id.etPhone, "13800138002");
        until(() -> false, 600);
        clickAndWait(code, R.id.tvCode, () -> dialogText().startsWith("验证码已发送"));
        tapDialog("知道了");
        // The code typed in is read from the sms row stored for this phone number.
        type(code, R.id.etCode, row("sms", "sjtel", "13800138002").getString("code"));
        until(() -> false, 600);
        clickAndWait(code, R.id.tvSubmit, () -> data.isLogin());
        nextStarted(TabHomeActivity.class);
        // The alias is "android:" followed by the member's hyid.
        assertEquals("android:1002", data.readTempData("PUSH_ALIAS"));
        assertEquals("1002", ProfileManager.getInstance().getUserId());
        assertEquals("1", row("users", "hyid", "1002").getString("is_zx"));
    }

    /**
     * 退出登录 asks first; 取消 keeps the session and the online flag, 确定 marks offline
     * and ends it: a guest home in a new task, the account kept.
     */
    @Test
    public void logOut() throws Exception {
        loginAs("13800138001", "123456");
        data.saveTempData("account", "13800138001");
        data.addAlias("1001", Constants.PUSH_TYPE);
        // The saved account, push alias and call-service login are all set up so the logout below
        // can be checked to clear each one, except the account.
        AppUtils.getInstance(app).doCallLogin(app);
        TabHomeActivity home = open(TabHomeActivity.class);
        click(decor(home), R.id.radioButton5);
        View mine = page(home, MineFrag.class).getView();
        click(mine, R.id.llExit);
        assertEquals("是否退出登录 | 取消 | 确定", dialogText());
        tapDialog("取消");
        settle();
        assertTrue(data.isLogin());
        // After 取消, both the session and the user's is_zx stay as they were.
        assertEquals("still online", "1", row("users", "hyid", "1001").getString("is_zx"));

        click(mine, R.id.llExit);
        tapDialog("确定");
        assertTrue(until(() -> !data.isLogin(), 5000));
        assertEquals("0", row("users", "hyid", "1001").getString("is_zx"));
        Intent next = nextStarted(TabHomeActivity.class);
        // The bit test requires FLAG_ACTIVITY_CLEAR_TASK on the intent that starts the guest home.
        assertTrue("the old screens are gone", (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        TabHomeActivity guest = open(next, TabHomeActivity.class);
        // The joined string is empty only if token, alias and USER_ID are all empty.
        assertEquals("", data.readTempData("token_znz") + data.readTempData("PUSH_ALIAS") + data.readTempData("USER_ID"));
        assertEquals("the login screens fill it in again", "13800138001", data.readTempData("account"));
        assertNull(ProfileManager.getInstance().getUserId());
        click(decor(guest), R.id.radioButton5);
        // A guest who taps the 我的 tab gets the login prompt instead of the page.
        assertEquals("您是游客\n请先登录或注册！ | 取消 | 确定", dialogText());
    }

    /** 注销账户 shows on Huawei devices only; confirmed, the server deletes the account and the app logs out. */
    @Test
    public void deleteAccount() throws Exception {
        loginAs("13900139003", "123456");
        TabHomeActivity home = open(TabHomeActivity.class);
        click(decor(home), R.id.radioButton5);
        View mine = page(home, MineFrag.class).getView();
        click(mine, R.id.llSetting);
        // With the default manufacturer, the delete entry is hidden.
        assertEquals(View.GONE, follow(SettingAct.class).findViewById(R.id.tv_zhuxiao).getVisibility());

        // The manufacturer is only read when SettingAct is built, so settings is opened again
        // after the change.
        ShadowBuild.setManufacturer("HUAWEI");
        click(mine, R.id.llSetting);
        SettingAct setting = follow(SettingAct.class);
        click(decor(setting), R.id.tv_zhuxiao);
        assertEquals("您确定删除您的账户吗？！ | 取消 | 确定", dialogText());
        tapDialog("确定");
        assertTrue(until(() -> !data.isLogin(), 5000));
        nextStarted(TabHomeActivity.class);
        // Deleting the account logged in with 13900139003 marks row 2003 isdel "1" and records
        // "会员删除" in delCount.
        assertEquals("1", row("users", "hyid", "2003").getString("isdel"));
        assertEquals("会员删除", row("users", "hyid", "2003").getString("delCount"));
    }
}
