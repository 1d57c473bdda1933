/*
 * Robolectric tests of the member-facing home features: the member lists, the notice bar, search
 * and its paging, the profile tabs, contact reveal and error reports, private notes, following,
 * blocking, friend requests and gifts. Each test signs in with loginAs, opens screens with open or
 * follow, drives views through the JobTest helpers click, tap and type, then checks both the text
 * on screen and the server-side rows read back with row and table. Some tests call loginAs again
 * midway to act as a second member on the same data. The static helpers spin and sendGift work on
 * the dialog or popup shown last, so one must already be open when they are called.
 */
package com.cyreto.compass.jiaoyou.ui.home;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.jiaoyou.JobTest;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.bean.UserBean;
import com.cyreto.compass.jiaoyou.ui.TabHomeActivity;
import com.cyreto.compass.jiaoyou.ui.home.people.ContantFrag;
import com.cyreto.compass.jiaoyou.ui.home.people.IntroFrag;
import com.cyreto.compass.jiaoyou.ui.home.people.PeopleDetailTabAct;
import com.cyreto.compass.jiaoyou.ui.home.people.PhotoFrag;
import com.cyreto.compass.jiaoyou.ui.home.people.RemarkListFrag;
import com.cyreto.compass.jiaoyou.ui.home.people.ShowEditTextActivity;
import com.cyreto.compass.jiaoyou.ui.home.search.SearchFullFrag;
import com.cyreto.compass.jiaoyou.ui.home.search.SearchResultListAct;
import com.cyreto.compass.jiaoyou.ui.home.search.SearchTabAct;
import com.cyreto.compass.jiaoyou.ui.state.StateListFrag;
import com.cyreto.compass.jiaoyou.ui.mine.focus.FocusTabAct;

import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PeopleJobsTest extends JobTest {

    /** A member's profile, opened with the extra AppUtils.gotoUserDetail passes, once its tabs are built. */
    PeopleDetailTabAct profile(String hyid) {
        PeopleDetailTabAct screen = open(PeopleDetailTabAct.class, "id", hyid);
        // Waits until at least five fragments exist, one per profile tab (资料, 影集, 动态, 联系方式, 备注 in
        // profilePages), then settles so every page has a view before callers use
        // page(...).getView().
        assertTrue(until(() -> screen.getSupportFragmentManager().getFragments().size() >= 5, 5000));
        settle();
        return screen;
    }

    /** Drags the wheel of the dialog shown last down by rows rows and lets it settle there. */
    static void spin(int wheelId, int rows) {
        // The wheel is looked up in the latest dialog, so spin works only after a picker dialog
        // has been opened.
        View wheel = ShadowDialog.getLatestDialog().findViewById(wheelId);
        float y = 300;
        // The drag runs upward by rows steps of 44 scaled by screen density; with rows 2 at
        // density 1, to = 300 - 88 = 212.
        float to = y - rows * 44 * wheel.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        // The down, move and up events are stamped 0, 400 and 800 ms apart, and the up repeats the
        // move's position, so the gesture ends where the move left it.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_MOVE, 10, to, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, 10, to, 0));
        // Advancing the main looper by a second lets the wheel's posted settle work run before the
        // next click reads the picked value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Home lists the recommended members, the women and the men; a pull reloads them; a tap opens a profile. */
    @Test
    public void homeListsMembersAndOpensOne() throws Exception {
        loginAs("13900139001", "123456");
        TabHomeActivity home = open(TabHomeActivity.class);
        RecyclerView vip = home.findViewById(R.id.rvVip);
        assertTrue(until(() -> vip.getChildCount() > 0, 5000));
        // The ages are cut out with the regex, so the expected text does not depend on the ages
        // shown.
        assertEquals("小雨 广东广州; 晴天 浙江杭州; 老周 浙江杭州", rows(vip).replaceAll("\\d+岁 ", ""));
        // For the boys' list the age and the token after it are both removed, leaving only the
        // names.
        assertEquals("客服小王; 老周; 远方", rows(home.findViewById(R.id.rvVipBoy)).replaceAll(" \\d+岁 [^; ]+", ""));

        // Member 1003's row is edited in the server data before the refresh, so 安然 can appear only
        // if onRefresh fetches the list again rather than keeping the first one.
        row("users", "hyid", "1003").put("tj", "1");
        page(home, HomeFrag.class).onRefresh();
        assertTrue(until(() -> rows(vip).contains("安然"), 5000));
        tap(vip, "晴天");
        // The profile is started only once the tap has been handled, so the test waits for a
        // started intent before reading its id extra.
        assertTrue(until(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
        assertEquals("1002", nextStarted(PeopleDetailTabAct.class).getStringExtra("id"));
    }

    /** The notice bar shows the published notice's title; a tap shows its title and text. */
    @Test
    public void homeNotice() {
        TabHomeActivity home = open(TabHomeActivity.class);
        View bar = home.findViewById(R.id.llGongao);
        // Both visibility and the title are awaited because the bar is filled in after a load.
        assertTrue(until(() -> bar.isShown() && texts(bar).contains("端午活动：完善资料送交友币"), 5000));
        click(bar, R.id.llGonggao2);
        View notice = popup();
        assertEquals("端午活动：完善资料送交友币", texts(notice.findViewById(R.id.tvTitle)));
        assertTrue(shadowOf((android.webkit.WebView) notice.findViewById(R.id.wvHtml)).getLastLoadDataWithBaseURL().data
                .contains("活动期间完善资料并通过认证，即送10交友币。"));
    }

    /** 查找会员 → region and sex picked → the matching members, a summary, and a row opens the profile. */
    @Test
    public void searchMembers() throws Exception {
        loginAs("13900139001", "123456");
        TabHomeActivity home = open(TabHomeActivity.class);
        tap(home.findViewById(R.id.rvMenu), "查找会员");
        SearchTabAct search = follow(SearchTabAct.class);
        View form = page(search, SearchFullFrag.class).getView();
        // An empty form is submitted first to check that it is refused before any region is
        // picked.
        click(form, R.id.tvSubmit);
        assertEquals("请选择地区", toast());

        click(form, R.id.pickAddress);
        // Moves the province wheel two rows; the summary at the end reads 广东省, so that is the row
        // chosen.
        spin(R.id.provcePicker, 2);
        // tvSure is looked up in the latest dialog, the picker just opened, to confirm the choice.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvSure);
        click(form, R.id.pickSex);
        spin(R.id.wheelview, 1);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvSure);
        click(form, R.id.tvSubmit);
        SearchResultListAct result = follow(SearchResultListAct.class);
        RecyclerView list = result.findViewById(R.id.rvCommonRefresh);
        assertTrue(until(() -> rows(list).contains("木子"), 5000));
        assertEquals("广东省 女", texts(result.findViewById(R.id.tvContent)).trim());
        // The footer row rvFenye with only page 1 follows the two matching members, so every
        // result fits on one page.
        assertTrue(rows(list), rows(list).matches("小雨 女，\\d+岁，广东 广州 .*; 木子 女，\\d+岁，广东 深圳 .*; list rvFenye: 首页; 1; 尾页"));
        tap(list, "木子");
        assertTrue(until(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
        assertEquals("1004", nextStarted(PeopleDetailTabAct.class).getStringExtra("id"));
    }

    /** The results come ten to a page; the footer's page buttons load the next page in place of the first. */
    @Test
    public void searchResultPages() throws Exception {
        // Adds twelve 广东 members with hyid 3010 to 3021 and names 会员10 to 会员21; lasttime is built
        // from i, so a higher i means a more recent member.
        for (int i = 10; i < 22; i++) {
            table("users").add(JSON.parseObject("{hyid:'30" + i + "',lcname:'会员" + i + "',sex:'10',s1:'广东省',s2:'佛山市',"
                    + "csdate:'1990-01-01',photos:[],is_zd:'0',lasttime:'2024-01-" + i + " 00:00:00'}"));
        }
        loginAs("13900139001", "123456");
        HashMap<String, String> params = new HashMap<>();
        params.put("s1", "广东");
        // Opens the results screen directly with a params map and a summary string, bypassing the
        // search form.
        Intent intent = new Intent(app, SearchResultListAct.class).putExtra("params", params).putExtra("content", "广东省 ");
        SearchResultListAct result = open(intent, SearchResultListAct.class);
        RecyclerView list = result.findViewById(R.id.rvCommonRefresh);
        // Eleven items are ten members plus the footer row that holds the page buttons.
        assertTrue(until(() -> list.getAdapter().getItemCount() == 11, 5000));
        assertTrue(rows(list), rows(list).startsWith("小雨") && rows(list).contains("木子"));
        // Scrolling to position 10 binds the footer, which now offers page 2.
        list.scrollToPosition(10);
        assertTrue(rows(list), until(() -> rows(list).matches(".*会员15 [^;]*; list rvFenye: 首页; 1; 2; 尾页"), 2000));
        tap(list, "2");
        // Page 2 replaces page 1 instead of being appended: six items, starting with 会员14.
        assertTrue(until(() -> list.getAdapter().getItemCount() == 6 && rows(list).startsWith("会员14"), 5000));
        // Entry 4 being 会员10 means page 2 holds 会员14 down to 会员10, newest first.
        assertEquals("会员10", ((UserBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(4)).getLcname());
    }

    /** A tap on Home opens the member's profile with its pages: intro, album, moments, contact, notes; a gone member closes it. */
    @Test
    public void profilePages() throws Exception {
        loginAs("13900139001", "123456");
        TabHomeActivity home = open(TabHomeActivity.class);
        RecyclerView girls = home.findViewById(R.id.rvVipGirl);
        assertTrue(until(() -> girls.getChildCount() > 0, 5000));
        tap(girls, "小雨");
        PeopleDetailTabAct screen = followWhenStarted(PeopleDetailTabAct.class);
        assertTrue(until(() -> screen.getSupportFragmentManager().getFragments().size() >= 5, 5000));
        settle();
        // 影集(2) counts the two album items checked at the album list below.
        assertEquals("资料 | 影集(2) | 动态 | 联系方式 | 备注", texts(screen.findViewById(R.id.commonTabLayout)));
        // 取消关注 shows because the signed-in member already follows 小雨 in the data.
        assertEquals("取消关注", texts(screen.findViewById(R.id.tvFocus)));
        String intro = texts(page(screen, IntroFrag.class).getView());
        assertTrue(intro, intro.contains("小雨") && intro.contains("广东省 广州市 天河区") && intro.contains("设计师"));
        RecyclerView album = page(screen, PhotoFrag.class).getView().findViewById(R.id.rvRecycler);
        assertEquals(2, album.getAdapter().getItemCount());
        assertTrue(until(() -> texts(page(screen, StateListFrag.class).getView()).contains("周末去海边，天气真好。"), 5000));

        // An id with no member closes the profile at once.
        assertTrue(open(PeopleDetailTabAct.class, "id", "9999").isFinishing());
    }

    /** 电话 opens the contact page; a paying member reveals the member's phone and WeChat; others are sent to upgrade. */
    @Test
    public void revealContact() throws Exception {
        loginAs("13900139001", "123456");
        PeopleDetailTabAct screen = profile("1001");
        click(decor(screen), R.id.tvPhone);
        // 电话 switches the pager to index 3, the 联系方式 tab, the fourth in the tab row.
        assertEquals(3, ((android.support.v4.view.ViewPager) screen.findViewById(R.id.commonViewPager)).getCurrentItem());
        View contact = page(screen, ContantFrag.class).getView();
        // Each reveal waits after the click for the real value to replace the hidden text.
        clickAndWait(contact, R.id.tvShow1, () -> "13800138001".equals(texts(contact.findViewById(R.id.tvShow1))));
        clickAndWait(contact, R.id.tvShow2, () -> "xiaoyu_1995".equals(texts(contact.findViewById(R.id.tvShow2))));
        // A reveal leaves a coinRecords row of type 7 from the viewer (2001) to the member viewed
        // (1001).
        JSONObject seen = row("coinRecords", "type", "7");
        assertEquals("2001 1001", seen.getString("hyid") + " " + seen.getString("js_hyid"));

        loginAs("13900139002", "123456");
        View other = page(profile("1001"), ContantFrag.class).getView();
        clickAndWait(other, R.id.tvShow1, () -> dialogText().startsWith("查看会员联系方式需要升级为VIP会员"));
        // The second member, who has no VIP, gets the upgrade prompt and the number stays hidden.
        assertNotEquals("13800138001", texts(other.findViewById(R.id.tvShow1)));
        tapDialog("确定");
        nextStarted(VipAct.class);
    }

    /**
     * 差错说明 on the contact page, for a VIP as for a 至尊 member: an empty note is refused, a note is kept by the
     * server with the member's account and phone, as is the note typed on the note screen.
     */
    @Test
    public void reportWrongContact() throws Exception {
        loginAs("13900139001", "123456");
        View contact = page(profile("1001"), ContantFrag.class).getView();
        // 差错说明 (tvShow5) becomes visible only once the contact page has loaded.
        assertTrue(until(() -> contact.findViewById(R.id.tvShow5).isShown(), 5000));
        click(contact, R.id.tvShow5);
        assertTrue(until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg) != null, 5000));
        View form = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // An empty note is refused with a toast and the dialog stays open.
        click(form, R.id.btn_pos);
        assertEquals("请输入差错说明！", toast());
        type(form, R.id.txt_msg, "电话是空号");
        clickAndWait(form, R.id.btn_pos, () -> "提交成功".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        JSONObject report = row("phoneErrors", "hyid", "2001");
        // The stored text is the member's account and phone followed by the note, joined by
        // commas.
        assertEquals("13800138001,13800138001,电话是空号", report.getString("n_text"));
        UserBean member = new UserBean();
        member.setUsername("13800138001");
        member.setSjtel("13800138001");
        // The note screen takes the member through the "bean" extra and shows its dialog directly,
        // so the latest dialog is its form.
        open(new Intent(app, ShowEditTextActivity.class).putExtra("bean", member), ShowEditTextActivity.class);
        View note = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(note, R.id.txt_msg, "微信号不对");
        clickAndWait(note, R.id.btn_pos, () -> row("phoneErrors", "n_text", "13800138001,13800138001,微信号不对") != null);

        // A 至尊 member also sees 差错说明 on a VIP member's contact page.
        loginAs("13800138001", "123456");
        View vip = page(profile("2001"), ContantFrag.class).getView();
        assertTrue(until(() -> vip.findViewById(R.id.tvShow5).isShown(), 5000));
    }

    /** The 备注 page lists my notes about the member (not others'); an empty note is refused, a new one is listed. */
    @Test
    public void privateNotes() throws Exception {
        loginAs("13900139001", "123456");
        View notes = page(profile("1001"), RemarkListFrag.class).getView();
        RecyclerView list = notes.findViewById(R.id.rvCommonRefresh);
        assertTrue(until(() -> rows(list).contains("喜欢旅行和摄影"), 5000));
        // tvCount counts only my notes about this member: 1 before the new note, 2 after.
        assertEquals("1", texts(notes.findViewById(R.id.tvCount)));
        click(notes, R.id.tvAdd);
        // tvAdd reveals the input bar llComment where the note is typed.
        assertTrue(notes.findViewById(R.id.llComment).isShown());
        click(notes, R.id.tvSend);
        assertEquals("请输入交往备注", toast());
        type(notes, R.id.etComment, "下周约咖啡");
        clickAndWait(notes, R.id.tvSend, () -> rows(list).contains("下周约咖啡"));
        assertEquals("2", texts(notes.findViewById(R.id.tvCount)));
        // The new note is listed above the older one.
        assertTrue(rows(list), rows(list).indexOf("下周约咖啡") < rows(list).indexOf("喜欢旅行和摄影"));
        // The note is stored under the author's hyid 2001.
        assertEquals("2001", row("remarks", "content", "下周约咖啡").getString("hyid"));
    }

    /** 关注 on a profile follows (the server keeps it), 取消关注 unfollows. */
    @Test
    public void followAndUnfollow() throws Exception {
        loginAs("13900139001", "123456");
        PeopleDetailTabAct screen = profile("1002");
        View bar = decor(screen);
        assertEquals("关注", texts(bar.findViewById(R.id.tvFocus)));
        clickAndWait(bar, R.id.tvFocus, () -> "关注成功！".equals(toast()));
        assertEquals("取消关注", texts(bar.findViewById(R.id.tvFocus)));
        assertNotNull(following("2001", "1002"));
        clickAndWait(bar, R.id.tvFocus, () -> "取消成功！".equals(toast()));
        assertEquals("关注", texts(bar.findViewById(R.id.tvFocus)));
        assertNull(following("2001", "1002"));
    }

    /** 拉黑 blocks the member, who then cannot open my profile; ✕ on the 拉黑 list unblocks. */
    @Test
    public void blockAndUnblock() throws Exception {
        loginAs("13900139001", "123456");
        PeopleDetailTabAct screen = profile("1002");
        // Blocking is stored as a friends row with sqtype 12, hyid the blocker and sqid the
        // blocked member.
        clickAndWait(decor(screen), R.id.tvBlack, () -> "拉黑成功".equals(toast()));
        JSONObject block = row("friends", "sqtype", "12");
        assertEquals("2001 1002", block.getString("hyid") + " " + block.getString("sqid"));

        loginAs("13800138002", "123456");
        // The blocked member opens the blocker's profile and is turned away; dismissing the dialog
        // finishes that screen.
        PeopleDetailTabAct blocked = open(PeopleDetailTabAct.class, "id", "2001");
        assertTrue(until(() -> dialogText().equals("该会员已将您拉黑！ | 知道了"), 5000));
        tapDialog("知道了");
        assertTrue(blocked.isFinishing());

        loginAs("13900139001", "123456");
        FocusTabAct focus = open(FocusTabAct.class);
        View blacklist = focusPage(focus, "拉黑");
        assertTrue(until(() -> rows(blacklist).startsWith("晴天"), 5000));
        // The 拉黑 page view is the RecyclerView itself, so it is cast directly.
        RecyclerView list = (RecyclerView) blacklist;
        // ivClose on the first row unblocks; the friends row is gone afterwards.
        clickAndWait(list.getChildAt(0), R.id.ivClose, () -> !rows(list).contains("晴天"));
        assertNull(row("friends", "sqtype", "12"));
    }

    /** Taps 送 on the gift named name in the gift popup. */
    static void sendGift(String name) {
        // Waits for the gift's name to appear in the popup before searching for it.
        assertTrue("no gift " + name + " in " + texts(popup()), until(() -> find(popup(), name) != null, 2000));
        View row = find(popup(), name);
        // Climbs from the name's view to the RecyclerView's direct child, the gift's own row, so
        // the click hits that gift's 送 rather than the first one in the popup.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        click(row, R.id.tvSend);
    }

    /** 加好友 asks for a gift first; the gift given, the member gets my application with its picture. */
    @Test
    public void friendRequest() throws Exception {
        loginAs("13900139001", "123456");
        PeopleDetailTabAct screen = profile("1002");
        click(decor(screen), R.id.tvFriend);
        // 1002 is not yet a friend, so a gift is asked for before the request.
        assertEquals("请先赠送该会员1个礼物！ | 取消 | 确定", dialogText());
        tapDialog("确定");
        assertTrue(texts(popup()), texts(popup()).startsWith("赠送晴天一个小礼物吧"));
        sendGift("爱心");
        assertTrue(until(() -> "已向对方申请好友！".equals(toast()), 5000));
        JSONObject apply = row("friends", "hyid", "1002");
        // The application row names the target 1002, has sqtype 4 and keeps the picture of the 爱心
        // gift.
        assertEquals("1002 4 seed/gift2.png", apply.getString("hyid") + " " + apply.getString("sqtype") + " " + apply.getString("gift_img"));
        // The sender's coins drop by the gift's price after sending.
        assertEquals(495, row("users", "hyid", "2001").getIntValue("account_price"));
    }

    /** Friend-request rules: a friend already is told so; a member who is no VIP is sent to upgrade first. */
    @Test
    public void friendRequestRules() throws Exception {
        loginAs("13900139001", "123456");
        click(decor(profile("1001")), R.id.tvFriend);
        // 1001 is already a friend of 2001, so only a toast is shown.
        assertEquals("对方已是您的好友！", toast());

        loginAs("13900139002", "123456");
        click(decor(profile("1001")), R.id.tvFriend);
        // Confirms the first prompt; the upgrade prompt follows for a member without VIP.
        tapDialog("确定");
        assertEquals("请先升级钻石VIP或至尊会员！ | 取消 | 确定", dialogText());
        tapDialog("确定");
        nextStarted(VipAct.class);
    }

    /** 礼物 shows the gifts by kind; one sent is paid from my coins and given to the member; too few coins are refused. */
    @Test
    public void sendGift() throws Exception {
        loginAs("13900139001", "123456");
        click(decor(profile("1001")), R.id.tvGift);
        // The first kind lists 爱心 and 香水 but not 玫瑰; rb2 switches to the kind holding 玫瑰 and 咖啡.
        assertTrue(texts(popup()), until(() -> texts(popup()).matches("(?s).*爱心.*香水.*") && !texts(popup()).contains("玫瑰"), 2000));
        popup().findViewById(R.id.rb2).performClick();
        assertTrue(texts(popup()), until(() -> texts(popup()).matches("(?s).*玫瑰.*咖啡.*") && !texts(popup()).contains("香水"), 2000));
        sendGift("咖啡");
        assertTrue(until(() -> "礼物赠送成功！".equals(toast()), 5000));
        // The last myGifts row is the one just added by this send.
        JSONObject gift = table("myGifts").get(table("myGifts").size() - 1);
        assertEquals("2001 1001 3", gift.getString("hyid") + " " + gift.getString("js_hyid") + " " + gift.getString("type"));
        assertEquals(497, row("users", "hyid", "2001").getIntValue("account_price"));

        loginAs("13800138004", "123456");
        click(decor(profile("2001")), R.id.tvGift);
        sendGift("爱心");
        // Member 1004 has too few coins, so the gift is refused and no myGifts row is written for
        // it.
        assertTrue(until(() -> "交友币不足，请先充值".equals(toast()), 5000));
        assertNull(row("myGifts", "hyid", "1004"));
    }
}
