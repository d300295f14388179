// Stand-in for the app's backend (stub server): the device/tunnel service at api/s_fact/* (own envelopes).
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * api/s_fact/s_fact (register this device -> fact_id), index (heartbeat), get_list (tunnels), add_port,
 * del_port, fact_offline, and get_serial_port (a Retrofit call: HttpResult envelope plus the
 * PostResultBean keys). Replies are {"code":1,"message":..,"data":..}; failures code 0.
 */
final class SFactRoutes implements Routes {

    @Override
    public void register(Router r) {
        r.on("s_fact", "s_fact", req -> {
            User u = req.store.userByHash(req.param("hash"));
            String mac = req.str("mac").trim().toLowerCase();
            if (u == null) {
                return res(0, "登录信息无效", null);
            }
            if (mac.isEmpty()) {
                return res(0, "缺少设备标识", null);
            }
            Map<String, Object> fact = null;
            for (Map<String, Object> f : req.store.facts.values()) {
                if (mac.equals(f.get("mac")) && u.id.equals(f.get("uid"))) {
                    fact = f;
                }
            }
            if (fact == null) {
                String id = req.store.nextId("fact");
                fact = Json.obj("id", id, "uid", u.id, "mac", mac, "tunnels", new ArrayList<Map<String, Object>>());
                req.store.facts.put(id, fact);
            }
            fact.put("version", req.str("version"));
            fact.put("online", 1);
            fact.put("last_beat", Json.nowSeconds());
            return res(1, "ok", Json.obj("id", fact.get("id")));
        });

        r.on("s_fact", "index", req -> {
            Map<String, Object> f = fact(req);
            if (f == null) {
                return res(0, "设备不存在", new ArrayList<>());
            }
            f.put("online", 1);
            f.put("last_beat", Json.nowSeconds());
            return res(1, "ok", new ArrayList<>());
        });

        r.on("s_fact", "get_list", req -> {
            Map<String, Object> f = fact(req);
            return f == null ? res(0, "设备不存在", new ArrayList<>()) : res(1, "ok", tunnels(f));
        });

        r.on("s_fact", "add_port", req -> {
            Map<String, Object> f = fact(req);
            if (f == null) {
                return res(0, "设备不存在", null);
            }
            String port = String.valueOf(20000 + Integer.parseInt(req.store.nextId("port")));
            String type = req.param("display_type", "http");
            tunnels(f).add(Json.obj("id", req.store.nextId("tunnel"), "name", req.param("name", "tunnel" + port),
                    "display_name", req.param("display_name", req.param("name", "tunnel" + port)), "display_type", type,
                    "local_ip", req.param("local_ip", "127.0.0.1"), "local_port", req.param("local_port", "80"),
                    "remote_port", port));
            return res(1, "ok", Json.obj("remote_port", port));
        });

        r.on("s_fact", "del_port", req -> {
            Map<String, Object> f = fact(req);
            if (f == null) {
                return res(0, "设备不存在", new ArrayList<>());
            }
            String port = req.str("port").trim();
            boolean removed = tunnels(f).removeIf(t -> port.equals(t.get("remote_port")));
            return removed ? res(1, "删除成功", tunnels(f)) : res(0, "端口不存在", tunnels(f));
        });

        r.on("s_fact", "fact_offline", req -> {
            Map<String, Object> f = fact(req);
            if (f == null) {
                return res(0, "设备不存在", new ArrayList<>());
            }
            f.put("online", 0);
            return res(1, "ok", new ArrayList<>());
        });

        r.on("s_fact", "get_serial_port", req -> {
            String mac = req.str("mac").trim().toLowerCase();
            for (Map<String, Object> f : req.store.facts.values()) {
                if (mac.equals(f.get("mac"))) {
                    Object port = f.get("serial_port");
                    if (port == null) {
                        port = String.valueOf(30000 + Integer.parseInt(req.store.nextId("serial")));
                        f.put("serial_port", port);
                    }
                    return Reply.json(Json.obj("result", 1, "info", port, "content", "ok", "code", "1",
                            "message", "ok", "data", Json.obj("remote_port", port)));
                }
            }
            return Reply.json(Json.obj("result", 0, "info", null, "content", "设备不存在", "code", "0",
                    "message", "设备不存在", "data", null));
        });
    }

    private static Reply res(int code, String message, Object data) {
        return Reply.json(Json.obj("code", code, "message", message, "data", data));
    }

    private static Map<String, Object> fact(Request req) {
        Map<String, Object> f = req.store.facts.get(req.str("fact_id").trim());
        if (f == null) {
            return null;
        }
        String uid = req.str("uid").trim();
        return uid.isEmpty() || uid.equals(f.get("uid")) ? f : null;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> tunnels(Map<String, Object> f) {
        return (List<Map<String, Object>>) f.get("tunnels");
    }
}
