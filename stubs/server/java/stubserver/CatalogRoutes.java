// Stand-in for the app's backend (stub server): regions, service catalogue, filter conditions, home feed, article pages.
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Area/*, Servince/info|infos, ProjectList/getcondition, Engineer/getcondition, Index/index, article/articleinfo. */
final class CatalogRoutes implements Routes {

    @Override
    public void register(Router r) {
        r.on("Area", "getarea", req -> {
            String name = req.str("name").trim();
            List<Map<String, Object>> out = new ArrayList<>();
            if (!name.isEmpty()) {
                for (Map<String, Object> a : cities(req.store)) {
                    String n = Json.s(a.get("name"));
                    if (n.equals(name) || n.equals(name + "市") || n.startsWith(name)) {
                        out.add(comm(a));
                    }
                }
            }
            return req.ok(out);
        });

        r.on("Area", "index", req -> {
            List<Object> hot = new ArrayList<>();
            List<Object> all = new ArrayList<>();
            String name = req.str("name").trim();
            for (Map<String, Object> a : cities(req.store)) {
                if (!name.isEmpty() && !Json.s(a.get("name")).contains(name)) {
                    continue;
                }
                all.add(comm(a));
                if (a.get("hot") != null && ((Number) a.get("hot")).intValue() == 1) {
                    hot.add(comm(a));
                }
            }
            return req.ok(Json.obj("areahot", hot, "arealist", all));
        });

        r.on("Area", "area", req -> {
            String parent = req.str("parentid").trim();
            if (parent.isEmpty()) {
                parent = "0";
            }
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> a : req.store.seedList("areas")) {
                if (parent.equals(Json.s(a.get("parentid")))) {
                    out.add(comm(a));
                }
            }
            return out.isEmpty() ? req.fail("暂无下级地区") : req.ok(out);
        });

        r.on("Servince", "info", req -> req.ok(byParent(req.store.seedList("service_types"), req.str("parentid"))));
        r.on("Servince", "infos", req -> req.ok(byParent(req.store.seedList("service_contents"), req.str("parentid"))));

        r.on("ProjectList", "getcondition", req -> req.ok(conditions(req.store, req.str("area"))));
        r.on("Engineer", "getcondition", req -> req.ok(conditions(req.store, req.str("area"))));

        r.on("Index", "index", req -> {
            Store st = req.store;
            String area = req.str("area");
            List<Object> banners = new ArrayList<>();
            for (Map<String, Object> b : st.seedList("banners")) {
                String pic = Json.s(b.get("slide_pic"));
                String url = Json.s(b.get("slide_url"));
                b.put("slide_pic", pic.startsWith("http") ? pic : st.baseUrl + pic);
                b.put("slide_url", url.startsWith("http") ? url : st.baseUrl + url);
                banners.add(b);
            }
            List<Project> open = new ArrayList<>();
            for (Project p : st.projects.values()) {
                if (p.publicStatus() > 0 && Views.inArea(area, p.province, p.city, p.district)) {
                    open.add(p);
                }
            }
            Collections.reverse(open);
            open.sort((x, y) -> Integer.compare(Views.topActive(y) && y.publicStatus() == 1 ? 1 : 0,
                    Views.topActive(x) && x.publicStatus() == 1 ? 1 : 0));
            List<Object> rows = new ArrayList<>();
            for (Project p : open.subList(0, Math.min(20, open.size()))) {
                rows.add(Views.project(st, p));
            }
            return req.ok(Json.obj("banner", banners, "news", st.seedList("news"), "project", rows));
        });

        r.on("article", "articleinfo", req -> {
            String id = req.str("id");
            for (Map<String, Object> a : req.store.seedList("articles")) {
                if (id.equals(Json.s(a.get("id")))) {
                    return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + a.get("title")
                            + "</title></head><body><h3>" + a.get("title") + "</h3>" + a.get("content") + "</body></html>");
                }
            }
            return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>文章不存在</body></html>");
        });
    }

    static Map<String, Object> comm(Map<String, Object> a) {
        return Json.obj("id", Json.s(a.get("id")), "name", Json.s(a.get("name")));
    }

    /** Cities: children of provinces, plus the municipalities (provinces whose children are districts). */
    static List<Map<String, Object>> cities(Store st) {
        List<Map<String, Object>> areas = st.seedList("areas");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> prov : areas) {
            if (!"0".equals(Json.s(prov.get("parentid")))) {
                continue;
            }
            String pid = Json.s(prov.get("id"));
            if (isMunicipality(Json.s(prov.get("name")))) {
                out.add(prov);
                continue;
            }
            for (Map<String, Object> c : areas) {
                if (pid.equals(Json.s(c.get("parentid")))) {
                    out.add(c);
                }
            }
        }
        return out;
    }

    static boolean isMunicipality(String name) {
        return name.equals("北京市") || name.equals("天津市") || name.equals("上海市") || name.equals("重庆市");
    }

    private static List<Object> byParent(List<Map<String, Object>> items, String parent) {
        List<Object> out = new ArrayList<>();
        String p = parent == null ? "" : parent.trim();
        for (Map<String, Object> a : items) {
            if (p.isEmpty() || p.equals("0") || p.equals(Json.s(a.get("parentid")))) {
                out.add(comm(a));
            }
        }
        return out;
    }

    private static Map<String, Object> conditions(Store st, String area) {
        List<Object> districts = new ArrayList<>();
        for (Map<String, Object> a : st.seedList("areas")) {
            if (!area.isEmpty() && area.equals(Json.s(a.get("parentid")))) {
                districts.add(comm(a));
            }
        }
        List<Object> bugdet = new ArrayList<>();
        for (Map<String, Object> b : st.seedList("budgets")) {
            bugdet.add(comm(b));
        }
        return Json.obj("service", byParent(st.seedList("service_types"), ""),
                "services", byParent(st.seedList("service_contents"), ""),
                "bugdet", bugdet, "levels", byParent(st.seedList("levels"), ""), "area", districts,
                "state", byParent(st.seedList("states"), ""), "praise", byParent(st.seedList("praise"), ""));
    }
}
