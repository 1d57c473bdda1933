// Stand-in for the app's backend (stubs/server): not the real server, which cannot be had.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for the app's backend: VIP and coin products, orders and their payment parameters, purchase and
 * coin records, the gifts a member received and their recycling (qualification, verify amount, cash-out).
 * No payment is ever confirmed here: the billing service that would report one cannot be had, so orders stay
 * pending (state "0"); only orders seeded as paid (state "1") are purchase records. giftSqTime tells whether today
 * lies in a recycling window of the seed (giftRecycleWindows); the steps between (gift_auth 1 → 2, 3 → 4) are staff
 * work.
 */
final class MoneyApi {
    /** Share of the gifts' value paid back on recycling. */
    static final int RECYCLE_PERCENT = 50;
    /** Received gifts needed before recycling may be asked for. */
    static final int RECYCLE_MIN = 6;

    private MoneyApi() {
    }

    static void register(StubServer s) {
        s.route("product/queryProductList", r -> Reply.list(r, r.db.table("vipProducts")));
        s.route("product/queryJybList", r -> Reply.list(r, r.db.table("coinProducts")));
        s.route("product/queryProductInfo", MoneyApi::productInfo);
        s.route("order/saveOrder", MoneyApi::saveOrder);
        s.route("pay/getPreReqParamsModel", MoneyApi::weixinParams);
        s.route("pay/getAliPayInfo", MoneyApi::aliPayInfo);
        s.route("order/queryOrderList", MoneyApi::orders);
        s.route("product/queryJybRecordList", MoneyApi::coinRecords);
        s.route("gift/queryMyGiftList", MoneyApi::myGifts);
        s.route("gift/giftSqTime", MoneyApi::recycleTime);
        s.route("gift/giftAuthSq", MoneyApi::authApply);
        s.route("gift/yzGiftAuthPrice", MoneyApi::authPrice);
        s.route("gift/queryGiftPriceInfo", r -> Reply.ok(priceInfo(r, r.user())));
        s.route("gift/giftSq", MoneyApi::recycle);
    }

    private static JSONObject product(Req r, String id) {
        JSONObject p = r.db.find("vipProducts", "id", id);
        if (p == null) {
            p = r.db.find("coinProducts", "id", id);
        }
        if (p == null) {
            throw Reply.refuse("该产品不存在");
        }
        return p;
    }

    /**
     * What the member pays now: the price, or for a higher VIP level while holding a lower one, the
     * difference to the price of the level held (0 when that one cost as much or more).
     */
    static int due(Req r, JSONObject u, JSONObject p) {
        int price = p.getIntValue("price");
        String held = u.getString("vipflag");
        if (p.getIntValue("vipflag") > Integer.parseInt(held.isEmpty() ? "5" : held)) {
            JSONObject current = r.db.find("vipProducts", "vipflag", held);
            if (current != null) {
                return Math.max(0, price - current.getIntValue("price"));
            }
        }
        return price;
    }

    /** {transamt (due now), price} of one product for the caller. */
    static Reply productInfo(Req r) {
        JSONObject u = r.user();
        if (!r.p("hyid").isEmpty() && !r.p("hyid").equals(u.getString("hyid"))) {
            throw Reply.refuse("会员信息不符");
        }
        JSONObject p = product(r, r.p("id"));
        JSONObject o = new JSONObject(true);
        o.put("id", p.getString("id"));
        o.put("name", p.getString("name"));
        o.put("transamt", due(r, u, p));
        o.put("price", p.getIntValue("price"));
        return Reply.ok(o);
    }

    /** A pending order for the product; object = its code (ordid). */
    static Reply saveOrder(Req r) {
        JSONObject u = r.user();
        JSONObject p = product(r, r.p("product_id"));
        String paymode = r.p("paymode");
        if (!paymode.equals("2") && !paymode.equals("8") && !paymode.equals("10")) {
            throw Reply.refuse("请选择支付方式");
        }
        String ordid = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + u.getString("hyid")
                + r.db.nextId("orders", "id");
        JSONObject o = new JSONObject(true);
        o.put("id", String.valueOf(r.db.nextId("orders", "id")));
        o.put("ordid", ordid);
        o.put("hyid", u.getString("hyid"));
        o.put("product_id", p.getString("id"));
        o.put("name", p.getString("name"));
        o.put("paymode", paymode);
        o.put("servicer", r.p("servicer"));
        o.put("transamt", due(r, u, p));
        o.put("state", "0");
        o.put("create_time", Store.now());
        r.db.table("orders").add(o);
        return Reply.ok(ordid);
    }

    /** The caller's order that is still to be paid. */
    private static JSONObject unpaid(Req r) {
        JSONObject o = r.db.find("orders", "ordid", r.p("ordid"));
        if (o == null || !o.getString("hyid").equals(r.user().getString("hyid"))) {
            throw Reply.refuse("订单不存在");
        }
        if (!"0".equals(o.getString("state"))) {
            throw Reply.refuse("该订单已支付");
        }
        return o;
    }

    /** The WeChat Pay request for the order (prepayid = the order code). */
    static Reply weixinParams(Req r) {
        JSONObject o = unpaid(r);
        JSONObject w = new JSONObject(true);
        w.put("appid", "jiaoyou-stand-in");
        w.put("partnerid", "jiaoyou");
        w.put("prepayid", o.getString("ordid"));
        w.put("packageStr", "Sign=WXPay");
        w.put("nonceStr", Long.toHexString(System.nanoTime()));
        w.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        w.put("paySign", Integer.toHexString((o.getString("ordid") + o.getIntValue("transamt")).hashCode()));
        return Reply.ok(w.toJSONString());
    }

    /** The Alipay order string for the order. */
    static Reply aliPayInfo(Req r) {
        JSONObject o = unpaid(r);
        return Reply.ok("out_trade_no=" + o.getString("ordid") + "&subject=" + o.getString("name")
                + "&total_amount=" + o.getIntValue("transamt"));
    }

    /** The caller's paid orders, newest first: {name, start, end}. */
    static Reply orders(Req r) {
        String me = r.user().getString("hyid");
        List<JSONObject> rows = r.db.where("orders", o -> o.getString("hyid").equals(me) && "1".equals(o.getString("state")));
        rows.sort(Comparator.comparing((JSONObject o) -> o.getString("create_time")).reversed());
        return Reply.list(r, rows);
    }

    /** The caller's coin records, newest first. */
    static Reply coinRecords(Req r) {
        String me = r.user().getString("hyid");
        List<JSONObject> rows = r.db.where("coinRecords", c -> c.getString("hyid").equals(me));
        rows.sort(Comparator.comparing((JSONObject c) -> c.getString("create_time")).reversed());
        return Reply.list(r, rows);
    }

    private static List<JSONObject> received(Req r, String hyid, String state) {
        List<JSONObject> rows = r.db.where("myGifts", g -> g.getString("js_hyid").equals(hyid) && g.getString("hs_state").equals(state));
        rows.sort(Comparator.comparing((JSONObject g) -> g.getString("create_time")).reversed());
        return rows;
    }

    /** Gifts the caller received in the hs_state asked for, with the gift's name, price and picture. */
    static Reply myGifts(Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject g : received(r, r.user().getString("hyid"), r.p("hs_state").isEmpty() ? "0" : r.p("hs_state"))) {
            JSONObject gift = r.db.find("gifts", "id", g.getString("gift_id"));
            JSONObject v = new JSONObject(true);
            v.putAll(g);
            v.put("gift_name", gift.getString("gift_name"));
            v.put("price", gift.getIntValue("price"));
            v.put("img", gift.getString("img"));
            rows.add(v);
        }
        return Reply.list(r, rows);
    }

    private static void enoughGifts(Req r, JSONObject u) {
        if (received(r, u.getString("hyid"), "0").size() < RECYCLE_MIN) {
            throw Reply.refuse("积累6个以上礼物方可申请礼物现金返还！");
        }
    }

    /** Top-level is_time: "1" while today lies in a recycling window (start to end, both days included), else "0". */
    static Reply recycleTime(Req r) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        boolean open = !r.db.where("giftRecycleWindows", w -> w.getString("start").compareTo(today) <= 0
                && today.compareTo(w.getString("end")) <= 0).isEmpty();
        return Reply.ok(null).put("is_time", open ? "1" : "0");
    }

    /** The recycling qualification: the applicant's data, ID pictures and video; gift_auth becomes 1 (pending). */
    static Reply authApply(Req r) {
        JSONObject u = r.user();
        String auth = u.getString("gift_auth");
        if (!auth.isEmpty() && !auth.equals("0")) {
            throw Reply.refuse("您的回收资格申请已提交，请耐心等待！");
        }
        enoughGifts(r, u);
        JSONObject a = new JSONObject(true);
        a.put("id", String.valueOf(r.db.nextId("giftAuths", "id")));
        a.put("hyid", u.getString("hyid"));
        for (String k : new String[]{"name", "id_number", "phone", "zf_username", "zf_number", "id_img_before", "id_img_after", "video"}) {
            if (r.p(k).isEmpty()) {
                throw Reply.refuse("请填写完整的申请资料");
            }
            if (k.startsWith("id_img") || k.equals("video")) {
                if (!r.db.files.containsKey(r.p(k))) {
                    throw Reply.refuse("上传的文件不存在，请重新上传");
                }
            }
            a.put(k, r.p(k));
        }
        a.put("price", "");
        a.put("create_time", Store.now());
        r.db.table("giftAuths").add(a);
        u.put("gift_auth", "1");
        return Reply.ok(null);
    }

    /** The amount the member saw arrive in the payee account (gift_auth 2); gift_auth becomes 3 (verifying). */
    static Reply authPrice(Req r) {
        JSONObject u = r.user();
        if (!"2".equals(u.getString("gift_auth"))) {
            throw Reply.refuse("当前不需要输入账户核验金额");
        }
        if (!r.p("price").matches("\\d+(\\.\\d{1,2})?")) {
            throw Reply.refuse("请输入正确的核验金额");
        }
        List<JSONObject> mine = r.db.where("giftAuths", a -> a.getString("hyid").equals(u.getString("hyid")));
        if (mine.isEmpty()) {
            throw Reply.refuse("请先提交礼物回收资格申请");
        }
        mine.get(mine.size() - 1).put("price", r.p("price"));
        u.put("gift_auth", "3");
        return Reply.ok(null);
    }

    /** {gift_num, gift_price_total, bl, hs_price_total} over the caller's gifts not yet recycled. */
    static JSONObject priceInfo(Req r, JSONObject u) {
        int total = 0;
        List<JSONObject> gifts = received(r, u.getString("hyid"), "0");
        for (JSONObject g : gifts) {
            total += r.db.find("gifts", "id", g.getString("gift_id")).getIntValue("price");
        }
        JSONObject o = new JSONObject(true);
        o.put("gift_num", String.valueOf(gifts.size()));
        o.put("gift_price_total", String.valueOf(total));
        o.put("bl", RECYCLE_PERCENT + "%");
        o.put("hs_price_total", String.valueOf(total * RECYCLE_PERCENT / 100.0));
        return o;
    }

    /** Recycling of all gifts not yet recycled (fs_type 2 cash, 1 coins): they move to hs_state 3 (applied). */
    static Reply recycle(Req r) {
        JSONObject u = r.user();
        if (!"4".equals(u.getString("gift_auth"))) {
            throw Reply.refuse("请先通过礼物回收资格认证");
        }
        if (!r.p("fs_type").equals("1") && !r.p("fs_type").equals("2")) {
            throw Reply.refuse("请选择返还方式");
        }
        enoughGifts(r, u);
        JSONObject a = priceInfo(r, u);
        a.put("id", String.valueOf(r.db.nextId("giftRecycles", "id")));
        a.put("hyid", u.getString("hyid"));
        a.put("fs_type", r.p("fs_type"));
        a.put("state", "0");
        a.put("create_time", Store.now());
        for (JSONObject g : received(r, u.getString("hyid"), "0")) {
            g.put("hs_state", "3");
            g.put("recycle_id", a.getString("id"));
        }
        r.db.table("giftRecycles").add(a);
        return Reply.ok(null);
    }
}
