// Stand-in for the app's backend (stubs/server): not the real server, which cannot be had.
package stubserver;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the app's backend: the session's endpoints, the online flag and deleting one's own account.
 * Every reply is worked out from the Store.
 */
final class SessionApi {
    private SessionApi() {
    }

    static void register(StubServer s) {
        s.route("userset/updateUserZx", SessionApi::online);
        s.route("user/userCancellation", SessionApi::cancel);
    }

    /**
     * is_zx "1" online, "0" offline. Going offline needs no live session: the app sends it after a forced
     * logout, when its token is already gone, and an account without a session is offline already.
     */
    static Reply online(Req r) {
        String zx = r.p("is_zx");
        if (!zx.equals("0") && !zx.equals("1")) {
            throw Reply.refuse("在线状态错误");
        }
        JSONObject me = zx.equals("0") ? r.caller() : r.user();
        if (me != null) {
            me.put("is_zx", zx);
            me.put("lasttime", Store.now());
        }
        return Reply.ok(null);
    }

    /**
     * Deletes the caller's own account (hyid): it can no longer log in, is left out of every list, and its
     * token now answers 20006. The phone stays taken (sendSMS refuses to register it again).
     */
    static Reply cancel(Req r) {
        JSONObject me = r.user();
        if (!me.getString("hyid").equals(r.p("hyid"))) {
            throw Reply.refuse("只能注销自己的账户");
        }
        me.put("isdel", "1");
        me.put("is_zx", "0");
        me.put("delCount", r.p("delCount"));
        me.put("deltime", Store.now());
        return Reply.ok(null);
    }
}
