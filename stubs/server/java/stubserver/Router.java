// Stand-in for the app's backend (stub server): the route table (m/a -> handler).
package stubserver;

import java.util.HashMap;
import java.util.Map;

/** Routes by module and action, both compared without case (a is trimmed). */
public final class Router {
    private final Map<String, Handler> routes = new HashMap<>();

    static String key(String m, String a) {
        return (m == null ? "" : m.trim().toLowerCase()) + "/" + (a == null ? "" : a.trim().toLowerCase());
    }

    /** Registers index.php?g=App&m=<m>&a=<a> (or api/s_fact/<a> with m "s_fact"). A route may be registered once. */
    public void on(String m, String a, Handler h) {
        String k = key(m, a);
        if (routes.containsKey(k)) {
            throw new IllegalStateException("route registered twice: " + k);
        }
        routes.put(k, h);
    }

    public boolean has(String m, String a) {
        return routes.containsKey(key(m, a));
    }

    /** Runs the handler while holding the store's monitor (one request at a time). */
    Reply dispatch(Request req) {
        Handler h = routes.get(key(req.m, req.a));
        if (h == null) {
            return Reply.fail("接口不存在");
        }
        synchronized (req.store) {
            try {
                Reply r = h.handle(req);
                return r == null ? Reply.ok(null) : r;
            } catch (Reply.Failure f) {
                return Reply.fail(f.getMessage());
            } catch (Exception | Error e) {
                e.printStackTrace();
                return Reply.fail("服务器内部错误");
            }
        }
    }
}
