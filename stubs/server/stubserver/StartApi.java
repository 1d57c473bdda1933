// Stand-in for the app's backend (stubs/server): not the real server, which cannot be had.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend: the endpoints of the start path (splash, tab home, the first load of each
 * tab), login with password or SMS code, and the uploads. Every reply is worked out from the Store.
 */
final class StartApi {
    private StartApi() {
    }

    static void register(StubServer s) {
        s.route("user/sendSMS", StartApi::sendSms);
        s.route("user/login", StartApi::login);
        s.route("user/queryUserInfo", r -> Reply.ok(r.db.userView(r.user())));
        s.route("user/queryTjUserList", StartApi::homeUsers);
        s.route("sysCode/isZsSyDt", StartApi::hasNotice);
        s.route("sysMessage/queryNewSysMessage", StartApi::notice);
        s.route("selectAppVersion", StartApi::version);
        s.route("userset/saveUserVisit", StartApi::visit);
        s.route("friendGroup/queryFriendGroupList", StartApi::groups);
        s.route("moment/queryMomentList", StartApi::moments);
        s.route("hy/queryHyYjList", StartApi::mailList);
        s.route("hy/queryWdTotal", r -> unread(r, r.user().getString("hyid")));
        s.route("hy/queryAdminWdTotal", r -> unread(r, null));
        s.route("file/uploadBatchImage", StartApi::upload);
        s.route("file/uploadVideo", StartApi::upload);
    }

    /** Makes up a code, kept for the phone and purpose, and sends it to the phone (collection sms), not in the reply. */
    static Reply sendSms(Req r) {
        String phone = r.p("sjtel");
        String type = r.p("type");
        if (!phone.matches("1\\d{10}")) {
            throw Reply.refuse("请输入正确的手机号");
        }
        JSONObject owner = r.db.userBy("sjtel", phone);
        switch (type) {
            case "register":
                if (owner != null) {
                    return Reply.ok(null).msg("该手机号已注册，请直接登录");
                }
                if (r.db.find("users", "sjtel", phone) != null) {
                    throw Reply.refuse("您已注册过账户，请联系客服恢复");
                }
                break;
            case "updateSj":
                if (owner != null && owner != r.caller()) {
                    throw Reply.refuse("该手机号已被其他账户使用");
                }
                break;
            case "login":
            case "forgetpad":
                if (owner == null) {
                    throw Reply.refuse("该手机号未注册，请先注册");
                }
                break;
            default:
                throw Reply.refuse("验证码类型错误");
        }
        r.db.newCode(type, phone);
        return Reply.ok(null).msg("验证码已发送至" + phone + "，10分钟内有效");
    }

    /** type 2: username (or phone) and password; type 1: sjtel and the SMS code. */
    static Reply login(Req r) {
        JSONObject u;
        if ("1".equals(r.p("type"))) {
            u = r.db.userBy("sjtel", r.p("sjtel"));
            if (u == null) {
                throw Reply.refuse("该手机号未注册，请先注册");
            }
            r.db.checkCode("login", r.p("sjtel"), r.p("vstatus"));
        } else {
            String name = r.p("username");
            if (name.isEmpty() || r.p("password").isEmpty()) {
                throw Reply.refuse("请输入账号和密码");
            }
            u = r.db.userBy("username", name);
            if (u == null) {
                u = r.db.userBy("sjtel", name);
            }
            if (u == null || !r.p("password").equals(u.getString("password"))) {
                throw Reply.refuse("账号或密码错误");
            }
        }
        return loggedIn(r, u);
    }

    /** Marks the account online and replies with its UserBean, a fresh access_token and the loginTitle. */
    static Reply loggedIn(Req r, JSONObject u) {
        u.put("is_zx", "1");
        u.put("lasttime", Store.now());
        if (!r.p("httpip").isEmpty()) {
            u.put("httpip", r.p("httpip"));
        }
        JSONObject o = r.db.userView(u);
        o.put("access_token", r.db.issueToken(u.getString("hyid")));
        int unread = unreadCount(r, u.getString("hyid"));
        o.put("loginTitle", "欢迎回来，" + (u.getString("lcname").isEmpty() ? u.getString("username") : u.getString("lcname"))
                + (unread > 0 ? "！您有" + unread + "封未读邮件。" : "！"));
        return Reply.ok(o);
    }

    /** tj_type 1: the recommended members; tj_type 2: the members of the given sex. The caller is left out. */
    static Reply homeUsers(Req r) {
        JSONObject me = r.caller();
        boolean recommended = "1".equals(r.p("tj_type"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject u : r.db.users()) {
            if (me != null && me.getString("hyid").equals(u.getString("hyid"))) {
                continue;
            }
            if (recommended ? "1".equals(u.getString("tj")) : !u.getString("sex").isEmpty() && u.getString("sex").equals(r.p("sex"))) {
                rows.add(r.db.userView(u));
            }
        }
        rows.sort(Comparator.comparing((JSONObject u) -> u.getString("is_zd")).thenComparing(u -> u.getString("lasttime")).reversed());
        return Reply.list(r, rows);
    }

    /** object.value "1" while a notice is published. */
    static Reply hasNotice(Req r) {
        JSONObject o = new JSONObject();
        o.put("value", latestNotice(r) == null ? "0" : "1");
        return Reply.ok(o);
    }

    static Reply notice(Req r) {
        JSONObject n = latestNotice(r);
        return Reply.ok(n == null ? "" : n);
    }

    private static JSONObject latestNotice(Req r) {
        JSONObject latest = null;
        for (JSONObject n : r.db.where("notices", n -> "1".equals(n.getString("state")))) {
            if (latest == null || n.getString("create_time").compareTo(latest.getString("create_time")) > 0) {
                latest = n;
            }
        }
        return latest;
    }

    /** The newest release for the platform type, its path made a full URL under /images/. */
    static Reply version(Req r) {
        JSONObject best = null;
        for (JSONObject v : r.db.where("versions", v -> v.getString("type").equals(r.p("type")))) {
            if (best == null || compareVersions(v.getString("version_no"), best.getString("version_no")) > 0) {
                best = v;
            }
        }
        if (best == null) {
            return Reply.ok(null);
        }
        JSONObject o = best.clone();
        if (!o.getString("path").startsWith("http")) {
            o.put("path", r.origin + StubServer.IMAGES + o.getString("path"));
        }
        return Reply.ok(o);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /**
     * Records the page visit (who, which page, whose profile); the app takes msg "成功" as OK. A caller whose
     * data failed review (shren "2") is asked, on every page but the verification pages, to verify it again.
     */
    static Reply visit(Req r) {
        JSONObject me = r.caller();
        JSONObject v = new JSONObject(true);
        v.put("hyid", me == null ? "" : me.getString("hyid"));
        v.put("vurl", r.p("vurl"));
        v.put("urlHyid", r.p("urlHyid"));
        v.put("ip_url", r.p("ip_url"));
        v.put("create_time", Store.now());
        List<JSONObject> visits = r.db.table("visits");
        visits.add(v);
        if (visits.size() > 1000) {
            visits.remove(0);
        }
        if (me != null && "2".equals(me.getString("shren")) && !r.p("vurl").matches("手机核实|身份验证")) {
            return Reply.ok(null).msg("您的资料审核未通过，请重新验证您的资料");
        }
        return Reply.ok(null);
    }

    /** type 1 recommended (published groups), 2 same city (s1/s2 by their first 2 chars), 3 the caller's groups. */
    static Reply groups(Req r) {
        JSONObject me = r.caller();
        String myId = me == null ? "" : me.getString("hyid");
        String type = r.p("type");
        String s1 = prefix(r.p("s1").isEmpty() && me != null ? me.getString("s1") : r.p("s1"));
        String s2 = prefix(r.p("s2").isEmpty() && me != null ? me.getString("s2") : r.p("s2"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject g : r.db.table("groups")) {
            JSONObject mine = membership(r, g.getString("groupId"), myId);
            boolean show;
            switch (type) {
                case "3":
                    show = mine != null && "2".equals(mine.getString("guAgree"));
                    break;
                case "2":
                    show = "1".equals(g.getString("groupStatus")) && !s1.isEmpty()
                            && g.getString("groupAddress").startsWith(s1) && g.getString("groupAddress1").startsWith(s2);
                    break;
                default:
                    show = "1".equals(g.getString("groupStatus"));
            }
            if (show) {
                JSONObject row = new JSONObject(true);
                row.putAll(g);
                row.put("groupNum", r.db.where("groupUsers", gu -> gu.getString("guGroupId").equals(g.getString("groupId"))
                        && "2".equals(gu.getString("guAgree"))).size());
                row.put("guAgree", mine == null ? "" : mine.getString("guAgree"));
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JSONObject g) -> g.getIntValue("groupNum")).reversed());
        return Reply.list(r, rows);
    }

    static JSONObject membership(Req r, String groupId, String hyid) {
        for (JSONObject gu : r.db.table("groupUsers")) {
            if (gu.getString("guGroupId").equals(groupId) && gu.getString("guHyid").equals(hyid)) {
                return gu;
            }
        }
        return null;
    }

    private static String prefix(String s) {
        return s == null ? "" : s.length() > 2 ? s.substring(0, 2) : s;
    }

    /** Moments newest first: all, one member's (hy_id), or those of the members the caller follows (isGz=1). */
    static Reply moments(Req r) {
        JSONObject me = r.caller();
        String myId = me == null ? "" : me.getString("hyid");
        List<String> followed = new ArrayList<>();
        for (JSONObject f : r.db.where("follows", f -> f.getString("hyid").equals(myId))) {
            followed.add(f.getString("viewid"));
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject m : r.db.table("moments")) {
            String author = m.getString("user_id");
            if (r.db.user(author) == null
                    || !r.p("hy_id").isEmpty() && !r.p("hy_id").equals(author)
                    || "1".equals(r.p("isGz")) && !followed.contains(author)
                    || !r.db.where("momentBlocks", b -> b.getString("hyid").equals(myId)
                    && b.getString("moment_id").equals(m.getString("id"))).isEmpty()) {
                continue;
            }
            rows.add(momentView(r, m));
        }
        rows.sort(Store.newestFirst("create_time"));
        return Reply.list(r, rows);
    }

    /** A moment as a StateBean: the author's current name, avatar and badges, and its files, comments and likes. */
    static JSONObject momentView(Req r, JSONObject m) {
        JSONObject author = r.db.user(m.getString("user_id"));
        JSONObject v = new JSONObject(true);
        v.put("id", m.getString("id"));
        v.put("user_id", m.getString("user_id"));
        for (String k : new String[]{"lcname", "txphoto", "isvcation", "isAuth", "flag"}) {
            v.put(k, author.getString(k));
        }
        v.put("text", m.getString("text"));
        v.put("create_time", m.getString("create_time"));
        JSONArray fileList = new JSONArray();
        for (Object f : m.getJSONArray("files")) {
            JSONObject file = new JSONObject();
            file.put("url", f);
            fileList.add(file);
        }
        v.put("fileList", fileList);
        JSONArray comments = new JSONArray();
        for (JSONObject c : r.db.where("momentComments", c -> c.getString("moment_id").equals(m.getString("id")))) {
            comments.add(byUser(r, c, "id", "content", "create_time"));
        }
        v.put("commentList", comments);
        JSONArray likes = new JSONArray();
        for (JSONObject l : r.db.where("momentLikes", l -> l.getString("moment_id").equals(m.getString("id")))) {
            likes.add(byUser(r, l));
        }
        v.put("likeList", likes);
        return v;
    }

    private static JSONObject byUser(Req r, JSONObject row, String... keys) {
        JSONObject u = r.db.find("users", "hyid", row.getString("user_id"));
        JSONObject v = new JSONObject(true);
        for (String k : keys) {
            v.put(k, row.get(k));
        }
        v.put("user_id", row.getString("user_id"));
        v.put("lcname", u == null ? "" : u.getString("lcname"));
        return v;
    }

    /** Received mail (type 1) or, with no type, sent mail: one row per other member, the newest message first, with the unread count. */
    static Reply mailList(Req r) {
        String myId = r.user().getString("hyid");
        boolean received = "1".equals(r.p("type"));
        String other = received ? "hyid" : "b_hyid";
        Map<String, JSONObject> byOther = new LinkedHashMap<>();
        List<JSONObject> mails = r.db.where("mails", m -> m.getString(received ? "b_hyid" : "hyid").equals(myId));
        mails.sort(Store.newestFirst("lytime"));
        for (JSONObject m : mails) {
            JSONObject otherMember = r.db.user(m.getString(other));
            if (otherMember == null) {
                continue;
            }
            JSONObject row = byOther.get(m.getString(other));
            if (row == null) {
                row = new JSONObject(true);
                row.put("id", m.getString("id"));
                for (String k : new String[]{"hyid", "lcname", "txphoto", "sex", "s1", "s2", "flag", "isvcation", "isAuth", "is_admin"}) {
                    row.put(k, otherMember.getString(k));
                }
                row.put("age", Store.age(otherMember.getString("csdate")));
                for (String k : new String[]{"content", "ly_type", "lytime"}) {
                    row.put(k, m.getString(k));
                }
                row.put("create_time", m.getString("lytime"));
                row.put("type", received ? "1" : "2");
                row.put("wd_num", 0);
                byOther.put(m.getString(other), row);
            }
            if (received && "0".equals(m.getString("is_read"))) {
                row.put("wd_num", row.getIntValue("wd_num") + 1);
            }
        }
        return Reply.list(r, new ArrayList<>(byOther.values()));
    }

    /** Top-level wdTotal: the caller's unread mail, or (hyid null, admin scan) the unread mail of the admin accounts. */
    static Reply unread(Req r, String hyid) {
        if (hyid == null) {
            r.user();
        }
        return Reply.ok(null).put("wdTotal", unreadCount(r, hyid));
    }

    private static int unreadCount(Req r, String hyid) {
        return r.db.where("mails", m -> "0".equals(m.getString("is_read")) && (hyid != null ? hyid.equals(m.getString("b_hyid"))
                : r.db.user(m.getString("b_hyid")) != null && "1".equals(r.db.user(m.getString("b_hyid")).getString("is_admin")))).size();
    }

    /** Keeps every file part (imgFile or videoFile) and returns [{path}], one per file, in order. */
    static Reply upload(Req r) {
        if (r.files.isEmpty()) {
            throw Reply.refuse("上传失败，没有收到文件");
        }
        JSONArray out = new JSONArray();
        for (Req.Upload f : r.files) {
            if (f.data.length == 0) {
                throw Reply.refuse("上传失败，文件为空：" + f.filename);
            }
            JSONObject o = new JSONObject(true);
            o.put("path", r.db.saveFile(f.filename, f.data));
            o.put("name", f.filename);
            o.put("size", f.data.length);
            out.add(o);
        }
        return Reply.ok(out);
    }
}
