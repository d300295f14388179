// Stand-in for the app's backend (stub server): route area "services" — expert service (专家服务),
// fast response (极速响应), call-back requests, RCC binding and the free/prestored quotas of service centres.
package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ServiceRoutes implements Routes {

    static final String KIND_EXPERT = "expert";
    static final String KIND_FAST = "fast";
    /** Trade type of an expert-service payment (the app shows "18" as 专家服务项目支付). */
    static final String TRADE_EXPERT = "18";
    /** Trade type of a fast-response payment (pay_log_type of 急聘服务). */
    static final String TRADE_FAST = "5";
    /** Trade type of the red packet for rating a service. */
    static final String TRADE_REDPACK = "19";

    @Override
    public void register(Router r) {
        r.on("nI", "ni_new", ServiceRoutes::niNew);
        r.on("project", "expert_service", ServiceRoutes::expertService);
        r.on("project", "new_expert", req -> newOrder(req, KIND_EXPERT));
        r.on("project", "new_response", req -> newOrder(req, KIND_FAST));
        r.on("project", "expert_list", req -> list(req, KIND_EXPERT));
        r.on("project", "speedresb", req -> list(req, KIND_FAST));
        r.on("project", "expert_num", ServiceRoutes::expertNum);
        r.on("project", "expert_info", req -> detail(req, KIND_EXPERT));
        r.on("project", "speedresb_info", req -> detail(req, KIND_FAST));
        r.on("project", "pay_expert", ServiceRoutes::payExpertQuote);
        r.on("project", "pay_speed", ServiceRoutes::paySpeedQuote);
        r.on("project", "expert_go_pay", ServiceRoutes::expertGoPay);
        r.on("project", "speed_go_pay", ServiceRoutes::speedGoPay);
        r.on("project", "expert_through", req -> through(req, KIND_EXPERT));
        r.on("project", "through", req -> through(req, KIND_FAST));
        r.on("project", "expert_not_through", req -> notThrough(req, KIND_EXPERT));
        r.on("project", "not_through", req -> notThrough(req, KIND_FAST));
        r.on("project", "expert_praise", ServiceRoutes::praise);
        r.on("project", "expert_praise_redpack", ServiceRoutes::redpack);
        r.on("project", "play_log", ServiceRoutes::playLog);
        r.on("project", "my_free", ServiceRoutes::myFree);
        r.on("project", "my_prestored", ServiceRoutes::myPrestored);
        r.on("project", "my_free_info", req -> paidWith(req, "free"));
        r.on("project", "my_prestored_info", req -> paidWith(req, "prestored"));
        r.on("project", "is_bind_rcc_admin", ServiceRoutes::isBindRcc);
        r.on("project", "get_rcc_admin_name", ServiceRoutes::rccAdminName);
        r.on("project", "set_rcc_admin_id", req -> setRcc(req, false));
        r.on("project", "edit_rcc_admin_id", req -> setRcc(req, true));
    }

    // ---------------------------------------------------------------- state

    /** All service orders by id (kept in the store's bag "service_orders"). */
    static Map<String, ServiceOrder> orders(Store s) {
        return s.bag("service_orders", LinkedHashMap::new);
    }

    /** Call-back requests of nI/ni_new: maps {id, name, phone, create_time}. */
    static List<Map<String, Object>> callbacks(Store s) {
        return s.bag("ni_callbacks", ArrayList::new);
    }

    /** Used quota per service centre: center id -> {free_used: Integer, prestored_spent: BigDecimal}. */
    static Map<String, Object> pool(Store s, String center) {
        Map<String, Map<String, Object>> pools = s.bag("center_pools", LinkedHashMap::new);
        return pools.computeIfAbsent(center, k -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("free_used", 0);
            m.put("prestored_spent", BigDecimal.ZERO);
            return m;
        });
    }

    /** The seed terms of a service centre (key "center_terms"), or null. */
    static Map<String, Object> terms(Store s, String center) {
        for (Map<String, Object> t : s.seedList("center_terms")) {
            if (Json.s(t.get("center_id")).equals(center)) {
                return t;
            }
        }
        return null;
    }

    static String centerName(Store s, String center) {
        for (Map<String, Object> c : s.seedList("service_center")) {
            if (Json.s(c.get("id")).equals(center)) {
                return Json.s(c.get("name"));
            }
        }
        return "";
    }

    /** The rcc_login the user is bound to, "" when unbound. */
    static String rccLogin(User u) {
        return Json.s(u.extra.get("rcc_login"));
    }

    /** The centre whose quota the user may use for an order at `center`: only the centre of his RCC admin. */
    static boolean memberOf(Store s, User u, String center) {
        Map<String, Object> t = terms(s, center);
        return t != null && !rccLogin(u).isEmpty() && rccLogin(u).equals(Json.s(t.get("rcc_login")));
    }

    static boolean inPeriod(Map<String, Object> t) {
        long now = Json.nowSeconds();
        long start = Json.dateSeconds(Json.s(t.get("free_start")), 0);
        long end = Json.dateSeconds(Json.s(t.get("free_end")), Long.MAX_VALUE - 86400) + 86399;
        return now >= start && now <= end;
    }

    static int freeLeft(Store s, String center) {
        Map<String, Object> t = terms(s, center);
        if (t == null || !inPeriod(t)) {
            return 0;
        }
        int total = Json.toInt(Json.s(t.get("free_times")), 0);
        return Math.max(0, total - (Integer) pool(s, center).get("free_used"));
    }

    static BigDecimal prestoredLeft(Store s, String center) {
        Map<String, Object> t = terms(s, center);
        if (t == null) {
            return BigDecimal.ZERO;
        }
        BigDecimal total = Json.parseMoney(Json.s(t.get("prestored")));
        if (total == null) {
            return BigDecimal.ZERO;
        }
        BigDecimal left = total.subtract((BigDecimal) pool(s, center).get("prestored_spent"));
        return left.signum() < 0 ? BigDecimal.ZERO : left;
    }

    static BigDecimal price(Store s, String kind) {
        Map<String, Object> p = s.seedObject("service_price");
        BigDecimal v = p == null ? null : Json.parseMoney(Json.s(p.get(kind)));
        return v == null ? BigDecimal.ZERO : v;
    }

    /** The caller's own order of the kind, or a failure. */
    static ServiceOrder own(Request req, String kind) {
        User u = req.user();
        ServiceOrder o = orders(req.store).get(req.str("id").trim());
        if (o == null || !o.uid.equals(u.id) || (kind != null && !o.kind.equals(kind)) || o.status == 3) {
            throw new Reply.Failure("订单不存在");
        }
        return o;
    }

    /** Money text without trailing ".00" where whole (the app shows/compares some amounts as they come). */
    static String plain(BigDecimal v) {
        return Json.money(v);
    }

    // ---------------------------------------------------------------- call-back request

    static Reply niNew(Request req) {
        String name = req.str("name").trim();
        String phone = req.str("phone").trim();
        if (name.isEmpty()) {
            return req.fail("请填写姓名");
        }
        if (phone.isEmpty()) {
            return req.fail("请填写联系方式");
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", req.store.nextId("ni"));
        row.put("name", name);
        row.put("phone", phone);
        row.put("create_time", Json.now());
        callbacks(req.store).add(row);
        return req.ok("提交成功，客服会尽快与您联系");
    }

    // ---------------------------------------------------------------- ordering

    static Reply expertService(Request req) {
        User u = req.user();
        List<Object> service = new ArrayList<>();
        for (Map<String, Object> t : req.store.seedList("service_types")) {
            service.add(Json.obj("id", Json.s(t.get("id")), "name", Json.s(t.get("name"))));
        }
        List<Object> centers = new ArrayList<>();
        for (Map<String, Object> c : req.store.seedList("service_center")) {
            centers.add(Json.obj("id", Json.s(c.get("id")), "name", Json.s(c.get("name"))));
        }
        String name = !u.truename.isEmpty() ? u.truename : !u.contact.isEmpty() ? u.contact : u.nicename;
        return req.ok(Json.obj("uid", u.id, "user_name", name, "user_phone", Json.s(u.phone),
                "service", service, "service_center", centers));
    }

    static Reply newOrder(Request req, String kind) {
        User u = req.user();
        String username = req.str("username").trim();
        String phone = req.str("phone").trim();
        if (username.isEmpty()) {
            return req.fail("请填写联系人姓名");
        }
        if (phone.isEmpty()) {
            return req.fail("请填写联系电话");
        }
        if (req.str("content").trim().isEmpty()) {
            return req.fail("请填写需求描述");
        }
        ServiceOrder o = new ServiceOrder();
        o.kind = kind;
        o.id = req.store.nextId("service_order");
        o.uid = u.id;
        o.number = (KIND_EXPERT.equals(kind) ? "E" : "S") + new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date())
                + String.format("%04d", Integer.parseInt(o.id));
        o.createTime = Json.now();
        o.serviceTwo = req.str("service_tw");
        o.address = req.str("address");
        o.content = req.str("content");
        o.province = req.str("province_id");
        o.city = req.str("city_id");
        o.district = req.str("area_id");
        o.username = username;
        o.phone = phone;
        if (KIND_EXPERT.equals(kind)) {
            o.partyUsername = req.str("party_username");
            o.partyCompany = req.str("party_company");
            o.partyPhone = req.str("party_phone");
            o.isSoftware = req.intParam("is_software", 0);
            o.serial = o.isSoftware == 1 ? "" : req.str("serial").trim();
            if (o.isSoftware == 0 && o.serial.isEmpty()) {
                return req.fail("请扫描军刀序列号");
            }
            o.center = req.str("select_services");
            boolean known = false;
            for (Map<String, Object> c : req.store.seedList("service_center")) {
                known |= Json.s(c.get("id")).equals(o.center);
            }
            if (!known) {
                return req.fail("请选择服务中心");
            }
        }
        o.money = price(req.store, kind);
        // The stand-in stands for the back office: the order is reviewed (approved) at once.
        o.status = 1;
        o.examineTime = Json.now();
        orders(req.store).put(o.id, o);
        return req.ok(KIND_EXPERT.equals(kind) ? "专家服务提交成功，请支付" : "极速响应提交成功，请支付");
    }

    // ---------------------------------------------------------------- lists

    /**
     * Tab code pro_status (tabs of the missing My*ServiceActivity; 4 is sent as 5): 0 all, 1 未审核,
     * 2 待支付, 3 待验收, 5 已完成 (accepted or rejected).
     */
    static boolean inTab(ServiceOrder o, int tab) {
        switch (tab) {
            case 1:
                return o.status == 0 || o.status == 2 || o.status == 7;
            case 2:
                return o.status == 1 && o.isPaid == 0;
            case 3:
                return o.status == 1 && o.isPaid == 1;
            case 4:
            case 5:
                return o.status == 4 || o.status == 5;
            default:
                return true;
        }
    }

    static List<ServiceOrder> mine(Request req, String kind) {
        User u = req.user();
        int tab = req.intParam("pro_status", 0);
        String keyword = req.str("keyword").trim();
        List<ServiceOrder> out = new ArrayList<>();
        for (ServiceOrder o : orders(req.store).values()) {
            if (o.uid.equals(u.id) && o.kind.equals(kind) && o.status != 3 && inTab(o, tab)
                    && (keyword.isEmpty() || o.number.contains(keyword) || o.content.contains(keyword))) {
                out.add(0, o);
            }
        }
        return out;
    }

    /** The ExpertService row of an order. */
    static Map<String, Object> row(Store s, ServiceOrder o) {
        return Json.obj("id", o.id, "number", o.number, "create_time", o.createTime,
                "is_paid", o.isPaid, "pay_status", o.payStatus, "status", o.status, "bond", plain(o.money),
                "project_status", o.projectStatus, "is_apraise", o.isApraise,
                "province", s.areaName(o.province), "city", s.areaName(o.city), "district", s.areaName(o.district),
                "comment", o.isApraise == 1);
    }

    static Reply list(Request req, String kind) {
        List<Object> rows = new ArrayList<>();
        for (ServiceOrder o : req.page(mine(req, kind))) {
            rows.add(row(req.store, o));
        }
        return req.ok(rows);
    }

    static Reply expertNum(Request req) {
        return req.ok(Json.obj("num", String.valueOf(mine(req, KIND_EXPERT).size())));
    }

    static Reply paidWith(Request req, String code) {
        User u = req.user();
        String center = req.str("id").trim();
        String keyword = req.str("keyword").trim();
        List<ServiceOrder> all = new ArrayList<>();
        for (ServiceOrder o : orders(req.store).values()) {
            if (o.uid.equals(u.id) && o.kind.equals(KIND_EXPERT) && o.center.equals(center) && code.equals(o.payCode)
                    && (keyword.isEmpty() || o.number.contains(keyword) || o.content.contains(keyword))) {
                all.add(0, o);
            }
        }
        List<Object> rows = new ArrayList<>();
        for (ServiceOrder o : req.page(all)) {
            rows.add(row(req.store, o));
        }
        return req.ok(rows);
    }

    /** The ProfessorServiceDetail of an order (all codes as strings). */
    static Map<String, Object> detailOf(Store s, ServiceOrder o) {
        User u = s.user(o.uid);
        List<Object> log = new ArrayList<>();
        // The recordings are shown once the order has been rated ("请评价后查看录像文件").
        if (o.isApraise == 1) {
            for (Map<String, Object> e : o.playLog) {
                log.add(Json.obj("id", Json.s(e.get("id")), "create_time", Json.s(e.get("create_time"))));
            }
        }
        return Json.obj("id", o.id, "uid", o.uid, "username", o.username, "phone", o.phone,
                "c_name", centerName(s, o.center), "create_time", o.createTime, "pay_time", o.payTime,
                "pay_status", String.valueOf(o.payStatus), "number", o.number,
                "project_type_two", s.serviceName(o.serviceTwo), "bond", plain(o.money),
                "province", s.areaName(o.province), "city", s.areaName(o.city), "district", s.areaName(o.district),
                "party_username", o.partyUsername, "party_phone", o.partyPhone, "party_company", o.partyCompany,
                "content", o.content, "address", o.address, "is_software", o.isSoftware,
                "is_rcc_free", "free".equals(o.payCode) ? "1" : "0",
                "project_status", String.valueOf(o.projectStatus), "complete_decide", o.completeDecide,
                "complete_reason", o.completeReason, "complete_time", o.completeTime, "pn", o.serial,
                "status", String.valueOf(o.status), "examine_time", o.examineTime,
                "not_through_time", o.notThroughTime, "through_time", o.throughTime,
                "is_apraise", String.valueOf(o.isApraise), "create_ip", "127.0.0.1", "play_log", log,
                "user_phone", u == null ? "" : Json.s(u.phone));
    }

    static Reply detail(Request req, String kind) {
        return req.ok(detailOf(req.store, own(req, kind)));
    }

    // ---------------------------------------------------------------- paying

    static Reply payExpertQuote(Request req) {
        User u = req.user();
        ServiceOrder o = own(req, KIND_EXPERT);
        boolean member = memberOf(req.store, u, o.center);
        return req.ok(Json.obj("id", o.id, "money", plain(o.money), "moneys", Json.money(u.balance),
                "free", member ? String.valueOf(freeLeft(req.store, o.center)) : "0",
                "prestored", member ? trim(prestoredLeft(req.store, o.center)) : "0"));
    }

    /** "0" for zero (the app blocks the option on the exact text "0"), else the money text. */
    static String trim(BigDecimal v) {
        return v.signum() == 0 ? "0" : Json.money(v);
    }

    static Reply paySpeedQuote(Request req) {
        User u = req.user();
        ServiceOrder o = own(req, KIND_FAST);
        return req.ok(Json.obj("id", o.id, "money", plain(o.money), "moneys", Json.money(u.balance)));
    }

    static void checkPayable(ServiceOrder o) {
        if (o.status != 1) {
            throw new Reply.Failure("订单未通过审核，不能支付");
        }
        if (o.isPaid == 1) {
            throw new Reply.Failure("订单已支付");
        }
    }

    static void markPaid(ServiceOrder o, String code) {
        o.isPaid = 1;
        o.payStatus = 1;
        o.payCode = code;
        o.payTime = Json.now();
    }

    static Reply expertGoPay(Request req) {
        User u = req.user();
        ServiceOrder o = own(req, KIND_EXPERT);
        checkPayable(o);
        String code = req.str("code");
        if ("free".equals(code)) {
            if (!memberOf(req.store, u, o.center) || freeLeft(req.store, o.center) <= 0) {
                return req.fail("没有免费调试次数");
            }
            Map<String, Object> p = pool(req.store, o.center);
            p.put("free_used", (Integer) p.get("free_used") + 1);
        } else if ("prestored".equals(code)) {
            if (!memberOf(req.store, u, o.center) || prestoredLeft(req.store, o.center).compareTo(o.money) < 0) {
                return req.fail("预存款服务费不足");
            }
            Map<String, Object> p = pool(req.store, o.center);
            p.put("prestored_spent", ((BigDecimal) p.get("prestored_spent")).add(o.money));
        } else if ("balance".equals(code)) {
            if (!req.store.debit(u.id, o.money, TRADE_EXPERT, "专家服务支付：" + o.number)) {
                return req.fail("余额不足，请充值");
            }
        } else {
            return req.fail("请选择支付方式");
        }
        markPaid(o, code);
        return req.ok("支付成功");
    }

    static Reply speedGoPay(Request req) {
        User u = req.user();
        ServiceOrder o = own(req, KIND_FAST);
        checkPayable(o);
        if (!req.store.debit(u.id, o.money, TRADE_FAST, "极速响应支付：" + o.number)) {
            return req.fail("余额不足，请充值");
        }
        markPaid(o, "balance");
        return req.ok("支付成功");
    }

    // ---------------------------------------------------------------- acceptance, rating

    static void checkAcceptable(ServiceOrder o) {
        if (o.status != 1 || o.isPaid != 1) {
            throw new Reply.Failure("订单不是待验收状态");
        }
        if (o.projectStatus == 4) {
            throw new Reply.Failure("此订单验收不通过正在审核");
        }
    }

    static Reply through(Request req, String kind) {
        ServiceOrder o = own(req, kind);
        checkAcceptable(o);
        o.status = 4;
        o.throughTime = Json.now();
        o.completeDecide = "验收通过";
        o.completeTime = o.throughTime;
        if (KIND_EXPERT.equals(kind)) {
            // The remote session of the service is recorded; the recording is listed on the detail.
            Map<String, Object> rec = new LinkedHashMap<>();
            rec.put("id", req.store.nextId("play_log"));
            rec.put("create_time", o.throughTime);
            rec.put("url", req.store.baseUrl + "upload/record_" + o.number + "_" + rec.get("id") + ".mp4");
            o.playLog.add(rec);
        }
        return req.ok("验收通过");
    }

    static Reply notThrough(Request req, String kind) {
        ServiceOrder o = own(req, kind);
        checkAcceptable(o);
        // The rejection goes to the platform for review (验收不通过正在审核).
        o.projectStatus = 4;
        o.notThroughTime = Json.now();
        o.completeDecide = "验收不通过";
        o.completeTime = o.notThroughTime;
        return req.ok("已提交验收不通过，等待平台审核");
    }

    static Reply praise(Request req) {
        // Expert and fast-response orders are both rated here (ServiceCommentActivity).
        ServiceOrder o = own(req, null);
        if (o.status != 4) {
            return req.fail("验收通过后才能评价");
        }
        if (o.isApraise == 1) {
            return req.fail("已评价");
        }
        String text = req.str("praise").trim();
        if (text.isEmpty()) {
            return req.fail("请填写评价内容");
        }
        o.isApraise = 1;
        o.star = req.str("star_level");
        o.praise = text;
        o.completeReason = text;
        return req.ok("评价成功");
    }

    static Reply redpack(Request req) {
        User u = req.user();
        ServiceOrder o = own(req, KIND_EXPERT);
        if (o.isApraise != 1) {
            return req.fail("评价后才能领取红包");
        }
        if (o.redpackTaken) {
            return req.fail("红包已领取");
        }
        Map<String, Object> p = req.store.seedObject("service_price");
        BigDecimal money = p == null ? null : Json.parseMoney(Json.s(p.get("redpack")));
        if (money == null || money.signum() <= 0) {
            return req.fail("暂无红包");
        }
        o.redpackTaken = true;
        req.store.credit(u.id, money, TRADE_REDPACK, "评价红包：" + o.number);
        return req.ok("领取成功，" + Json.money(money) + "元已存入钱包");
    }

    static Reply playLog(Request req) {
        User u = req.user();
        ServiceOrder o = orders(req.store).get(req.str("order_id").trim());
        if (o == null || !o.uid.equals(u.id)) {
            return req.fail("订单不存在");
        }
        if (o.isApraise != 1) {
            return req.fail("请评价后查看录像文件");
        }
        for (Map<String, Object> e : o.playLog) {
            if (Json.s(e.get("id")).equals(req.str("id").trim())) {
                return req.ok(Json.obj("url", Json.s(e.get("url"))));
            }
        }
        return req.fail("录像不存在");
    }

    // ---------------------------------------------------------------- free / prestored quotas

    static Map<String, Object> boundTerms(Request req) {
        User u = req.user();
        String login = rccLogin(u);
        if (login.isEmpty()) {
            return null;
        }
        for (Map<String, Object> t : req.store.seedList("center_terms")) {
            if (login.equals(Json.s(t.get("rcc_login")))) {
                return t;
            }
        }
        return null;
    }

    static Reply myFree(Request req) {
        Map<String, Object> t = boundTerms(req);
        List<Object> rows = new ArrayList<>();
        if (t != null) {
            String center = Json.s(t.get("center_id"));
            rows.add(Json.obj("c_name", centerName(req.store, center), "rcc_admin_id", center,
                    "free_start", Json.s(t.get("free_start")), "free_end", Json.s(t.get("free_end")),
                    "free_times", Json.s(t.get("free_times")), "free_free_times", String.valueOf(freeLeft(req.store, center))));
        }
        return req.ok(rows);
    }

    static Reply myPrestored(Request req) {
        Map<String, Object> t = boundTerms(req);
        List<Object> rows = new ArrayList<>();
        if (t != null) {
            String center = Json.s(t.get("center_id"));
            rows.add(Json.obj("c_name", centerName(req.store, center), "rcc_admin_id", center,
                    "free_start", Json.s(t.get("free_start")), "free_end", Json.s(t.get("free_end")),
                    "money", Json.money(Json.parseMoney(Json.s(t.get("prestored")))),
                    "free_money", Json.money(prestoredLeft(req.store, center))));
        }
        return req.ok(rows);
    }

    // ---------------------------------------------------------------- RCC binding

    static Map<String, Object> rccAdmin(Store s, String login) {
        for (Map<String, Object> a : s.seedList("rcc_admins")) {
            if (Json.s(a.get("rcc_login")).equals(login)) {
                return a;
            }
        }
        return null;
    }

    static Reply isBindRcc(Request req) {
        User u = req.user();
        String login = rccLogin(u);
        if (login.isEmpty()) {
            return req.ok(Json.obj("is_bind", 0, "rcc_admin", "", "rcc_set_name", null, "rcc_set_company", null));
        }
        return req.ok(Json.obj("is_bind", 1, "rcc_admin", login,
                "rcc_set_name", u.extra.get("rcc_set_name"), "rcc_set_company", u.extra.get("rcc_set_company")));
    }

    static Reply rccAdminName(Request req) {
        req.user();
        Map<String, Object> a = rccAdmin(req.store, req.str("rcc_login").trim());
        if (a == null) {
            return req.fail("RCC账号不存在");
        }
        return req.ok(Json.obj("rcc_set_company", Json.s(a.get("rcc_set_company")), "rcc_name", Json.s(a.get("rcc_name")),
                "rcc_set_name", Json.s(a.get("rcc_set_name"))));
    }

    static Reply setRcc(Request req, boolean edit) {
        User u = req.user();
        String login = req.str("rcc_login").trim();
        if (rccAdmin(req.store, login) == null) {
            return req.fail("RCC账号不存在");
        }
        boolean bound = !rccLogin(u).isEmpty();
        if (!edit && bound) {
            return req.fail("您已绑定RCC账号");
        }
        if (edit && !bound) {
            return req.fail("您尚未绑定RCC账号");
        }
        u.extra.put("rcc_login", login);
        u.extra.put("rcc_set_name", req.str("rcc_set_name"));
        u.extra.put("rcc_set_company", req.str("rcc_set_company"));
        return req.ok(edit ? "更改绑定成功" : "绑定成功");
    }
}
