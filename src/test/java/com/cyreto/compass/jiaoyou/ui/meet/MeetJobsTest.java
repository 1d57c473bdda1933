package com.cyreto.compass.jiaoyou.ui.meet;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.jiaoyou.JobTest;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.call.model.impl.TRTCCallingImpl;
import com.cyreto.compass.jiaoyou.ui.TabHomeActivity;
import com.cyreto.compass.jiaoyou.ui.home.VideoInviteAct;
import com.cyreto.compass.jiaoyou.ui.home.people.PeopleDetailTabAct;
import com.cyreto.compass.jiaoyou.utils.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Video rooms (会客厅) and link-up (连麦), J62–J67. */
public class MeetJobsTest extends JobTest {
    private static final String[] AV = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    @Before
    public void freshCalls() {
        AppUtils.canLianmai = true;
        TRTCCallingImpl.sharedInstance(app).logout(null);
    }

    @After
    public void endCalls() {
        freshCalls();
    }

    /** Logs in as the app's login screens do, the call service included. */
    private void signIn(String username) throws Exception {
        loginAs(username, "123456");
        AppUtils.getInstance(app).doCallLogin(app);
    }

    /** The tab home after a tap on HomeFrag's 会客厅 tile. */
    private TabHomeActivity meetPage() {
        TabHomeActivity home = open(TabHomeActivity.class);
        View tile = find(home.getWindow().getDecorView(), "会客厅");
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
        return page(home.getSupportFragmentManager(), MeetTabFrag.class, 0);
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

    /** The screen the app starts once the server has answered. */
    private <T extends Activity> T await(Class<T> type) {
        until(() -> shadowOf(app).peekNextStartedActivity() != null, 5000);
        return follow(type);
    }

    /** Answers the permission request the screen made. */
    private static void answer(Activity activity, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, result);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        settle();
    }

    /** J62: 会客厅 from the Home tile: 推荐 lists the open rooms, 关注 those of followed owners; back goes home. */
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

    /** J63: 创建会客厅 (camera and microphone granted) opens my own room; the server keeps it and the list shows it. */
    @Test
    public void openMyRoom() throws Exception {
        signIn("13900139001");
        shadowOf(app).grantPermissions(AV);
        TabHomeActivity home = meetPage();
        click(meetTab(home).getView(), R.id.tvPublish);
        MeetDetailAct detail = await(MeetDetailAct.class);
        JSONObject room = row("videoHomes", "hyid", "2001");
        assertEquals("1", room.getString("state"));
        assertEquals(room.getString("id"), detail.getIntent().getStringExtra("id"));
        String shown = texts(detail);
        assertTrue(shown, shown.contains("阿杰的会客厅") && shown.contains("等待连麦") && shown.contains("关闭"));
        assertTrue(texts(list(home, 0)).contains("阿杰"));
    }

    /** J63: without the video package the app offers VIP; with camera and microphone denied it explains, and opens no room. */
    @Test
    public void openMyRoomRefused() throws Exception {
        signIn("13900139002");
        TabHomeActivity home = meetPage();
        click(meetTab(home).getView(), R.id.tvPublish);
        assertEquals("请先购买会客厅视频包！ | 取消 | 确定", dialogText());
        signIn("13900139001");
        shadowOf(app).denyPermissions(AV);
        click(meetTab(home).getView(), R.id.tvPublish);
        answer(home, PackageManager.PERMISSION_DENIED);
        assertTrue(dialogText(), dialogText().contains("该操作需要相机权限和录制音频权限，请在设置中打开该应用的权限"));
        assertNull(row("videoHomes", "hyid", "2001"));
    }

    /** J64: 申请连麦 on a room: the server keeps the application and the row counts it; entering waits for the owner. */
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

    /** J64, J67: the linked member enters from the list and takes part: both seats, the chat (an empty line refused), then leaves. */
    @Test
    public void takePartInRoom() throws Exception {
        signIn("13900139003");
        TabHomeActivity home = meetPage();
        click(rowOf(list(home, 0), "安然"), R.id.ivVideo);
        MeetDetailAct room = follow(MeetDetailAct.class);
        View v = room.getWindow().getDecorView();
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
}
