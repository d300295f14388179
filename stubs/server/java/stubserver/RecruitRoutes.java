// Stand-in for the app's backend (stub server): route area "recruit/resume" — a user's job postings and
// the resumes received for them. Postings are made on the web site, so they
// come from the seed (key "recruits", owner by phone); reading, marking read and deleting change the state.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RecruitRoutes implements Routes {

    @Override
    public void register(Router r) {
        r.on("my", "rec_list", RecruitRoutes::recList);
        r.on("my", "rec_sel", RecruitRoutes::recSel);
        r.on("my", "rec_del", RecruitRoutes::recDel);
        r.on("my", "res_list", RecruitRoutes::resList);
        r.on("my", "res_sel", RecruitRoutes::resSel);
        r.on("my", "res_del", RecruitRoutes::resDel);
    }

    /** Postings by recid: {recid, uid, detail fields..., resumes: Map resid -> resume map}; loaded once from the seed. */
    @SuppressWarnings("unchecked")
    static Map<String, Map<String, Object>> postings(Store s) {
        return s.bag("recruits", () -> {
            Map<String, Map<String, Object>> all = new LinkedHashMap<>();
            for (Map<String, Object> p : s.seedList("recruits")) {
                User owner = s.userByPhone(Json.s(p.get("owner")));
                if (owner == null) {
                    continue;
                }
                Map<String, Object> rec = new LinkedHashMap<>(p);
                rec.remove("owner");
                rec.put("uid", owner.id);
                Map<String, Map<String, Object>> resumes = new LinkedHashMap<>();
                Object list = p.get("resumes");
                if (list instanceof List) {
                    for (Object o : (List<Object>) list) {
                        Map<String, Object> res = new LinkedHashMap<>((Map<String, Object>) o);
                        res.put("resid", Json.s(res.get("resid")));
                        res.put("read", Boolean.FALSE);
                        resumes.put(Json.s(res.get("resid")), res);
                    }
                }
                rec.put("resumes", resumes);
                all.put(Json.s(rec.get("recid")), rec);
            }
            return all;
        });
    }

    @SuppressWarnings("unchecked")
    static Map<String, Map<String, Object>> resumes(Map<String, Object> rec) {
        return (Map<String, Map<String, Object>>) rec.get("resumes");
    }

    static Map<String, Object> ownPosting(Request req, String recid) {
        User u = req.user();
        Map<String, Object> rec = postings(req.store).get(recid == null ? "" : recid.trim());
        if (rec == null || !u.id.equals(rec.get("uid"))) {
            throw new Reply.Failure("招聘信息不存在");
        }
        return rec;
    }

    static Reply recList(Request req) {
        User u = req.user();
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> rec : postings(req.store).values()) {
            if (u.id.equals(rec.get("uid"))) {
                rows.add(Json.obj("recid", Json.s(rec.get("recid")), "time", Json.s(rec.get("time")),
                        "name", Json.s(rec.get("position")), "count", String.valueOf(resumes(rec).size()),
                        "type", Json.s(rec.get("type"))));
            }
        }
        return req.ok(Json.obj("list", rows));
    }

    static Reply recSel(Request req) {
        Map<String, Object> rec = ownPosting(req, req.str("recid"));
        Map<String, Object> out = new LinkedHashMap<>();
        for (String f : new String[]{"position", "number", "type", "end_time", "city_id", "province_id", "area_id",
                "treatment", "duty", "require", "rec_name", "time", "years", "pay", "record", "site", "name"}) {
            out.put(f, Json.s(rec.get(f)));
        }
        out.put("Id", Json.s(rec.get("recid")));
        out.put("Uid", Json.s(rec.get("uid")));
        out.put("Company", Json.s(rec.get("company")));
        return req.ok(out);
    }

    /** Deletes the postings listed in recid ("4" or "4,9,"). */
    static Reply recDel(Request req) {
        List<String> ids = new ArrayList<>();
        for (String id : req.str("recid").split(",")) {
            if (!id.trim().isEmpty()) {
                ownPosting(req, id);
                ids.add(id.trim());
            }
        }
        if (ids.isEmpty()) {
            return req.fail("请选择");
        }
        for (String id : ids) {
            postings(req.store).remove(id);
        }
        return req.ok("删除成功");
    }

    static Reply resList(Request req) {
        Map<String, Object> rec = ownPosting(req, req.str("recid"));
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> res : resumes(rec).values()) {
            // type 0 = not read yet (shown highlighted).
            rows.add(Json.obj("resid", res.get("resid"), "time", Json.s(res.get("time")), "name", Json.s(res.get("name")),
                    "type", Boolean.TRUE.equals(res.get("read")) ? 1 : 0));
        }
        return req.ok(rows);
    }

    /** Deletes the resume rid from one of the user's postings (MyResActivity). */
    static Reply resDel(Request req) {
        User u = req.user();
        String rid = req.str("rid").trim();
        for (Map<String, Object> rec : postings(req.store).values()) {
            if (u.id.equals(rec.get("uid")) && resumes(rec).remove(rid) != null) {
                return req.ok("删除成功");
            }
        }
        return req.fail("简历不存在");
    }

    /** Reads the resume recid + resid and marks it read. */
    static Reply resSel(Request req) {
        User u = req.user();
        Map<String, Object> rec = ownPosting(req, req.str("recid"));
        Map<String, Object> res = resumes(rec).get(req.str("resid").trim());
        if (res == null) {
            return req.fail("简历不存在");
        }
        res.put("read", Boolean.TRUE);
        Map<String, Object> out = new LinkedHashMap<>();
        for (String f : new String[]{"name", "sex", "phone", "age", "eamil", "education", "school", "time",
                "evaluation", "experience"}) {
            out.put(f, Json.s(res.get(f)));
        }
        return req.ok(out);
    }
}
