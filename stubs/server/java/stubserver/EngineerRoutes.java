// Stand-in for the app's backend (stub server): engineer / company / partner directory (Engineer/*).
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Engineer/index (engineers, user_type 3), engineer (companies, user_type 4), partner (companies that are
 * members), info, engineer_info, partner_info, en_project, en_comment.
 */
final class EngineerRoutes implements Routes {

    @Override
    public void register(Router r) {
        r.on("Engineer", "index", req -> {
            Store st = req.store;
            List<User> found = new ArrayList<>();
            for (User u : st.users.values()) {
                if (u.userType != 3 || !matches(req, u, true)) {
                    continue;
                }
                if (!req.str("service").isEmpty() && !req.str("service").equals(u.serviceOne)) {
                    continue;
                }
                if (!req.str("services").isEmpty() && !req.str("services").equals(u.serviceTwo)) {
                    continue;
                }
                if (!req.str("level").isEmpty() && !req.str("level").equals(String.valueOf(Views.level(u)))) {
                    continue;
                }
                found.add(u);
            }
            Collections.reverse(found);
            if (req.str("praise").equals("1")) {
                found.sort((x, y) -> Integer.compare(Json.toInt(Views.praise(st, y), 0), Json.toInt(Views.praise(st, x), 0)));
            }
            List<Object> rows = new ArrayList<>();
            for (User u : req.page(found)) {
                rows.add(Views.talent(st, u));
            }
            return req.ok(rows);
        });

        r.on("Engineer", "engineer", req -> req.ok(companies(req, false)));
        r.on("Engineer", "partner", req -> req.ok(companies(req, true)));

        r.on("Engineer", "info", req -> {
            User u = req.store.user(req.param("user_id"));
            if (u == null) {
                return req.fail("工程师不存在");
            }
            return req.ok(Views.talent(req.store, u));
        });

        r.on("Engineer", "engineer_info", req -> {
            User u = req.store.user(req.param("user_id"));
            return u == null ? req.fail("工程商不存在") : req.ok(Views.companyInfo(req.store, u));
        });

        r.on("Engineer", "partner_info", req -> {
            User u = req.store.user(req.param("user_id"));
            return u == null ? req.fail("合作伙伴不存在") : req.ok(Views.companyInfo(req.store, u));
        });

        r.on("Engineer", "en_project", req -> {
            String uid = req.str("user_id");
            List<Object> rows = new ArrayList<>();
            for (Project p : req.store.projects.values()) {
                Tender t = req.store.tender(p.winnerTid);
                if (t != null && t.uid.equals(uid) && p.projectStatus == 9) {
                    rows.add(Json.obj("pid", p.id, "title", p.title, "budget", Json.money(p.budget), "content", p.content,
                            "create_time", p.createTime));
                }
            }
            Collections.reverse(rows);
            return req.ok(req.page(rows));
        });

        r.on("Engineer", "en_comment", req -> {
            String uid = req.str("user_id");
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> c : req.store.comments) {
                if (uid.equals(c.get("to_uid"))) {
                    User from = req.store.user((String) c.get("from_uid"));
                    rows.add(Json.obj("from_nicename", from == null ? "" : from.displayName(), "from_uid", c.get("from_uid"),
                            "to_uid", c.get("to_uid"), "title", c.get("title"), "content", c.get("content"),
                            "create_time", c.get("create_time"), "from_avatar", from == null ? "" : Json.s(from.avatar),
                            "star", c.get("star")));
                }
            }
            Collections.reverse(rows);
            return req.ok(req.page(rows));
        });
    }

    /** Area (city/province), district and keyword filters shared by the directory lists. */
    private static boolean matches(Request req, User u, boolean serviceRegion) {
        String province = serviceRegion && !u.serviceProvince.isEmpty() ? u.serviceProvince : u.province;
        String city = serviceRegion && !u.serviceCity.isEmpty() ? u.serviceCity : u.city;
        String district = serviceRegion && !u.serviceDistrict.isEmpty() ? u.serviceDistrict : u.district;
        String area = req.str("area");
        String dist = req.str("district");
        // CompanyFragment / PartnerFragment send area "1" meaning "everywhere"; an empty district means any.
        if (!area.equals("1") && !Views.inArea(area, province, city, district)) {
            return false;
        }
        if (!dist.isEmpty() && !dist.equals(district)) {
            return false;
        }
        String kw = req.str("keyword").trim();
        return kw.isEmpty() || u.displayName().contains(kw) || u.speciality.contains(kw) || u.company.contains(kw);
    }

    private static List<Object> companies(Request req, boolean partners) {
        List<User> found = new ArrayList<>();
        for (User u : req.store.users.values()) {
            if (u.userType == 4 && (!partners || u.member == 1) && matches(req, u, false)) {
                found.add(u);
            }
        }
        Collections.reverse(found);
        List<Object> rows = new ArrayList<>();
        for (User u : req.page(found)) {
            rows.add(Views.companyBean(req.store, u));
        }
        return rows;
    }
}
