package com.cyreto.compass.jiaoyou.ui.email;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.jiaoyou.JobTest;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.ui.TabHomeActivity;
import com.cyreto.compass.jiaoyou.ui.home.VipAct;
import com.cyreto.compass.jiaoyou.ui.mine.MineEmailTabAct;
import com.cyreto.compass.jiaoyou.ui.mine.returnchat.EmailAdminListFrag;
import com.cyreto.compass.jiaoyou.ui.mine.returnchat.ReturnGroupListAct;
import com.cyreto.compass.jiaoyou.ui.state.QunzuDetailAct;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MailJobsTest extends JobTest {

    /** The nth fragment of this type in the activity, its pages' pages included. */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type, int nth) {
        List<T> found = new ArrayList<>();
        collect(activity.getSupportFragmentManager(), type, found);
        return found.get(nth);
    }

    private static <T extends Fragment> void collect(FragmentManager manager, Class<T> type, List<T> found) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                found.add(type.cast(f));
            }
            collect(f.getChildFragmentManager(), type, found);
        }
    }

    /** The rows of the list under root (texts, one string a row) once it holds count rows. */
    static List<String> rows(View root, int count) {
        RecyclerView list = root.findViewById(R.id.rvCommonRefresh);
        until(() -> list.getChildCount() == count, 5000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)).replace(" | ", " "));
        }
        return rows;
    }

    /**
     * The messages shown once the conversation holds count, its last one in view: "<" (left, the other side) or ">"
     * (right, mine), and the text.
     */
    static List<String> chat(Activity chat, int count) {
        RecyclerView list = chat.findViewById(R.id.rvRecycler);
        until(() -> list.getChildCount() > 0 && list.getChildAdapterPosition(list.getChildAt(list.getChildCount() - 1)) == count - 1, 5000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            boolean left = row.findViewById(R.id.llLeft).getVisibility() == View.VISIBLE;
            TextView text = row.findViewById(left ? R.id.tvContentLeft : R.id.tvContentRight);
            rows.add((left ? "< " : "> ") + (text.getVisibility() == View.VISIBLE ? text.getText()
                    : row.findViewById(left ? R.id.ivLeft : R.id.ivRight).getVisibility() == View.VISIBLE ? "[图片]" : ""));
        }
        return rows;
    }

    /**
     * Types text into the chat input and presses the keyboard's send key, which reaches the input as Enter and sends
     * (not within 500 ms of the last Enter: isFastClick).
     */
    static void send(Activity chat, String text) {
        until(() -> false, 600);
        TextView input = chat.findViewById(R.id.etContent);
        input.setText(text);
        input.requestFocus();
        EditorInfo field = new EditorInfo();
        input.onCreateInputConnection(field);
        assertEquals("the keyboard shows a send key", EditorInfo.IME_ACTION_SEND,
                field.imeOptions & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION));
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static JSONObject lastMail() {
        List<JSONObject> mails = table("mails");
        return mails.get(mails.size() - 1);
    }

    /**
     * The 消息 tab lists the conversations received, newest first; 我的 shows the unread count; 我的消息 has the
     * received and sent pages; reading a conversation lowers the count.
     */
    @Test
    public void inboxAndUnreadCount() throws Exception {
        loginAs("13800138001", "123456");
        TabHomeActivity home = open(TabHomeActivity.class);
        click(decor(home), R.id.radioButton4);
        View inbox = fragment(home, EmailListFrag.class, 0).getView();
        assertEquals(Arrays.asList("老周 看了你的动态，照片拍得很好。 2024-05-20 10:00:00", "阿杰 周末有空一起跑步吗？ 2024-05-20 09:00:00"),
                rows(inbox, 2));

        click(decor(home), R.id.radioButton5);
        TextView unread = home.findViewById(R.id.tvNoRead);
        assertTrue(until(() -> "( 2 )".contentEquals(unread.getText()), 5000));
        click(decor(home), R.id.llEmail);
        MineEmailTabAct mine = follow(MineEmailTabAct.class);
        View received = fragment(mine, EmailListFrag.class, 0).getView();
        assertEquals(2, rows(received, 2).size());
        assertEquals(Arrays.asList("阿杰 你好呀！ 2024-05-19 21:05:00"), rows(fragment(mine, EmailListFrag.class, 1).getView(), 1));

        ((RecyclerView) received.findViewById(R.id.rvCommonRefresh)).getChildAt(1).performClick();
        EmailDetailAct chat = follow(EmailDetailAct.class);
        assertEquals(Arrays.asList("< 你好，很高兴认识你。", "> 你好呀！", "< 周末有空一起跑步吗？"), chat(chat, 3));
        chat.finish();
        assertTrue(until(() -> "( 1 )".contentEquals(unread.getText()), 5000));
    }

    /**
     * A text message from the conversation (opened with the member's id, as the profile and the lists open it):
     * an empty input is refused; the message is kept unread and shown on my side, and on the receiver's, who finds it
     * in the inbox.
     */
    @Test
    public void textMessageShownForBothSides() throws Exception {
        loginAs("13800138001", "123456");
        EmailDetailAct chat = open(EmailDetailAct.class, "id", "2001");
        assertEquals("阿杰", ((TextView) chat.findViewById(R.id.tvName)).getText().toString());
        assertEquals("no 发送 button that does nothing", View.GONE, chat.findViewById(R.id.tvSubmit).getVisibility());
        chat(chat, 3);
        send(chat, "");
        assertEquals("请输入消息内容", toast());

        send(chat, "好啊，周六早上见");
        assertEquals("> 好啊，周六早上见", chat(chat, 4).get(3));
        assertEquals("", ((TextView) chat.findViewById(R.id.etContent)).getText().toString());
        JSONObject mail = lastMail();
        assertEquals(Arrays.asList("1001", "2001", "1", "好啊，周六早上见", "0"), Arrays.asList(mail.getString("hyid"),
                mail.getString("b_hyid"), mail.getString("ly_type"), mail.getString("content"), mail.getString("is_read")));

        loginAs("13900139001", "123456");
        TabHomeActivity home = open(TabHomeActivity.class);
        click(decor(home), R.id.radioButton4);
        View inbox = fragment(home, EmailListFrag.class, 0).getView();
        assertTrue(rows(inbox, 1).get(0).startsWith("小雨 好啊，周六早上见 "));
        ((RecyclerView) inbox.findViewById(R.id.rvCommonRefresh)).getChildAt(0).performClick();
        EmailDetailAct theirs = follow(EmailDetailAct.class);
        assertEquals(Arrays.asList("> 你好，很高兴认识你。", "< 你好呀！", "> 周末有空一起跑步吗？", "< 好啊，周六早上见"), chat(theirs, 4));
        assertEquals("1", lastMail().getString("is_read"));
    }

    /**
     * A photo, from the conversation the coin record opens (EmailDetailAct2, with the extras SendAdapter gives):
     * picked from the device's pictures, uploaded, sent as an image message and shown as one; then a text.
     */
    @Test
    public void photoMessage() throws Exception {
        devicePictures(picture("beach.png", 40, 30));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        loginAs("13800138001", "123456");

        EmailDetailAct2 chat = open(EmailDetailAct2.class, "id", "2001", "gift_id", "3", "from", "交友币记录");
        assertEquals("scrolled to the record's message", Arrays.asList("> 你好呀！", "< 周末有空一起跑步吗？"), chat(chat, 3));
        click(decor(chat), R.id.ivJia);
        pickPicture(1);
        assertTrue(until(() -> table("mails").size() == 7, 5000));
        JSONObject mail = lastMail();
        assertEquals("4", mail.getString("ly_type"));
        assertTrue(mail.getString("content"), mail.getString("content").matches("\\d{8}/\\d{8}_\\d+\\.jpg"));
        assertEquals(Arrays.asList("> 你好呀！", "< 周末有空一起跑步吗？", "> [图片]"), chat(chat, 4));
        send(chat, "刚拍的");
        assertTrue(until(() -> "刚拍的".equals(lastMail().getString("content")), 5000));
    }

    /**
     * QunzuDetailAct (nothing in the app starts it; opened with the id it reads) sends with its button, after its
     * own empty-input message.
     */
    @Test
    public void messageFromQunzuDetail() throws Exception {
        loginAs("13800138001", "123456");
        QunzuDetailAct chat = open(QunzuDetailAct.class, "id", "2002");
        click(decor(chat), R.id.tvSubmit);
        assertEquals("请输入邮件内容", toast());
        type(decor(chat), R.id.etContent, "谢谢夸奖");
        clickAndWait(decor(chat), R.id.tvSubmit, () -> table("mails").size() == 7);
        assertEquals(Arrays.asList("1001", "2002", "1", "谢谢夸奖"), Arrays.asList(lastMail().getString("hyid"),
                lastMail().getString("b_hyid"), lastMail().getString("ly_type"), lastMail().getString("content")));
        RecyclerView list = chat.findViewById(R.id.rvRecycler);
        assertTrue(until(() -> list.getAdapter().getItemCount() == 2, 5000));
    }

    /**
     * Sending rules: no message to myself (the app's dialog); an ordinary member may only answer who wrote to her, the
     * server's status shown with the way to VipAct.
     */
    @Test
    public void sendingRules() throws Exception {
        loginAs("13800138002", "123456");
        EmailDetailAct self = open(EmailDetailAct.class, "id", "1002");
        send(self, "你好");
        assertEquals("不能给自己发消息 | 知道了", dialogText());
        tapDialog("知道了");

        EmailDetailAct chat = open(EmailDetailAct.class, "id", "2001");
        settle();
        send(chat, "你好，认识一下");
        assertTrue(until(() -> dialogText().contains("您是普通会员"), 5000));
        assertEquals(6, table("mails").size());
        tapDialog("确定");
        nextStarted(VipAct.class);
    }

    /**
     * The admin's 回聊 lists what members wrote to the admin accounts; a reply (after the empty-input message) is
     * added to the conversation, and so is a picture, the input empty; the member finds both from 管理员, in admin mode
     * where no answer can be sent.
     */
    @Test
    public void adminReplies() throws Exception {
        devicePictures(picture("form.png", 40, 30));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        loginAs("admin", "admin123");
        TabHomeActivity home = open(TabHomeActivity.class);
        click(decor(home), R.id.radioButton5);
        click(decor(home), R.id.llReturnChat);
        ReturnGroupListAct returnChat = follow(ReturnGroupListAct.class);
        View list = fragment(returnChat, EmailAdminListFrag.class, 0).getView();
        assertEquals(Arrays.asList("老周 2024-05-20 12:00:00 资料审核要多久？", "木子 2024-05-20 11:00:00 请问怎么升级会员？"), rows(list, 2));
        ((RecyclerView) list.findViewById(R.id.rvCommonRefresh)).getChildAt(1).performClick();
        EmailAdminDetailAct chat = follow(EmailAdminDetailAct.class);
        assertEquals(Arrays.asList("< 请问怎么升级会员？"), chat(chat, 1));
        send(chat, " ");
        assertEquals("请输入消息内容", toast());
        send(chat, "在我的页面点升级会员即可");
        assertEquals(Arrays.asList("< 请问怎么升级会员？", "> 在我的页面点升级会员即可"), chat(chat, 2));
        assertEquals(Arrays.asList("2004", "1004", "2004"), Arrays.asList(lastMail().getString("hyid"),
                lastMail().getString("b_hyid"), lastMail().getString("gly_hyid")));
        click(decor(chat), R.id.ivJia);
        pickPicture(1);
        assertTrue(until(() -> "4".equals(lastMail().getString("ly_type")), 5000));
        assertEquals(Arrays.asList("< 请问怎么升级会员？", "> 在我的页面点升级会员即可", "> [图片]"), chat(chat, 3));

        loginAs("13800138004", "123456");
        TabHomeActivity member = open(TabHomeActivity.class);
        click(decor(member), R.id.radioButton4);
        View inbox = fragment(member, EmailListFrag.class, 0).getView();
        assertTrue(rows(inbox, 1).get(0).startsWith("管理员 [图片] "));
        ((RecyclerView) inbox.findViewById(R.id.rvCommonRefresh)).getChildAt(0).performClick();
        EmailDetailAct answer = follow(EmailDetailAct.class);
        assertEquals(Arrays.asList("> 请问怎么升级会员？", "< 在我的页面点升级会员即可", "< [图片]"), chat(answer, 3));
        send(answer, "好的");
        assertEquals("不能给管理员发消息", toast());
    }
}
