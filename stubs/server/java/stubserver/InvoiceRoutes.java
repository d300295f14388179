// Stand-in for the app's backend (stub server): route area "invoices" — the user's invoice profiles
// (general / VAT) and the invoice records made by project/apply_invoice.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class InvoiceRoutes implements Routes {

    /** Every field of the Invoice bean, so none reaches the app as null. */
    static final String[] FIELDS = {"id", "type", "project_name", "money", "create_time", "name", "content",
            "qualification", "identification", "province", "province_name", "city", "city_name", "district",
            "district_name", "company_address", "phone", "bank_account", "username", "user_province",
            "user_province_name", "user_city", "user_city_name", "user_district", "user_district_name", "user_address"};

    @Override
    public void register(Router r) {
        r.on("my", "user_invoice", InvoiceRoutes::userInvoice);
        r.on("my", "edit_user_invoice", InvoiceRoutes::editUserInvoice);
        r.on("my", "invoice", InvoiceRoutes::records);
        r.on("my", "editInvoice", InvoiceRoutes::editRecord);
    }

    static Map<String, Object> blank() {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String f : FIELDS) {
            m.put(f, "");
        }
        return m;
    }

    /** The user's invoice profile of a type ("1" general, "2" VAT), created empty on first use. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> profile(Store s, User u, String type) {
        String key = "1".equals(type) ? "invoice_general" : "invoice_increment";
        Object o = u.extra.get(key);
        if (o == null) {
            Map<String, Object> m = blank();
            m.put("id", s.nextId("invoice_profile"));
            m.put("type", type);
            u.extra.put(key, m);
            o = m;
        }
        return (Map<String, Object>) o;
    }

    static Reply userInvoice(Request req) {
        User u = req.user();
        return req.ok(Json.obj("general", profile(req.store, u, "1"), "increment", profile(req.store, u, "2")));
    }

    static void putArea(Store s, Map<String, Object> m, String field, String id) {
        m.put(field, id);
        m.put(field + "_name", s.areaName(id));
    }

    static Reply editUserInvoice(Request req) {
        User u = req.user();
        String type = req.str("type");
        if (!"1".equals(type) && !"2".equals(type)) {
            return req.fail("请选择发票类型");
        }
        if (req.str("content").trim().isEmpty() || req.str("username").trim().isEmpty()
                || req.str("user_address").trim().isEmpty()) {
            return req.fail("请完善发票信息");
        }
        Upload qualification = null;
        if ("2".equals(type)) {
            for (String f : new String[]{"name", "identification", "company_address", "phone", "bank_account"}) {
                if (req.str(f).trim().isEmpty()) {
                    return req.fail("请完善发票信息");
                }
            }
            qualification = req.file("qualification");
            if (qualification == null && Json.s(profile(req.store, u, type).get("qualification")).isEmpty()) {
                return req.fail("请上传开票资质图片");
            }
        }
        Map<String, Object> p = profile(req.store, u, type);
        p.put("content", req.str("content"));
        p.put("username", req.str("username"));
        putArea(req.store, p, "user_province", req.str("user_province"));
        putArea(req.store, p, "user_city", req.str("user_city"));
        putArea(req.store, p, "user_district", req.str("user_district"));
        p.put("user_address", req.str("user_address"));
        if ("2".equals(type)) {
            p.put("name", req.str("name"));
            p.put("identification", req.str("identification"));
            putArea(req.store, p, "province", req.str("province"));
            putArea(req.store, p, "city", req.str("city"));
            putArea(req.store, p, "district", req.str("district"));
            p.put("company_address", req.str("company_address"));
            p.put("phone", req.str("phone"));
            p.put("bank_account", req.str("bank_account"));
            if (qualification != null) {
                p.put("qualification", req.store.saveUpload(qualification).url);
            }
        }
        return req.ok("保存成功");
    }

    static Map<String, Object> view(Map<String, Object> rec) {
        Map<String, Object> m = blank();
        for (Map.Entry<String, Object> e : rec.entrySet()) {
            if (!"uid".equals(e.getKey())) {
                m.put(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        return m;
    }

    static Reply records(Request req) {
        User u = req.user();
        List<Object> mine = new ArrayList<>();
        for (Map<String, Object> rec : req.store.invoices) {
            if (u.id.equals(Json.s(rec.get("uid")))) {
                mine.add(0, view(rec));
            }
        }
        return req.ok(req.page(mine));
    }

    /** my/editInvoice sends only a token (no uid): the user is the one whose token matches. */
    static Reply editRecord(Request req) {
        String token = req.str("token");
        User user = null;
        for (User u : req.store.users.values()) {
            if (!token.isEmpty() && token.equalsIgnoreCase(Json.md5("my" + req.a + u.hash))) {
                user = u;
            }
        }
        if (user == null) {
            return req.fail("无权限访问接口");
        }
        for (Map<String, Object> rec : req.store.invoices) {
            if (user.id.equals(Json.s(rec.get("uid"))) && Json.s(rec.get("id")).equals(req.str("id").trim())) {
                for (String f : new String[]{"name", "content", "user_province_name", "user_city_name",
                        "user_district_name", "user_address"}) {
                    if (req.has(f)) {
                        rec.put(f, req.str(f));
                    }
                }
                return req.ok("修改成功");
            }
        }
        return req.fail("发票记录不存在");
    }
}
