// Stand-in for the app's backend (stub server): what a route answers (envelope, raw JSON or HTML).
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** A reply: the HttpResult envelope, a raw JSON object (api/s_fact), or raw bytes (HTML, uploads). */
public final class Reply {
    final byte[] body;
    final String contentType;
    final int status;

    private Reply(byte[] body, String contentType, int status) {
        this.body = body;
        this.contentType = contentType;
        this.status = status;
    }

    /** The HttpResult envelope {"result":..,"info":..,"content":..}. */
    public static Reply envelope(int result, Object info, String content) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result", result);
        m.put("info", info);
        m.put("content", content);
        return json(m);
    }

    public static Reply ok(Object info) {
        return envelope(1, info, "ok");
    }

    public static Reply ok(Object info, String content) {
        return envelope(1, info, content);
    }

    /** Failure: result 0, a non-null message (must not contain "-1", the app then stays silent). */
    public static Reply fail(String content) {
        return envelope(0, null, content == null ? "操作失败" : content);
    }

    /** Any object as JSON (used by api/s_fact/*, which have their own envelopes). */
    public static Reply json(Object o) {
        return new Reply(Json.GSON.toJson(o).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8", 200);
    }

    public static Reply html(String html) {
        return new Reply(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8", 200);
    }

    public static Reply bytes(byte[] data, String contentType) {
        return new Reply(data, contentType, 200);
    }

    public static Reply notFound() {
        return new Reply("not found".getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8", 404);
    }

    /** Thrown anywhere inside a handler to answer result 0 with this message. */
    public static final class Failure extends RuntimeException {
        public Failure(String message) {
            super(message);
        }
    }
}
