// Stand-in for the app's backend (stubs/server): not the real server, which cannot be had.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Stand-in for the app's backend: the reply envelope {status_code, msg, object, page:{total_count}, ...}.
 */
final class Reply {
    static final String OK = "00000";
    static final String FAIL = "10001";
    static final String NOT_FOUND = "10404";
    /** The token is unknown or was replaced by a newer login. */
    static final String TOKEN_INVALID = "15000";
    /** The token's account no longer exists. */
    static final String ACCOUNT_GONE = "20006";

    final JSONObject body = new JSONObject(true);

    private Reply(String code, String msg, Object object) {
        body.put("status_code", code);
        body.put("msg", msg);
        body.put("object", object);
    }

    static Reply ok(Object object) {
        return new Reply(OK, "成功", object);
    }

    static Reply code(String code, String msg) {
        return new Reply(code, msg, null);
    }

    /** A list reply: the page asked for (params page, 1-based, and limit; no limit = all rows) and the total. */
    static Reply list(Req req, List<?> rows) {
        int limit = req.num("limit", 0);
        int from = limit > 0 ? (Math.max(1, req.num("page", 1)) - 1) * limit : 0;
        int to = limit > 0 ? Math.min(rows.size(), from + limit) : rows.size();
        Reply reply = ok(rows.subList(Math.min(from, to), to));
        JSONObject page = new JSONObject();
        page.put("total_count", rows.size());
        return reply.put("page", page);
    }

    Reply put(String key, Object value) {
        body.put(key, value);
        return this;
    }

    Reply msg(String msg) {
        return put("msg", msg);
    }

    byte[] bytes() {
        return JSON.toJSONString(body, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect)
                .getBytes(StandardCharsets.UTF_8);
    }

    /** Thrown by a handler to end the request with this reply (a refused check, a missing login). */
    static final class Refused extends RuntimeException {
        final Reply reply;

        private static final long serialVersionUID = 1L;

        Refused(Reply reply) {
            super(reply.body.getString("msg"), null, false, false);
            this.reply = reply;
        }
    }

    static Refused refuse(String msg) {
        return new Refused(code(FAIL, msg));
    }
}
