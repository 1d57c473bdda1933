/*
 * Robolectric tests for the relation screens under 我的: notes, contact friends, follows, fans,
 * blocks, friend applications and the friend list. Each test logs in, seeds server tables where it
 * needs to, clicks through from the MineFrag view and waits for the list to load. It then checks
 * both the rows on screen and the rows left in the server tables. Rows load asynchronously, so
 * every first check polls with until() for up to 5000 ms before the exact assertions run. In the
 * friends table, sqtype 4 marks an open application, 8 a friendship and 12 a block, as the later
 * tests show.
 */
package com.cyreto.compass.jiaoyou.ui.mine;

import android.Manifest;
import android.content.pm.PackageManager;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.cyreto.compass.jiaoyou.JobTest;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.ui.TabHomeActivity;
import com.cyreto.compass.jiaoyou.ui.home.people.PeopleDetailTabAct;
import com.cyreto.compass.jiaoyou.ui.mine.focus.FocusTabAct;
import com.cyreto.compass.jiaoyou.ui.mine.friend.FriendApplyListFrag;
import com.cyreto.compass.jiaoyou.ui.mine.friend.FriendListFrag;
import com.cyreto.compass.jiaoyou.ui.mine.friend.FriendTabAct;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RelationJobsTest extends JobTest {

    /** 我的 of the logged-in member, as the bottom menu opens it. */
    View mine() {
        // Opens the home activity with the extra from=login and returns the view of its MineFrag
        // page, where every test here starts.
        TabHomeActivity home = open(TabHomeActivity.class, "from", "login");
        return page(home, MineFrag.class).getView();
    }

    /** Adds a row to the server's collection (JSON text). */
    static void add(String table, String json) {
        // The JSON text may use single quotes and unquoted keys, which fastjson's parseObject
        // accepts. Tests call this before logging in, so the row is already present when a screen
        // loads the table.
        table(table).add(JSON.parseObject(json));
    }

    /** 交往记录 lists my notes about other members, newest first; a note opens that member's 备注 page. */
    @Test
    public void interactionRecords() throws Exception {
        loginAs("13800138001", "123456");
        click(mine(), R.id.llRecord);
        RecordListAct records = follow(RecordListAct.class);
        RecyclerView list = records.findViewById(R.id.rvCommonRefresh);
        // Waits for data to arrive before the ordering check. rows() joins the rows with "; ", so
        // startsWith below pins both the content and the order, newest note first.
        assertTrue(until(() -> rows(list).contains("老周"), 5000));
        assertTrue(rows(list), rows(list).startsWith("20240520 老周 人很稳重，再聊聊看; 20240519 阿杰 约了周六一起晨跑;"));
        // Text from the same member data that is not a note must not appear in this list.
        assertTrue(!rows(list).contains("喜欢旅行和摄影"));
        tap(list, "约了周六一起晨跑");
        PeopleDetailTabAct profile = follow(PeopleDetailTabAct.class);
        // The tab pager must have built at least five fragments before tab index 4 can be checked.
        assertTrue(until(() -> profile.getSupportFragmentManager().getFragments().size() >= 5, 5000));
        assertEquals("2001", profile.getIntent().getStringExtra("id"));
        // Index 4 is the fifth tab, which is the one the note opens.
        assertEquals(4, ((android.support.v4.view.ViewPager) profile.findViewById(R.id.commonViewPager)).getCurrentItem());
    }

    /** 通讯录好友 asks consent, uploads the phone's contacts and lists them with their members; 关注 follows one. */
    @Test
    public void contactsFriends() throws Exception {
        // Three device contacts given as name and number pairs. The first number is written with
        // hyphens, and the third contact matches no registered member.
        deviceContent(ContactsContract.AUTHORITY, new Object[]{"阿杰", "139-0013-9001"}, new Object[]{"晴天", "13800138002"},
                new Object[]{"王阿姨", "13700000000"});
        // The system permission is granted up front, so only the in-app consent dialog stands
        // between the click and the upload.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        loginAs("13800138001", "123456");
        View mine = mine();
        clickAndWait(mine, R.id.llMoments, () -> dialogText().startsWith("51交友中心将访问您的联系人"));
        tapDialog("同意");
        MomentsListAct moments = follow(MomentsListAct.class);
        RecyclerView list = moments.findViewById(R.id.rvCommonRefresh);
        assertTrue(until(() -> rows(list).contains("王阿姨"), 5000));
        // Everything from "; list rvFenye" onward is the list footer; it is cut off so that only
        // the three contact rows are compared.
        assertEquals("阿杰 阿杰 取消关注; 晴天 晴天 关注; 简易会员 王阿姨 关注", rows(list).replaceAll("; list rvFenye.*", ""));
        // Every contact, including the one with no member, is uploaded as a row of books.
        assertEquals(3, table("books").size());

        // Child 2 is the unregistered contact, so following it is refused with a toast and nothing
        // is written.
        tap(list.getChildAt(2), "关注");
        assertEquals("该好友还未注册", toast());
        clickAndWait(list.getChildAt(1), R.id.tvFocus, () -> "关注成功！".equals(toast()));
        assertEquals("取消关注", texts(list.getChildAt(1).findViewById(R.id.tvFocus)));
        // following() must now find the 1001 → 1002 row on the server.
        assertNotNull(following("1001", "1002"));

        // A second visit starts MomentsListAct without the consent dialog, so this test only waits
        // for any activity to start.
        click(mine, R.id.llMoments);
        assertTrue(until(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
        nextStarted(MomentsListAct.class);
    }

    /** Contacts refused: nothing is read or sent; a second refusal for good points to the settings. */
    @Test
    public void contactsDenied() throws Exception {
        loginAs("13800138001", "123456");
        TabHomeActivity home = open(TabHomeActivity.class, "from", "login");
        // Same steps as mine(), but the activity is kept, because permission requests are recorded
        // on it.
        View mine = page(home, MineFrag.class).getView();
        // Two rounds, each made of the consent dialog, 同意, and a system request that is answered
        // with a denial. The second denial leads to the settings prompt.
        for (int i = 0; i < 2; i++) {
            clickAndWait(mine, R.id.llMoments, () -> dialogText().startsWith("51交友中心将访问您的联系人"));
            tapDialog("同意");
            org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
            assertEquals(Manifest.permission.READ_CONTACTS, asked.requestedPermissions[0]);
            // Calls the activity's callback directly with PERMISSION_DENIED, in place of a user
            // answering the system dialog.
            home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
            settle();
        }
        assertEquals("您的联系人权限已被禁止\n请手动设置联系人权限！ | 拒绝 | 同意", dialogText());
        // Drains every queued start intent; none of them may target MomentsListAct.
        for (android.content.Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertTrue(next.toString(), !String.valueOf(next.getComponent()).contains("MomentsListAct"));
        }
        assertTrue(table("books").isEmpty());
    }

    /** 我的关注 lists whom I follow, my fans and whom I blocked; ✕ unfollows after a confirm. */
    @Test
    public void followingFansBlocked() throws Exception {
        // Seeds 1001 following 2003, plus 2002 following 1001, which gives one extra row on each
        // of the 关注 and 粉丝 pages.
        add("follows", "{id:'11',hyid:'1001',viewid:'2003',create_time:'2024-05-21 10:00:00'}");
        add("follows", "{id:'12',hyid:'2002',viewid:'1001',create_time:'2024-05-21 10:00:00'}");
        // sqtype 12 puts this row on 1001's 拉黑 page.
        add("friends", "{id:'11',hyid:'1001',sqid:'1004',sqtype:'12',create_time:'2024-05-21 10:00:00'}");
        loginAs("13800138001", "123456");
        click(mine(), R.id.llFocus);
        FocusTabAct focus = follow(FocusTabAct.class);
        View following = focusPage(focus, "关注");
        View fans = focusPage(focus, "粉丝");
        View blocked = focusPage(focus, "拉黑");
        assertTrue(until(() -> rows(following).contains("阿杰") && rows(fans).contains("阿杰") && rows(blocked).contains("木子"), 5000));
        assertTrue(rows(following), rows(following).matches("远方 男.*; 阿杰 男.*"));
        assertTrue(rows(fans), rows(fans).matches("老周 男.*; 阿杰 男.*"));
        // [^;]* limits the blocked page to exactly one row before the footer.
        assertTrue(rows(blocked), rows(blocked).matches("木子 女[^;]*; list rvFenye.*"));

        click(((RecyclerView) following).getChildAt(0), R.id.ivClose);
        assertEquals("是否确定取消关注该用户？ | 取消 | 确定", dialogText());
        tapDialog("确定");
        assertTrue(until(() -> "取消成功！".equals(toast()) && !rows(following).contains("远方"), 5000));
        // The follow row 1001 → 2003 must be gone from the server.
        assertNull(following("1001", "2003"));
    }

    /** 好友申请 lists the applications to me; 同意 makes a friend, 拒绝 drops the application. */
    @Test
    public void acceptAndRejectApplications() throws Exception {
        // An application with sqtype 4 from 2003 to 1001. It is listed first, ahead of an
        // application that is already in the friends table.
        add("friends", "{id:'11',hyid:'1001',sqid:'2003',sqtype:'4',gift_img:'seed/gift3.png',create_time:'2024-05-21 10:00:00'}");
        loginAs("13800138001", "123456");
        click(mine(), R.id.llBlack);
        FriendTabAct friends = follow(FriendTabAct.class);
        RecyclerView applies = page(friends, FriendApplyListFrag.class).getView().findViewById(R.id.rvCommonRefresh);
        RecyclerView list = page(friends, FriendListFrag.class).getView().findViewById(R.id.rvCommonRefresh);
        assertTrue(until(() -> rows(applies).startsWith("1 远方 同意 拒绝; 2 老周 同意 拒绝"), 5000));

        // Child 1 is the second application in the list, stored as friends row id 2.
        click(applies.getChildAt(1), R.id.tvAgree);
        assertTrue(until(() -> !rows(applies).contains("老周") && rows(list).contains("老周"), 5000));
        // Accepting turns the row into a friendship, changing sqtype from 4 to 8.
        assertEquals("8", row("friends", "id", "2").getString("sqtype"));
        click(applies.getChildAt(0), R.id.tvReject);
        assertTrue(until(() -> !rows(applies).contains("远方"), 5000));
        // Rejecting deletes the application row instead of updating it.
        assertNull(row("friends", "id", "11"));
        assertTrue(rows(list), rows(list).startsWith("1 老周 删除 拉黑; 2 阿杰 删除 拉黑"));
    }

    /** 好友名单 lists my friends either way round; 删除 ends one after a confirm, 拉黑 blocks another. */
    @Test
    public void deleteAndBlockFriends() throws Exception {
        // A friendship whose pair is stored reversed, with 1001 as sqid, must still be listed for
        // 1001.
        add("friends", "{id:'11',hyid:'1003',sqid:'1001',sqtype:'8',create_time:'2024-05-21 10:00:00'}");
        loginAs("13800138001", "123456");
        click(mine(), R.id.llBlack);
        FriendTabAct friends = follow(FriendTabAct.class);
        RecyclerView list = page(friends, FriendListFrag.class).getView().findViewById(R.id.rvCommonRefresh);
        assertTrue(until(() -> rows(list).startsWith("1 安然 删除 拉黑; 2 阿杰 删除 拉黑"), 5000));

        // Child 1 is the friendship stored as friends row id 1, which 删除 removes entirely.
        click(list.getChildAt(1), R.id.tvDelete);
        assertEquals("是否删除该好友？ | 取消 | 确定", dialogText());
        tapDialog("确定");
        assertTrue(until(() -> "删除成功".equals(toast()) && !rows(list).contains("阿杰"), 5000));
        assertNull(row("friends", "id", "1"));
        click(list.getChildAt(0), R.id.tvBlack);
        assertEquals("是否拉黑该好友？ | 取消 | 确定", dialogText());
        tapDialog("确定");
        assertTrue(until(() -> "拉黑成功".equals(toast()) && !rows(list).contains("安然"), 5000));
        // Blocking rewrites the seeded pair (hyid 1003, sqid 1001) so that the blocker 1001
        // becomes hyid, and sets sqtype to 12.
        assertEquals("1001 1003", row("friends", "sqtype", "12").getString("hyid") + " " + row("friends", "sqtype", "12").getString("sqid"));
    }
}
