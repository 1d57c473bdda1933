// Stand-in for the app's backend (stubs/server): not the real server, which cannot be had.
package stubserver;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend: groups (friendGroup), their member records (groupUserinfo: guAgree "0" pending,
 * "1" rejected, "2" joined; guGroupStatus "1" owner, "2" admin, "3" member) and their messages (groupMessage).
 * A new or edited group waits for review (groupStatus "0") and is left out of the recommended lists until then.
 */
final class GroupApi {
    private static final Pattern CONTACT = Pattern.compile("\\d{6,}|微信|(?i:vx|wx|qq)");
    private static final Pattern HYID = Pattern.compile("hyid:(\\w+)");

    private GroupApi() {
    }

    static void register(StubServer s) {
        s.route("friendGroup/isFollowNum", GroupApi::followNum);
        s.route("friendGroup/isGroupNmae", GroupApi::nameFree);
        s.route("userset/isMgName", r -> Reply.ok(sensitive(r, r.p("content"))));
        s.route("myfavorite/queryMyfavoriteGroup", GroupApi::candidates);
        s.route("friendGroup/insertFriendGroup", GroupApi::create);
        s.route("friendGroup/updateFriendGroup", GroupApi::update);
        s.route("friendGroup/queryFriendGroupById", GroupApi::group);
        s.route("friendGroup/queryGroupUserinfoMain", GroupApi::myMembership);
        s.route("groupUserinfo/queryGroupUserinfoList", GroupApi::members);
        s.route("groupUserinfo/insertGroupUserinfo", GroupApi::apply);
        s.route("groupUserinfo/agreeStatus", GroupApi::agree);
        s.route("groupUserinfo/invitationuserinfo", GroupApi::invite);
        s.route("groupUserinfo/setGroupUserinfoAdmin", GroupApi::setAdmins);
        s.route("groupUserinfo/exitOrDelGroupUserinfo", GroupApi::exitOrRemove);
        s.route("groupMessage/queryGroupMessage", GroupApi::messages);
        s.route("groupMessage/insertGroupMessage", GroupApi::send);
    }

    /** Creating a group needs at least 2 followed members to invite. */
    static Reply followNum(Req r) {
        if (followed(r, r.user().getString("hyid")).size() < 2) {
            throw Reply.refuse("您关注的会员不足2人，请先关注后再建群");
        }
        return Reply.ok(null);
    }

    static Reply nameFree(Req r) {
        checkName(r, r.p("groupName"), r.p("groupId"));
        return Reply.ok(null);
    }

    private static void checkName(Req r, String name, String groupId) {
        if (name.isEmpty()) {
            throw Reply.refuse("请输入群组名称！");
        }
        for (JSONObject g : r.db.table("groups")) {
            if (g.getString("groupName").equals(name) && !g.getString("groupId").equals(groupId)) {
                throw Reply.refuse("该群组名称已存在，请换一个");
            }
        }
    }

    /** {is_mg "0" clean / "1", is_mgCode}: contact details, or the first word of the sensitiveWords list found. */
    static JSONObject sensitive(Req r, String text) {
        String code = "";
        if (CONTACT.matcher(text).find()) {
            code = "存在联系方式";
        } else {
            for (JSONObject w : r.db.table("sensitiveWords")) {
                if (text.contains(w.getString("word"))) {
                    code = "【" + w.getString("word") + "】";
                    break;
                }
            }
        }
        JSONObject o = new JSONObject(true);
        o.put("is_mg", code.isEmpty() ? "0" : "1");
        o.put("is_mgCode", code);
        return o;
    }

    /**
     * favoriteType 1: the members the caller follows (with groupId: those not yet in or invited to it);
     * favoriteType 2: the group's members with gu_id and gu_group_status, the owner left out (delType 1:
     * those the caller may remove).
     */
    static Reply candidates(Req r) {
        String me = r.user().getString("hyid");
        List<JSONObject> rows = new ArrayList<>();
        if ("2".equals(r.p("favoriteType"))) {
            JSONObject g = group(r, r.p("groupId"));
            JSONObject mine = joined(r, g, me);
            boolean removing = "1".equals(r.p("delType"));
            if (removing ? !manager(mine) : !"1".equals(mine.getString("guGroupStatus"))) {
                throw Reply.refuse(removing ? "只有群主或管理员可以删除群员" : "只有群主可以设置管理员");
            }
            for (JSONObject gu : joinedRows(r, g)) {
                if (!"1".equals(gu.getString("guGroupStatus")) && removable(gu, mine, removing)) {
                    JSONObject row = person(r.db.user(gu.getString("guHyid")));
                    row.put("gu_id", gu.getString("guId"));
                    row.put("gu_group_status", gu.getString("guGroupStatus"));
                    rows.add(row);
                }
            }
        } else {
            for (JSONObject u : followed(r, me)) {
                JSONObject gu = r.p("groupId").isEmpty() ? null : StartApi.membership(r, r.p("groupId"), u.getString("hyid"));
                if (gu == null || "1".equals(gu.getString("guAgree"))) {
                    rows.add(person(u));
                }
            }
        }
        return Reply.list(r, rows);
    }

    /** Whether mine may remove gu (removing), or pick it as admin (not removing: every member but the owner). */
    private static boolean removable(JSONObject gu, JSONObject mine, boolean removing) {
        return !removing || !gu.getString("guHyid").equals(mine.getString("guHyid"))
                && ("1".equals(mine.getString("guGroupStatus")) || "3".equals(gu.getString("guGroupStatus")));
    }

    /** A new group of the caller (a VIP) with the members of userList (2 or more); it waits for review. */
    static Reply create(Req r) throws Exception {
        JSONObject me = r.user();
        String myId = me.getString("hyid");
        if (!Arrays.asList("20", "25", "30", "35").contains(me.getString("vipflag"))
                && !Arrays.asList("25", "30", "35").contains(me.getString("zzflag"))) {
            throw Reply.refuse("请先升级钻石VIP或至尊会员！");
        }
        checkGroup(r, "");
        Set<String> invited = invitees(r, myId);
        if (invited.size() < 2) {
            throw Reply.refuse("建群需要邀请2人以上！");
        }
        JSONObject g = new JSONObject(true);
        String id = String.valueOf(r.db.nextId("groups", "groupId"));
        g.put("groupId", id);
        g.put("groupHyid", myId);
        for (String k : new String[]{"groupName", "groupImg", "groupIntroduce", "groupAddress", "groupAddress1", "groupDesc"}) {
            g.put(k, r.p(k));
        }
        g.put("groupQrcode", card(r.db, r.origin, id));
        g.put("groupStatus", "0");
        g.put("createTime", System.currentTimeMillis());
        // kept as received, for the staff who review the group
        g.put("userList", r.p("userList"));
        r.db.table("groups").add(g);
        join(r, id, myId, "1", "2");
        for (String hyid : invited) {
            join(r, id, hyid, "3", "2");
        }
        return Reply.ok(g).msg("您的" + g.getString("groupName") + "群已提交审核");
    }

    /** The form's checks: image uploaded, name free and clean, introduction of 20+ and activity of 0 or 20+ characters, place. */
    private static void checkGroup(Req r, String groupId) {
        if (!r.db.files.containsKey(r.p("groupImg"))) {
            throw Reply.refuse("请选择群组头像！");
        }
        checkName(r, r.p("groupName"), groupId);
        if (r.p("groupIntroduce").length() < 20) {
            throw Reply.refuse("群组介绍不能少于20个字！");
        }
        if (!r.p("groupDesc").isEmpty() && r.p("groupDesc").length() < 20) {
            throw Reply.refuse("群组活动不能少于20个字！");
        }
        if (r.p("groupAddress").isEmpty()) {
            throw Reply.refuse("请输入群组地点！");
        }
        for (String k : new String[]{"groupName", "groupIntroduce", "groupDesc"}) {
            String code = sensitive(r, r.p(k)).getString("is_mgCode");
            if (!code.isEmpty()) {
                throw Reply.refuse("您的群组信息" + code + ",请修改 ");
            }
        }
    }

    /** The live members named in userList ("hyid:1,lcname:…-hyid:2,…"), the caller left out. */
    private static Set<String> invitees(Req r, String myId) {
        Set<String> ids = new LinkedHashSet<>();
        Matcher m = HYID.matcher(r.p("userList"));
        while (m.find()) {
            if (r.db.user(m.group(1)) != null && !m.group(1).equals(myId)) {
                ids.add(m.group(1));
            }
        }
        return ids;
    }

    /** An owner's or admin's edit: the group shows the new data and waits for review again. */
    static Reply update(Req r) {
        JSONObject g = group(r, r.p("groupId"));
        if (!manager(joined(r, g, r.user().getString("hyid")))) {
            throw Reply.refuse("只有群主或管理员可以修改群组信息");
        }
        checkGroup(r, g.getString("groupId"));
        for (String k : new String[]{"groupName", "groupImg", "groupIntroduce", "groupAddress", "groupAddress1", "groupDesc"}) {
            g.put(k, r.p(k));
        }
        g.put("groupStatus", "0");
        return Reply.ok(null).msg("该群正在审核中！");
    }

    /** Top-level groupEntity; hyid is the group's owner. 99999 when there is no such group. */
    static Reply group(Req r) {
        JSONObject g = r.db.find("groups", "groupId", r.p("groupId"));
        if (g == null || !g.getString("groupHyid").equals(r.p("hyid"))) {
            return Reply.code("99999", "该群组不存在或已解散");
        }
        JSONObject o = new JSONObject(true);
        o.putAll(g);
        o.put("groupNum", joinedRows(r, g).size());
        return Reply.ok(o).put("groupEntity", o);
    }

    /** The caller's own member record in the group (hyid is the group's owner). */
    static Reply myMembership(Req r) {
        JSONObject g = group(r, r.p("groupId"));
        if (!g.getString("groupHyid").equals(r.p("hyid"))) {
            throw Reply.refuse("该群组不存在或已解散");
        }
        return Reply.ok(memberView(r, g, joined(r, g, r.user().getString("hyid"))));
    }

    /** type "0": the pending applications (owner and admins only); else the members, owner and admins first. */
    static Reply members(Req r) {
        JSONObject g = group(r, r.p("guGroupId"));
        JSONObject me = r.user();
        List<JSONObject> rows = new ArrayList<>();
        if ("0".equals(r.p("type"))) {
            if (!manager(StartApi.membership(r, g.getString("groupId"), me.getString("hyid")))) {
                throw Reply.refuse("只有群主或管理员可以查看入群申请");
            }
            for (JSONObject gu : r.db.where("groupUsers", gu -> gu.getString("guGroupId").equals(g.getString("groupId"))
                    && "0".equals(gu.getString("guAgree")))) {
                rows.add(memberView(r, g, gu));
            }
        } else {
            for (JSONObject gu : joinedRows(r, g)) {
                rows.add(memberView(r, g, gu));
            }
        }
        return Reply.list(r, rows);
    }

    /** An application to join: pending until the owner or an admin answers; 888 when already in or applied. */
    static Reply apply(Req r) {
        JSONObject g = group(r, r.p("guGroupId"));
        String me = r.user().getString("hyid");
        JSONObject gu = StartApi.membership(r, g.getString("groupId"), me);
        if (gu != null && "2".equals(gu.getString("guAgree"))) {
            return Reply.code("888", "您已是该群成员！");
        }
        if (gu != null && "0".equals(gu.getString("guAgree"))) {
            return Reply.code("888", "正在申请中，等待群主审核！");
        }
        join(r, g.getString("groupId"), me, "3", "0");
        return Reply.ok(null).msg("已提交入群申请");
    }

    /** guAgree "2" accepts, "1" rejects a pending application; the owner's or an admin's answer. */
    static Reply agree(Req r) {
        JSONObject gu = r.db.find("groupUsers", "guId", r.p("guId"));
        if (gu == null || !"0".equals(gu.getString("guAgree"))) {
            throw Reply.refuse("该申请不存在或已处理");
        }
        if (!manager(StartApi.membership(r, gu.getString("guGroupId"), r.user().getString("hyid")))) {
            throw Reply.refuse("只有群主或管理员可以审核入群申请");
        }
        if (!"1".equals(r.p("guAgree")) && !"2".equals(r.p("guAgree"))) {
            throw Reply.refuse("审核状态错误");
        }
        gu.put("guAgree", r.p("guAgree"));
        return Reply.ok(null);
    }

    /** The owner's and admins' invitations join at once; a member's wait for the owner's answer. */
    static Reply invite(Req r) {
        JSONObject g = group(r, r.p("groupId"));
        String me = r.user().getString("hyid");
        boolean manager = manager(joined(r, g, me));
        Set<String> ids = invitees(r, me);
        if (ids.isEmpty()) {
            throw Reply.refuse("请选择要邀请的会员");
        }
        int added = 0;
        for (String hyid : ids) {
            JSONObject gu = StartApi.membership(r, g.getString("groupId"), hyid);
            if (gu == null || "1".equals(gu.getString("guAgree"))) {
                join(r, g.getString("groupId"), hyid, "3", manager ? "2" : "0");
                added++;
            }
        }
        if (added == 0) {
            throw Reply.refuse("已向对方发送邀请，请勿重复邀请");
        }
        return Reply.ok(null).msg(manager ? "邀请成功" : "已发送邀请，等待群主审核");
    }

    /** The owner names the admins (guIds "12-15", at most 3); every other member is a plain member. */
    static Reply setAdmins(Req r) {
        JSONObject g = group(r, r.p("groupId"));
        if (!g.getString("groupHyid").equals(r.user().getString("hyid"))) {
            throw Reply.refuse("只有群主可以设置管理员");
        }
        List<String> ids = r.p("guIds").isEmpty() ? new ArrayList<>() : Arrays.asList(r.p("guIds").split("-"));
        if (ids.size() > 3) {
            throw Reply.refuse("群组管理员不能超过3人！");
        }
        List<JSONObject> rows = joinedRows(r, g);
        for (String id : ids) {
            if (rows.stream().noneMatch(gu -> gu.getString("guId").equals(id) && !"1".equals(gu.getString("guGroupStatus")))) {
                throw Reply.refuse("所选会员不是本群成员");
            }
        }
        for (JSONObject gu : rows) {
            if (!"1".equals(gu.getString("guGroupStatus"))) {
                gu.put("guGroupStatus", ids.contains(gu.getString("guId")) ? "2" : "3");
            }
        }
        return Reply.ok(null);
    }

    /** delType "1": the owner or an admin removes guIds (3 members stay at least); "0": the caller leaves. */
    static Reply exitOrRemove(Req r) {
        JSONObject g = group(r, r.p("groupId"));
        JSONObject mine = joined(r, g, r.user().getString("hyid"));
        List<JSONObject> rows = joinedRows(r, g);
        if (!"1".equals(r.p("delType"))) {
            if ("1".equals(mine.getString("guGroupStatus"))) {
                throw Reply.refuse("群主不能退出群组");
            }
            r.db.table("groupUsers").remove(mine);
            return Reply.ok(null).msg("退出成功");
        }
        if (!manager(mine)) {
            throw Reply.refuse("只有群主或管理员可以删除群员");
        }
        List<JSONObject> gone = new ArrayList<>();
        for (String id : r.p("guIds").split("-")) {
            JSONObject gu = rows.stream().filter(x -> x.getString("guId").equals(id)).findFirst().orElse(null);
            if (gu == null || "1".equals(gu.getString("guGroupStatus")) || !removable(gu, mine, true)) {
                throw Reply.refuse(id.isEmpty() ? "请选择要删除的群员" : "不能删除该群员");
            }
            gone.add(gu);
        }
        if (rows.size() - gone.size() < 3) {
            throw Reply.refuse("群组不能少于三人，请重新选择！");
        }
        r.db.table("groupUsers").removeAll(gone);
        return Reply.ok(null).msg("删除成功");
    }

    /** The group's messages in the order sent, with each sender's current name and avatar; members only. */
    static Reply messages(Req r) {
        JSONObject g = group(r, r.p("messageGroupId"));
        joined(r, g, r.user().getString("hyid"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject m : r.db.where("groupMessages", m -> m.getString("messageGroupId").equals(g.getString("groupId")))) {
            JSONObject v = new JSONObject(true);
            v.putAll(m);
            JSONObject u = r.db.find("users", "hyid", m.getString("messageHyid"));
            v.put("messageNickname", u == null ? "" : u.getString("lcname"));
            v.put("messageImg", u == null ? "" : u.getString("txphoto"));
            rows.add(v);
        }
        rows.sort(Comparator.comparing((JSONObject m) -> m.getLongValue("messageTime")));
        return Reply.list(r, rows);
    }

    /** messageType "0" text, "4" an uploaded picture's path; members only. */
    static Reply send(Req r) {
        JSONObject g = group(r, r.p("messageGroupId"));
        String me = r.user().getString("hyid");
        joined(r, g, me);
        String type = r.p("messageType");
        if (r.p("messageContent").isEmpty()) {
            throw Reply.refuse("请输入消息内容");
        }
        if (!"0".equals(type) && !("4".equals(type) && r.db.files.containsKey(r.p("messageContent")))) {
            throw Reply.refuse("消息类型错误");
        }
        JSONObject m = new JSONObject(true);
        m.put("id", String.valueOf(r.db.nextId("groupMessages", "id")));
        m.put("messageGroupId", g.getString("groupId"));
        m.put("messageHyid", me);
        m.put("messageContent", r.p("messageContent"));
        m.put("messageType", type);
        m.put("messageTime", String.valueOf(System.currentTimeMillis()));
        r.db.table("groupMessages").add(m);
        return Reply.ok(null);
    }

    private static JSONObject group(Req r, String groupId) {
        JSONObject g = r.db.find("groups", "groupId", groupId);
        if (g == null) {
            throw Reply.refuse("该群组不存在或已解散");
        }
        return g;
    }

    /** The member's joined record; refuses when hyid is not (or no longer) in the group. */
    private static JSONObject joined(Req r, JSONObject g, String hyid) {
        JSONObject gu = StartApi.membership(r, g.getString("groupId"), hyid);
        if (gu == null || !"2".equals(gu.getString("guAgree"))) {
            throw Reply.refuse("您不是该群成员");
        }
        return gu;
    }

    private static boolean manager(JSONObject gu) {
        return gu != null && "2".equals(gu.getString("guAgree"))
                && ("1".equals(gu.getString("guGroupStatus")) || "2".equals(gu.getString("guGroupStatus")));
    }

    /** The joined members of live accounts: the owner, then the admins, then the others, each in the order they came. */
    private static List<JSONObject> joinedRows(Req r, JSONObject g) {
        List<JSONObject> rows = r.db.where("groupUsers", gu -> gu.getString("guGroupId").equals(g.getString("groupId"))
                && "2".equals(gu.getString("guAgree")) && r.db.user(gu.getString("guHyid")) != null);
        rows.sort(Comparator.comparing((JSONObject gu) -> gu.getString("guGroupStatus")).thenComparing(gu -> gu.getLongValue("guId")));
        return rows;
    }

    /** Adds (or reuses a rejected) member record. */
    private static void join(Req r, String groupId, String hyid, String status, String agree) {
        JSONObject gu = StartApi.membership(r, groupId, hyid);
        if (gu == null) {
            gu = new JSONObject(true);
            gu.put("guId", r.db.nextId("groupUsers", "guId"));
            gu.put("guGroupId", Long.parseLong(groupId));
            gu.put("guHyid", hyid);
            r.db.table("groupUsers").add(gu);
        }
        gu.put("guGroupStatus", status);
        gu.put("guAgree", agree);
    }

    /** A member record as the app's QunzuchengyuanBean. */
    private static JSONObject memberView(Req r, JSONObject g, JSONObject gu) {
        JSONObject u = r.db.find("users", "hyid", gu.getString("guHyid"));
        JSONObject owner = r.db.find("users", "hyid", g.getString("groupHyid"));
        JSONObject v = new JSONObject(true);
        v.put("guId", gu.getString("guId"));
        v.put("guGroupId", gu.getLongValue("guGroupId"));
        v.put("guGroupName", g.getString("groupName"));
        v.put("guHyid", gu.getString("guHyid"));
        v.put("guNickname", u == null ? "" : u.getString("lcname"));
        v.put("guImg", u == null ? "" : u.getString("txphoto"));
        v.put("guLeadername", owner == null ? "" : owner.getString("lcname"));
        v.put("guGroupStatus", gu.getString("guGroupStatus"));
        v.put("guAgree", gu.getString("guAgree"));
        return v;
    }

    private static JSONObject person(JSONObject u) {
        JSONObject v = new JSONObject(true);
        for (String k : new String[]{"hyid", "lcname", "username", "txphoto", "sex", "s1", "s2"}) {
            v.put(k, u.getString(k));
        }
        v.put("name", u.getString("username"));
        return v;
    }

    private static List<JSONObject> followed(Req r, String hyid) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject f : r.db.where("follows", f -> f.getString("hyid").equals(hyid))) {
            JSONObject u = r.db.user(f.getString("viewid"));
            if (u != null) {
                out.add(u);
            }
        }
        return out;
    }

    /** The seed groups' cards, made at start as a new group's is (origin: "http://host:port" of this server). */
    static void cards(Store db, String origin) throws Exception {
        for (JSONObject g : db.table("groups")) {
            g.put("groupQrcode", card(db, origin, g.getString("groupId")));
        }
    }

    /** The group's card: a QR code (PNG, kept as an uploaded file) of its share link; its path. */
    private static String card(Store db, String origin, String groupId) throws Exception {
        String text = origin + StubServer.API + "shareServlet?type=2&groupId=" + groupId;
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return db.saveFile("qrcode.png", out.toByteArray());
    }
}
