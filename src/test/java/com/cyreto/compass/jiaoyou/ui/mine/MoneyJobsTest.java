/*
 * Robolectric tests of the paid features: buying VIP levels and coins, the purchase and coin
 * records, and the gift list with its verification, cash-out and recycling application. A purchase
 * is started through payBy and ends as a new row in the orders table, which lastOrder reads. The
 * orders whose state is checked stay at 0, unpaid. The gift tests first set gift_auth on the
 * member's row, because that value picks the label and action of the gift list button. They then
 * read the tables the server writes to.
 */
package com.cyreto.compass.jiaoyou.ui.mine;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.jiaoyou.JobTest;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.ui.TabHomeActivity;
import com.cyreto.compass.jiaoyou.ui.email.EmailDetailAct2;
import com.cyreto.compass.jiaoyou.ui.home.HomeFrag;
import com.cyreto.compass.jiaoyou.ui.home.VipAct;
import com.cyreto.compass.jiaoyou.ui.mine.gift.GiftListFrag;
import com.cyreto.compass.jiaoyou.ui.mine.gift.GiftRecycleApplyAct;
import com.cyreto.compass.jiaoyou.ui.mine.gift.GiftTabAct;
import com.cyreto.compass.jiaoyou.ui.mine.gift.VideoRecordAct;
import com.cyreto.compass.jiaoyou.ui.mine.gift.VideoRenAct;
import com.cyreto.compass.jiaoyou.ui.mine.order.BuyListFrag;
import com.cyreto.compass.jiaoyou.ui.mine.order.OrderTabAct;
import com.cyreto.compass.jiaoyou.ui.mine.order.SendListFrag;
import com.wonderkiln.camerakit.CameraView;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MoneyJobsTest extends JobTest {

    /**
     * Reaches VipAct as a user does, through the home tab's 升级会员 entry. It waits for the 充值交友币
     * option to show the products have loaded; the wait's result is ignored, so a screen that
     * never loads fails in later assertions instead.
     */
    VipAct vipFromHome() {
        TabHomeActivity home = open(TabHomeActivity.class);
        tap(page(home, HomeFrag.class).getView(), "升级会员");
        VipAct vip = follow(VipAct.class);
        until(() -> texts(vip).contains("充值交友币"), 5000);
        return vip;
    }

    /**
     * The newest order is the last element; every caller first waits for the table to reach three
     * rows, so the list is not empty here.
     */
    static JSONObject lastOrder() {
        return table("orders").get(table("orders").size() - 1);
    }

    /** A guest is sent to log in; a member buys the preselected VIP by WeChat, the order stays unpaid. */
    @Test
    public void buyVipUnpaid() throws Exception {
        VipAct vip = vipFromHome();
        View root = decor(vip);
        // The product list loads before login, so a guest sees the same prices.
        assertTrue(texts(vip), texts(vip).contains("VIP会员 一个月:30元; 白金VIP会员 三个月:80元"));
        click(root, R.id.tvSubmit);
        // A guest's submit is stopped by the login dialog; dialogText joins the message and
        // buttons with " | ".
        assertEquals("您是游客\n请先登录或注册！ | 取消 | 确定", dialogText());

        // Logging in while the same screen stays open lets the next submit go through.
        loginAs("13800138002", "123456");
        // The referral code typed here is stored as the order's servicer.
        type(root, R.id.etCodeTui, "T1001");
        click(root, R.id.tvSubmit);
        payBy("微信");
        assertTrue(until(() -> table("orders").size() == 3, 5000));
        JSONObject order = lastOrder();
        // Expected: member 1002, product 11 for the preselected 30 yuan VIP, paymode 2 for WeChat,
        // servicer T1001, amount 30, state 0.
        assertEquals("1002 11 2 T1001 30 0", order.getString("hyid") + " " + order.getString("product_id") + " "
                + order.getString("paymode") + " " + order.getString("servicer") + " " + order.getString("transamt")
                + " " + order.getString("state"));
        settle();
        // An unpaid order starts no further screen and shows no success toast.
        assertNull("unpaid: no records screen", shadowOf(app).getNextStartedActivity());
        assertTrue(!"支付成功".equals(toast()));
    }

    /** VIP rules: 同城置顶 is refused in a municipality; a higher VIP level costs the difference to the one held. */
    @Test
    public void vipRules() throws Exception {
        loginAs("13800138003", "123456");
        VipAct vip = vipFromHome();
        View root = decor(vip);
        // City-level top placement is refused on the device with a toast, so no order is made
        // before the next purchase.
        tap(root, "同城置顶 七天:20元");
        click(root, R.id.tvSubmit);
        assertEquals(" 直辖市会员请购买同省置顶！", toast());

        tap(root, "钻石VIP会员 一年:268元");
        click(root, R.id.tvSubmit);
        // 188 is 268 minus the 80 of 白金VIP 三个月, the upgrade price the dialog asks for; 确定 accepts
        // it.
        assertTrue(until(() -> dialogText().equals("请补差价188元 | 取消 | 确定"), 5000));
        tapDialog("确定");
        payBy("支付宝");
        assertTrue(until(() -> table("orders").size() == 3, 5000));
        // Alipay is recorded as paymode 8, and the order's amount is the difference rather than
        // the list price.
        assertEquals("13 8 188", lastOrder().getString("product_id") + " " + lastOrder().getString("paymode") + " "
                + lastOrder().getString("transamt"));
    }

    /** 充值交友币 in VipAct shows the balance and the amounts; the one picked is ordered (and stays unpaid). */
    @Test
    public void rechargeCoins() throws Exception {
        loginAs("13800138002", "123456");
        VipAct vip = vipFromHome();
        View root = decor(vip);
        tap(root, "充值交友币");
        click(root, R.id.tvSubmit);
        // For coins the submit opens a popup; its text begins with the balance, 30, followed by
        // the amount list.
        View money = popup();
        assertTrue(until(() -> texts(money).startsWith("30\n   list rvRecycler: 充值交友币 10个 10元; 充值交友币 50个 50元;"), 5000));
        // Picking 50 coins orders product 22 for 50 yuan.
        tap(money, "充值交友币 50个");
        click(money, R.id.tvSubmit);
        payBy("支付宝");
        assertTrue(until(() -> table("orders").size() == 3, 5000));
        assertEquals("22 8 50 0", lastOrder().getString("product_id") + " " + lastOrder().getString("paymode") + " "
                + lastOrder().getString("transamt") + " " + lastOrder().getString("state"));
    }

    /** Mine tab → the entry id, as a logged-in member taps it. */
    void fromMine(int id) {
        TabHomeActivity home = open(TabHomeActivity.class);
        click(decor(home), R.id.radioButton5);
        // settle runs pending work so the tab switch is done before the MineFrag view is looked
        // up.
        settle();
        click(page(home, MineFrag.class).getView(), id);
    }

    /** Mine → 消费记录 lists the paid orders and the coin records; a message record opens that chat; 充值 works there too. */
    @Test
    public void purchaseAndCoinRecords() throws Exception {
        loginAs("13800138001", "123456");
        fromMine(R.id.llPay);
        OrderTabAct orders = follow(OrderTabAct.class);
        // Both fragments sit in the tab pager: BuyListFrag lists paid orders and SendListFrag the
        // coin movements.
        View buy = page(orders, BuyListFrag.class).getView();
        View coins = page(orders, SendListFrag.class).getView();
        // Waits only on the coin list; a ";" appears once it holds two or more rows, and both
        // lists are then compared in full.
        assertTrue(until(() -> texts(coins).contains(";"), 5000));
        assertEquals("list rvCommonRefresh: 1 VIP会员 一个月 20240510 20240610; 2 充值交友币 100个 20240501", texts(buy).trim());
        // Rows are newest first with the balance after each: 145 after buying, 145 − 20 = 125
        // after the gift, 125 − 5 = 120 after the message.
        assertEquals("list rvCommonRefresh: 20240519 给阿杰发消息 -5 120; 20240512 送阿杰 -20 125; "
                + "20240501 购买充值交友币 100个 +115 145", texts(coins).trim());
        ((RecyclerView) coins.findViewById(R.id.rvCommonRefresh)).getChildAt(0).performClick();
        // The top coin row, the message, opens the chat with member 2001 and carries gift_id 2.
        Intent chat = nextStarted(EmailDetailAct2.class);
        assertEquals("2001 2", chat.getStringExtra("id") + " " + chat.getStringExtra("gift_id"));

        // The screen's 充值 button opens the same coin popup; its default choice paid by WeChat
        // orders product 21 for 10 yuan.
        click(decor(orders), R.id.tvSubmit);
        click(popup(), R.id.tvSubmit);
        payBy("微信");
        assertTrue(until(() -> table("orders").size() == 3, 5000));
        assertEquals("1001 21 2 10 0", lastOrder().getString("hyid") + " " + lastOrder().getString("product_id") + " "
                + lastOrder().getString("paymode") + " " + lastOrder().getString("transamt") + " " + lastOrder().getString("state"));
    }

    /** Mine → 收到的礼物, as member hyid with gift_auth auth (as staff left it), once the button has its label. */
    View gifts(String user, String hyid, String auth, String label) throws Exception {
        // gift_auth is set before login, so the gift screen reads it on its first load.
        row("users", "hyid", hyid).put("gift_auth", auth);
        loginAs(user, "123456");
        fromMine(R.id.llGift);
        View list = page(follow(GiftTabAct.class), GiftListFrag.class).getView();
        // The button label is the last text in the list view, so the wait ends when it matches the
        // expected label.
        assertTrue(until(() -> texts(list).endsWith(label), 5000));
        return list;
    }

    /** The gifts I received, newest first; with fewer than 6 the recycling button only explains the rule. */
    @Test
    public void giftsReceived() throws Exception {
        View list = gifts("13800138001", "1001", "0", "礼物回收申请");
        // Member 1001 has only two gifts, fewer than six, so the button opens the rule dialog
        // instead of the form.
        assertEquals("list rvCommonRefresh: 玫瑰 1币; 爱心 5币\n   礼物回收申请", texts(list).trim());
        click(list, R.id.tvSubmit);
        assertEquals("积累6个以上礼物方可申请礼物现金返还！ | 知道了", dialogText());
    }

    /** The verification amount is required, then sent; a second try is refused while it is checked. */
    @Test
    public void giftVerifyAmount() throws Exception {
        // Seeds an application row for 1003 so the submitted amount has a row to land in; its
        // price is checked afterwards.
        JSONObject apply = new JSONObject();
        apply.put("hyid", "1003");
        table("giftAuths").add(apply);
        // gift_auth 2 gives the 输入账户核验金额 button.
        View list = gifts("13800138003", "1003", "2", "输入账户核验金额");
        click(list, R.id.tvSubmit);
        View pop = popup();
        // An empty amount is refused with a toast while the popup stays open.
        click(pop, R.id.tvSubmit);
        assertEquals("请输入账户核验金额", toast());
        type(pop, R.id.etContent, "0.35");
        clickAndWait(pop, R.id.tvSubmit, () -> "请等待认证结果！".equals(toast()));
        // Sending moves gift_auth from 2 to 3 and writes 0.35 into the seeded row as price.
        assertEquals("3 0.35", row("users", "hyid", "1003").getString("gift_auth") + " " + apply.getString("price"));
        // Lets the new state reach the list, so the second tap meets the duplicate guard for
        // gift_auth 3.
        settle();
        click(list, R.id.tvSubmit);
        assertEquals("核验金额，请不要重复提交！ | 知道了", dialogText());
    }

    /** The summary of the gifts, then 返还虚拟币: the gifts move to recycling and the list empties. */
    @Test
    public void giftCashOut() throws Exception {
        // gift_auth 4 with six gifts makes the button start recycling.
        View list = gifts("13800138003", "1003", "4", "申请礼物回收");
        assertEquals(6, ((RecyclerView) list.findViewById(R.id.rvCommonRefresh)).getAdapter().getItemCount());
        click(list, R.id.tvSubmit);
        // The wage is the total times the ratio: 133 × 50% = 66.5.
        String summary = "本次申请礼物6个，总价值133元，回收比例50%，工资66.5元";
        assertTrue(until(() -> dialogText().equals(summary + " | 取消 | 确定回收"), 5000));
        tapDialog("确定回收");
        // After 确定回收 a second dialog asks how the value is returned.
        assertEquals(summary + " | 返还现金 | 返还虚拟币", dialogText());
        tapDialog("返还虚拟币");
        assertTrue(until(() -> "提交成功！请等待审批！".equals(toast()), 5000));
        // Choosing coins marks all six myGifts rows with hs_state 3 and records fs_type 1 with the
        // 133 total in giftRecycles.
        assertEquals(6, table("myGifts").stream().filter(g -> "3".equals(g.getString("hs_state"))).count());
        assertEquals("1 133", row("giftRecycles", "hyid", "1003").getString("fs_type") + " "
                + row("giftRecycles", "hyid", "1003").getString("gift_price_total"));
        // The list counts as emptied once no 币 price is left in its text.
        assertTrue(until(() -> !texts(list).contains("币"), 5000));
    }

    /** The application needs its fields; with ID pictures and a recorded video it is sent, and then pending. */
    @Test
    public void giftRecycleApply() throws Exception {
        // The same card.png is offered for both ID sides.
        devicePictures(picture("card.png", 440, 300));
        File video = File.createTempFile("clip", ".mp4");
        // Writes the start of an MP4 ftyp box; later only the uploaded name's .mp4 ending is
        // checked.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        // Camera and microphone are granted up front so the recorder opens without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

        // Member 1003 has six gifts, so with gift_auth 0 the same label opens the application form
        // rather than the rule dialog.
        View list = gifts("13800138003", "1003", "0", "礼物回收申请");
        click(list, R.id.tvSubmit);
        GiftRecycleApplyAct apply = follow(GiftRecycleApplyAct.class);
        View form = decor(apply);
        // Checks run in order: name, then the ID pictures, then the video; each toast names the
        // first missing item.
        click(form, R.id.tvSubmit);
        assertEquals("请输入申请人姓名", toast());
        type(form, R.id.etName, "安然");
        type(form, R.id.etCard, "110101199001011234");
        type(form, R.id.etPhone, "13800138003");
        type(form, R.id.etNameAli, "安然");
        type(form, R.id.etAccountAli, "anran@example.com");
        click(form, R.id.tvSubmit);
        assertEquals("请上传身份证人像面", toast());
        click(form, R.id.llCardRen);
        pickPicture(1);
        settle();
        click(form, R.id.llCardGuo);
        pickPicture(1);
        settle();
        click(form, R.id.tvSubmit);
        assertEquals("请上传认证视频", toast());

        click(form, R.id.llVideo);
        VideoRecordAct camera = follow(VideoRecordAct.class);
        ((CameraView) camera.findViewById(R.id.camera)).setVideoSource(video);
        // The first tap starts recording and the second stops it, with settle between them.
        click(decor(camera), R.id.tvSubmit);
        settle();
        click(decor(camera), R.id.tvSubmit);
        // The preview starts only after recording stops, so it is awaited rather than expected at
        // once.
        VideoRenAct preview = followWhenStarted(VideoRenAct.class);
        // Confirming the preview returns the video to the form.
        click(decor(preview), R.id.tvSubmit);

        // With every field, both ID pictures and the video set, submit succeeds and shows this
        // dialog.
        clickAndWait(form, R.id.tvSubmit, () -> dialogText().equals("提交成功！请等待认证电话！ | 知道了"));
        JSONObject sent = row("giftAuths", "hyid", "1003");
        assertEquals("安然 110101199001011234 13800138003 安然 anran@example.com", sent.getString("name") + " "
                + sent.getString("id_number") + " " + sent.getString("phone") + " " + sent.getString("zf_username") + " "
                + sent.getString("zf_number"));
        assertTrue(sent.getString("video").endsWith(".mp4"));
        // gift_auth becomes 1, which makes the button show the pending notice checked below.
        assertEquals("1", row("users", "hyid", "1003").getString("gift_auth"));
        tapDialog("知道了");
        settle();
        click(list, R.id.tvSubmit);
        assertEquals("您的回收资格申请已提交，请耐心等待！ | 知道了", dialogText());
    }
}
