// Stand-in for the app's backend (stub server): the public project hall (ProjectList/*).
package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** ProjectList/index, info, tender, project_tender, tender_info. */
final class ProjectListRoutes implements Routes {

    @Override
    public void register(Router r) {
        r.on("ProjectList", "index", req -> {
            Store st = req.store;
            String type = req.str("type");
            String keyword = req.str("keyword").trim();
            List<Project> found = new ArrayList<>();
            for (Project p : st.projects.values()) {
                int ps = p.publicStatus();
                if (ps == 0) {
                    continue;
                }
                if (type.equals("1") && ps != 1 || type.equals("2") && ps != 2) {
                    continue;
                }
                if (!Views.inArea(req.str("area"), p.province, p.city, p.district)) {
                    continue;
                }
                if (!req.str("district").isEmpty() && !req.str("district").equals(p.district)) {
                    continue;
                }
                if (!req.str("service_id").isEmpty() && !req.str("service_id").equals(p.typeOne)) {
                    continue;
                }
                if (!req.str("services_id").isEmpty() && !req.str("services_id").equals(p.typeTwo)) {
                    continue;
                }
                if (!req.str("tender_type").isEmpty() && !req.str("tender_type").equals(String.valueOf(p.tenderType))) {
                    continue;
                }
                if (!req.str("budget_id").isEmpty() && !inBudget(st, req.str("budget_id"), p.budget)) {
                    continue;
                }
                if (!keyword.isEmpty() && !p.title.contains(keyword) && !p.content.contains(keyword)) {
                    continue;
                }
                found.add(p);
            }
            Collections.reverse(found);
            found.sort((x, y) -> Integer.compare(pinned(y), pinned(x)));
            List<Object> rows = new ArrayList<>();
            for (Project p : req.page(found)) {
                rows.add(Views.project(st, p));
            }
            return req.ok(rows);
        });

        r.on("ProjectList", "info", req -> {
            Project p = req.store.project(req.param("project_id"));
            if (p == null || p.deleted) {
                return req.fail("项目不存在");
            }
            return req.ok(Views.detail(req.store, p, true));
        });

        r.on("ProjectList", "tender", req -> {
            List<Object> rows = new ArrayList<>();
            for (Tender t : req.store.tendersOf(req.str("project_id"))) {
                rows.add(Views.bidder(req.store, t));
            }
            return req.ok(req.page(rows));
        });

        r.on("ProjectList", "project_tender", req -> {
            Project p = req.store.project(req.param("project_id"));
            if (p == null) {
                return req.fail("项目不存在");
            }
            Tender t = req.store.tender(p.winnerTid);
            if (t == null) {
                return req.ok(Json.obj("uid", "", "username", "", "avatar", "", "service_one", "", "service_two", "",
                        "status", 0, "praise", "", "level", "", "province_name", "", "city_name", "", "district_name", "",
                        "speciality", "", "user_phone", "", "user_email", "", "certificatename", "", "giveup", 0, "tid", "", "reson", ""));
            }
            return req.ok(Views.bidder(req.store, t));
        });

        r.on("ProjectList", "tender_info", req -> {
            Tender t = req.store.tender(req.param("tid"));
            if (t == null || (req.has("pid") && !req.str("pid").isEmpty() && !req.str("pid").equals(t.pid))) {
                return req.fail("投标信息不存在");
            }
            Store st = req.store;
            return req.ok(Json.obj("uid", t.uid, "username", t.username, "speciality", t.speciality,
                    "city", t.city, "city_name", st.areaName(t.city), "district_name", st.areaName(t.district),
                    "phone", t.phone, "certificatename", t.certificatename, "offer", t.offer, "service", t.service,
                    "scheme", t.scheme, "service_province", t.serviceProvince, "service_province_name", st.areaName(t.serviceProvince),
                    "service_city", t.serviceCity, "service_city_name", st.areaName(t.serviceCity),
                    "service_district", t.serviceDistrict, "service_district_name", st.areaName(t.serviceDistrict),
                    "bond", Json.money(t.bond), "project_id", t.pid, "file", Views.files(t.files), "email", t.email,
                    "province", t.province, "province_name", st.areaName(t.province)));
        });
    }

    private static int pinned(Project p) {
        return Views.topActive(p) && p.publicStatus() == 1 ? 1 : 0;
    }

    private static boolean inBudget(Store st, String budgetId, BigDecimal budget) {
        for (Map<String, Object> b : st.seedList("budgets")) {
            if (budgetId.equals(Json.s(b.get("id")))) {
                BigDecimal min = new BigDecimal(String.valueOf(b.get("min")));
                BigDecimal max = new BigDecimal(String.valueOf(b.get("max")));
                return budget.compareTo(min) >= 0 && budget.compareTo(max) < 0;
            }
        }
        return true;
    }
}
