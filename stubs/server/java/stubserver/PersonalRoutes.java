// Stand-in for the app's backend (stub server): route area "personal info/certification" — profile
// (my/info as one superset object), edits, avatar, real-name and certificate uploads (the stand-in is the
// back office and approves at once), upgrades to engineer / company, and a company's own engineer list.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PersonalRoutes implements Routes {

    @Override
    public void register(Router r) {
        r.on("my", "info", PersonalRoutes::info);
        r.on("project", "get_info", PersonalRoutes::info);
        r.on("my", "edit", PersonalRoutes::edit);
        r.on("my", "avatar", PersonalRoutes::avatar);
        r.on("my", "is_idcard", PersonalRoutes::isIdcard);
        r.on("my", "idcard", PersonalRoutes::idcard);
        r.on("my", "certificate", PersonalRoutes::certificate);
        r.on("my", "apply_engineer", PersonalRoutes::applyEngineer);
        r.on("my", "applyBussinessMan", PersonalRoutes::applyBusinessMan);
        r.on("my", "en_list", PersonalRoutes::enList);
        r.on("my", "en_add", PersonalRoutes::enAdd);
        r.on("my", "en_sel", PersonalRoutes::enSel);
        r.on("my", "en_save", PersonalRoutes::enSave);
        r.on("my", "en_del", PersonalRoutes::enDel);
        r.on("my", "en_certificate", PersonalRoutes::enCertificate);
    }

    // ---------------------------------------------------------------- my/info

    static String x(User u, String key, String def) {
        Object v = u.extra.get(key);
        return v == null ? def : String.valueOf(v);
    }

    /** The profile as one object that parses as Userinfo, UserForPersonInfo, EngineerForPersonInfo and Company. */
    static Map<String, Object> profile(Store s, User u) {
        List<Object> certs = new ArrayList<>();
        for (String img : u.certImages) {
            certs.add(Json.obj("img", img));
        }
        boolean real = "1".equals(u.realName);
        int i = real ? 9 : "4".equals(u.realName) ? 8 : 0;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("user_type", u.userType);
        m.put("user_login", Json.s(u.login));
        m.put("user_nicename", Json.s(u.nicename));
        m.put("user_truename", Json.s(u.truename));
        m.put("user_phone", Json.s(u.phone));
        m.put("user_email", Json.s(u.email));
        m.put("sex", Json.s(u.sex));
        m.put("job", Json.s(u.job));
        m.put("company", Json.s(u.company));
        m.put("contact", Json.s(u.contact));
        m.put("address", Json.s(u.address));
        m.put("province", Json.s(u.province));
        m.put("city", Json.s(u.city));
        m.put("district", Json.s(u.district));
        m.put("province_name", s.areaName(u.province));
        m.put("city_name", s.areaName(u.city));
        m.put("district_name", s.areaName(u.district));
        m.put("invitation_code", Json.s(u.invitationCode));
        m.put("service_one", Json.s(u.serviceOne));
        m.put("service_two", Json.s(u.serviceTwo));
        m.put("service_name", s.serviceName(u.serviceOne));
        m.put("service_name2", s.serviceName(u.serviceTwo));
        m.put("serviceprovince", Json.s(u.serviceProvince));
        m.put("servicecity", Json.s(u.serviceCity));
        m.put("servicedistrict", Json.s(u.serviceDistrict));
        m.put("serviceprovincename", s.areaName(u.serviceProvince));
        m.put("servicecityname", s.areaName(u.serviceCity));
        m.put("servicedistrictname", s.areaName(u.serviceDistrict));
        m.put("speciality", Json.s(u.speciality));
        m.put("certificatename", Json.s(u.certName));
        m.put("c", Json.s(u.certStatus));
        // res: number of certificate images; status: 1 when real-name verified; i: 9 verified, 8 failed.
        m.put("res", u.certImages.size());
        m.put("status", real ? 1 : 0);
        m.put("i", i);
        m.put("idcard", !Json.s(u.idcard).isEmpty() ? u.idcard : real ? "已实名认证" : "");
        m.put("idcard_img", Json.s(u.idcardImage));
        m.put("avatar", Json.s(u.avatar));
        m.put("certificate", certs);
        m.put("file", certs);
        // Company (user_type 4) fields.
        m.put("bank", x(u, "bank", ""));
        m.put("account", x(u, "account", ""));
        m.put("registration", x(u, "registration", ""));
        m.put("registered", x(u, "registered", ""));
        m.put("taxpayer", x(u, "taxpayer", ""));
        m.put("proxy", x(u, "proxy", "0"));
        m.put("com_profile", x(u, "com_profile", ""));
        m.put("c_name", Json.s(u.contact));
        m.put("c_sex", "2".equals(u.sex) ? "1" : "0");
        m.put("c_job", Json.s(u.job));
        m.put("c_address", Json.s(u.address));
        m.put("c_zip_code", x(u, "c_zip_code", ""));
        m.put("c_telephone", x(u, "c_telephone", ""));
        m.put("c_phone", Json.s(u.phone));
        m.put("c_email", Json.s(u.email));
        m.put("c_fax", x(u, "c_fax", ""));
        boolean member = WalletRoutes.isMemberNow(u);
        m.put("member", member ? "1" : "0");
        m.put("member_time", member ? x(u, "member_time", "") : "");
        m.put("real", real ? "1" : "0");
        return m;
    }

    static Reply info(Request req) {
        return req.ok(profile(req.store, req.user()));
    }

    // ---------------------------------------------------------------- edits

    static Reply edit(Request req) {
        User u = req.user();
        String phone = req.str("user_phone").trim();
        if (!phone.isEmpty() && !phone.equals(Json.s(u.phone))) {
            return req.fail("修改手机号请到账户安全中绑定手机");
        }
        String email = req.str("user_email").trim();
        if (!email.isEmpty()) {
            for (User o : req.store.users.values()) {
                if (o != u && email.equalsIgnoreCase(o.email)) {
                    return req.fail("邮箱已被使用");
                }
            }
        }
        if (req.has("user_truename")) {
            u.truename = req.str("user_truename");
        }
        if (req.has("user_nicename")) {
            u.nicename = req.str("user_nicename");
        }
        if (req.has("user_email")) {
            u.email = email;
        }
        if (req.has("sex")) {
            u.sex = req.str("sex");
        }
        if (req.has("company")) {
            u.company = req.str("company");
        }
        if (req.has("job")) {
            u.job = req.str("job");
        }
        for (String f : new String[]{"province", "city", "district", "address", "service_one", "service_two",
                "serviceprovince", "servicecity", "servicedistrict", "speciality"}) {
            if (!req.has(f)) {
                continue;
            }
            String v = req.str(f);
            switch (f) {
                case "province": u.province = v; break;
                case "city": u.city = v; break;
                case "district": u.district = v; break;
                case "address": u.address = v; break;
                case "service_one": u.serviceOne = v; break;
                case "service_two": u.serviceTwo = v; break;
                case "serviceprovince": u.serviceProvince = v; break;
                case "servicecity": u.serviceCity = v; break;
                case "servicedistrict": u.serviceDistrict = v; break;
                default: u.speciality = v; break;
            }
        }
        Upload id = req.file("idcard");
        if (id != null) {
            approveRealName(req.store, u, req.store.saveUpload(id).url);
        }
        for (Upload img : req.files("image[]")) {
            u.certImages.add(req.store.saveUpload(img).url);
        }
        return req.ok("保存成功");
    }

    static Reply avatar(Request req) {
        User u = req.user();
        Upload up = req.file("avatar");
        if (up == null || up.data.length == 0) {
            return req.fail("请选择头像图片");
        }
        u.avatar = req.store.saveUpload(up).url;
        return req.ok(u.avatar);
    }

    // ---------------------------------------------------------------- real name, certificates

    /** The back office approves a real-name submission at once. */
    static void approveRealName(Store s, User u, String imageUrl) {
        u.idcardImage = imageUrl;
        u.realName = "1";
        s.addNotice(u.id, "实名认证审核通过", "<p>您提交的实名认证资料已审核通过。</p>");
    }

    static Reply isIdcard(Request req) {
        return req.ok(Json.s(req.user().realName));
    }

    /** Multipart with an "idcard" image (IdCardActivity), or the form variant with "idcard" as text. */
    static Reply idcard(Request req) {
        User u = req.user();
        if ("1".equals(u.realName)) {
            return req.fail("您已通过实名认证");
        }
        Upload up = req.file("idcard");
        if (up != null && up.data.length > 0) {
            approveRealName(req.store, u, req.store.saveUpload(up).url);
        } else if (!req.str("idcard").trim().isEmpty()) {
            u.idcard = req.str("idcard").trim();
            approveRealName(req.store, u, u.idcardImage);
        } else {
            return req.fail("请上传身份证照片");
        }
        return req.ok("实名认证审核通过");
    }

    static Reply certificate(Request req) {
        User u = req.user();
        if ("11".equals(u.certStatus) || "33".equals(u.certStatus)) {
            return req.fail("证书已提交，不能修改");
        }
        String name = req.str("name").trim();
        if (name.isEmpty()) {
            return req.fail("请填写证书名称");
        }
        List<Upload> imgs = req.files("img[]");
        if (imgs.isEmpty() && u.certImages.isEmpty()) {
            return req.fail("请上传证书图片");
        }
        if (!imgs.isEmpty()) {
            u.certImages.clear();
            for (Upload img : imgs) {
                u.certImages.add(req.store.saveUpload(img).url);
            }
        }
        u.certName = name;
        // The back office reviews the certificate at once.
        u.certStatus = "11";
        req.store.addNotice(u.id, "证书审核通过", "<p>您上传的证书「" + name + "」已审核通过。</p>");
        return req.ok("证书上传成功，已通过审核");
    }

    // ---------------------------------------------------------------- upgrades

    static Reply applyEngineer(Request req) {
        User u = req.user();
        if (u.userType == 3) {
            return req.fail("您已是工程师");
        }
        if (u.userType == 4) {
            return req.fail("工程商不能申请成为工程师");
        }
        if (req.str("service_one").isEmpty() || req.str("service_two").isEmpty()) {
            return req.fail("请选择服务类型和服务内容");
        }
        if (req.str("province").isEmpty()) {
            return req.fail("请选择服务区域");
        }
        u.userType = 3;
        u.serviceOne = req.str("service_one");
        u.serviceTwo = req.str("service_two");
        u.serviceProvince = req.str("province");
        u.serviceCity = req.str("city");
        u.serviceDistrict = req.str("district");
        return req.ok("申请成功，您已成为工程师");
    }

    static Reply applyBusinessMan(Request req) {
        User u = req.user();
        if (u.userType == 4) {
            return req.fail("您已是工程商");
        }
        String login = req.str("user_login").trim();
        if (login.isEmpty() || req.str("contact").trim().isEmpty() || req.str("company").trim().isEmpty()) {
            return req.fail("请填写完整信息");
        }
        User other = req.store.userByLogin(login);
        if (other != null && other != u) {
            return req.fail("登录名已被使用");
        }
        u.userType = 4;
        u.login = login;
        u.contact = req.str("contact").trim();
        u.company = req.str("company").trim();
        u.province = req.str("province");
        u.city = req.str("city");
        u.district = req.str("district");
        return req.ok("申请成功，您已成为工程商");
    }

    // ---------------------------------------------------------------- a company's own engineers

    static Map<String, Map<String, Object>> engineers(Store s) {
        return s.bag("own_engineers", LinkedHashMap::new);
    }

    static Map<String, Object> ownEngineer(Request req) {
        User u = req.user();
        Map<String, Object> e = engineers(req.store).get(req.str("eid").trim());
        if (e == null || !u.id.equals(e.get("uid"))) {
            throw new Reply.Failure("工程师不存在");
        }
        return e;
    }

    static Map<String, Object> myEngineers(Store s, User u) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> e : engineers(s).values()) {
            if (u.id.equals(e.get("uid"))) {
                rows.add(Json.obj("eid", e.get("eid"), "e_name", e.get("e_name")));
            }
        }
        return Json.obj("engineer", rows);
    }

    static Reply enList(Request req) {
        return req.ok(myEngineers(req.store, req.user()));
    }

    static void fill(Request req, Map<String, Object> e) {
        String name = req.str("e_name").trim();
        String phone = req.str("e_phone").trim();
        if (name.isEmpty()) {
            throw new Reply.Failure("请填写工程师姓名");
        }
        if (phone.isEmpty()) {
            throw new Reply.Failure("请填写工程师电话");
        }
        e.put("e_name", name);
        e.put("e_phone", phone);
        e.put("e_sex", req.str("e_sex"));
    }

    static Reply enAdd(Request req) {
        User u = req.user();
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("eid", req.store.nextId("own_engineer"));
        e.put("uid", u.id);
        fill(req, e);
        e.put("certificate", new ArrayList<Object>());
        engineers(req.store).put(Json.s(e.get("eid")), e);
        return req.ok("添加成功");
    }

    static Reply enSel(Request req) {
        Map<String, Object> e = ownEngineer(req);
        return req.ok(Json.obj("eid", e.get("eid"), "e_name", e.get("e_name"), "e_phone", e.get("e_phone"),
                "e_sex", e.get("e_sex"), "certificate", e.get("certificate")));
    }

    static Reply enSave(Request req) {
        Map<String, Object> e = ownEngineer(req);
        fill(req, e);
        return req.ok(myEngineers(req.store, req.user()));
    }

    /** eid may list several ids joined by commas (MyEngineerFragment's selection), e.g. "3,7". */
    static Reply enDel(Request req) {
        User u = req.user();
        String[] ids = req.str("eid").split(",");
        for (String id : ids) {
            Map<String, Object> e = engineers(req.store).get(id.trim());
            if (e == null || !u.id.equals(e.get("uid"))) {
                throw new Reply.Failure("工程师不存在");
            }
        }
        for (String id : ids) {
            engineers(req.store).remove(id.trim());
        }
        return req.ok("删除成功");
    }

    @SuppressWarnings("unchecked")
    static Reply enCertificate(Request req) {
        Map<String, Object> e = ownEngineer(req);
        String img = req.str("img").trim();
        if (img.isEmpty()) {
            return req.fail("请上传证书图片");
        }
        ((List<Object>) e.get("certificate")).add(Json.obj("img", img, "name", req.str("name")));
        return req.ok(myEngineers(req.store, req.user()));
    }
}
