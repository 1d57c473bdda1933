package com.cyreto.compass.jiaoyou.ui.state;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.jiaoyou.JobTest;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.ui.TabHomeActivity;
import com.cyreto.compass.jiaoyou.ui.email.EmailDetailAct;
import com.cyreto.compass.jiaoyou.ui.home.KefuAct;
import com.cyreto.compass.jiaoyou.ui.mine.MineFrag;
import com.cyreto.compass.jiaoyou.ui.mine.MineStateAct;
import com.cyreto.compass.znzlibray.views.gallery.GalleryPickActivity;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The moments, from the tab home's 动态 button and the Mine tab, against the stand-in server.
 * Seed feed, newest first: 安然 (5), 远方 (4), 晴天 (3), 阿杰 (2), 小雨 (1, liked by 阿杰 and 老周).
 */
public class MomentJobsTest extends JobTest {

    private TabHomeActivity home;

    /** The list of a page of the moments tab (0 推荐, 1 关注), opened once by the bottom button 动态. */
    private RecyclerView feed(int page) {
        if (home == null) {
            home = open(TabHomeActivity.class);
            click(decor(home), R.id.radioButton3);
            settle();
        }
        return list(tabFrag().getChildFragmentManager().getFragments().get(page));
    }

    private StateTabFrag tabFrag() {
        return page(home, StateTabFrag.class);
    }

    private static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.rvCommonRefresh);
    }

    /** Row i of a list, scrolled into view. */
    private static View item(RecyclerView rv, int i) {
        rv.scrollToPosition(i);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static List<String> rows(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            out.add(texts(item(rv, i)));
        }
        return out;
    }

    /** Taps a row's ⋯ and then the menu item. */
    private void menu(View row, String item) {
        click(row, R.id.ivMore);
        View popup = popup();
        assertEquals("赞 | 评论 | 屏蔽 | 举报", texts(popup));
        find(popup, item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Publish through the screen: taps the + cell, ticks every picture in the picker, 完成, types text, 发布. */
    private void publish(StatePublishAct screen, int photos, String text) {
        ViewGroup grid = screen.findViewById(R.id.uploadImage);
        if (photos > 0) {
            grid.getChildAt(grid.getChildCount() - 1).performClick();
            GalleryPickActivity picker = follow(GalleryPickActivity.class);
            RecyclerView cells = picker.findViewById(com.cyreto.compass.znzlibray.R.id.znzGalleryList);
            for (int i = 1; i <= photos; i++) {
                cells.getChildAt(i).performClick();
            }
            click(decor(picker), com.cyreto.compass.znzlibray.R.id.znzGalleryDone);
            assertEquals(photos + 1, grid.getChildCount());
        }
        type(decor(screen), R.id.etContent, text);
        until(() -> false, 600);
        click(decor(screen), R.id.tvSubmit);
        assertTrue("not published", until(screen::isFinishing, 8000));
        settle();
    }

    /** A guest browses 推荐 (every moment, newest first, with photos, likes, comments); 关注 asks for login. */
    @Test
    public void browseMoments() {
        RecyclerView rv = feed(0);
        List<String> rows = rows(rv);
        assertEquals(5, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("安然 | 夜班结束，晚安。 | 2024-05-20 23:30:00"));
        assertTrue(rows.get(1), rows.get(1).startsWith("远方 | 实验终于做完了！"));
        assertTrue(rows.get(4), rows.get(4).startsWith("小雨 | 周末去海边，天气真好。"));
        assertTrue(rows.get(4), rows.get(4).contains("list rv_likeview: 阿杰、; 老周") && rows.get(4).contains("阿杰：真美！"));
        assertEquals(2, ((ViewGroup) item(rv, 4).findViewById(R.id.nineGrid)).getChildCount());
        assertEquals(View.GONE, item(rv, 4).findViewById(R.id.tvDelete).getVisibility());

        find(tabFrag().getView(), "关注").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您是游客\n请先登录或注册！ | 取消 | 确定", dialogText());
        assertEquals(0, ((ViewPager) tabFrag().getView().findViewById(R.id.commonViewPager)).getCurrentItem());
    }

    /** 关注 holds only the moments of the members I follow (小雨 follows 阿杰). */
    @Test
    public void followedMoments() throws Exception {
        loginAs("13800138001", "123456");
        feed(0);
        find(tabFrag().getView(), "关注").performClick();
        settle();
        assertEquals(1, ((ViewPager) tabFrag().getView().findViewById(R.id.commonViewPager)).getCurrentItem());
        List<String> rows = rows(feed(1));
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("阿杰 | 今天跑了十公里。") && rows.get(0).contains("小雨：厉害"));
    }

    /**
     * 发布 on the moments tab; empty is refused, then text and two pictures from the picker are uploaded and
     * published; 我的动态 opens with it and the feed shows it first.
     */
    @Test
    public void publishMoment() throws Exception {
        File[] photos = {picture("p0.png", 8, 8), picture("p1.png", 9, 8)};
        devicePictures(photos);
        loginAs("13800138001", "123456");
        feed(0);
        click(tabFrag().getView(), R.id.tvPublish);
        StatePublishAct screen = follow(StatePublishAct.class);
        click(decor(screen), R.id.tvSubmit);
        assertEquals("请输入动态内容或者上传图片", toast());
        click(decor(screen), R.id.tvSubmit);
        assertEquals("操作太频繁了，请稍后再试", toast());

        publish(screen, 2, "春天来了");
        JSONObject m = row("moments", "text", "春天来了");
        assertEquals("1001", m.getString("user_id"));
        assertEquals(2, m.getJSONArray("files").size());
        List<byte[]> sent = new ArrayList<>();
        for (File f : photos) {
            sent.add(Files.readAllBytes(f.toPath()));
        }
        for (Object path : m.getJSONArray("files")) {
            byte[] got = served(path.toString());
            assertTrue(sent.removeIf(b -> Arrays.equals(b, got)));
        }

        MineStateAct mine = follow(MineStateAct.class);
        List<String> my = rows(list(mine.getSupportFragmentManager().getFragments().get(0)));
        assertEquals(2, my.size());
        assertTrue(my.get(0), my.get(0).startsWith("小雨 | 春天来了"));
        assertTrue(my.get(1), my.get(1).startsWith("小雨 | 周末去海边"));
        RecyclerView rv = feed(0);
        assertEquals(6, rv.getAdapter().getItemCount());
        assertTrue(texts(item(rv, 0)).startsWith("小雨 | 春天来了"));
        assertEquals(2, ((ViewGroup) item(rv, 0).findViewById(R.id.nineGrid)).getChildCount());
    }

    /** 赞 under one moment and 赞 in another's ⋯ menu; both lists reload with my name among the likes. */
    @Test
    public void likeMoments() throws Exception {
        loginAs("13800138001", "123456");
        RecyclerView rv = feed(0);
        clickAndWait(item(rv, 0), R.id.tvZan, () -> row("momentLikes", "moment_id", "5") != null);
        settle();
        menu(item(rv, 1), "赞");
        assertTrue(until(() -> row("momentLikes", "moment_id", "4") != null, 5000));
        settle();
        assertEquals("1001", row("momentLikes", "moment_id", "5").getString("user_id"));
        assertTrue(texts(item(rv, 0)).contains("list rv_likeview: 小雨"));
        assertTrue(texts(item(rv, 1)).contains("list rv_likeview: 小雨"));
        assertTrue(texts(item(feed(1), 0)).startsWith("阿杰"));
    }

    /** 评论 opens the comment box for that moment; Enter on nothing is refused, then the comment is sent and shown. */
    @Test
    public void commentMoment() throws Exception {
        loginAs("13800138001", "123456");
        RecyclerView rv = feed(0);
        click(item(rv, 1), R.id.tvComment);
        Jubao2Act box = follow(Jubao2Act.class);
        EditText input = box.findViewById(R.id.etComment);
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("请输入评论", toast());
        until(() -> false, 600);
        input.setText("恭喜！");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertTrue(until(box::isFinishing, 5000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        settle();
        JSONObject c = row("momentComments", "content", "恭喜！");
        assertEquals("4", c.getString("moment_id"));
        assertEquals("1001", c.getString("user_id"));
        assertTrue(texts(item(rv, 1)), texts(item(rv, 1)).contains("list rvRecycler: 小雨：恭喜！"));
    }

    /** 屏蔽 in the ⋯ menu hides that moment from my feed, now and after the server reloads it. */
    @Test
    public void hideMoment() throws Exception {
        loginAs("13800138001", "123456");
        RecyclerView rv = feed(0);
        menu(item(rv, 1), "屏蔽");
        assertTrue(until(() -> "屏蔽成功!".equals(toast()), 5000));
        settle();
        List<String> rows = rows(rv);
        assertEquals(4, rows.size());
        assertTrue(rows.get(1), rows.get(1).startsWith("晴天"));
        assertEquals("1001", row("momentBlocks", "moment_id", "4").getString("hyid"));
        assertEquals(4, rows(feed(0)).size());
    }

    /**
     * Mine → 我的动态 lists my moments with 删除; publishing from there reloads it in place; 删除 asks first,
     * then the moment, its likes and comments are gone from the server and the list.
     */
    @Test
    public void myMoments() throws Exception {
        loginAs("13800138001", "123456");
        home = open(TabHomeActivity.class);
        click(decor(home), R.id.radioButton5);
        click(page(home, MineFrag.class).getView(), R.id.llState);
        MineStateAct mine = follow(MineStateAct.class);
        RecyclerView rv = list(mine.getSupportFragmentManager().getFragments().get(0));
        assertEquals(1, rv.getAdapter().getItemCount());
        click(decor(mine), R.id.tvPublish);
        publish(follow(StatePublishAct.class), 0, "只有文字");
        assertNull(shadowOf(app).getNextStartedActivity());
        List<String> rows = rows(rv);
        assertEquals(2, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("小雨 | 只有文字") && rows.get(0).contains("删除"));

        click(item(rv, 1), R.id.tvDelete);
        assertEquals("是否确定删除该动态？ | 取消 | 确定", dialogText());
        tapDialog("确定");
        assertTrue(until(() -> "删除成功".equals(toast()), 5000));
        settle();
        rows = rows(rv);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).startsWith("小雨 | 只有文字"));
        assertNull(row("moments", "id", "1"));
        assertNull(row("momentLikes", "moment_id", "1"));
        assertNull(row("momentComments", "moment_id", "1"));
    }

    /** 举报 in a moment's ⋯ menu and ⋯ in the chat with its author open the notice, whose 联系客服 goes on to KefuAct. */
    @Test
    public void reportMomentAndUser() throws Exception {
        loginAs("13800138001", "123456");
        RecyclerView rv = feed(0);
        menu(item(rv, 0), "举报");
        JubaoAct notice = follow(JubaoAct.class);
        assertTrue(texts(notice).startsWith("举报须知"));
        click(decor(notice), R.id.tvSubmit);
        nextStarted(KefuAct.class);
        assertTrue(notice.isFinishing());

        click(item(rv, 0), R.id.tvSend);
        EmailDetailAct chat = open(nextStarted(EmailDetailAct.class), EmailDetailAct.class);
        assertEquals("1003", chat.getIntent().getStringExtra("id"));
        click(decor(chat), R.id.ivMore);
        nextStarted(JubaoAct.class);
    }
}
