// Stand-in for the app's backend (stubs/server): not the real server, which cannot be had.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app's backend: the caller's own moments, publishing, likes, comments, hiding and
 * deleting. The feed itself is StartApi.moments; every write here shows in it.
 */
final class MomentApi {
    private MomentApi() {
    }

    static void register(StubServer s) {
        s.route("moment/queryMyMomentList", MomentApi::mine);
        s.route("moment/saveMoment", MomentApi::publish);
        s.route("moment/saveMomentLike", MomentApi::like);
        s.route("moment/saveMomentComment", MomentApi::comment);
        s.route("moment/blockMoment", MomentApi::block);
        s.route("moment/deleteMoment", MomentApi::delete);
    }

    /** The caller's moments, newest first. */
    static Reply mine(Req r) {
        String myId = r.user().getString("hyid");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject m : r.db.where("moments", m -> m.getString("user_id").equals(myId))) {
            rows.add(StartApi.momentView(r, m));
        }
        rows.sort(Store.newestFirst("create_time"));
        return Reply.list(r, rows);
    }

    /** text and/or fileList (the upload replies, JSON: [{path}, ...]); each path must be an uploaded file. */
    static Reply publish(Req r) {
        String myId = r.user().getString("hyid");
        JSONArray files = new JSONArray();
        if (!r.p("fileList").isEmpty()) {
            for (Object o : JSON.parseArray(r.p("fileList"))) {
                String path = o instanceof JSONObject ? ((JSONObject) o).getString("path") : String.valueOf(o);
                if (path == null || !r.db.files.containsKey(path)) {
                    throw Reply.refuse("图片不存在，请重新上传");
                }
                files.add(path);
            }
        }
        if (r.p("text").isEmpty() && files.isEmpty()) {
            throw Reply.refuse("请输入动态内容或者上传图片");
        }
        JSONObject m = new JSONObject(true);
        m.put("id", String.valueOf(r.db.nextId("moments", "id")));
        m.put("user_id", myId);
        m.put("text", r.p("text"));
        m.put("create_time", Store.now());
        m.put("files", files);
        r.db.table("moments").add(m);
        return Reply.ok(StartApi.momentView(r, m));
    }

    /** One like per member and moment: a repeat changes nothing. */
    static Reply like(Req r) {
        String myId = r.user().getString("hyid");
        JSONObject m = moment(r, r.p("moment_id"));
        if (r.db.where("momentLikes", l -> l.getString("moment_id").equals(m.getString("id"))
                && l.getString("user_id").equals(myId)).isEmpty()) {
            JSONObject l = new JSONObject(true);
            l.put("moment_id", m.getString("id"));
            l.put("user_id", myId);
            r.db.table("momentLikes").add(l);
        }
        return Reply.ok(null);
    }

    static Reply comment(Req r) {
        String myId = r.user().getString("hyid");
        JSONObject m = moment(r, r.p("moment_id"));
        if (r.p("content").isEmpty()) {
            throw Reply.refuse("请输入评论");
        }
        JSONObject c = new JSONObject(true);
        c.put("id", String.valueOf(r.db.nextId("momentComments", "id")));
        c.put("moment_id", m.getString("id"));
        c.put("user_id", myId);
        c.put("content", r.p("content"));
        c.put("create_time", Store.now());
        r.db.table("momentComments").add(c);
        return Reply.ok(null);
    }

    /** Hides the moment from the caller's feed (StartApi.moments reads momentBlocks). */
    static Reply block(Req r) {
        String myId = r.user().getString("hyid");
        JSONObject m = moment(r, r.p("moment_id"));
        if (r.db.where("momentBlocks", b -> b.getString("hyid").equals(myId)
                && b.getString("moment_id").equals(m.getString("id"))).isEmpty()) {
            JSONObject b = new JSONObject(true);
            b.put("hyid", myId);
            b.put("moment_id", m.getString("id"));
            b.put("create_time", Store.now());
            r.db.table("momentBlocks").add(b);
        }
        return Reply.ok(null);
    }

    /** Only the author deletes a moment (param id); its comments, likes and hides go with it. */
    static Reply delete(Req r) {
        String myId = r.user().getString("hyid");
        JSONObject m = moment(r, r.p("id"));
        if (!m.getString("user_id").equals(myId)) {
            throw Reply.refuse("只能删除自己的动态");
        }
        r.db.table("moments").remove(m);
        for (String t : new String[]{"momentComments", "momentLikes", "momentBlocks"}) {
            r.db.table(t).removeIf(row -> row.getString("moment_id").equals(m.getString("id")));
        }
        return Reply.ok(null);
    }

    private static JSONObject moment(Req r, String id) {
        JSONObject m = r.db.find("moments", "id", id);
        if (m == null) {
            throw Reply.refuse("该动态不存在或已删除");
        }
        return m;
    }
}
