// Stand-in for the app's backend (stub server): route area "devices" — the user's 军刀 (knife) devices,
// taken from the serials scanned into his expert-service orders, with the orders done on each; and his
// 天眼 (god-eye) devices with their message logs, which are made outside the app and come from the seed
// (key "godeyes", owner by phone).
package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DeviceRoutes implements Routes {

    @Override
    public void register(Router r) {
        r.on("my", "equipment", DeviceRoutes::equipment);
        r.on("my", "use_fact_list", DeviceRoutes::knifeOrders);
        r.on("my", "use_fast_list", DeviceRoutes::godEyeLogs);
        r.on("my", "use_fast_info", DeviceRoutes::godEyeLog);
    }

    // ---------------------------------------------------------------- knives

    /** Knife devices by id: {id, uid, serial, create_time}; one per (user, serial), made when first seen. */
    static Map<String, Map<String, Object>> knives(Store s) {
        return s.bag("knives", LinkedHashMap::new);
    }

    static List<Map<String, Object>> knivesOf(Store s, User u) {
        Map<String, Map<String, Object>> all = knives(s);
        for (ServiceOrder o : ServiceRoutes.orders(s).values()) {
            if (!o.uid.equals(u.id) || o.serial.isEmpty() || o.status == 3) {
                continue;
            }
            boolean known = false;
            for (Map<String, Object> k : all.values()) {
                known |= u.id.equals(k.get("uid")) && o.serial.equals(k.get("serial"));
            }
            if (!known) {
                Map<String, Object> k = new LinkedHashMap<>();
                k.put("id", s.nextId("knife"));
                k.put("uid", u.id);
                k.put("serial", o.serial);
                k.put("create_time", o.createTime);
                all.put(Json.s(k.get("id")), k);
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> k : all.values()) {
            if (u.id.equals(k.get("uid"))) {
                out.add(k);
            }
        }
        return out;
    }

    /** Model data of a serial from the seed (key "knives": {serial, pn, type}), or null. */
    static Map<String, Object> model(Store s, String serial) {
        for (Map<String, Object> m : s.seedList("knives")) {
            if (Json.s(m.get("serial")).equalsIgnoreCase(serial)) {
                return m;
            }
        }
        return null;
    }

    static List<ServiceOrder> ordersOn(Store s, Map<String, Object> knife) {
        List<ServiceOrder> out = new ArrayList<>();
        for (ServiceOrder o : ServiceRoutes.orders(s).values()) {
            if (o.uid.equals(knife.get("uid")) && o.serial.equals(knife.get("serial")) && o.status != 3) {
                out.add(0, o);
            }
        }
        return out;
    }

    static Map<String, Object> knifeRow(Store s, Map<String, Object> k) {
        BigDecimal done = BigDecimal.ZERO;
        BigDecimal held = BigDecimal.ZERO;
        for (ServiceOrder o : ordersOn(s, k)) {
            if (o.isPaid == 1 && o.status == 4) {
                done = done.add(o.money);
            } else if (o.isPaid == 1 && o.status == 1) {
                held = held.add(o.money);
            }
        }
        Map<String, Object> m = model(s, Json.s(k.get("serial")));
        return Json.obj("id", k.get("id"), "serial", k.get("serial"), "pn", m == null ? "" : Json.s(m.get("pn")),
                "type", m == null ? "军刀" : Json.s(m.get("type")), "amount_money", Json.money(done),
                "frozen_money", Json.money(held), "create_time", k.get("create_time"));
    }

    /** KnifeInfo.project_status of an order. */
    static int knifeStatus(ServiceOrder o) {
        if (o.status == 0) {
            return 0;
        }
        if (o.status == 2 || o.status == 7) {
            return 7;
        }
        if (o.status == 4) {
            return 3;
        }
        if (o.status == 5) {
            return 5;
        }
        if (o.isPaid == 0) {
            return 1;
        }
        if (o.projectStatus == 4) {
            return 4;
        }
        if (o.projectStatus == 6) {
            return 6;
        }
        return 2;
    }

    static Reply knifeOrders(Request req) {
        User u = req.user();
        Map<String, Object> k = null;
        for (Map<String, Object> x : knivesOf(req.store, u)) {
            if (Json.s(x.get("id")).equals(req.str("id").trim())) {
                k = x;
            }
        }
        if (k == null) {
            return req.fail("设备不存在");
        }
        List<Object> rows = new ArrayList<>();
        for (ServiceOrder o : ordersOn(req.store, k)) {
            rows.add(Json.obj("id", o.id, "number", o.number, "project", req.store.serviceName(o.serviceTwo),
                    "money", Json.money(o.money), "username", o.username, "province", req.store.areaName(o.province),
                    "city", req.store.areaName(o.city), "district", req.store.areaName(o.district),
                    "create_time", o.createTime, "project_status", knifeStatus(o)));
        }
        return req.ok(req.page(rows));
    }

    // ---------------------------------------------------------------- god-eyes

    /** God-eye devices of the seed whose owner (phone) is the user. */
    static List<Map<String, Object>> godEyesOf(Store s, User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : s.seedList("godeyes")) {
            if (Json.s(g.get("owner")).equals(u.phone)) {
                out.add(g);
            }
        }
        return out;
    }

    static Map<String, Object> ownGodEye(Request req) {
        User u = req.user();
        for (Map<String, Object> g : godEyesOf(req.store, u)) {
            if (Json.s(g.get("id")).equals(req.str("id").trim())) {
                return g;
            }
        }
        throw new Reply.Failure("设备不存在");
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> logs(Map<String, Object> g) {
        Object l = g.get("logs");
        return l instanceof List ? (List<Map<String, Object>>) l : new ArrayList<>();
    }

    static int status(Object v) {
        return v instanceof Number ? ((Number) v).intValue() : Json.toInt(Json.s(v), 0);
    }

    static Reply godEyeLogs(Request req) {
        Map<String, Object> g = ownGodEye(req);
        String time = req.str("time").trim();
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> e : logs(g)) {
            if (time.isEmpty() || Json.s(e.get("time")).startsWith(time)) {
                rows.add(0, Json.obj("id", Json.s(e.get("id")), "username", Json.s(e.get("username")),
                        "mediatype", Json.s(e.get("mediatype")), "subject", Json.s(e.get("subject")),
                        "actions", Json.s(e.get("actions")), "time", Json.s(e.get("time")), "status", status(e.get("status"))));
            }
        }
        return req.ok(req.page(rows));
    }

    static Reply godEyeLog(Request req) {
        Map<String, Object> g = ownGodEye(req);
        for (Map<String, Object> e : logs(g)) {
            if (Json.s(e.get("id")).equals(req.str("exid").trim())) {
                return req.ok(Json.obj("id", Json.s(e.get("id")), "username", Json.s(e.get("username")),
                        "mediatype", Json.s(e.get("mediatype")), "subject", Json.s(e.get("subject")),
                        "actions", Json.s(e.get("actions")), "time", Json.s(e.get("time")),
                        "status", status(e.get("status")), "message", Json.s(e.get("message"))));
            }
        }
        return req.fail("记录不存在");
    }

    // ---------------------------------------------------------------- my/equipment

    /** pro_status (tab + 1): 1 = knives (Knife rows), 2 = god-eyes (GodEye rows). */
    static Reply equipment(Request req) {
        User u = req.user();
        int kind = req.intParam("pro_status", 1);
        List<Object> rows = new ArrayList<>();
        if (kind == 1) {
            for (Map<String, Object> k : knivesOf(req.store, u)) {
                rows.add(knifeRow(req.store, k));
            }
        } else if (kind == 2) {
            for (Map<String, Object> g : godEyesOf(req.store, u)) {
                rows.add(Json.obj("id", Json.s(g.get("id")), "pin", Json.s(g.get("pin")), "website", Json.s(g.get("website")),
                        "type", Json.s(g.get("type")), "serial", Json.s(g.get("serial")), "create_time", Json.s(g.get("create_time"))));
            }
        }
        return req.ok(rows);
    }
}
