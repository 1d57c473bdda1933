package com.cyreto.compass.jiaoyou.ui.meet;

import android.Manifest;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.jiaoyou.JobTest;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.ui.TabHomeActivity;
import com.cyreto.compass.jiaoyou.ui.home.VideoInviteAct;
import com.cyreto.compass.jiaoyou.ui.home.people.PeopleDetailTabAct;
import com.cyreto.compass.jiaoyou.utils.AppUtils;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Video rooms (会客厅) and link-up (连麦). */
public class MeetJobsTest extends JobTest {
    private static final String[] AV = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    /** Logs in as the app's login screens do, the call service included. */
    private void signIn(String username) throws Exception {
        loginAs(username, "123456");
        AppUtils.getInstance(app).doCallLogin(app);
    }

    /** The tab home after a tap on HomeFrag's 会客厅 tile. */
    private TabHomeActivity meetPage() {
        TabHomeActivity home = open(TabHomeActivity.class);
        View tile = find(decor(home), "会客厅");
        assertTrue(((View) tile.getParent()).performClick());
        settle();
        return home;
    }

    private static <T extends Fragment> T page(android.support.v4.app.FragmentManager fm, Class<T> type, int index) {
        int i = 0;
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && i++ == index) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static MeetTabFrag meetTab(TabHomeActivity home) {
        return page(home, MeetTabFrag.class);
    }

    /** The room list of the tab (0 推荐, 1 关注). */
    private static View list(TabHomeActivity home, int tab) {
        return page(meetTab(home).getChildFragmentManager(), MeetListFrag.class, tab).getView().findViewById(R.id.rvCommonRefresh);
    }

    /** The row of the list whose owner is name. */
    private static View rowOf(View list, String name) {
        ViewGroup rows = (ViewGroup) list;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (find(rows.getChildAt(i), name) != null) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name + " in " + texts(list));
    }

    /** 会客厅 from the Home tile: 推荐 lists the open rooms, 关注 those of followed owners; back goes home. */
    @Test
    public void browseRooms() throws Exception {
        signIn("13900139002");
        TabHomeActivity home = meetPage();
        View root = meetTab(home).getView();
        assertTrue(meetTab(home).isVisible());
        assertTrue(texts(root), texts(root).contains("会客厅"));
        String all = texts(list(home, 0));
        assertTrue(all, all.contains("晴天 ") && all.contains("1人等待") && all.contains("安然 ") && all.contains("远方"));
        assertFalse(all, all.contains("木子"));
        find(root, "关注").performClick();
        settle();
        String followed = texts(list(home, 1));
        assertTrue(followed, followed.contains("晴天") && !followed.contains("安然"));
        click(root, R.id.znzNavLeft);
        assertFalse(meetTab(home).isVisible());
    }

    /** 创建会客厅 (camera and microphone granted) opens my own room; the server keeps it and the list shows it. */
    @Test
    public void openMyRoom() throws Exception {
        signIn("13900139001");
        shadowOf(app).grantPermissions(AV);
        TabHomeActivity home = meetPage();
        click(meetTab(home).getView(), R.id.tvPublish);
        MeetDetailAct detail = followWhenStarted(MeetDetailAct.class);
        JSONObject room = row("videoHomes", "hyid", "2001");
        assertEquals("1", room.getString("state"));
        assertEquals(room.getString("id"), detail.getIntent().getStringExtra("id"));
        String shown = texts(detail);
        assertTrue(shown, shown.contains("阿杰的会客厅") && shown.contains("等待连麦") && shown.contains("关闭"));
        assertTrue(texts(list(home, 0)).contains("阿杰"));
    }

    /** Without the video package the app offers VIP; with camera and microphone denied it explains, and opens no room. */
    @Test
    public void openMyRoomRefused() throws Exception {
        signIn("13900139002");
        TabHomeActivity home = meetPage();
        click(meetTab(home).getView(), R.id.tvPublish);
        assertEquals("请先购买会客厅视频包！ | 取消 | 确定", dialogText());
        signIn("13900139001");
        shadowOf(app).denyPermissions(AV);
        click(meetTab(home).getView(), R.id.tvPublish);
        answerPermissions(home, false);
        assertTrue(dialogText(), dialogText().contains("该操作需要相机权限和录制音频权限，请在设置中打开该应用的权限"));
        assertNull(row("videoHomes", "hyid", "2001"));
    }

    /** 申请连麦 on a room: the server keeps the application and the row counts it; entering waits for the owner. */
    @Test
    public void applyToJoin() throws Exception {
        signIn("13900139001");
        TabHomeActivity home = meetPage();
        click(rowOf(list(home, 0), "晴天"), R.id.tvApply);
        assertTrue(until(() -> "申请成功".equals(toast()), 5000));
        JSONObject applied = row("videoHomeUsers", "hyid", "2001");
        assertEquals("1", applied.getString("video_home_id"));
        assertEquals("0", applied.getString("type"));
        assertTrue(until(() -> texts(list(home, 0)).contains("2人等待"), 5000));
        click(rowOf(list(home, 0), "晴天"), R.id.ivVideo);
        assertEquals("请先申请连麦", toast());
        assertNull(shadowOf(app).getNextStartedActivity());
        click(rowOf(list(home, 0), "晴天"), R.id.tvApply);
        assertTrue(until(() -> "您已申请连麦，请等待房主邀请".equals(toast()), 5000));
    }

    /** The linked member enters from the list and takes part: both seats, the chat (an empty line refused), then leaves. */
    @Test
    public void takePartInRoom() throws Exception {
        signIn("13900139003");
        TabHomeActivity home = meetPage();
        click(rowOf(list(home, 0), "安然"), R.id.ivVideo);
        MeetDetailAct room = follow(MeetDetailAct.class);
        View v = decor(room);
        String shown = texts(room);
        assertTrue(shown, shown.contains("安然的会客厅") && shown.contains("远方") && shown.contains("安然：欢迎来到我的会客厅")
                && shown.contains("退出") && v.findViewById(R.id.llOwner).getVisibility() != View.VISIBLE);
        click(v, R.id.tvSubmit);
        assertEquals("请输入内容", toast());
        type(v, R.id.etContent, "晚上好");
        until(() -> false, 600);
        clickAndWait(v, R.id.tvSubmit, () -> texts(room).contains("远方：晚上好"));
        assertEquals(3, table("videoHomeChats").size());
        until(() -> false, 600);
        click(v, R.id.znzNavRightText);
        assertEquals("是否退出会客厅？ | 取消 | 确定", dialogText());
        tapDialog("确定");
        assertTrue(until(room::isFinishing, 5000));
        assertEquals("", row("videoHomes", "id", "2").getString("jm_hyid"));
    }

    /** 连麦 on an online member's profile opens my room inviting them; the call service hands it on once they sign in. */
    @Test
    public void inviteFromProfile() throws Exception {
        signIn("13800138001");
        signIn("13900139001");
        shadowOf(app).grantPermissions(AV);
        PeopleDetailTabAct profile = open(PeopleDetailTabAct.class, "id", "1001");
        click(decor(profile), R.id.tvLianmai);
        MeetDetailAct room = followWhenStarted(MeetDetailAct.class);
        assertTrue(texts(room), texts(room).contains("小雨（邀请中）"));
        JSONObject invitation = row("videoHomeUsers", "hyid", "1001");
        assertEquals("2", invitation.getString("type"));
        assertEquals(row("videoHomes", "hyid", "2001").getString("id"), invitation.getString("video_home_id"));
        click(decor(profile), R.id.tvLianmai);
        assertTrue(until(() -> dialogText().startsWith("请稍后发起连麦！"), 5000));
        signIn("13800138001");
        assertEquals("2001", followWhenStarted(VideoInviteAct.class).getIntent().getStringExtra("id"));
    }

    /** No link-up with a member who is offline, or busy in a video room. */
    @Test
    public void inviteRefused() throws Exception {
        signIn("13800138002");
        signIn("13900139001");
        PeopleDetailTabAct profile = open(PeopleDetailTabAct.class, "id", "1004");
        click(decor(profile), R.id.tvLianmai);
        assertTrue(until(() -> dialogText().startsWith("该会员目前不在线！"), 5000));
        profile = open(PeopleDetailTabAct.class, "id", "1002");
        click(decor(profile), R.id.tvLianmai);
        assertTrue(until(() -> dialogText().startsWith("该会员正在视频会客，请稍后邀请！"), 5000));
        assertEquals(1, table("videoHomeUsers").stream().filter(u -> "1".equals(u.getString("video_home_id"))).count());
    }

    /** The owner invites the waiting member from their card; once signed in, the member gets the invitation and links up. */
    @Test
    public void answerInvitation() throws Exception {
        signIn("13800138002");
        TabHomeActivity home = meetPage();
        click(rowOf(list(home, 0), "晴天"), R.id.ivVideo);
        MeetDetailAct owner = follow(MeetDetailAct.class);
        View v = decor(owner);
        assertTrue(texts(owner), texts(owner).contains("1人等待") && v.findViewById(R.id.llOwner).getVisibility() == View.VISIBLE);
        ((ViewGroup) v.findViewById(R.id.rvUser)).getChildAt(0).findViewById(R.id.ivImage).performClick();
        View card = popup();
        assertTrue(texts(card), texts(card).contains("老周"));
        find(card, "连麦").performClick();
        assertTrue(until(() -> "已邀请老周连麦".equals(toast()), 5000));
        assertEquals("2", row("videoHomeUsers", "hyid", "2002").getString("type"));
        // the owner's device is another one: its screen stops polling the room before the member signs in here
        close(owner);

        signIn("13900139002");
        VideoInviteAct invite = followWhenStarted(VideoInviteAct.class);
        assertEquals("1002", invite.getIntent().getStringExtra("id"));
        assertTrue(dialogText(), dialogText().contains("晴天申请与您连麦! | 拒绝 | 连麦"));
        shadowOf(app).grantPermissions(AV);
        tapDialog("连麦");
        MeetDetailAct room = followWhenStarted(MeetDetailAct.class);
        assertEquals("1", room.getIntent().getStringExtra("id"));
        assertTrue(texts(room), texts(room).contains("晴天") && texts(room).contains("老周"));
        assertEquals("2002", row("videoHomes", "id", "1").getString("jm_hyid"));
        assertTrue(invite.isFinishing());
    }

    /**
     * An invitation rejected is kept as such; one the owner withdrew meanwhile, or whose room closed, is only
     * reported; one left unanswered expires after 30 s.
     */
    @Test
    public void answerInvitationOtherwise() throws Exception {
        signIn("13900139002");
        JSONObject seat = row("videoHomeUsers", "hyid", "2002");
        String[][] cases = {{"3", "拒绝", null}, {"1", "拒绝", "房主取消了对您的邀请!"}, {"2", "连麦", "房主已经关闭了会客厅！"}};
        for (String[] c : cases) {
            seat.put("type", "2");
            VideoInviteAct invite = open(VideoInviteAct.class, "id", "1002");
            if (c[2] == null) {
                tapDialog(c[1]);
                assertTrue(until(invite::isFinishing, 5000));
            } else {
                if ("1".equals(c[0])) {
                    seat.put("type", "1");
                } else {
                    row("videoHomes", "id", "1").put("state", "2");
                }
                shadowOf(app).grantPermissions(AV);
                tapDialog(c[1]);
                assertTrue(until(() -> dialogText().startsWith(c[2]), 5000));
            }
            assertEquals(c[0], seat.getString("type"));
        }
        row("videoHomes", "id", "1").put("state", "1");
        seat.put("type", "2");
        VideoInviteAct invite = open(VideoInviteAct.class, "id", "1002");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(until(() -> "5".equals(seat.getString("type")), 5000));
        assertTrue(invite.isFinishing());
    }

    /** The owner removes the linked member, invites a waiting one picked at random, then closes the room. */
    @Test
    public void ownerRunsRoom() throws Exception {
        signIn("13800138003");
        TabHomeActivity home = meetPage();
        click(rowOf(list(home, 0), "安然"), R.id.ivVideo);
        MeetDetailAct room = follow(MeetDetailAct.class);
        View v = decor(room);
        click(v, R.id.tvTiren);
        assertEquals("是否将远方请出会客厅？ | 取消 | 确定", dialogText());
        tapDialog("确定");
        assertTrue(until(() -> "已请出会客厅".equals(toast()), 5000));
        assertEquals("", row("videoHomes", "id", "2").getString("jm_hyid"));
        assertTrue(until(() -> texts(room).contains("等待连麦"), 5000));
        until(() -> false, 600);
        click(v, R.id.tvRadom);
        assertTrue(until(() -> "已随机邀请一位等待的会员连麦".equals(toast()), 5000));
        assertEquals("2", row("videoHomeUsers", "hyid", "1004").getString("type"));
        until(() -> false, 600);
        click(v, R.id.znzNavRightText);
        assertEquals("关闭后会客厅里的会员都将离开，是否关闭会客厅？ | 取消 | 确定", dialogText());
        tapDialog("确定");
        assertTrue(until(room::isFinishing, 5000));
        assertEquals("2", row("videoHomes", "id", "2").getString("state"));
        assertTrue(until(() -> !texts(list(home, 0)).contains("安然"), 5000));
    }

    /** An admin enters any room unseen and leaves it at once. */
    @Test
    public void adminEntersRoom() throws Exception {
        loginAs("admin", "admin123");
        TabHomeActivity home = meetPage();
        click(rowOf(list(home, 0), "晴天"), R.id.ivVideo);
        MeetDetailAct room = follow(MeetDetailAct.class);
        assertEquals("2004", row("videoHomes", "id", "1").getString("gly_hyid"));
        click(decor(room), R.id.znzNavRightText);
        assertTrue(until(room::isFinishing, 5000));
        assertEquals("", row("videoHomes", "id", "1").getString("gly_hyid"));
    }
}
