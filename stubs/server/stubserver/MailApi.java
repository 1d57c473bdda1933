// Stand-in for the app's backend (stubs/server): not the real server, which cannot be had.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend: private messages ("mails": hyid writes to b_hyid) between two members, read and
 * sent; and the admins' replies to the messages members write to the admin accounts (回聊). The received and sent
 * lists and the unread counts are in StartApi; the member's UserBean the chat screens load is in PeopleApi.
 */
final class MailApi {
    private MailApi() {
    }

    static void register(StubServer s) {
        s.route("hy/queryHyYjInfo", MailApi::conversation);
        s.route("hy/sendHyYj", MailApi::send);
        s.route("hy/queryAdminHyYjList", MailApi::adminList);
        s.route("hy/queryHyYjAdminInfo", MailApi::adminConversation);
        s.route("hy/reply", MailApi::reply);
    }

    /** The conversation of the caller with fromid, oldest first; what fromid wrote to the caller is now read. */
    static Reply conversation(Req r) {
        String me = r.user().getString("hyid");
        return Reply.list(r, thread(r, me, member(r, "fromid").getString("hyid"), me));
    }

    /** Sends content (ly_type 1 text, 4 an uploaded image's path) to b_hyid; object.status tells why it was not sent. */
    static Reply send(Req r) {
        JSONObject me = r.user();
        JSONObject to = member(r, "b_hyid");
        if (to.getString("hyid").equals(me.getString("hyid"))) {
            throw Reply.refuse("不能给自己发消息");
        }
        String type = r.p("ly_type").isEmpty() ? "1" : r.p("ly_type");
        JSONObject status = new JSONObject();
        status.put("status", "");
        if (isOrdinary(me) && !isAdmin(me) && !isAdmin(to) && r.db.where("mails", m -> m.getString("hyid").equals(to.getString("hyid"))
                && m.getString("b_hyid").equals(me.getString("hyid"))).isEmpty()) {
            status.put("status", "您是普通会员，只能回复给您发过消息的会员\n升级会员后可以主动发消息");
            return Reply.ok(status);
        }
        status.put("id", save(r, me.getString("hyid"), to.getString("hyid"), type, r.p("gly_hyid")));
        return Reply.ok(status);
    }

    /** For admins: one row per member and admin account the member wrote to, newest first, with the unread count. */
    static Reply adminList(Req r) {
        admin(r);
        List<JSONObject> mails = r.db.where("mails", m -> isAdmin(r.db.user(m.getString("b_hyid"))) && r.db.user(m.getString("hyid")) != null
                && !isAdmin(r.db.user(m.getString("hyid"))));
        mails.sort(Store.newestFirst("lytime"));
        Map<String, JSONObject> rows = new LinkedHashMap<>();
        for (JSONObject m : mails) {
            JSONObject row = rows.computeIfAbsent(m.getString("hyid") + "/" + m.getString("b_hyid"), k -> {
                JSONObject v = view(r, m, m.getString("b_hyid"));
                v.put("wd_num", 0);
                return v;
            });
            if ("0".equals(m.getString("is_read"))) {
                row.put("wd_num", row.getIntValue("wd_num") + 1);
            }
        }
        return Reply.list(r, new ArrayList<>(rows.values()));
    }

    /** For admins: the conversation of member fromid with admin account hyids, seen from the account. */
    static Reply adminConversation(Req r) {
        admin(r);
        String account = member(r, "hyids").getString("hyid");
        if (!isAdmin(r.db.user(account))) {
            throw Reply.refuse("该账户不是管理员账户");
        }
        return Reply.list(r, thread(r, account, member(r, "fromid").getString("hyid"), account));
    }

    /** For admins: answers the conversation of message id from its admin account to the member. */
    static Reply reply(Req r) {
        JSONObject me = admin(r);
        JSONObject m = r.db.find("mails", "id", r.p("id"));
        if (m == null) {
            throw Reply.refuse("该消息不存在");
        }
        boolean toAdmin = isAdmin(r.db.user(m.getString("b_hyid")));
        String account = m.getString(toAdmin ? "b_hyid" : "hyid");
        JSONObject status = new JSONObject();
        status.put("status", "");
        status.put("id", save(r, account, m.getString(toAdmin ? "hyid" : "b_hyid"),
                r.p("ly_type").isEmpty() ? "1" : r.p("ly_type"), me.getString("hyid")));
        return Reply.ok(status);
    }

    /** The live account named by the param; refuses when there is none. */
    private static JSONObject member(Req r, String key) {
        JSONObject u = r.db.user(r.p(key));
        if (u == null) {
            throw Reply.refuse("该会员不存在");
        }
        return u;
    }

    private static JSONObject admin(Req r) {
        JSONObject me = r.user();
        if (!isAdmin(me)) {
            throw Reply.refuse("您不是管理员，不能回聊");
        }
        return me;
    }

    static boolean isAdmin(JSONObject u) {
        return u != null && "1".equals(u.getString("is_admin"));
    }

    /** 普通会员 (vipflag 5 or none), as the app's doNormalVipJudge tells them. */
    private static boolean isOrdinary(JSONObject u) {
        return u.getString("vipflag").isEmpty() || "5".equals(u.getString("vipflag"));
    }

    /** The messages between a and b, oldest first, seen by viewer; what the other side wrote to the viewer is now read. */
    private static List<JSONObject> thread(Req r, String a, String b, String viewer) {
        List<JSONObject> mails = r.db.where("mails", m -> m.getString("hyid").equals(a) && m.getString("b_hyid").equals(b)
                || m.getString("hyid").equals(b) && m.getString("b_hyid").equals(a));
        mails.sort(Store.newestFirst("lytime").reversed());
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject m : mails) {
            if (m.getString("b_hyid").equals(viewer)) {
                m.put("is_read", "1");
            }
            rows.add(view(r, m, viewer));
        }
        return rows;
    }

    /** A message as a SuperBean: type "1" when another than the viewer wrote it, with the writer's name and avatar. */
    private static JSONObject view(Req r, JSONObject m, String viewer) {
        JSONObject writer = r.db.find("users", "hyid", m.getString("hyid"));
        JSONObject v = new JSONObject(true);
        v.put("id", m.getString("id"));
        v.put("hyid", m.getString("hyid"));
        v.put("b_hyid", m.getString("b_hyid"));
        v.put("messageHyid", m.getString("hyid"));
        for (String k : new String[]{"lcname", "txphoto", "is_admin"}) {
            v.put(k, writer == null ? "" : writer.getString(k));
        }
        v.put("type", m.getString("hyid").equals(viewer) ? "2" : "1");
        for (String k : new String[]{"ly_type", "content", "lytime", "path", "ht_type"}) {
            v.put(k, m.getString(k) == null ? "" : m.getString(k));
        }
        return v;
    }

    /** Keeps a new message from hyid to bHyid (content checked), unread; returns its id. */
    private static String save(Req r, String hyid, String bHyid, String type, String glyHyid) {
        String content = r.p("content");
        if (content.isEmpty()) {
            throw Reply.refuse("请输入消息内容");
        }
        if ("4".equals(type) && !r.db.files.containsKey(content)) {
            throw Reply.refuse("图片不存在，请重新上传");
        }
        JSONObject m = new JSONObject(true);
        m.put("id", String.valueOf(r.db.nextId("mails", "id")));
        m.put("hyid", hyid);
        m.put("b_hyid", bHyid);
        m.put("content", content);
        m.put("ly_type", type);
        m.put("lytime", Store.now());
        m.put("is_read", "0");
        if (!glyHyid.isEmpty()) {
            m.put("gly_hyid", glyHyid);
        }
        r.db.table("mails").add(m);
        return m.getString("id");
    }
}
