// Stand-in for the app's backend (stubs/server): not the real server, which cannot be had.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the app's backend: the information pages (the dictionary entries by type), the list of
 * members a member referred, and the messages left for customer service. Every reply is worked out from the Store.
 */
final class InfoApi {
    private InfoApi() {
    }

    static void register(StubServer s) {
        s.route("sysCode/querySysCodeList", InfoApi::dicts);
        s.route("tgfk/list", InfoApi::referred);
        s.route("kf/saveLy", InfoApi::saveMessage);
    }

    /** The dictionary entries of one type (1 业务介绍 … 22 推荐规则), in their order, as DictBean rows. */
    static Reply dicts(Req r) {
        return Reply.list(r, r.db.where("dicts", d -> d.getString("type").equals(r.p("type"))));
    }

    /** The members who registered with tgHyid (default: the caller) as their referrer (tjr_code), newest first. */
    static Reply referred(Req r) {
        JSONObject me = r.user();
        String referrer = r.p("tgHyid").isEmpty() ? me.getString("hyid") : r.p("tgHyid");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject u : r.db.users()) {
            if (referrer.equals(u.getString("tjr_code"))) {
                JSONObject row = new JSONObject(true);
                for (String k : new String[]{"hyid", "lcname", "txphoto", "sex", "create_time"}) {
                    row.put(k, u.getString(k));
                }
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JSONObject u) -> String.valueOf(u.getString("create_time"))).reversed());
        return Reply.list(r, rows);
    }

    /** Keeps a message for customer service (from a guest or the caller) with the uploaded photos of fileList. */
    static Reply saveMessage(Req r) {
        if (r.p("username").isEmpty() || r.p("n_text").isEmpty()) {
            throw Reply.refuse("请填写姓名和留言内容");
        }
        if (!r.p("tel").matches("1\\d{10}")) {
            throw Reply.refuse("请输入正确的手机号码");
        }
        if (r.p("email").isEmpty()) {
            throw Reply.refuse("请输入邮箱");
        }
        JSONArray files = new JSONArray();
        if (!r.p("fileList").isEmpty()) {
            for (Object f : JSON.parseArray(r.p("fileList"))) {
                String path = ((JSONObject) f).getString("path");
                if (path == null || !r.db.files.containsKey(path)) {
                    throw Reply.refuse("图片不存在，请重新上传");
                }
                files.add(path);
            }
        }
        JSONObject me = r.caller();
        JSONObject m = new JSONObject(true);
        m.put("id", String.valueOf(r.db.nextId("feedbacks", "id")));
        m.put("hyid", me == null ? "" : me.getString("hyid"));
        for (String k : new String[]{"username", "tel", "email", "n_text", "ipaddress"}) {
            m.put(k, r.p(k));
        }
        m.put("files", files);
        m.put("create_time", Store.now());
        r.db.table("feedbacks").add(m);
        return Reply.ok(null).msg("提交成功");
    }
}
