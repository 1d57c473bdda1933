/*
 * Robolectric tests for the group features reached from the home screen's 群组 tab: browsing,
 * applying, creating, chatting, details, members, roles, leaving, sharing and the QR card. Private
 * helpers find a tab's list by its from argument, find a row by its text, and reach the chat and
 * its ⋯ screen by clicking through. Every wait is bounded at 5000 ms. Server state is checked
 * through groupUsers rows found by member(). There, guAgree is 0 for an open application, 1 for a
 * rejected one and 2 for a member, while guGroupStatus 2 marks an admin and 3 a plain member.
 */
package com.cyreto.compass.jiaoyou.ui.state;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.jiaoyou.JobTest;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.ui.TabHomeActivity;
import com.cyreto.compass.jiaoyou.ui.email.EmailGroupDetailAct;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The groups, from the home screen's 群组 button, against the stand-in server. */
public class GroupJobsTest extends JobTest {
    /**
     * Group descriptions from the seed data, repeated in the expected row texts.
     */
    private static final String RUN = "每周末一起晨跑，欢迎热爱运动的朋友加入我们。";
    private static final String FOOD = "寻找天河区的好吃的，周末约饭，欢迎吃货们加入。";
    private static final String BOOK = "每月共读一本书，线下交流读后感，认识有趣的人。";

    /** One picture on the device, and the camera and storage permissions granted. */
    private void pictures() throws Exception {
        // Puts one 64×64 picture on the device, so that pickPicture(1) has something to choose.
        devicePictures(picture("group.png", 64, 64));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Logs in (unless user is null) and opens the home screen on 群组, as the bottom button does. */
    private TabHomeActivity groupsTab(String user) throws Exception {
        // A null user skips the login, so groupTabGates can start as a guest.
        if (user != null) {
            loginAs(user, "123456");
        }
        TabHomeActivity home = open(TabHomeActivity.class);
        // radioButton2 switches the home screen to 群组. settle() lets its pages attach before they
        // are searched.
        click(decor(home), R.id.radioButton2);
        settle();
        return home;
    }

    /** The list of the tab whose from is 1 (推荐), 2 (同城) or 3 (已加入). */
    private static RecyclerView list(TabHomeActivity home, String from) {
        // Scans the home screen's fragments for StateQunzu2Frag, then scans its child tabs for the
        // from argument. If nothing matches, it fails with an AssertionError instead of returning
        // null.
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            if (page instanceof StateQunzu2Frag) {
                for (Fragment tab : page.getChildFragmentManager().getFragments()) {
                    if (from.equals(tab.getArguments().getString("from"))) {
                        return tab.getView().findViewById(R.id.rvCommonRefresh);
                    }
                }
            }
        }
        throw new AssertionError("no list " + from);
    }

    /** The shown row of the list that holds text (waiting for it to load). */
    private static View item(RecyclerView list, String text) {
        // until() only waits here; its result is ignored, and a row that never appears ends in the
        // AssertionError below, which lists the visible texts.
        until(() -> find(list, text) != null, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        // Only rows currently laid out are searched, so a match must be on screen.
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /**
     * Drops children without text, such as empty tiles, so the expected strings list only rows
     * that carry text.
     */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (!texts(list.getChildAt(i)).isEmpty()) {
                rows.add(texts(list.getChildAt(i)));
            }
        }
        return rows;
    }

    /** Waits for the list to show these rows. */
    private static void assertRows(String expected, RecyclerView list) {
        // Waits for an exact match first, then asserts, so a failure shows the actual rows.
        until(() -> rows(list).toString().equals(expected), 5000);
        assertEquals(expected, rows(list).toString());
    }

    /** Waits for the view to show part among its texts. */
    private static void assertShows(String part, View view) {
        assertTrue(texts(view), until(() -> texts(view).contains(part), 5000));
    }

    /** The group's chat, from the 已加入 tab. */
    private EmailGroupDetailAct chat(String user, String group) throws Exception {
        // Always goes through the 已加入 tab (from = 3), so the user must already be a member of the
        // group.
        TabHomeActivity home = groupsTab(user);
        find(decor(home), "已加入").performClick();
        item(list(home, "3"), group).performClick();
        return follow(EmailGroupDetailAct.class);
    }

    /** The screen the chat's ⋯ button opens for the user's role in the group. */
    private <T extends Activity> T settings(EmailGroupDetailAct chat, Class<T> screen) {
        // ⋯ is polled until it is enabled. Clicking earlier, before the chat has loaded, would
        // start no screen.
        until(() -> chat.findViewById(R.id.ivMore).isEnabled(), 5000);
        click(decor(chat), R.id.ivMore);
        // The screen opened depends on the user's role: QunzushehziAct for an owner or admin,
        // QunzushehziqunyuanAct for a member.
        return followWhenStarted(screen);
    }

    private static void tap(Activity screen, int id) {
        click(decor(screen), id);
    }

    /**
     * The tiles in rvchengyuan are members first, then 添加 and 删除. With three member tiles, index 3
     * is 添加 and index 4 is 删除.
     */
    private static void tapTile(Activity screen, int index) {
        ((RecyclerView) screen.findViewById(R.id.rvchengyuan)).getChildAt(index).performClick();
    }

    private static void tick(Activity screen, String name) {
        // Waits for the row by name and then clicks its checkbox. The count in the nav text
        // changes only if the tick is accepted.
        item(screen.findViewById(R.id.rvCommonRefresh), name).findViewById(R.id.cb_choose).performClick();
    }

    private static String navRight(Activity screen) {
        return ((TextView) screen.findViewById(R.id.znzNavRightText)).getText().toString();
    }

    /**
     * A linear scan of groupUsers. Null means the user has no row in that group, as after leaving
     * or being removed.
     */
    private static JSONObject member(String groupId, String hyid) {
        for (JSONObject gu : table("groupUsers")) {
            if (gu.getString("guGroupId").equals(groupId) && gu.getString("guHyid").equals(hyid)) {
                return gu;
            }
        }
        return null;
    }

    /** 推荐 lists the published groups, 同城 those of the member's city, 已加入 the member's; a tap previews one. */
    @Test
    public void browseGroupsAndPreviewOne() throws Exception {
        TabHomeActivity home = groupsTab("13800138001");
        // 推荐 shows every published group. The third group reads 已申请 because this user already has
        // an open application there.
        assertRows("[广州跑步群 | 4人 | " + RUN + " | 广州 | 加入, 天河美食团 | 3人 | " + FOOD + " | 广州 | 加入, "
                + "杭州读书会 | 2人 | " + BOOK + " | 杭州 | 已申请]", list(home, "1"));
        find(decor(home), "同城").performClick();
        assertRows("[广州跑步群 | 4人 | " + RUN + " | 广州 | 加入, 天河美食团 | 3人 | " + FOOD + " | 广州 | 加入]", list(home, "2"));
        // Rows in 已加入 have no join button.
        assertRows("[广州跑步群 | 4人 | " + RUN + " | 广州, 天河美食团 | 3人 | " + FOOD + " | 广州]", list(home, "3"));

        find(decor(home), "推荐").performClick();
        item(list(home, "1"), "杭州读书会").performClick();
        QunzushehziqunyuanAct2 preview = followWhenStarted(QunzushehziqunyuanAct2.class);
        // The preview lists the group's members in the rvchengyuan section of its text.
        assertShows("杭州读书会 | 浙江省-杭州市 | " + BOOK + "\n   list rvchengyuan: 晴天; 老周\n", decor(preview));
    }

    /** 加入 sends the application (the row then reads 已申请); again, or into a group already joined, is refused. */
    @Test
    public void applyToJoin() throws Exception {
        TabHomeActivity home = groupsTab("13900139002");
        RecyclerView recommended = list(home, "1");
        item(recommended, "广州跑步群").findViewById(R.id.tvFocus).performClick();
        assertTrue(until(() -> "已提交入群申请！".equals(toast()), 5000));
        // A new application is stored with guAgree 0.
        assertEquals("0", member("1", "2002").getString("guAgree"));
        assertShows("广州跑步群 4人 " + RUN + " 广州 已申请", recommended);
        item(recommended, "广州跑步群").findViewById(R.id.tvFocus).performClick();
        // A second tap on an 已申请 row is refused by a toast that is already showing, with no
        // waiting.
        assertEquals("正在申请中，等待群主审核！", toast());

        item(recommended, "杭州读书会").findViewById(R.id.tvFocus).performClick();
        // Applying to a group the user has already joined is refused by the server.
        assertTrue(until(() -> "您已是该群成员！".equals(toast()), 5000));
    }

    /** 新建群组 → the form (avatar, name, introduction, place) → pick two followed members → the group, for review. */
    @Test
    public void createGroup() throws Exception {
        pictures();
        TabHomeActivity home = groupsTab("13900139001");

        tap(home, R.id.tvPublish);
        StateQunzuPublishAct form = followWhenStarted(StateQunzuPublishAct.class);
        // Submitting with no avatar is refused first, before any other field is checked.
        tap(form, R.id.tvSubmit);
        assertEquals("请选择群组头像！", toast());
        tap(form, R.id.tvHead);
        pickPicture(1);
        // The head button reads 更改头像 once the picked picture is in place.
        assertTrue(until(() -> "更改头像".contentEquals(((TextView) form.findViewById(R.id.tvHead)).getText()), 5000));
        type(decor(form), R.id.etName, "赌博交流群");
        type(decor(form), R.id.etJieShao, "每周末去白云山徒步，欢迎喜欢户外运动的朋友一起来。");
        tap(form, R.id.pickAddress);
        // Accepts the address picker's default place; the server row below stores it as the two
        // address fields.
        tapDialog("确定");
        // The name contains a listed sensitive word, so the server refuses it. The toast text has
        // a trailing space.
        clickAndWait(decor(form), R.id.tvSubmit, () -> "您的群组名称存在敏感词【赌博】,请修改 ".equals(toast()));
        type(decor(form), R.id.etName, "周末徒步群");
        tap(form, R.id.tvSubmit);

        CreateQunzuAct invite = followWhenStarted(CreateQunzuAct.class);
        // The invite list holds the members this user follows.
        assertRows("[小雨, 安然, 木子]", invite.findViewById(R.id.rvCommonRefresh));
        tick(invite, "小雨");
        invite.findViewById(R.id.znzNavRightText).performClick();
        // One tick is not enough; creating a group needs at least two invitees.
        assertEquals("建群需要邀请2人以上！", toast());
        tick(invite, "安然");
        assertEquals("完成(2)", navRight(invite));
        invite.findViewById(R.id.znzNavRightText).performClick();
        // Submitting closes both the invite screen and the form.
        assertTrue(until(() -> "您的周末徒步群群已提交审核".equals(toast()), 5000));
        assertTrue(invite.isFinishing() && form.isFinishing());
        JSONObject group = row("groups", "groupName", "周末徒步群");
        // The owner is stored as groupHyid 2001, and groupStatus 0 means the group is under
        // review.
        assertEquals("2001 北京市 朝阳区 0", group.getString("groupHyid") + " " + group.getString("groupAddress") + " "
                + group.getString("groupAddress1") + " " + group.getString("groupStatus"));
        // The owner and both invitees are members at once (guAgree 2), with no application step.
        for (String hyid : new String[]{"2001", "1001", "1003"}) {
            assertEquals("2", member(group.getString("groupId"), hyid).getString("guAgree"));
        }
        // userList entries are joined by "-" and each entry is a series of key:value pairs.
        // txphoto is matched with [^-]*, so a photo value must not contain "-".
        assertTrue(group.getString("userList"), group.getString("userList").matches(
                "hyid:1001,lcname:小雨,name:13800138001,txphoto:[^-]*-hyid:1003,lcname:安然,name:13800138003,txphoto:[^-]*"));
    }

    /** The chat shows the group's messages; an empty message is refused; a typed one and a picture are sent. */
    @Test
    public void chatInGroup() throws Exception {
        pictures();
        EmailGroupDetailAct chat = chat("13800138001", "广州跑步群");
        RecyclerView messages = chat.findViewById(R.id.rvRecycler);
        // The group starts with its two seeded messages.
        assertTrue(until(() -> messages.getChildCount() == 2, 5000));
        assertTrue(texts(messages.getChildAt(0)).endsWith("阿杰 | 明早七点见！"));
        assertTrue(texts(messages.getChildAt(1)).endsWith("小雨 | 好的，我带水。"));
        tap(chat, R.id.tvSubmit);
        assertEquals("请输入消息内容", toast());
        type(decor(chat), R.id.etContent, "大家好");
        tap(chat, R.id.tvSubmit);
        assertTrue(until(() -> messages.getChildCount() == 3, 5000));
        assertTrue(texts(messages.getChildAt(2)).endsWith("小雨 | 大家好"));
        // Sending clears the message box.
        assertEquals("", ((TextView) chat.findViewById(R.id.etContent)).getText().toString());
        JSONObject sent = row("groupMessages", "messageContent", "大家好");
        // A typed message is stored with messageType 0.
        assertEquals("1 1001 0", sent.getString("messageGroupId") + " " + sent.getString("messageHyid") + " " + sent.getString("messageType"));
        tap(chat, R.id.ivJia);
        pickPicture(1);
        assertTrue(until(() -> messages.getChildCount() == 4, 5000));
        // The picture is the fourth message (index 3) and is stored with messageType 4.
        assertEquals("4", table("groupMessages").get(3).getString("messageType"));
    }

    /** The owner's ⋯ opens 群组详情 with the group and 3 members (+ 添加, 删除 tiles); 查看更多 lists all 4. */
    @Test
    public void groupDetailsAndMembers() throws Exception {
        QunzushehziAct details = settings(chat("13900139001", "广州跑步群"), QunzushehziAct.class);
        // Three member tiles plus the 添加 and 删除 tiles, which carry no text, hence the "; ; " at
        // the end of the tile list.
        assertShows("广州跑步群 | 群组地点 | 广东省-广州市 | " + RUN + " | 本周六早上七点珠江边集合\n"
                + "   list rvchengyuan: 阿杰; 小雨; 客服小王; ; \n   查看更多", decor(details));
        // The 设置管理员 row is shown only to the owner; adminRole checks that an admin does not get
        // it.
        assertEquals(View.VISIBLE, details.findViewById(R.id.llshezhiguanliyuan).getVisibility());
        tap(details, R.id.tvmore);
        QunzushehziMoreAct more = follow(QunzushehziMoreAct.class);
        // The full list shows all four members, followed by the two empty action tiles.
        assertEquals("群组成员（4）\n   list rvchengyuan: 阿杰; 小雨; 客服小王; 远方; ; ", texts(more));
    }

    /** The owner edits name and activity; a short activity is refused; the save renames the open chat. */
    @Test
    public void editGroupInfo() throws Exception {
        EmailGroupDetailAct chat = chat("13900139001", "广州跑步群");
        QunzushehziAct details = settings(chat, QunzushehziAct.class);
        type(decor(details), R.id.etName, "广州晨跑群");
        type(decor(details), R.id.etHuodong, "周六见");
        tap(details, R.id.tvxiugai);
        // An activity text shorter than 20 characters is refused without any request being sent.
        assertEquals("群组活动不能少于20个字！", toast());
        type(decor(details), R.id.etHuodong, "本周六早上六点半在珠江边海心沙集合，跑完一起吃早茶。");
        tap(details, R.id.tvxiugai);
        // A saved edit puts the group back under review, with groupStatus 0 below, and closes the
        // details screen.
        assertTrue(until(() -> "该群正在审核中！".equals(toast()), 5000));
        assertTrue(details.isFinishing());
        // The chat that stayed open underneath already shows the new name.
        assertEquals("广州晨跑群", ((TextView) chat.findViewById(R.id.tvName)).getText().toString());
        JSONObject group = row("groups", "groupId", "1");
        assertEquals("广州晨跑群 本周六早上六点半在珠江边海心沙集合，跑完一起吃早茶。 0",
                group.getString("groupName") + " " + group.getString("groupDesc") + " " + group.getString("groupStatus"));
    }

    /** The owner sees the two applications, accepts one (a member now) and rejects the other. */
    @Test
    public void approveAndRejectRequests() throws Exception {
        // This user owns the second seeded group, which has two open applications.
        QunzushehziAct details = settings(chat("13800138002", "杭州读书会"), QunzushehziAct.class);
        RecyclerView requests = details.findViewById(R.id.rv_shenqingruqun);
        assertRows("[小雨 | 同意 | 拒绝, 远方 | 同意 | 拒绝]", requests);
        item(requests, "小雨").findViewById(R.id.tvAgree).performClick();
        // The accepted applicant appears among the member tiles, just before the two action tiles.
        assertTrue(until(() -> "操作成功！".equals(toast()) && requests.getChildCount() == 1
                && texts(details).contains("list rvchengyuan: 晴天; 老周; 小雨; ; "), 5000));
        item(requests, "远方").findViewById(R.id.tvReject).performClick();
        assertTrue(until(() -> requests.getChildCount() == 0, 5000));
        assertEquals("2", member("2", "1001").getString("guAgree"));
        // Rejecting keeps the row but sets guAgree to 1, whereas accepting sets it to 2.
        assertEquals("1", member("2", "2003").getString("guAgree"));
    }

    /** The owner's 添加 tile lists the followed members not in the group; both invited join at once. */
    @Test
    public void inviteMembers() throws Exception {
        QunzushehziAct details = settings(chat("13900139001", "广州跑步群"), QunzushehziAct.class);
        tapTile(details, 3);
        CreateQunzuAct invite = followWhenStarted(CreateQunzuAct.class);
        // Lists followed members who are not already in the group.
        assertRows("[安然, 木子]", invite.findViewById(R.id.rvCommonRefresh));
        tick(invite, "安然");
        tick(invite, "木子");
        invite.findViewById(R.id.znzNavRightText).performClick();
        assertTrue(until(() -> "邀请成功！".equals(toast()), 5000));
        assertTrue(invite.isFinishing());
        // Invitees join directly, with guAgree 2.
        assertEquals("2", member("1", "1003").getString("guAgree"));
        assertEquals("2", member("1", "1004").getString("guAgree"));
    }

    /** The 删除 tile lists the members but the owner; a tick that would leave fewer than 3 is refused. */
    @Test
    public void removeMembers() throws Exception {
        QunzushehziAct details = settings(chat("13900139001", "广州跑步群"), QunzushehziAct.class);
        tapTile(details, 4);
        DeleteQunzuAct remove = followWhenStarted(DeleteQunzuAct.class);
        // The owner is never listed for removal.
        assertRows("[小雨, 客服小王, 远方]", remove.findViewById(R.id.rvCommonRefresh));
        tick(remove, "远方");
        // Ticking a second member would leave the group of four with two members, so the tick is
        // refused and the count stays at 1.
        tick(remove, "客服小王");
        assertEquals("群组不能少于三人，请重新选择！", toast());
        assertEquals("完成(1)", navRight(remove));
        remove.findViewById(R.id.znzNavRightText).performClick();
        assertTrue(until(() -> "删除成功".equals(toast()), 5000));
        assertNull(member("1", "2003"));
        // Only the member that was ticked is removed; the refused one keeps their row.
        assertTrue(member("1", "2004") != null && remove.isFinishing());
    }

    /** 设置管理员 shows the admin ticked; ticking another makes both admins, the rest plain members. */
    @Test
    public void setAdministrators() throws Exception {
        QunzushehziAct details = settings(chat("13900139001", "广州跑步群"), QunzushehziAct.class);
        tap(details, R.id.llshezhiguanliyuan);
        CreateGuanliyuanAct admins = followWhenStarted(CreateGuanliyuanAct.class);
        // The existing admin is pre-ticked, so the count starts at 1.
        assertTrue(until(() -> "完成(1)".equals(navRight(admins)), 5000));
        tick(admins, "远方");
        assertEquals("完成(2)", navRight(admins));
        admins.findViewById(R.id.znzNavRightText).performClick();
        assertTrue(until(() -> "设置成功".equals(toast()), 5000));
        // Both admins now have guGroupStatus 2, and the remaining member has 3.
        assertEquals("2 3 2", member("1", "1001").getString("guGroupStatus") + " " + member("1", "2004").getString("guGroupStatus")
                + " " + member("1", "2003").getString("guGroupStatus"));
    }

    /**
     * A member's ⋯ opens the member screen; 删除并退出 leaves the group and closes its chat; 已加入, where it
     * was the only group, then shows none.
     */
    @Test
    public void leaveGroup() throws Exception {
        TabHomeActivity home = groupsTab("13900139002");
        find(decor(home), "已加入").performClick();
        item(list(home, "3"), "杭州读书会").performClick();
        EmailGroupDetailAct chat = follow(EmailGroupDetailAct.class);
        QunzushehziqunyuanAct details = settings(chat, QunzushehziqunyuanAct.class);
        assertShows("杭州读书会 | 浙江省-杭州市 | " + BOOK + "\n   list rvchengyuan: 晴天; 老周; \n", decor(details));
        tap(details, R.id.lltuichu);
        assertTrue(until(() -> "退出群聊！".equals(toast()), 5000));
        // Leaving closes the member screen and the chat.
        assertTrue(details.isFinishing() && chat.isFinishing());
        assertNull(member("2", "2002"));
        // With no group left, the 已加入 list shows its empty-state row.
        assertRows("[暂无数据]", list(home, "3"));
    }

    /** The group's details share its card to WeChat (the content handed over) and report the group. */
    @Test
    public void shareAndReportGroup() throws Exception {
        // Storage permissions are granted because sharing the card needs them.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        QunzushehziAct details = settings(chat("13900139001", "广州跑步群"), QunzushehziAct.class);
        // share() clicks rb1 and returns the OnekeyShare that was handed over, so its platform and
        // text can be checked.
        OnekeyShare shared = share(decor(details), R.id.rb1);
        assertEquals(Wechat.NAME, shared.getPlatform());
        assertTrue(shared.getText(), shared.getText().startsWith("广州跑步群群组：广东省广州市"));

        tap(details, R.id.lltousu);
        followWhenStarted(JubaoAct.class);
    }

    /** The preview's 群二维码 shows the group's QR card; 保存到相册 stores it in the device's pictures. */
    @Test
    public void saveQrCard() throws Exception {
        TabHomeActivity home = groupsTab("13800138001");
        item(list(home, "1"), "杭州读书会").performClick();
        QunzushehziqunyuanAct2 preview = followWhenStarted(QunzushehziqunyuanAct2.class);
        tap(preview, R.id.ll_qrcode);
        ShowQrcodeAct card = follow(ShowQrcodeAct.class);
        assertTrue(until(() -> card.findViewById(R.id.tvsave).getVisibility() == View.VISIBLE, 5000));
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Captures the bytes written to this media URI, which is where the save is expected to
        // land.
        shadowOf(app.getContentResolver()).registerOutputStream(Uri.parse("content://media/external/images/media/1"), saved);
        tap(card, R.id.tvsave);
        assertEquals("已保存到相册", toast());
        // Any non-empty output counts as the saved card.
        assertTrue(saved.size() > 0);
    }

    /** Gates: a guest stays on 推荐; 新建群组 needs a VIP, and (server) 2 followed members. */
    @Test
    public void groupTabGates() throws Exception {
        TabHomeActivity home = groupsTab(null);
        find(decor(home), "同城").performClick();
        assertEquals("您是游客\n请先登录或注册！ | 取消 | 确定", dialogText());
        // A guest who taps 同城 gets a login prompt, and the pager stays on index 0 (推荐).
        assertEquals(0, ((ViewPager) home.findViewById(R.id.commonViewPager)).getCurrentItem());
        tapDialog("取消");
        loginAs("13800138002", "123456");
        tap(home, R.id.tvPublish);
        // This user is logged in but is not the member type that creating a group requires.
        assertEquals("请先升级钻石VIP或至尊会员！ | 取消 | 确定", dialogText());
        tapDialog("取消");
        loginAs("13800138003", "123456");
        // This user passes the membership check, but the server refuses because the user follows
        // fewer than two members.
        clickAndWait(decor(home), R.id.tvPublish, () -> "您关注的会员不足2人，请先关注后再建群".equals(toast()));
        // None of the refusals starts a screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** An admin gets the owner's screen without 设置管理员, and may remove plain members only. */
    @Test
    public void adminRole() throws Exception {
        QunzushehziAct details = settings(chat("13800138001", "广州跑步群"), QunzushehziAct.class);
        assertEquals(View.GONE, details.findViewById(R.id.llshezhiguanliyuan).getVisibility());
        tapTile(details, 4);
        DeleteQunzuAct remove = followWhenStarted(DeleteQunzuAct.class);
        // An admin's removal list leaves out the owner and the admins, listing only plain members.
        assertRows("[客服小王, 远方]", remove.findViewById(R.id.rvCommonRefresh));
        assertFalse(remove.isFinishing());
    }
}
