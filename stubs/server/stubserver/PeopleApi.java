// Stand-in for the app's backend (stubs/server): not the real server, which cannot be had.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the app's backend: discovering members (search, profile, album, contact details, notes,
 * phone contacts) and the relations between them (follows, friends, blocks, gifts). Relations are rows of
 * "follows" {hyid follower, viewid followed} and "friends" {hyid the owner of the list the row shows in,
 * sqid the other member, sqtype 4 applied to hyid / 8 friends / 12 hyid blocked sqid}.
 */
final class PeopleApi {
    private static final List<String> PAID = Arrays.asList("20", "25", "30", "35");

    private PeopleApi() {
    }

    static void register(StubServer s) {
        s.route("user/queryTjUserInfo", PeopleApi::profile);
        s.route("user/queryUserList", PeopleApi::search);
        s.route("user/queryUserJWList", PeopleApi::remarks);
        s.route("user/saveJW", PeopleApi::addRemark);
        s.route("gift/chatView", PeopleApi::contactView);
        s.route("kf/savePhoneError", PeopleApi::phoneError);
        s.route("communication/getAddressBook", r -> Reply.ok(r.db.where("books", b -> b.getString("hyid")
                .equals(r.user().getString("hyid"))).isEmpty() ? 0 : 1));
        s.route("communication/insertBook", PeopleApi::insertBook);
        s.route("communication/queryBookList", PeopleApi::books);
        s.route("myfavorite/saveMyfavorite", PeopleApi::follow);
        s.route("myfavorite/deleteMyfavoriteList", PeopleApi::unfollow);
        s.route("myfavorite/queryMyfavoriteList", PeopleApi::followList);
        s.route("hy/queryHyList", PeopleApi::relationList);
        s.route("hy/saveHy", PeopleApi::apply);
        s.route("hy/updateHy", PeopleApi::updateRelation);
        s.route("hy/deleteHy", PeopleApi::deleteRelation);
        s.route("gift/queryGiftList", r -> Reply.list(r, r.db.table("gifts")));
        s.route("gift/giveGift", PeopleApi::giveGift);
    }

    /** The member as the caller sees them: is_gz (I follow), is_hy (friends), is_lh (they blocked me); blank when gone. */
    static Reply profile(Req r) {
        JSONObject u = r.db.user(r.p("tj_hyid"));
        if (u == null) {
            return Reply.ok(null);
        }
        JSONObject me = r.caller();
        String myId = me == null ? "" : me.getString("hyid");
        String id = u.getString("hyid");
        JSONObject v = r.db.userView(u);
        v.put("is_gz", follows(r, myId, id) ? "1" : "0");
        v.put("is_hy", relation(r, myId, id, "8") != null || relation(r, id, myId, "8") != null ? "1" : "0");
        v.put("is_lh", relation(r, id, myId, "12") != null ? "1" : "0");
        return Reply.ok(v);
    }

    /** Members matching every filter given (s1/s2 by prefix; ranges with -1/999 open), the caller left out. */
    static Reply search(Req r) {
        JSONObject me = r.caller();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject u : r.db.users()) {
            if (me != null && me.getString("hyid").equals(u.getString("hyid"))
                    || !u.getString("s1").startsWith(r.p("s1")) || !u.getString("s2").startsWith(r.p("s2"))
                    || !r.p("imgType").isEmpty() && u.getString("txphoto").isEmpty() == "1".equals(r.p("imgType"))
                    || !r.p("jyyx").isEmpty() && !u.getString("jyyx").startsWith("1", r.num("jyyx", 0))
                    || !in(r, "age", Store.age(u.getString("csdate"))) || !in(r, "sg", u.getString("sg"))
                    || !in(r, "tz", u.getString("tz"))
                    || !r.p("isFw").isEmpty() && paid(u) != "1".equals(r.p("isFw"))) {
                continue;
            }
            boolean match = true;
            for (String k : new String[]{"sex", "hyzk", "haschild", "fs", "whcd", "yx", "zf", "buycar", "isvcation", "isAuth"}) {
                match &= r.p(k).isEmpty() || r.p(k).equals(u.getString(k));
            }
            if (match) {
                rows.add(r.db.userView(u));
            }
        }
        rows.sort(Comparator.comparing((JSONObject u) -> u.getString("is_zd")).thenComparing(u -> u.getString("lasttime")).reversed());
        return Reply.list(r, rows);
    }

    private static boolean in(Req r, String key, String value) {
        if (r.p(key + "Start").isEmpty()) {
            return true;
        }
        int v = value.matches("\\d+") ? Integer.parseInt(value) : -2;
        return v >= r.num(key + "Start", -1) && v <= r.num(key + "End", 999);
    }

    private static boolean paid(JSONObject u) {
        return "1".equals(u.getString("is_fw")) || PAID.contains(u.getString("flag"));
    }

    /** The caller's notes, newest first: about b_hyid, or (no b_hyid) about everyone, each with the member's name. */
    static Reply remarks(Req r) {
        String myId = r.user().getString("hyid");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject n : r.db.where("remarks", n -> n.getString("hyid").equals(myId)
                && (r.p("b_hyid").isEmpty() || r.p("b_hyid").equals(n.getString("b_hyid"))))) {
            JSONObject member = r.db.user(n.getString("b_hyid"));
            if (member != null) {
                JSONObject v = n.clone();
                v.put("hyid", member.getString("hyid"));
                v.put("lcname", member.getString("lcname"));
                rows.add(v);
            }
        }
        rows.sort(Comparator.comparing((JSONObject n) -> n.getString("create_time")).thenComparing(n -> n.getIntValue("id")).reversed());
        return Reply.list(r, rows);
    }

    static Reply addRemark(Req r) {
        JSONObject me = r.user();
        if (r.p("content").isEmpty()) {
            throw Reply.refuse("请输入交往备注");
        }
        if (r.db.user(r.p("b_hyid")) == null) {
            throw Reply.refuse("该会员不存在");
        }
        JSONObject n = new JSONObject(true);
        n.put("id", String.valueOf(r.db.nextId("remarks", "id")));
        n.put("hyid", me.getString("hyid"));
        n.put("b_hyid", r.p("b_hyid"));
        n.put("content", r.p("content"));
        n.put("create_time", Store.now());
        r.db.table("remarks").add(n);
        return Reply.ok(null);
    }

    /**
     * May the caller see js_hyid's contact details? object.status is empty when yes (the view is then kept
     * as a coin record of type 7), else says why: the member shows them to friends only (settel 12), or the
     * caller is no paying member.
     */
    static Reply contactView(Req r) {
        JSONObject me = r.user();
        JSONObject u = r.db.user(r.p("js_hyid"));
        if (u == null) {
            throw Reply.refuse("该会员不存在");
        }
        String myId = me.getString("hyid");
        String id = u.getString("hyid");
        String status = "";
        if (!myId.equals(id)) {
            if ("12".equals(u.getString("settel")) && relation(r, myId, id, "8") == null && relation(r, id, myId, "8") == null) {
                status = "该会员的联系方式仅对好友公开，请先加为好友";
            } else if (!PAID.contains(me.getString("vipflag")) && !PAID.contains(me.getString("zzflag"))) {
                status = "查看会员联系方式需要升级为VIP会员";
            } else if (r.db.where("coinRecords", c -> "7".equals(c.getString("type")) && myId.equals(c.getString("hyid"))
                    && id.equals(c.getString("js_hyid"))).isEmpty()) {
                coinRecord(r, me, "7", u, "0", null);
            }
        }
        JSONObject o = new JSONObject();
        o.put("status", status);
        return Reply.ok(o);
    }

    static Reply phoneError(Req r) {
        JSONObject me = r.user();
        String[] parts = r.p("n_text").split(",", 3);
        if (parts.length < 3 || parts[2].trim().isEmpty()) {
            throw Reply.refuse("请输入差错说明！");
        }
        JSONObject e = new JSONObject(true);
        e.put("id", String.valueOf(r.db.nextId("phoneErrors", "id")));
        e.put("hyid", me.getString("hyid"));
        e.put("n_text", r.p("n_text"));
        e.put("ipaddress", r.p("ipaddress"));
        e.put("create_time", Store.now());
        r.db.table("phoneErrors").add(e);
        return Reply.ok(null);
    }

    /** Keeps the caller's phone contacts (bookList: [{bookFriendName, bookFriendTel}]), replacing those sent before. */
    static Reply insertBook(Req r) {
        String myId = r.user().getString("hyid");
        JSONArray list = JSON.parseArray(r.p("bookList"));
        if (list == null || list.isEmpty()) {
            throw Reply.refuse("通讯录为空");
        }
        r.db.table("books").removeIf(b -> b.getString("hyid").equals(myId));
        for (int i = 0; i < list.size(); i++) {
            JSONObject b = new JSONObject(true);
            b.put("bookId", r.db.nextId("books", "bookId"));
            b.put("hyid", myId);
            b.put("bookFriendName", list.getJSONObject(i).getString("bookFriendName"));
            b.put("bookFriendTel", list.getJSONObject(i).getString("bookFriendTel"));
            r.db.table("books").add(b);
        }
        return Reply.ok(null);
    }

    /** The caller's contacts, each with the member who has that phone number (hyid, lcname, imgUrl) and isRegister 1 when followed. */
    static Reply books(Req r) {
        String myId = r.user().getString("hyid");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject b : r.db.where("books", b -> b.getString("hyid").equals(myId))) {
            String tel = b.getString("bookFriendTel");
            JSONObject u = r.db.userBy("sjtel", tel.length() > 11 ? tel.substring(tel.length() - 11) : tel);
            JSONObject v = new JSONObject(true);
            v.put("bookId", b.get("bookId"));
            v.put("bookFriendName", b.getString("bookFriendName"));
            v.put("bookFriendTel", tel);
            if (u != null) {
                v.put("hyid", u.getString("hyid"));
                v.put("lcname", u.getString("lcname"));
                v.put("imgUrl", u.getString("txphoto"));
                v.put("isRegister", follows(r, myId, u.getString("hyid")) ? 1 : 0);
            }
            rows.add(v);
        }
        rows.sort(Comparator.comparing((JSONObject v) -> v.getString("hyid") == null));
        return Reply.list(r, rows);
    }

    static Reply follow(Req r) {
        String myId = r.user().getString("hyid");
        String id = r.p("viewid");
        if (myId.equals(id)) {
            throw Reply.refuse("不能关注自己");
        }
        if (r.db.user(id) == null) {
            throw Reply.refuse("该会员不存在");
        }
        if (!follows(r, myId, id)) {
            JSONObject f = new JSONObject(true);
            f.put("id", String.valueOf(r.db.nextId("follows", "id")));
            f.put("hyid", myId);
            f.put("viewid", id);
            f.put("create_time", Store.now());
            r.db.table("follows").add(f);
        }
        return Reply.ok(null);
    }

    static Reply unfollow(Req r) {
        String myId = r.user().getString("hyid");
        if (!r.db.table("follows").removeIf(f -> f.getString("hyid").equals(myId) && f.getString("viewid").equals(r.p("gz_hyid")))) {
            throw Reply.refuse("您未关注该会员");
        }
        return Reply.ok(null);
    }

    /** type 1: the members I follow; 2: those who follow me; newest first. */
    static Reply followList(Req r) {
        String myId = r.user().getString("hyid");
        boolean fans = "2".equals(r.p("type"));
        List<JSONObject> follows = r.db.where("follows", f -> f.getString(fans ? "viewid" : "hyid").equals(myId));
        follows.sort(Comparator.comparing((JSONObject f) -> f.getString("create_time")).reversed());
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject f : follows) {
            JSONObject u = r.db.user(f.getString(fans ? "hyid" : "viewid"));
            if (u != null) {
                rows.add(r.db.userView(u));
            }
        }
        return Reply.list(r, rows);
    }

    /** sqtype 4: applications to me; 8: my friends; 12: whom I blocked. Each row: the other member, id = the relation. */
    static Reply relationList(Req r) {
        String myId = r.user().getString("hyid");
        String type = r.p("sqtype");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject f : r.db.where("friends", f -> f.getString("sqtype").equals(type)
                && (f.getString("hyid").equals(myId) || "8".equals(type) && f.getString("sqid").equals(myId)))) {
            JSONObject u = r.db.user(f.getString(f.getString("hyid").equals(myId) ? "sqid" : "hyid"));
            if (u != null) {
                JSONObject v = r.db.userView(u);
                v.put("id", f.getString("id"));
                v.put("gift_img", f.getString("gift_img"));
                v.put("create_time", f.getString("create_time"));
                rows.add(v);
            }
        }
        rows.sort(Comparator.comparing((JSONObject v) -> v.getString("create_time")).reversed());
        return Reply.list(r, rows);
    }

    /** Applies to be sqid's friend with the gift given just before (fk_id, from gift/giveGift type 1). */
    static Reply apply(Req r) {
        JSONObject me = r.user();
        String myId = me.getString("hyid");
        String id = r.p("sqid");
        if (r.db.user(id) == null || myId.equals(id)) {
            throw Reply.refuse("该会员不存在");
        }
        JSONObject gift = r.db.find("myGifts", "id", r.p("fk_id"));
        if (gift == null || !myId.equals(gift.getString("hyid")) || !id.equals(gift.getString("js_hyid"))) {
            throw Reply.refuse("请先赠送该会员1个礼物！");
        }
        if (relation(r, myId, id, "8") != null || relation(r, id, myId, "8") != null) {
            throw Reply.refuse("对方已是您的好友！");
        }
        if (relation(r, id, myId, "12") != null) {
            throw Reply.refuse("该会员已将您拉黑！");
        }
        r.db.table("friends").removeIf(f -> "4".equals(f.getString("sqtype")) && f.getString("hyid").equals(id) && f.getString("sqid").equals(myId));
        JSONObject f = new JSONObject(true);
        f.put("id", String.valueOf(r.db.nextId("friends", "id")));
        f.put("sqid", myId);
        f.put("hyid", id);
        f.put("sqtype", "4");
        f.put("gift_img", r.db.find("gifts", "id", gift.getString("gift_id")).getString("img"));
        f.put("fk_id", gift.getString("id"));
        f.put("create_time", Store.now());
        r.db.table("friends").add(f);
        return Reply.ok(null);
    }

    /** sqtype 8: accepts sqid's application; 12: blocks sqid (any application or friendship between us ends). */
    static Reply updateRelation(Req r) {
        String myId = r.user().getString("hyid");
        String id = r.p("sqid");
        if ("8".equals(r.p("sqtype"))) {
            JSONObject f = relation(r, myId, id, "4");
            if (f == null) {
                throw Reply.refuse("该好友申请不存在");
            }
            f.put("sqtype", "8");
            f.put("create_time", Store.now());
            return Reply.ok(null);
        }
        if (!"12".equals(r.p("sqtype"))) {
            throw Reply.refuse("操作类型错误");
        }
        if (r.db.user(id) == null || myId.equals(id)) {
            throw Reply.refuse("该会员不存在");
        }
        r.db.table("friends").removeIf(f -> !"12".equals(f.getString("sqtype"))
                && (f.getString("hyid").equals(myId) && f.getString("sqid").equals(id) || f.getString("hyid").equals(id) && f.getString("sqid").equals(myId)));
        if (relation(r, myId, id, "12") == null) {
            JSONObject f = new JSONObject(true);
            f.put("id", String.valueOf(r.db.nextId("friends", "id")));
            f.put("sqid", id);
            f.put("hyid", myId);
            f.put("sqtype", "12");
            f.put("create_time", Store.now());
            r.db.table("friends").add(f);
        }
        return Reply.ok(null);
    }

    /** Ends a relation of mine by its id: rejects an application, ends a friendship, unblocks. */
    static Reply deleteRelation(Req r) {
        String myId = r.user().getString("hyid");
        JSONObject f = r.db.find("friends", "id", r.p("id"));
        if (f == null || !f.getString("hyid").equals(myId) && !("8".equals(f.getString("sqtype")) && f.getString("sqid").equals(myId))) {
            throw Reply.refuse("记录不存在");
        }
        r.db.table("friends").remove(f);
        return Reply.ok(null);
    }

    /** Pays the gift's price from the caller's coins and gives it to js_hyid; replies fk_id, the gift given. */
    static Reply giveGift(Req r) {
        JSONObject me = r.user();
        JSONObject to = r.db.user(r.p("js_hyid"));
        JSONObject gift = r.db.find("gifts", "id", r.p("gift_id"));
        if (to == null || gift == null) {
            throw Reply.refuse("礼物或会员不存在");
        }
        if (to.getString("hyid").equals(me.getString("hyid"))) {
            throw Reply.refuse("不能给自己送礼物");
        }
        int price = gift.getIntValue("price");
        if (me.getIntValue("account_price") < price) {
            throw Reply.refuse("交友币不足，请先充值");
        }
        me.put("account_price", me.getIntValue("account_price") - price);
        JSONObject g = new JSONObject(true);
        g.put("id", String.valueOf(r.db.nextId("myGifts", "id")));
        g.put("gift_id", gift.getString("id"));
        g.put("hyid", me.getString("hyid"));
        g.put("js_hyid", to.getString("hyid"));
        g.put("hs_state", "0");
        g.put("type", r.p("type"));
        g.put("create_time", Store.now());
        r.db.table("myGifts").add(g);
        coinRecord(r, me, "2", to, "-" + price, gift);
        JSONObject o = new JSONObject();
        o.put("fk_id", g.getString("id"));
        return Reply.ok(o).put("fk_id", g.getString("id"));
    }

    /** A row of the caller's coin records (SendAdapter): type 2 a gift sent, 7 contact details seen. */
    private static void coinRecord(Req r, JSONObject me, String type, JSONObject to, String price, JSONObject gift) {
        JSONObject c = new JSONObject(true);
        c.put("id", String.valueOf(r.db.nextId("coinRecords", "id")));
        c.put("hyid", me.getString("hyid"));
        c.put("type", type);
        c.put("js_hyid", to.getString("hyid"));
        c.put("js_lcname", to.getString("lcname"));
        c.put("price1", price);
        c.put("price2", String.valueOf(me.getIntValue("account_price")));
        if (gift != null) {
            c.put("gift_id", gift.getString("id"));
            c.put("gift_name", gift.getString("gift_name"));
            c.put("gify_img", gift.getString("img"));
        }
        c.put("create_time", Store.now());
        r.db.table("coinRecords").add(c);
    }

    static boolean follows(Req r, String hyid, String viewid) {
        return !r.db.where("follows", f -> f.getString("hyid").equals(hyid) && f.getString("viewid").equals(viewid)).isEmpty();
    }

    /** The friends row of this type owned by hyid about sqid, or null. */
    static JSONObject relation(Req r, String hyid, String sqid, String type) {
        for (JSONObject f : r.db.table("friends")) {
            if (f.getString("hyid").equals(hyid) && f.getString("sqid").equals(sqid) && f.getString("sqtype").equals(type)) {
                return f;
            }
        }
        return null;
    }
}
