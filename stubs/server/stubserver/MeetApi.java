// Stand-in for the app's backend (stubs/server): not the real server, which cannot be had.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

/**
 * Stand-in for the app's backend: the video rooms (会客厅, videohome) and link-up (连麦); the member profile read
 * that gates them (user/queryTjUserInfo) is PeopleApi's. A room ("videoHomes": owner hyid, state "1" open /
 * "2" closed, jm_hyid the linked member) keeps one row per member in "videoHomeUsers" (video_home_info_id =
 * its id) whose type is the member's standing: "0" applied and waiting, "2" invited, "1" invitation
 * withdrawn, "3" rejected, "4" linked, "5" invitation expired, "6" left or removed. Chat lines are in
 * "videoHomeChats".
 */
final class MeetApi {
    private static final Random RANDOM = new Random();

    private MeetApi() {
    }

    static void register(StubServer s) {
        s.route("user/queryUserZt", MeetApi::videoState);
        s.route("videohome/queryVideoHomeList", MeetApi::rooms);
        s.route("videohome/saveVideoHome", MeetApi::open);
        s.route("videohome/queryVideoHomeInfo", r -> Reply.ok(roomView(r, openRoom(r, r.p("video_home_id")))));
        s.route("videohome/queryVideoHomeWaitNum", MeetApi::waiting);
        s.route("videohome/sqLM", MeetApi::apply);
        s.route("videohome/videHomeUserLm", r -> invite(r, ownRoom(r), r.p("lm_hyid")));
        s.route("videohome/sjLm", MeetApi::inviteAny);
        s.route("videohome/queryFzLmInfo", MeetApi::invitation);
        s.route("videohome/agreeVideoHomeUserLm", MeetApi::agree);
        s.route("videohome/agreeOrRefuseByHomeUserSq", MeetApi::reject);
        s.route("videohome/csUser", r -> answer(r, "5"));
        s.route("videohome/videHomeUserTr", MeetApi::remove);
        s.route("videohome/userTcVideoHome", MeetApi::leave);
        s.route("videohome/videoHomeUserCloseHome", MeetApi::close);
        s.route("videohome/jrVideoHome", r -> adminSeat(r, true));
        s.route("videohome/tcVideoHome", r -> adminSeat(r, false));
        s.route("videohome/queryVideoHomeLtList", MeetApi::chats);
        s.route("videohome/saveLt", MeetApi::say);
    }

    /** Top-level is_video_call: "2" free, "1" while the member keeps an open room or is linked in one. */
    static Reply videoState(Req r) {
        r.user();
        JSONObject o = new JSONObject();
        o.put("is_video_call", busy(r, r.p("tj_hyid")) ? "1" : "2");
        return Reply.ok(o).put("is_video_call", o.getString("is_video_call"));
    }

    private static boolean busy(Req r, String id) {
        return !r.db.where("videoHomes", h -> "1".equals(h.getString("state"))
                && (id.equals(h.getString("hyid")) || id.equals(h.getString("jm_hyid")))).isEmpty();
    }

    /** Open rooms, newest first: v_type 1 all, 2 those whose owner the caller follows. */
    static Reply rooms(Req r) {
        JSONObject me = r.caller();
        String myId = me == null ? "" : me.getString("hyid");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject h : r.db.where("videoHomes", h -> "1".equals(h.getString("state")))) {
            if ("2".equals(r.p("v_type")) && r.db.where("follows", f -> f.getString("hyid").equals(myId)
                    && f.getString("viewid").equals(h.getString("hyid"))).isEmpty()) {
                continue;
            }
            rows.add(roomView(r, h));
        }
        rows.sort(Comparator.comparing((JSONObject h) -> h.getString("create_time")).reversed());
        return Reply.list(r, rows);
    }

    /**
     * Opens the caller's room (or keeps the one already open) and replies its id; with tj_hyid it also
     * invites that member, who must be free.
     */
    static Reply open(Req r) {
        JSONObject me = r.user();
        if (me.getString("txphoto").isEmpty()) {
            throw Reply.refuse("请先上传您的头像");
        }
        if (!"2".equals(me.getString("video_dq"))) {
            throw Reply.refuse("请先购买会客厅视频包！");
        }
        String guest = r.p("tj_hyid");
        if (!guest.isEmpty()) {
            if (r.db.user(guest) == null || guest.equals(me.getString("hyid"))) {
                throw Reply.refuse("该会员不存在");
            }
            if (busy(r, guest)) {
                throw Reply.refuse("该会员正在视频会客，请稍后邀请！");
            }
        }
        JSONObject room = null;
        for (JSONObject h : r.db.where("videoHomes", h -> "1".equals(h.getString("state")))) {
            if (h.getString("hyid").equals(me.getString("hyid"))) {
                room = h;
            }
        }
        if (room == null) {
            room = new JSONObject(true);
            room.put("id", String.valueOf(r.db.nextId("videoHomes", "id")));
            room.put("hyid", me.getString("hyid"));
            room.put("video_home_name", me.getString("lcname") + "的会客厅");
            room.put("state", "1");
            room.put("jm_hyid", "");
            room.put("gly_hyid", "");
            room.put("create_time", Store.now());
            r.db.table("videoHomes").add(room);
        }
        if (!guest.isEmpty()) {
            invite(r, room, guest);
        }
        JSONObject o = new JSONObject();
        o.put("id", room.getString("id"));
        return Reply.ok(o).put("id", room.getString("id"));
    }

    /** The members waiting to link up, in the order they applied. */
    static Reply waiting(Req r) {
        JSONObject room = openRoom(r, r.p("video_home_id"));
        List<JSONObject> out = new ArrayList<>();
        if (room != null) {
            for (JSONObject row : seats(r, room, "0")) {
                JSONObject u = r.db.user(row.getString("hyid"));
                if (u != null) {
                    out.add(r.db.userView(u));
                }
            }
        }
        return Reply.ok(out);
    }

    /** The caller applies to link up with the owner (lm_hyid) of the room and waits. */
    static Reply apply(Req r) {
        JSONObject me = r.user();
        JSONObject room = openRoom(r, r.p("video_home_id"));
        if (room == null) {
            throw Reply.refuse("房主已经关闭了会客厅！");
        }
        if (!room.getString("hyid").equals(r.p("lm_hyid"))) {
            throw Reply.refuse("会客厅信息有误");
        }
        String myId = me.getString("hyid");
        if (myId.equals(room.getString("hyid")) || myId.equals(room.getString("jm_hyid"))) {
            throw Reply.refuse("您已在会客厅中");
        }
        if (!"2".equals(me.getString("video_dq"))) {
            throw Reply.refuse("请先购买会客厅视频包！");
        }
        JSONObject row = seat(r, room, myId);
        if (row != null && ("0".equals(row.getString("type")) || "2".equals(row.getString("type")))) {
            throw Reply.refuse("您已申请连麦，请等待房主邀请");
        }
        if (row == null) {
            row = newSeat(r, room, myId);
        }
        row.put("type", "0");
        row.put("create_time", Store.now());
        return Reply.ok(null);
    }

    /** The owner invites one waiting member at random; replies that member. */
    static Reply inviteAny(Req r) {
        JSONObject room = ownRoom(r);
        List<JSONObject> rows = seats(r, room, "0");
        if (rows.isEmpty()) {
            throw Reply.refuse("当前没有等待连麦的会员");
        }
        String hyid = rows.get(RANDOM.nextInt(rows.size())).getString("hyid");
        invite(r, room, hyid);
        return Reply.ok(r.db.userView(r.db.user(hyid)));
    }

    /** Invites the member to the room; an earlier invitation still unanswered is withdrawn. */
    static Reply invite(Req r, JSONObject room, String hyid) {
        if (r.db.user(hyid) == null) {
            throw Reply.refuse("该会员不存在");
        }
        for (JSONObject row : seats(r, room, "2")) {
            row.put("type", "1");
        }
        JSONObject row = seat(r, room, hyid);
        if (row == null) {
            row = newSeat(r, room, hyid);
        }
        row.put("type", "2");
        row.put("create_time", Store.now());
        return Reply.ok(null);
    }

    /** The caller's invitation from the owner fz_hyid: blank when that owner has no open room. */
    static Reply invitation(Req r) {
        JSONObject me = r.user();
        JSONObject room = null;
        for (JSONObject h : r.db.where("videoHomes", h -> "1".equals(h.getString("state")))) {
            if (h.getString("hyid").equals(r.p("fz_hyid"))) {
                room = h;
            }
        }
        if (room == null) {
            return Reply.ok(null);
        }
        JSONObject row = seat(r, room, me.getString("hyid"));
        if (row == null || !"1".equals(row.getString("type")) && !"2".equals(row.getString("type"))) {
            throw Reply.refuse("没有待回复的连麦邀请");
        }
        JSONObject v = roomView(r, room);
        v.put("video_home_id", room.getString("id"));
        v.put("video_home_info_id", row.getString("id"));
        v.put("type", row.getString("type"));
        return Reply.ok(v);
    }

    /** The invited caller accepts and takes the second seat. */
    static Reply agree(Req r) {
        JSONObject room = openRoom(r, r.p("video_home_id"));
        if (room == null) {
            throw Reply.refuse("房主已经关闭了会客厅！");
        }
        JSONObject row = invited(r);
        for (JSONObject old : seats(r, room, "4")) {
            old.put("type", "6");
        }
        row.put("type", "4");
        room.put("jm_hyid", row.getString("hyid"));
        return Reply.ok(null);
    }

    /** type 3: the invited caller rejects. */
    static Reply reject(Req r) {
        if (!"3".equals(r.p("type"))) {
            throw Reply.refuse("参数错误");
        }
        return answer(r, "3");
    }

    /** Ends the caller's invitation (video_home_info_id) with this standing. */
    private static Reply answer(Req r, String type) {
        invited(r).put("type", type);
        return Reply.ok(null);
    }

    private static JSONObject invited(Req r) {
        String myId = r.user().getString("hyid");
        JSONObject row = r.db.find("videoHomeUsers", "id", r.p("video_home_info_id"));
        if (row == null || !row.getString("hyid").equals(myId) || !row.getString("video_home_id").equals(r.p("video_home_id"))) {
            throw Reply.refuse("邀请不存在");
        }
        if ("1".equals(row.getString("type"))) {
            throw Reply.refuse("房主取消了对您的邀请!");
        }
        if (!"2".equals(row.getString("type"))) {
            throw Reply.refuse("邀请已失效");
        }
        return row;
    }

    /** The owner removes the linked member (tr_hyid). */
    static Reply remove(Req r) {
        JSONObject room = ownRoom(r);
        if (room.getString("jm_hyid").isEmpty() || !room.getString("jm_hyid").equals(r.p("tr_hyid"))) {
            throw Reply.refuse("该会员不在连麦中");
        }
        unseat(r, room);
        return Reply.ok(null);
    }

    /** The linked member leaves the room. */
    static Reply leave(Req r) {
        JSONObject me = r.user();
        JSONObject room = openRoom(r, r.p("video_home_id"));
        if (room == null || !me.getString("hyid").equals(room.getString("jm_hyid"))) {
            throw Reply.refuse("您不在会客厅中");
        }
        unseat(r, room);
        return Reply.ok(null);
    }

    private static void unseat(Req r, JSONObject room) {
        for (JSONObject row : seats(r, room, "4")) {
            row.put("type", "6");
        }
        room.put("jm_hyid", "");
    }

    /** The owner closes the room for everyone. */
    static Reply close(Req r) {
        JSONObject room = ownRoom(r);
        room.put("state", "2");
        room.put("end_time", Store.now());
        return Reply.ok(null);
    }

    /** An admin enters (or leaves) a room unseen. */
    static Reply adminSeat(Req r, boolean in) {
        JSONObject me = r.user();
        if (!"1".equals(me.getString("is_admin"))) {
            throw Reply.refuse("您不是管理员");
        }
        JSONObject room = r.db.find("videoHomes", "id", r.p("video_home_id"));
        if (room == null) {
            throw Reply.refuse("会客厅不存在");
        }
        room.put("gly_hyid", in ? me.getString("hyid") : "");
        return Reply.ok(null);
    }

    /** The room's chat, oldest first, each line with its sender's name. */
    static Reply chats(Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : r.db.where("videoHomeChats", c -> c.getString("video_home_id").equals(r.p("video_home_id")))) {
            JSONObject u = r.db.find("users", "hyid", c.getString("hyid"));
            JSONObject v = new JSONObject(true);
            v.putAll(c);
            v.put("lcname", u == null ? "" : u.getString("lcname"));
            v.put("txphoto", u == null ? "" : u.getString("txphoto"));
            rows.add(v);
        }
        rows.sort(Comparator.comparing((JSONObject c) -> c.getString("create_time")).thenComparing(c -> c.getIntValue("id")));
        return Reply.list(r, rows);
    }

    /** A chat line from someone in the room: the owner, the linked member or an admin. */
    static Reply say(Req r) {
        JSONObject me = r.user();
        JSONObject room = openRoom(r, r.p("video_home_id"));
        if (room == null) {
            throw Reply.refuse("房主已经关闭了会客厅！");
        }
        String myId = me.getString("hyid");
        if (!myId.equals(room.getString("hyid")) && !myId.equals(room.getString("jm_hyid")) && !"1".equals(me.getString("is_admin"))) {
            throw Reply.refuse("您不在会客厅中");
        }
        if (r.p("content").isEmpty()) {
            throw Reply.refuse("请输入内容");
        }
        JSONObject c = new JSONObject(true);
        c.put("id", String.valueOf(r.db.nextId("videoHomeChats", "id")));
        c.put("video_home_id", room.getString("id"));
        c.put("hyid", myId);
        c.put("type", r.p("type").isEmpty() ? "1" : r.p("type"));
        c.put("content", r.p("content"));
        c.put("create_time", Store.now());
        r.db.table("videoHomeChats").add(c);
        return Reply.ok(null);
    }

    /** The room as a MeetBean: the owner, dd_num waiting, and type "1" (waiting) or the linked member (jm_*). */
    static JSONObject roomView(Req r, JSONObject room) {
        if (room == null) {
            return null;
        }
        JSONObject owner = r.db.find("users", "hyid", room.getString("hyid"));
        JSONObject v = new JSONObject(true);
        for (String k : new String[]{"id", "hyid", "video_home_name", "state", "create_time"}) {
            v.put(k, room.getString(k));
        }
        for (String k : new String[]{"lcname", "txphoto", "sex", "s1", "s2", "s3", "flag", "isvcation"}) {
            v.put(k, owner.getString(k));
        }
        v.put("age", Store.age(owner.getString("csdate")));
        v.put("dd_num", String.valueOf(seats(r, room, "0").size()));
        JSONObject jm = r.db.find("users", "hyid", room.getString("jm_hyid"));
        v.put("type", jm == null ? "1" : "2");
        if (jm != null) {
            v.put("jm_hyid", jm.getString("hyid"));
            for (String k : new String[]{"lcname", "txphoto", "s1", "s2", "s3"}) {
                v.put("jm_" + k, jm.getString(k));
            }
            v.put("jm_age", Store.age(jm.getString("csdate")));
        }
        return v;
    }

    private static JSONObject openRoom(Req r, String id) {
        JSONObject room = r.db.find("videoHomes", "id", id);
        return room == null || !"1".equals(room.getString("state")) ? null : room;
    }

    /** The open room video_home_id, which the caller must own. */
    private static JSONObject ownRoom(Req r) {
        JSONObject me = r.user();
        JSONObject room = openRoom(r, r.p("video_home_id"));
        if (room == null) {
            throw Reply.refuse("会客厅已关闭");
        }
        if (!room.getString("hyid").equals(me.getString("hyid"))) {
            throw Reply.refuse("只有房主可以操作");
        }
        return room;
    }

    private static List<JSONObject> seats(Req r, JSONObject room, String type) {
        return r.db.where("videoHomeUsers", row -> row.getString("video_home_id").equals(room.getString("id"))
                && type.equals(row.getString("type")));
    }

    private static JSONObject seat(Req r, JSONObject room, String hyid) {
        for (JSONObject row : r.db.where("videoHomeUsers", row -> row.getString("video_home_id").equals(room.getString("id")))) {
            if (row.getString("hyid").equals(hyid)) {
                return row;
            }
        }
        return null;
    }

    private static JSONObject newSeat(Req r, JSONObject room, String hyid) {
        JSONObject row = new JSONObject(true);
        row.put("id", String.valueOf(r.db.nextId("videoHomeUsers", "id")));
        row.put("video_home_id", room.getString("id"));
        row.put("fz_hyid", room.getString("hyid"));
        row.put("hyid", hyid);
        r.db.table("videoHomeUsers").add(row);
        return row;
    }
}
