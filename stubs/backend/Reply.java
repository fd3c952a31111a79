/** Stand-in for the app's backend: an HTTP answer and the Result/Page envelopes the app's models read. */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Reply {

    /** Thrown by handlers for a business refusal: HTTP 200 {"code":1,"msg":...,"data":null}. */
    static final class Refusal extends RuntimeException {
        final Reply reply;

        Refusal(Reply reply) {
            super(reply.toString(), null, false, false);
            this.reply = reply;
        }
    }

    final int status;
    final String contentType;
    final byte[] body;
    final Map<String, String> headers = new LinkedHashMap<>();
    /** The reason of a refusal, else null. */
    private String reason;

    Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    static Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json;charset=UTF-8",
                Json.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static Reply ok(Object data) {
        return ok(data, "success");
    }

    static Reply ok(Object data, String msg) {
        return json(200, Json.obj("code", 0, "msg", msg, "data", data));
    }

    static Reply fail(String msg) {
        Reply reply = json(200, Json.obj("code", 1, "msg", msg, "data", null));
        reply.reason = msg;
        return reply;
    }

    /** For an answer whose data is text (the app's Result<String>): a refusal's reason is its data too. */
    Reply asText() {
        return reason == null ? this : json(200, Json.obj("code", 1, "msg", reason, "data", reason));
    }

    static Refusal refuse(String msg) {
        return new Refusal(fail(msg));
    }

    static Reply error(int status, String msg) {
        return json(status, Json.obj("code", 1, "msg", msg));
    }

    /** A MyBatis-Plus style page of the given rows; current/size default to 1/10. */
    static JsonObject page(List<JsonObject> all, Integer current, Integer size) {
        int cur = current == null || current < 1 ? 1 : current;
        int sz = size == null || size < 1 ? 10 : size;
        int from = Math.min((cur - 1) * sz, all.size());
        int to = Math.min(from + sz, all.size());
        int pages = (all.size() + sz - 1) / sz;
        return Json.obj("records", all.subList(from, to), "total", all.size(), "size", sz,
                "current", cur, "pages", pages);
    }

    @Override
    public String toString() {
        return status + " " + new String(body, StandardCharsets.UTF_8);
    }
}
