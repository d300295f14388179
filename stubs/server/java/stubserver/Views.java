// Stand-in for the app's backend (stub server): turns stored users, projects and tenders into the app's beans.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Bean views shared by the route areas (field names = the app's bean fields). */
final class Views {
    private Views() {
    }

    static List<Map<String, Object>> files(List<Upload> files) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Upload f : files) {
            out.add(Json.obj("file", f.url, "file_name", f.filename));
        }
        return out;
    }

    /** bean Project (hall rows). */
    static Map<String, Object> project(Store st, Project p) {
        return Json.obj("id", p.id, "title", p.title, "city_name", st.areaName(p.city), "create_time", p.createTime,
                "budget", Json.money(p.budget), "money", Json.money(p.budget), "tender_type", p.tenderType,
                "istop", topActive(p) ? 1 : 0, "isbound", p.tenderType == 1 && p.bond.signum() > 0 ? 1 : 0,
                "status", p.publicStatus(), "tender", st.tendersOf(p.id).size());
    }

    static boolean topActive(Project p) {
        return p.istop == 1 && p.topEndtime > Json.nowSeconds();
    }

    /** Days that may still be pinned: whole days from now to service_time, less days already pinned. */
    static int tians(Project p) {
        long now = Json.nowSeconds();
        long from = Math.max(now, p.topEndtime);
        long left = p.serviceTime - from;
        return left <= 0 ? 0 : (int) (left / 86400L);
    }

    /** bean Order for the owner (project/my_project): id = project id. */
    static Map<String, Object> ownerOrder(Store st, Project p) {
        Map<String, Object> m = Json.obj("id", p.id, "tid", p.winnerTid, "pid", p.id, "title", p.title,
                "tender_type", p.tenderType, "budget", Json.money(p.budget), "project_status", p.projectStatus,
                "status", p.status, "pay_status", p.payStatus, "is_apraise", p.isApraise, "is_giveup", p.isGiveup,
                "is_invoice", p.isInvoice, "create_time", p.createTime, "tender_enddate", p.tenderEnddate,
                "tender_endtime", p.tenderEndtime, "top_endtime", p.topEndtime, "service_time", p.serviceTime,
                "top_fee", p.topFee.floatValue(), "tender_count", st.tendersOf(p.id).size(), "tians", tians(p));
        return m;
    }

    /** bean Order for the engineer (tender/my_tender): id/tid = tender id, pid = project id. */
    static Map<String, Object> engineerOrder(Store st, Tender t) {
        Project p = st.project(t.pid);
        return Json.obj("id", t.id, "tid", t.id, "pid", t.pid, "title", p == null ? "" : p.title,
                "tender_type", p == null ? 1 : p.tenderType, "budget", p == null ? "0.00" : Json.money(p.budget),
                "project_status", t.status, "status", p == null ? 0 : p.publicStatus(), "pay_status", t.bondPaid || t.bond.signum() == 0 || t.status != 0 ? 1 : 0,
                "is_apraise", t.isApraise, "is_giveup", t.giveup, "is_invoice", 0, "create_time", t.createTime,
                "tender_enddate", p == null ? "" : p.tenderEnddate, "tender_endtime", p == null ? 0L : p.tenderEndtime,
                "top_endtime", p == null ? 0L : p.topEndtime, "service_time", p == null ? 0L : p.serviceTime,
                "top_fee", p == null ? 0f : p.topFee.floatValue(), "tender_count", p == null ? 0 : st.tendersOf(p.id).size(),
                "tians", p == null ? 0 : tians(p));
    }

    /**
     * bean ProjectDetail; status is the public code (1/2/3) when publicView, else the review status. The
     * attachment is a path relative to the site, which the detail screens put their host in front of.
     */
    static Map<String, Object> detail(Store st, Project p, boolean publicView) {
        Map<String, Object> file = p.files.isEmpty() ? Json.obj("file", "", "file_name", "")
                : Json.obj("file", "upload/" + p.files.get(0).name, "file_name", p.files.get(0).filename);
        return Json.obj("id", p.id, "uid", p.uid, "username", p.username, "budget", Json.money(p.budget), "phone", p.phone,
                "title", p.title, "province", p.province, "city", p.city, "district", p.district, "address", p.address,
                "content", p.content, "project_type_one", p.typeOne, "project_type_one_name", st.serviceName(p.typeOne),
                "project_type_two", p.typeTwo, "project_type_two_name", st.serviceName(p.typeTwo),
                "tender_enddate", p.tenderEnddate, "evaluation_enddate", p.evaluationEnddate, "survey_date", p.surveyDate,
                "service_date", p.serviceDate, "service_enddate", p.serviceEnddate,
                "tender_count", String.valueOf(st.tendersOf(p.id).size()), "top_money", Json.money(p.topFee),
                "top_day", p.topDay, "acceptance", p.acceptance, "bond", Json.money(p.bond), "bond_ratio", p.bondRatio,
                "number", p.number, "province_name", st.areaName(p.province), "city_name", st.areaName(p.city),
                "district_name", st.areaName(p.district), "status", publicView ? p.publicStatus() : p.status,
                "reson", p.reson, "pay_status", p.payStatus,
                "bond_url", st.baseUrl + "index.php?g=app&m=article&a=articleinfo&id=13",
                "tender_type", p.tenderType, "discheckimg", p.discheckimg, "file", file,
                "project_status", p.projectStatus, "create_time", p.createTime);
    }

    static int level(User u) {
        return Math.max(0, Math.min(4, u.score / 100));
    }

    static String levelName(Store st, User u) {
        int lv = level(u);
        for (Map<String, Object> l : st.seedList("levels")) {
            if (String.valueOf(lv).equals(Json.s(l.get("id")))) {
                return Json.s(l.get("name"));
            }
        }
        return String.valueOf(lv);
    }

    /** Percentage of 3-star ratings received ("100" with none). */
    static String praise(Store st, User u) {
        int total = 0;
        int good = 0;
        for (Map<String, Object> c : st.comments) {
            if (u.id.equals(c.get("to_uid"))) {
                total++;
                if (((Number) c.get("star")).intValue() >= 3) {
                    good++;
                }
            }
        }
        return total == 0 ? "100" : String.valueOf(good * 100 / total);
    }

    static float stars(Store st, User u) {
        int total = 0;
        int sum = 0;
        for (Map<String, Object> c : st.comments) {
            if (u.id.equals(c.get("to_uid"))) {
                total++;
                sum += ((Number) c.get("star")).intValue();
            }
        }
        return total == 0 ? 0f : (float) sum / total;
    }

    /** bean Talent of a user (engineer lists and info). */
    static Map<String, Object> talent(Store st, User u) {
        return Json.obj("uid", u.id, "username", u.displayName(), "avatar", Json.s(u.avatar),
                "service_one", st.serviceName(u.serviceOne), "service_two", st.serviceName(u.serviceTwo),
                "status", "1".equals(u.realName) ? 1 : 0, "praise", praise(st, u), "level", levelName(st, u),
                "province_name", st.areaName(u.serviceProvince.isEmpty() ? u.province : u.serviceProvince),
                "city_name", st.areaName(u.serviceCity.isEmpty() ? u.city : u.serviceCity),
                "district_name", st.areaName(u.serviceDistrict.isEmpty() ? u.district : u.serviceDistrict),
                "speciality", u.speciality, "user_phone", Json.s(u.phone), "user_email", Json.s(u.email),
                "certificatename", u.certName, "giveup", 0, "tid", "", "reson", "");
    }

    /** bean Talent of a bidder: the user's Talent plus tid, giveup, reson. */
    static Map<String, Object> bidder(Store st, Tender t) {
        User u = st.user(t.uid);
        Map<String, Object> m = u == null ? Json.obj("uid", t.uid, "username", t.username, "avatar", "") : talent(st, u);
        m.put("tid", t.id);
        m.put("giveup", t.giveup);
        m.put("reson", t.reson);
        return m;
    }

    /** bean CompanyBean (company / partner lists). */
    static Map<String, Object> companyBean(Store st, User u) {
        return Json.obj("uid", u.id, "username", u.displayName(), "avatar", Json.s(u.avatar), "speciality", u.speciality,
                "province_name", st.areaName(u.province), "city_name", st.areaName(u.city),
                "status", "1".equals(u.realName) ? 1 : 0);
    }

    /** bean CompanyInfo. */
    static Map<String, Object> companyInfo(Store st, User u) {
        int engineers = 0;
        for (Map<String, Object> e : PersonalRoutes.engineers(st).values()) {
            if (u.id.equals(e.get("uid"))) {
                engineers++;
            }
        }
        return Json.obj("uid", u.id, "username", u.displayName(), "phone", Json.s(u.phone), "contact", u.contact,
                "speciality", u.speciality, "avatar", Json.s(u.avatar), "eng_num", String.valueOf(engineers),
                "res", u.certImages.isEmpty() ? "" : String.valueOf(u.certImages.size()), "province_name", st.areaName(u.province), "city_name", st.areaName(u.city),
                "status", "1".equals(u.realName) ? 1 : 0);
    }

    /** True when the area id (city, province or district) matches one of the project's region ids, or is empty. */
    static boolean inArea(String area, String province, String city, String district) {
        if (area == null || area.isEmpty()) {
            return true;
        }
        return area.equals(city) || area.equals(province) || area.equals(district);
    }
}
