// Stand-in for the app's backend (stub server): the engineer's bid routes (tender/*).
package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * tender/index (bid, multipart), go_pay (bond), my_tender, deltender, giveup, giveuptender, agreeaband,
 * disagreeaband, agreeacheckfail, disagreeacheckfail (multipart), comment.
 */
final class TenderRoutes implements Routes {

    @Override
    public void register(Router r) {
        r.on("tender", "index", req -> {
            User u = req.user();
            if (u.userType == 2) {
                return req.fail("普通用户不能投标");
            }
            if (!"1".equals(u.realName)) {
                return req.fail("您还没有进行认证，实名认证通过后才能投标");
            }
            Project p = req.store.project(req.param("project_id"));
            if (p == null || p.publicStatus() != 1) {
                return req.fail("该项目不在招标中");
            }
            if (p.uid.equals(u.id)) {
                return req.fail("不能投标自己发布的项目");
            }
            for (Tender t : req.store.allTendersOf(p.id)) {
                if (t.uid.equals(u.id) && t.giveup == 0) {
                    if (t.bondPaid || t.bond.signum() == 0) {
                        return req.fail("您已经投过标了");
                    }
                    req.store.tenders.remove(t.id);
                }
            }
            if (Json.parseMoney(req.param("offer")) == null) {
                return req.fail("请输入正确的报价");
            }
            Tender t = new Tender();
            t.id = req.store.nextId("tender");
            t.pid = p.id;
            t.uid = u.id;
            t.offer = req.str("offer");
            t.username = req.str("username");
            t.phone = req.str("phone");
            t.email = req.str("email");
            t.service = req.str("service");
            t.scheme = req.str("scheme");
            t.province = region(req.str("province"));
            t.city = region(req.str("city"));
            t.district = region(req.str("district"));
            t.serviceProvince = region(req.str("service_province"));
            t.serviceCity = region(req.str("service_city"));
            t.serviceDistrict = region(req.str("service_district"));
            t.speciality = req.str("speciality");
            t.certificatename = u.certName;
            t.bond = p.tenderType == 1 ? p.bond : BigDecimal.ZERO;
            t.createTime = Json.now();
            for (Upload f : req.files("file[]")) {
                t.files.add(req.store.saveUpload(f));
            }
            req.store.tenders.put(t.id, t);
            int pay = t.bond.signum() > 0 ? 1 : 0;
            if (pay == 0) {
                req.store.addNotice(p.uid, "新的投标", "<p>" + u.displayName() + " 投标了您的项目《" + p.title + "》。</p>");
            }
            return req.ok(Json.obj("tender_id", t.id, "project_name", p.title, "money", Json.money(t.bond),
                    "amount_money", Json.money(u.balance), "pay", pay, "project_id", p.id), "投标成功");
        });

        r.on("tender", "go_pay", req -> {
            User u = req.user();
            Tender t = req.store.tender(req.param("tender_id"));
            if (t == null || !t.uid.equals(u.id)) {
                return req.fail("投标不存在");
            }
            if (t.bondPaid || t.bond.signum() == 0) {
                return req.fail("保证金已支付");
            }
            Project p = req.store.project(t.pid);
            if (p == null || p.publicStatus() != 1) {
                return req.fail("该项目不在招标中");
            }
            if (!req.store.freeze(u.id, t.bond, "6", "投标保证金：" + p.title)) {
                return req.fail("余额不足，请先充值");
            }
            t.bondPaid = true;
            req.store.addNotice(p.uid, "新的投标", "<p>" + u.displayName() + " 投标了您的项目《" + p.title + "》。</p>");
            return req.ok("支付成功");
        });

        r.on("tender", "my_tender", req -> {
            User u = req.user();
            int tab = req.intParam("tender_type", 0);
            String kw = req.str("keyword").trim();
            List<Tender> mine = new ArrayList<>();
            for (Tender t : req.store.tenders.values()) {
                if (!t.uid.equals(u.id) || t.deleted || !inTab(t.status, tab)) {
                    continue;
                }
                Project p = req.store.project(t.pid);
                if (!kw.isEmpty() && (p == null || !p.title.contains(kw))) {
                    continue;
                }
                mine.add(t);
            }
            Collections.reverse(mine);
            List<Object> rows = new ArrayList<>();
            for (Tender t : req.page(mine)) {
                rows.add(Views.engineerOrder(req.store, t));
            }
            return req.ok(rows);
        });

        r.on("tender", "deltender", req -> {
            Tender t = own(req, req.user());
            if (t.status == 0 || t.status == 1 || t.status == 6 || t.status == 8 || t.status == 11 || t.status == 12) {
                return req.fail("进行中的订单不能删除");
            }
            t.deleted = true;
            return req.ok("删除成功");
        });

        r.on("tender", "giveup", req -> {
            Tender t = own(req, req.user());
            String err = reason(req);
            if (err != null) {
                return req.fail(err);
            }
            if (t.status != 0) {
                return req.fail("该订单当前不能放弃竞标");
            }
            t.status = 3;
            t.giveup = 1;
            t.reson = req.str("reson");
            ProjectRoutes.releaseBond(req.store, t, "放弃竞标退回保证金");
            return req.ok("已放弃竞标");
        });

        r.on("tender", "giveuptender", req -> {
            Tender t = own(req, req.user());
            String err = reason(req);
            if (err != null) {
                return req.fail(err);
            }
            Project p = req.store.project(t.pid);
            if (p == null || !t.id.equals(p.winnerTid) || !(t.status == 1 || t.status == 6 || t.status == 8 || t.status == 11 || t.status == 12)) {
                return req.fail("该订单当前不能放弃");
            }
            t.status = 4;
            t.giveup = 1;
            t.reson = req.str("reson");
            p.projectStatus = 4;
            p.isGiveup = 1;
            ProjectRoutes.forfeitBond(req.store, t, p, "工程师弃标赔付保证金");
            req.store.addNotice(p.uid, "工程师弃标", "<p>项目《" + p.title + "》的中标工程师已弃标。</p>");
            return req.ok("已放弃该项目");
        });

        r.on("tender", "agreeaband", req -> {
            Tender t = own(req, req.user());
            Project p = winnerProject(req, t, 12);
            t.status = 7;
            p.projectStatus = 6;
            ProjectRoutes.releaseBond(req.store, t, "用户废标退回保证金");
            ProjectRoutes.refundEscrow(req.store, p);
            return req.ok("已同意废标");
        });

        r.on("tender", "disagreeaband", req -> {
            Tender t = own(req, req.user());
            Project p = winnerProject(req, t, 12);
            t.status = 6;
            p.projectStatus = 5;
            return req.ok("已拒绝废标");
        });

        r.on("tender", "agreeacheckfail", req -> {
            Tender t = own(req, req.user());
            Project p = winnerProject(req, t, 11);
            t.status = 9;
            p.projectStatus = 8;
            ProjectRoutes.forfeitBond(req.store, t, p, "验收不通过赔付保证金");
            ProjectRoutes.refundEscrow(req.store, p);
            return req.ok("已同意验收不通过");
        });

        r.on("tender", "disagreeacheckfail", req -> {
            Tender t = own(req, req.user());
            Project p = winnerProject(req, t, 11);
            if (req.str("reson").trim().isEmpty()) {
                return req.fail("请填写拒绝的原因");
            }
            t.reson = req.str("reson");
            Upload img = req.file("discheckimg");
            if (img != null) {
                t.discheckimg = req.store.saveUpload(img).url;
            }
            t.status = 8;
            p.projectStatus = 7;
            req.store.addNotice(p.uid, "工程师拒绝验收不通过", "<p>项目《" + p.title + "》的工程师不同意验收不通过：" + t.reson + "</p>");
            return req.ok("已提交");
        });

        r.on("tender", "comment", req -> {
            User u = req.user();
            Tender t = own(req, u);
            Project p = req.store.project(t.pid);
            if (p == null || t.status != 10) {
                return req.fail("项目完成后才能评价");
            }
            if (t.isApraise == 1) {
                return req.fail("您已经评价过了");
            }
            ProjectRoutes.addComment(req, u.id, p.uid, p);
            t.isApraise = 1;
            return req.ok("评价成功");
        });
    }

    /** "null" (a region the bid form never picked) is kept as "". */
    private static String region(String v) {
        return "null".equals(v) ? "" : v;
    }

    private static String reason(Request req) {
        int n = req.str("reson").trim().length();
        return n < 5 ? "原因请至少输入5个字" : null;
    }

    private static Tender own(Request req, User u) {
        Tender t = req.store.tender(req.param("tid"));
        if (t == null || !t.uid.equals(u.id)) {
            throw new Reply.Failure("订单不存在");
        }
        return t;
    }

    private static Project winnerProject(Request req, Tender t, int expected) {
        Project p = req.store.project(t.pid);
        if (p == null || !t.id.equals(p.winnerTid) || t.status != expected) {
            throw new Reply.Failure("该订单当前不能进行此操作");
        }
        return p;
    }

    /**
     * my_tender tab codes (the tab order lives in the missing MyOrderActivity; 4 arrives as 5):
     * 0 all, 1 竞标中, 2 已中标 (in progress), 3 已完成, 5 others (lost, gave up, abandoned, rejected).
     */
    private static boolean inTab(int s, int tab) {
        switch (tab) {
            case 1:
                return s == 0;
            case 2:
                return s == 1 || s == 6 || s == 8 || s == 11 || s == 12;
            case 3:
                return s == 10;
            case 4: case 5:
                return s == 2 || s == 3 || s == 4 || s == 5 || s == 7 || s == 9 || s == 20;
            default:
                return true;
        }
    }
}
