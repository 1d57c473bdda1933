// Stand-in for the app's backend (stubs/server): not the real server, which cannot be had.
package stubserver;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the app's backend: the account endpoints beyond login (registration in two steps, the
 * forgotten password, the admin's login as a member and back, the own profile) and the city tree.
 * Every reply is worked out from the Store.
 */
final class AccountApi {
    /** The profile fields a member fills in (InfoCompleteAct, InfoCompleteAct2). */
    private static final String[] PROFILE = {"lcname", "sex", "jyyx", "s1", "s2", "s3", "csdate", "hyzk", "childbelong",
            "sg", "tz", "fs", "whcd", "vocation", "yx", "zf", "buycar", "xqah", "lxqr", "jyly", "wx", "oicq", "email"};

    private AccountApi() {
    }

    static void register(StubServer s) {
        s.route("user/newRegister", AccountApi::newRegister);
        s.route("user/newInsertsaveUserInfo", AccountApi::createAccount);
        s.route("user/forgetPassword", AccountApi::forgetPassword);
        s.route("user/glyLogin", AccountApi::adminLogin);
        s.route("user/updateUserBaserInfo", AccountApi::updateProfile);
        s.route("city/queryCity", r -> Reply.ok(r.db.table("cities")));
    }

    /** Step 1: checks the phone, the passwords and the SMS code, and keeps them until the profile follows. */
    static Reply newRegister(Req r) {
        String phone = r.p("username");
        if (!phone.matches("1\\d{10}")) {
            throw Reply.refuse("请输入正确的手机号");
        }
        if (r.db.userBy("sjtel", phone) != null || r.db.userBy("username", phone) != null) {
            throw Reply.refuse("该手机号已注册，请直接登录");
        }
        checkPasswords(r);
        r.db.checkCode("register", phone, r.p("vstatus"));
        r.db.table("registrations").removeIf(p -> phone.equals(p.getString("sjtel")));
        JSONObject pending = new JSONObject(true);
        pending.put("sjtel", phone);
        pending.put("password", r.p("password"));
        pending.put("vstatus", r.p("vstatus"));
        pending.put("tjr_code", r.p("tjr_code"));
        pending.put("create_time", Store.now());
        r.db.table("registrations").add(pending);
        JSONObject o = new JSONObject();
        o.put("username", phone);
        return Reply.ok(o);
    }

    /** Step 2: the credentials of step 1 with the profile; creates the account (5 coins) and logs it in. */
    static Reply createAccount(Req r) {
        String phone = r.p("username");
        JSONObject pending = r.db.find("registrations", "sjtel", phone);
        if (pending == null || !pending.getString("vstatus").equals(r.p("vstatus"))
                || !pending.getString("password").equals(r.p("password"))) {
            throw Reply.refuse("注册信息已失效，请重新注册");
        }
        if (r.db.userBy("sjtel", phone) != null) {
            throw Reply.refuse("该手机号已注册，请直接登录");
        }
        checkProfile(r);
        JSONObject u = new JSONObject(true);
        u.put("hyid", String.valueOf(r.db.nextId("users", "hyid")));
        u.put("username", phone);
        u.put("password", pending.getString("password"));
        u.put("sjtel", phone);
        copyProfile(r, u);
        u.put("tjr_code", pending.getString("tjr_code"));
        u.put("qd_type", r.p("qd_type"));
        u.put("account_price", 5);
        u.put("create_time", Store.now());
        r.db.applyDefaults(u);
        r.db.table("users").add(u);
        r.db.table("registrations").remove(pending);
        Reply reply = StartApi.loggedIn(r, u);
        ((JSONObject) reply.body.get("object")).put("loginTitle", "欢迎加入，" + u.getString("lcname") + "！");
        return reply;
    }

    /** Sets a new password for the phone's account after the SMS code, and logs it in. */
    static Reply forgetPassword(Req r) {
        JSONObject u = r.db.userBy("sjtel", r.p("sjtel"));
        if (u == null) {
            throw Reply.refuse("该手机号未注册，请先注册");
        }
        checkPasswords(r);
        r.db.checkCode("forgetpad", r.p("sjtel"), r.p("vstatus"));
        u.put("password", r.p("password"));
        return StartApi.loggedIn(r, u);
    }

    /**
     * type 1: the calling admin (gly_hyid) takes a session as the member yh_hyid (the scanned code);
     * type 2: from that member's session, back to the admin who scanned it.
     */
    static Reply adminLogin(Req r) {
        JSONObject me = r.user();
        String adminId = r.p("gly_hyid");
        JSONObject target;
        if ("1".equals(r.p("type"))) {
            if (!adminId.equals(me.getString("hyid")) || !"1".equals(me.getString("is_admin"))) {
                throw Reply.refuse("只有管理员可以扫码登录");
            }
            target = r.db.user(r.p("yh_hyid"));
            if (target == null) {
                throw Reply.refuse("二维码无效，会员不存在");
            }
            JSONObject scan = new JSONObject(true);
            scan.put("gly_hyid", adminId);
            scan.put("yh_hyid", target.getString("hyid"));
            scan.put("create_time", Store.now());
            r.db.table("adminScans").add(scan);
        } else {
            JSONObject scan = null;
            for (JSONObject s : r.db.where("adminScans", s -> s.getString("gly_hyid").equals(adminId))) {
                if (s.getString("yh_hyid").equals(me.getString("hyid"))) {
                    scan = s;
                }
            }
            target = r.db.user(adminId);
            if (scan == null || target == null) {
                throw Reply.refuse("没有可返回的管理员账户");
            }
            r.db.table("adminScans").remove(scan);
        }
        JSONObject o = r.db.userView(target);
        o.put("access_token", r.db.issueToken(target.getString("hyid")));
        return Reply.ok(o);
    }

    /** Saves the caller's profile fields that were sent. */
    static Reply updateProfile(Req r) {
        JSONObject u = r.user();
        checkProfile(r);
        copyProfile(r, u);
        return Reply.ok(r.db.userView(u));
    }

    private static void checkPasswords(Req r) {
        if (r.p("password").length() < 8) {
            throw Reply.refuse("请输入至少8位密码");
        }
        if (!r.p("password").equals(r.p("repeatPassword"))) {
            throw Reply.refuse("两次密码不一致");
        }
    }

    private static void checkProfile(Req r) {
        if (r.p("lcname").isEmpty() || r.p("lcname").length() > 6) {
            throw Reply.refuse("昵称须为1到6个字");
        }
        if (!r.p("sex").matches("1[01]")) {
            throw Reply.refuse("请选择性别");
        }
    }

    private static void copyProfile(Req r, JSONObject u) {
        for (String k : PROFILE) {
            if (r.params.containsKey(k)) {
                u.put(k, r.p(k));
            }
        }
    }
}
