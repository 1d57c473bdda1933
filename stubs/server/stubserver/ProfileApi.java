// Stand-in for the app's backend (stubs/server): not the real server, which cannot be had.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app's backend: the caller's own profile. Avatar and album photos, the phone number
 * checked by SMS code, the identity verification request, the settings (status, contact privacy,
 * push switches) and the quick-reply template. Each write is kept on the Store, so user/queryUserInfo
 * and the other reads show it.
 */
final class ProfileApi {
    private ProfileApi() {
    }

    static void register(StubServer s) {
        s.route("user/saveUserPhoto", ProfileApi::savePhoto);
        s.route("user/queryUserPhotoList", ProfileApi::photos);
        s.route("user/deleteUserPhoto", ProfileApi::deletePhoto);
        s.route("user/updatePhone", ProfileApi::updatePhone);
        s.route("user/userAuth", ProfileApi::auth);
        s.route("user/userAuthApply", ProfileApi::authApply);
        s.route("userset/updateUserSettingInfo", ProfileApi::push);
        s.route("userset/updateUserJySet", ProfileApi::jySet);
        s.route("userset/updateUserLxSet", ProfileApi::lxSet);
        s.route("userset/updateMoban", ProfileApi::moban);
    }

    /** An uploaded file (path) into the caller's album; type 1 also makes it the avatar (txphoto). */
    static Reply savePhoto(Req r) {
        JSONObject me = r.user();
        String path = uploaded(r, "path", "请先上传照片");
        JSONArray photos = me.getJSONArray("photos");
        if (!photos.contains(path)) {
            photos.add(path);
        }
        if ("1".equals(r.p("type"))) {
            me.put("txphoto", path);
        }
        return Reply.ok(null);
    }

    /** The album of member hy_id (the caller when absent): [{id, path}], newest first; id is the path. */
    static Reply photos(Req r) {
        JSONObject u = r.p("hy_id").isEmpty() ? r.user() : r.db.user(r.p("hy_id"));
        if (u == null) {
            throw Reply.refuse("该会员不存在");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (Object path : u.getJSONArray("photos")) {
            JSONObject row = new JSONObject(true);
            row.put("id", path);
            row.put("path", path);
            rows.add(0, row);
        }
        return Reply.list(r, rows);
    }

    /** Takes photo id out of the caller's album. */
    static Reply deletePhoto(Req r) {
        if (!r.user().getJSONArray("photos").remove(r.p("id"))) {
            throw Reply.refuse("照片不存在或已删除");
        }
        return Reply.ok(null);
    }

    /** The caller's phone becomes sjtel once the updateSj code sent to it is given back (vstatus). */
    static Reply updatePhone(Req r) {
        JSONObject me = r.user();
        String phone = r.p("sjtel");
        if (!phone.matches("1\\d{10}")) {
            throw Reply.refuse("请输入正确的手机号");
        }
        JSONObject owner = r.db.userBy("sjtel", phone);
        if (owner != null && owner != me) {
            throw Reply.refuse("该手机号已被其他账户使用");
        }
        r.db.checkCode("updateSj", phone, r.p("vstatus"));
        me.put("sjtel", phone);
        return Reply.ok(null);
    }

    /** Top-level userEntity: the caller's latest verification request, or null when none was made. */
    static Reply auth(Req r) {
        return Reply.ok(null).put("userEntity", latestAuth(r, r.user().getString("hyid")));
    }

    private static JSONObject latestAuth(Req r, String hyid) {
        JSONObject latest = null;
        for (JSONObject a : r.db.where("userAuths", a -> a.getString("hyid").equals(hyid))) {
            if (latest == null || a.getLongValue("create_time") >= latest.getLongValue("create_time")) {
                latest = a;
            }
        }
        return latest;
    }

    /** A verification request (ID card sides and video, all uploaded before), state "1" 审核中. */
    static Reply authApply(Req r) {
        JSONObject me = r.user();
        if (!me.getString("hyid").equals(r.p("hyid"))) {
            throw Reply.refuse("只能为自己的账户申请认证");
        }
        String before = uploaded(r, "id_img_before", "请上传身份证人像面");
        String after = uploaded(r, "id_img_after", "请上传身份证国徽面");
        String video = uploaded(r, "video", "请上传认证视频");
        JSONObject last = latestAuth(r, me.getString("hyid"));
        if (last != null && ("1".equals(last.getString("state")) || "2".equals(last.getString("state")))) {
            throw Reply.refuse("1".equals(last.getString("state")) ? "您的认证正在审核中" : "您已通过身份认证");
        }
        JSONObject a = new JSONObject(true);
        a.put("id", r.db.nextId("userAuths", "id"));
        a.put("hyid", Integer.parseInt(me.getString("hyid")));
        a.put("id_img_before", before);
        a.put("id_img_after", after);
        a.put("video", video);
        a.put("state", "1");
        a.put("create_time", System.currentTimeMillis());
        a.put("update_time", System.currentTimeMillis());
        r.db.table("userAuths").add(a);
        return Reply.ok(null);
    }

    /** ts_type 1..4 switches push_email, push_online, push_dt or push_xz to ts_status (1 on, 0 off). */
    static Reply push(Req r) {
        String[] fields = {"push_email", "push_online", "push_dt", "push_xz"};
        int type = r.num("ts_type", 0);
        if (type < 1 || type > fields.length) {
            throw Reply.refuse("设置类型错误");
        }
        r.user().put(fields[type - 1], onOff(r, "ts_status"));
        return Reply.ok(null);
    }

    /** setzt 3 等待中 / 6 暂勿打扰, or is_attract 1/0. */
    static Reply jySet(Req r) {
        JSONObject me = r.user();
        if (!r.p("setzt").isEmpty()) {
            if (!r.p("setzt").matches("3|6")) {
                throw Reply.refuse("交友状态错误");
            }
            me.put("setzt", r.p("setzt"));
        } else {
            me.put("is_attract", onOff(r, "is_attract"));
        }
        return Reply.ok(null);
    }

    /** set_type 9 向付费会员开放 / 12 仅向好友开放: who may see the caller's contacts (settel). */
    static Reply lxSet(Req r) {
        if (!r.p("set_type").matches("9|12")) {
            throw Reply.refuse("联系方式设置错误");
        }
        r.user().put("settel", r.p("set_type"));
        return Reply.ok(null);
    }

    /** The quick-reply template moban1. */
    static Reply moban(Req r) {
        if (r.p("moban1").isEmpty()) {
            throw Reply.refuse("请输入模板内容");
        }
        r.user().put("moban1", r.p("moban1"));
        return Reply.ok(null);
    }

    private static String onOff(Req r, String key) {
        if (!r.p(key).matches("[01]")) {
            throw Reply.refuse("设置值错误");
        }
        return r.p(key);
    }

    /** The param, which must name a file the server holds (an upload); refuses with msg otherwise. */
    private static String uploaded(Req r, String key, String msg) {
        if (!r.db.files.containsKey(r.p(key))) {
            throw Reply.refuse(msg);
        }
        return r.p(key);
    }
}
