// Stand-in for the app's backend (stub server): the owner's project routes (project/*).
package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * project/release, edit, my_project, info, cancel, dodel, select_eng, addbudget, pay_budget, go_paybudget,
 * addtop, pay_top, go_paytop, pay_project, go_pay, aband, project_aband, check, check_fail, agreegiveup,
 * disagreegiveup, comment, apply_invoice, invitation.
 * There is no back office: a released project is approved at once (status 1, 待支付).
 */
final class ProjectRoutes implements Routes {

    @Override
    public void register(Router r) {
        r.on("project", "release", req -> {
            User u = req.user();
            if (u.userType == 3) {
                return req.fail("工程师不能发布项目");
            }
            Project p = req.store.newProject(u);
            String err = fill(req, p);
            if (err != null) {
                req.store.projects.remove(p.id);
                return req.fail(err);
            }
            p.status = 1;
            p.payStatus = 0;
            return req.ok("发布成功，项目已通过审核，请到我的项目中支付");
        });

        r.on("project", "edit", req -> {
            User u = req.user();
            Project p = own(req, u);
            if (p.payStatus == 1 && p.status == 1) {
                return req.fail("该项目当前不能修改");
            }
            String err = fill(req, p);
            if (err != null) {
                return req.fail(err);
            }
            String pay = "1";
            if (p.payStatus == 1) {
                if (p.escrow.compareTo(p.budget) == 0) {
                    pay = "0";
                } else {
                    req.store.credit(u.id, p.escrow, "3", "项目修改退回预算：" + p.title);
                    p.escrow = BigDecimal.ZERO;
                    p.payStatus = 0;
                }
            }
            p.status = 1;
            return req.ok(Json.obj("project_id", p.id, "pay", pay), "修改项目成功");
        });

        r.on("project", "my_project", req -> {
            User u = req.user();
            String tab = req.str("pro_status");
            String kw = req.str("keyword").trim();
            List<Object> rows = new ArrayList<>();
            List<Project> mine = new ArrayList<>();
            for (Project p : req.store.projects.values()) {
                if (p.uid.equals(u.id) && !p.deleted && inTab(p, tab) && (kw.isEmpty() || p.title.contains(kw))) {
                    mine.add(p);
                }
            }
            Collections.reverse(mine);
            for (Project p : req.page(mine)) {
                rows.add(Views.ownerOrder(req.store, p));
            }
            return req.ok(rows);
        });

        r.on("project", "info", req -> {
            User u = req.user();
            Project p = own(req, u);
            return req.ok(Views.detail(req.store, p, false));
        });

        r.on("project", "cancel", req -> {
            Project p = own(req, req.user());
            if (p.status != 0) {
                return req.fail("该项目当前不能取消发布");
            }
            p.status = 4;
            return req.ok("已取消发布");
        });

        r.on("project", "dodel", req -> {
            User u = req.user();
            Project p = own(req, u);
            if (p.payStatus == 1 && p.status == 1 && (p.projectStatus == 0 || isAwarded(p.projectStatus))) {
                return req.fail("进行中的项目不能删除");
            }
            refundEscrow(req.store, p);
            p.deleted = true;
            return req.ok("删除成功");
        });

        r.on("project", "pay_project", req -> {
            User u = req.user();
            Project p = own(req, u);
            if (p.payStatus == 1) {
                return req.fail("该项目已支付");
            }
            if (p.status != 1) {
                return req.fail("项目未通过审核");
            }
            return req.ok(Json.obj("budget_id", "", "uid", u.id, "budget", Json.money(p.budget),
                    "top_money", Json.money(topCost(p)), "money", Json.money(due(p)),
                    "amount_money", Json.money(u.balance), "pay", 1));
        });

        r.on("project", "go_pay", req -> {
            User u = req.user();
            Project p = own(req, u);
            if (p.payStatus == 1) {
                return req.fail("该项目已支付");
            }
            if (p.status != 1) {
                return req.fail("项目未通过审核");
            }
            return payFromWallet(req.store, p) ? req.ok("支付成功") : req.fail("余额不足，请先充值");
        });

        r.on("project", "addbudget", req -> {
            User u = req.user();
            Project p = own(req, u);
            if (!isBidding(p)) {
                return req.fail("只有招标中的项目可以追加预算");
            }
            BigDecimal money = Json.parseMoney(req.param("money"));
            if (money == null || money.signum() <= 0) {
                return req.fail("请输入正确的金额");
            }
            if (p.tenderType != 1) {
                p.budget = p.budget.add(money);
                return req.ok(Json.obj("budget_id", "", "uid", u.id, "budget", Json.money(p.budget), "money", Json.money(money),
                        "amount_money", Json.money(u.balance), "top_money", "0.00", "pay", 0));
            }
            String id = req.store.nextId("budget");
            req.store.budgets.put(id, Json.obj("id", id, "pid", p.id, "uid", u.id, "money", money, "paid", false));
            return req.ok(Json.obj("budget_id", id, "uid", u.id, "budget", Json.money(p.budget), "money", Json.money(money),
                    "amount_money", Json.money(u.balance), "top_money", "0.00", "pay", 1));
        });

        r.on("project", "pay_budget", req -> {
            User u = req.user();
            Map<String, Object> b = ownItem(req.store.budgets, req.param("budget_id"), u, "追加预算订单不存在");
            Project p = req.store.project((String) b.get("pid"));
            return req.ok(Json.obj("budget_id", b.get("id"), "uid", u.id, "budget", p == null ? "0.00" : Json.money(p.budget),
                    "money", Json.money((BigDecimal) b.get("money")), "amount_money", Json.money(u.balance), "top_money", "0.00", "pay", 1));
        });

        r.on("project", "go_paybudget", req -> {
            User u = req.user();
            Map<String, Object> b = ownItem(req.store.budgets, req.param("budget_id"), u, "追加预算订单不存在");
            Project p = req.store.project((String) b.get("pid"));
            if (p == null || !isBidding(p)) {
                return req.fail("项目当前不能追加预算");
            }
            BigDecimal money = (BigDecimal) b.get("money");
            if (!req.store.debit(u.id, money, "2", "追加预算：" + p.title)) {
                return req.fail("余额不足，请先充值");
            }
            b.put("paid", true);
            p.budget = p.budget.add(money);
            p.escrow = p.escrow.add(money);
            return req.ok("追加预算成功");
        });

        r.on("project", "addtop", req -> {
            User u = req.user();
            Project p = own(req, u);
            if (!isBidding(p)) {
                return req.fail("只有招标中的项目可以置顶");
            }
            int day = req.intParam("day", 0);
            if (day <= 0) {
                return req.fail("请选择置顶天数");
            }
            if (day > Views.tians(p)) {
                return req.fail("置顶天数超过可置顶的天数");
            }
            String id = req.store.nextId("top");
            req.store.tops.put(id, Json.obj("id", id, "pid", p.id, "uid", u.id, "day", day, "area", req.str("area"),
                    "money", p.topFee.multiply(BigDecimal.valueOf(day)), "paid", false));
            return req.ok(id);
        });

        r.on("project", "pay_top", req -> {
            User u = req.user();
            Map<String, Object> t = ownItem(req.store.tops, req.param("top_id"), u, "置顶订单不存在");
            String money = Json.money((BigDecimal) t.get("money"));
            return req.ok(Json.obj("budget_id", "", "uid", u.id, "budget", "0.00", "top_money", money, "money", money,
                    "amount_money", Json.money(u.balance), "pay", 1));
        });

        r.on("project", "go_paytop", req -> {
            User u = req.user();
            Map<String, Object> t = ownItem(req.store.tops, req.param("top_id"), u, "置顶订单不存在");
            Project p = req.store.project((String) t.get("pid"));
            if (p == null || !isBidding(p)) {
                return req.fail("项目当前不能置顶");
            }
            if (!req.store.debit(u.id, (BigDecimal) t.get("money"), "4", "项目置顶：" + p.title)) {
                return req.fail("余额不足，请先充值");
            }
            t.put("paid", true);
            long from = Math.max(Json.nowSeconds(), p.topEndtime);
            p.topEndtime = from + 86400L * ((Number) t.get("day")).intValue();
            p.istop = 1;
            return req.ok("置顶成功");
        });

        r.on("project", "select_eng", req -> {
            User u = req.user();
            Project p = own(req, u);
            if (!isBidding(p)) {
                return req.fail("该项目当前不能选标");
            }
            Tender win = req.store.tender(req.param("tid"));
            if (win == null || !win.pid.equals(p.id) || !req.store.tendersOf(p.id).contains(win) || win.status != 0) {
                return req.fail("该投标不存在或已放弃");
            }
            p.winnerTid = win.id;
            p.projectStatus = 1;
            win.status = 1;
            for (Tender t : req.store.allTendersOf(p.id)) {
                if (t != win && t.status == 0) {
                    t.status = 2;
                    releaseBond(req.store, t, "未中标退回保证金");
                }
            }
            req.store.addNotice(win.uid, "中标通知", "<p>恭喜您，您投标的项目《" + p.title + "》已中标。</p>");
            return req.ok("选标成功");
        });

        r.on("project", "aband", req -> {
            User u = req.user();
            Project p = own(req, u);
            String err = reason(req);
            if (err != null) {
                return req.fail(err);
            }
            if (!isBidding(p)) {
                return req.fail("该项目当前不能废标");
            }
            p.projectStatus = 2;
            p.reson = req.str("reson");
            for (Tender t : req.store.allTendersOf(p.id)) {
                if (t.status == 0) {
                    t.status = 20;
                    releaseBond(req.store, t, "用户废标退回保证金");
                }
            }
            refundEscrow(req.store, p);
            return req.ok("废标成功");
        });

        r.on("project", "project_aband", req -> {
            User u = req.user();
            Project p = own(req, u);
            String err = reason(req);
            if (err != null) {
                return req.fail(err);
            }
            Tender win = req.store.tender(p.winnerTid);
            if (win == null || !isToAccept(p.projectStatus)) {
                return req.fail("该项目当前不能废标");
            }
            p.projectStatus = 10;
            p.reson = req.str("reson");
            win.status = 12;
            win.reson = p.reson;
            req.store.addNotice(win.uid, "废标通知", "<p>项目《" + p.title + "》的用户申请废标，请尽快处理。</p>");
            return req.ok("已提交废标申请，等待工程师反馈");
        });

        r.on("project", "check", req -> {
            User u = req.user();
            Project p = own(req, u);
            Tender win = req.store.tender(p.winnerTid);
            if (win == null || !isAwarded(p.projectStatus)) {
                return req.fail("该项目不为待验收状态");
            }
            p.projectStatus = 9;
            win.status = 10;
            if (p.escrow.signum() > 0) {
                req.store.credit(win.uid, p.escrow, "5", "项目收入：" + p.title);
                p.escrow = BigDecimal.ZERO;
            }
            releaseBond(req.store, win, "项目完成退回保证金");
            req.store.addNotice(win.uid, "验收通知", "<p>项目《" + p.title + "》已验收通过。</p>");
            return req.ok("验收成功");
        });

        r.on("project", "check_fail", req -> {
            User u = req.user();
            Project p = own(req, u);
            Tender win = req.store.tender(p.winnerTid);
            if (win == null || !isToAccept(p.projectStatus)) {
                return req.fail("该项目不为待验收状态");
            }
            if (req.str("reson").trim().isEmpty()) {
                return req.fail("请填写验收不通过的原因");
            }
            p.reson = req.str("reson");
            Upload img = req.file("discheckimg");
            if (img != null) {
                p.discheckimg = req.store.saveUpload(img).url;
            }
            p.projectStatus = 11;
            win.status = 11;
            win.reson = p.reson;
            req.store.addNotice(win.uid, "验收不通过", "<p>项目《" + p.title + "》验收不通过：" + p.reson + "</p>");
            return req.ok("已提交，等待工程师反馈");
        });

        // The owner answers the winner's withdrawal once: agreeing refunds the held budget; a refusal
        // keeps it held for the back office (not part of this stand-in) and tells the engineer why.
        r.on("project", "agreegiveup", req -> answerGiveup(req, true));
        r.on("project", "disagreegiveup", req -> answerGiveup(req, false));

        r.on("project", "comment", req -> {
            User u = req.user();
            Project p = own(req, u);
            Tender win = req.store.tender(p.winnerTid);
            if (win == null || p.projectStatus != 9) {
                return req.fail("项目验收通过后才能评价");
            }
            if (p.isApraise == 1) {
                return req.fail("您已经评价过了");
            }
            addComment(req, u.id, win.uid, p);
            p.isApraise = 1;
            return req.ok("评价成功");
        });

        r.on("project", "apply_invoice", req -> {
            User u = req.user();
            Project p = own(req, u);
            if (p.projectStatus != 9) {
                return req.fail("项目验收通过后才能申请发票");
            }
            if (p.isInvoice == 1) {
                return req.fail("该项目已申请过发票");
            }
            String type = req.param("type", "1");
            String qualification = "";
            Upload q = req.file("qualification");
            if (q != null) {
                qualification = req.store.saveUpload(q).url;
            }
            Store st = req.store;
            Map<String, Object> inv = Json.obj("id", st.nextId("invoice"), "uid", u.id, "project_id", p.id,
                    "project_name", p.title, "money", Json.money(p.budget), "create_time", Json.now(), "type", type,
                    "name", req.str("name"), "content", req.str("content"), "qualification", qualification,
                    "identification", req.str("identification"), "province", req.str("province"),
                    "province_name", st.areaName(req.str("province")), "city", req.str("city"),
                    "city_name", st.areaName(req.str("city")), "district", req.str("district"),
                    "district_name", st.areaName(req.str("district")), "company_address", req.str("company_address"),
                    "phone", req.str("phone"), "bank_account", req.str("bank_account"), "username", req.str("username"),
                    "user_province", req.str("user_province"), "user_province_name", st.areaName(req.str("user_province")),
                    "user_city", req.str("user_city"), "user_city_name", st.areaName(req.str("user_city")),
                    "user_district", req.str("user_district"), "user_district_name", st.areaName(req.str("user_district")),
                    "user_address", req.str("user_address"));
            st.invoices.add(inv);
            p.isInvoice = 1;
            return req.ok("发票申请已提交");
        });

        r.on("project", "invitation", req -> {
            User u = req.user();
            Project p = own(req, u);
            User eng = req.store.user(req.param("eng_id"));
            if (eng == null) {
                return req.fail("被邀请的用户不存在");
            }
            if (!isBidding(p)) {
                return req.fail("只能邀请工程师参与招标中的项目");
            }
            if (!p.invited.contains(eng.id)) {
                p.invited.add(eng.id);
            }
            req.store.addNotice(eng.id, "项目邀请", "<p>" + u.displayName() + " 邀请您参与项目《" + p.title + "》的投标。</p>");
            return req.ok("邀请成功");
        });
    }

    // ---------------------------------------------------------------- helpers shared with TenderRoutes

    /** Amount due when paying a released project: the budget (委托招标) plus the pinned days. */
    static BigDecimal due(Project p) {
        BigDecimal budget = p.tenderType == 1 ? p.budget : BigDecimal.ZERO;
        return budget.add(topCost(p));
    }

    static BigDecimal topCost(Project p) {
        return p.topFee.multiply(BigDecimal.valueOf(Math.max(0, Json.toInt(p.topDay, 0))));
    }

    /** Pays an approved, unpaid project from the owner's wallet; false when the balance is short. */
    static boolean payFromWallet(Store st, Project p) {
        if (p.payStatus == 1 || p.status != 1) {
            return false;
        }
        BigDecimal due = due(p);
        if (due.signum() > 0 && !st.debit(p.uid, due, "2", "项目支付：" + p.title)) {
            return false;
        }
        if (p.tenderType == 1) {
            p.escrow = p.escrow.add(p.budget);
        }
        p.payStatus = 1;
        p.projectStatus = 0;
        int days = Math.max(0, Json.toInt(p.topDay, 0));
        if (days > 0) {
            p.istop = 1;
            p.topEndtime = Json.nowSeconds() + 86400L * days;
        }
        return true;
    }

    static void refundEscrow(Store st, Project p) {
        if (p.escrow.signum() > 0) {
            st.credit(p.uid, p.escrow, "3", "项目预算退回：" + p.title);
            p.escrow = BigDecimal.ZERO;
        }
    }

    /** Gives a paid bond back to the engineer (frozen -> available). */
    static void releaseBond(Store st, Tender t, String intro) {
        if (t.bondPaid && t.bond.signum() > 0) {
            st.unfreeze(t.uid, t.bond, "7", intro);
            t.bondPaid = false;
        }
    }

    /** Pays a frozen bond to the project owner (the engineer is at fault). */
    static void forfeitBond(Store st, Tender t, Project p, String intro) {
        if (t.bondPaid && t.bond.signum() > 0) {
            st.takeFrozen(t.uid, t.bond);
            st.credit(p.uid, t.bond, "8", intro);
            t.bondPaid = false;
        }
    }

    static Reply answerGiveup(Request req, boolean agree) {
        Project p = own(req, req.user());
        Tender win = req.store.tender(p.winnerTid);
        if (win == null || p.isGiveup != 1) {
            return req.fail("工程师没有申请弃标");
        }
        p.isGiveup = 0;
        p.reson = req.str("reson");
        if (agree) {
            refundEscrow(req.store, p);
        }
        req.store.addNotice(win.uid, agree ? "业主同意弃标" : "业主不同意弃标",
                "<p>项目《" + p.title + "》：" + p.reson + "</p>");
        return req.ok(agree ? "已同意工程师弃标" : "已拒绝工程师弃标");
    }

    static boolean isBidding(Project p) {
        return p.status == 1 && p.payStatus == 1 && p.projectStatus == 0 && !p.deleted;
    }

    /** Owner codes while a winner works on the project (待验收 and the pending-feedback states). */
    static boolean isAwarded(int ps) {
        return isToAccept(ps) || ps == 10 || ps == 11;
    }

    /** Owner codes 待验收: the work may be accepted, failed or abandoned. */
    static boolean isToAccept(int ps) {
        return ps == 1 || ps == 5 || ps == 7;
    }

    static void addComment(Request req, String from, String to, Project p) {
        int star = Math.max(1, Math.min(3, req.intParam("star", 3)));
        req.store.comments.add(Json.obj("id", req.store.nextId("comment"), "from_uid", from, "to_uid", to,
                "project_id", p.id, "title", p.title, "content", req.str("content"), "star", star,
                "create_time", Json.now()));
    }

    private static String reason(Request req) {
        int n = req.str("reson").trim().length();
        return n < 5 || n > 50 ? "原因请输入5-50个字" : null;
    }

    private static Project own(Request req, User u) {
        Project p = req.store.project(req.param("project_id"));
        if (p == null || p.deleted || !p.uid.equals(u.id)) {
            throw new Reply.Failure("项目不存在");
        }
        return p;
    }

    private static Map<String, Object> ownItem(Map<String, Map<String, Object>> items, String id, User u, String missing) {
        Map<String, Object> it = id == null ? null : items.get(id.trim());
        if (it == null || !u.id.equals(it.get("uid"))) {
            throw new Reply.Failure(missing);
        }
        if (Boolean.TRUE.equals(it.get("paid"))) {
            throw new Reply.Failure("该订单已支付");
        }
        return it;
    }

    /** my_project tab codes: 1 待审核, 6 待支付, 2 招标中, 3 待验收, 5 已完成, 4 流废标, 0 all. */
    private static boolean inTab(Project p, String tab) {
        switch (tab) {
            case "1":
                return p.status == 0 || p.status == 2 || p.status == 4;
            case "6":
                return p.payStatus == 0 && p.status == 1;
            case "2":
                return p.payStatus == 1 && p.status == 1 && p.projectStatus == 0;
            case "3":
                return p.payStatus == 1 && p.status == 1 && isAwarded(p.projectStatus);
            case "5":
                return p.payStatus == 1 && p.status == 1 && (p.projectStatus == 8 || p.projectStatus == 9);
            case "4":
                return p.payStatus == 1 && p.status == 1
                        && (p.projectStatus == 2 || p.projectStatus == 3 || p.projectStatus == 4 || p.projectStatus == 6);
            default:
                return true;
        }
    }

    /** Copies the release/edit form into the project; returns an error text or null. */
    private static String fill(Request req, Project p) {
        String title = req.str("title").trim();
        if (title.isEmpty()) {
            return "请输入项目名称";
        }
        BigDecimal budget = Json.parseMoney(req.param("budget"));
        if (budget == null || budget.compareTo(BigDecimal.ONE) < 0) {
            return "请输入正确的项目预算";
        }
        p.title = title;
        p.budget = budget;
        p.username = req.param("username", p.username);
        p.phone = req.param("phone", p.phone);
        p.province = req.str("province");
        p.city = req.str("city");
        p.district = req.str("district");
        p.address = req.str("address");
        p.content = req.str("content");
        p.acceptance = req.str("acceptance");
        p.tenderType = Json.toInt(req.param("tender_type"), 1);
        p.typeOne = req.str("project_type_one");
        p.typeTwo = req.str("project_type_two");
        p.surveyDate = req.str("survey_date");
        p.tenderEnddate = req.str("tender_enddate");
        p.evaluationEnddate = req.str("evaluation_enddate");
        p.serviceDate = req.str("service_date");
        p.serviceEnddate = req.str("service_enddate");
        BigDecimal bond = Json.parseMoney(req.param("bond"));
        p.bond = p.tenderType == 1 && bond != null ? bond : BigDecimal.ZERO;
        p.bondRatio = req.str("bond_ratio");
        p.topDay = req.str("top_day");
        p.serviceTime = Json.dateSeconds(p.serviceDate, 0);
        p.tenderEndtime = Json.dateSeconds(p.tenderEnddate, 0);
        List<Upload> files = req.files("file[]");
        if (!files.isEmpty()) {
            p.files.clear();
            for (Upload f : files) {
                p.files.add(req.store.saveUpload(f));
            }
        }
        return null;
    }
}
