// Stand-in for the app's backend (stub server): route area "wallet/payment" — wallet, trades, third-party
// charges (they stay unpaid), withdrawals and paid membership.
package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class WalletRoutes implements Routes {

    /** Trade type of a withdrawal. */
    static final String TRADE_WITHDRAW = "4";
    /** Trade type of a membership payment (pay_log_type of vip开通). */
    static final String TRADE_MEMBER = "3";

    @Override
    public void register(Router r) {
        r.on("my", "wallet", WalletRoutes::wallet);
        r.on("recharge", "index", WalletRoutes::recharge);
        r.on("my", "deposit", WalletRoutes::deposit);
        r.on("my", "deposit_list", WalletRoutes::depositList);
        r.on("my", "details", WalletRoutes::details);
        r.on("my", "check", WalletRoutes::check);
        r.on("my", "eng_is_member", WalletRoutes::isMember);
        r.on("my", "eng_member", WalletRoutes::engMember);
        r.on("my", "apply_member", WalletRoutes::applyMember);
    }

    /** Withdrawals (bean Withdraw) of all users, oldest first. */
    static List<Map<String, Object>> withdrawals(Store s) {
        return s.bag("withdrawals", ArrayList::new);
    }

    // ---------------------------------------------------------------- wallet, trades

    static Reply wallet(Request req) {
        User u = req.user();
        return req.ok(Json.obj("amount_money", Json.money(u.balance), "frozen_money", Json.money(u.frozen)));
    }

    static List<Trade> tradesOf(Store s, String uid) {
        List<Trade> out = new ArrayList<>();
        for (Trade t : s.trades) {
            if (t.uid.equals(uid)) {
                out.add(0, t);
            }
        }
        return out;
    }

    static Reply details(Request req) {
        User u = req.user();
        return req.ok(req.page(tradesOf(req.store, u.id)));
    }

    static Reply check(Request req) {
        User u = req.user();
        for (Trade t : req.store.trades) {
            if (t.uid.equals(u.id) && t.id.equals(req.str("id").trim())) {
                return req.ok(t);
            }
        }
        return req.fail("记录不存在");
    }

    // ---------------------------------------------------------------- third-party charges

    static Reply recharge(Request req) {
        User u = req.user();
        BigDecimal money = Json.parseMoney(req.str("money"));
        if (money == null || money.signum() <= 0) {
            return req.fail("请输入正确的金额");
        }
        String code = req.str("code");
        if (!"alipay".equals(code) && !"weixin".equals(code)) {
            return req.fail("不支持的支付方式");
        }
        String type = req.str("pay_log_type");
        String subject;
        switch (type) {
            case "1":
                subject = "账户充值";
                break;
            case "2":
                subject = "项目支付";
                break;
            case "3":
                subject = "开通会员";
                break;
            case "5":
                subject = "极速响应支付";
                break;
            case "6":
                subject = "专家服务支付";
                break;
            case "8":
                subject = "群开通";
                break;
            default:
                return req.fail("支付类型错误");
        }
        Charge c = req.store.addCharge(u.id, money, type);
        String notify = req.store.baseUrl + "index.php?g=App&m=recharge&a=notify";
        if ("alipay".equals(code)) {
            return req.ok(Json.obj("out_trade_no", c.outTradeNo, "notify_url", notify, "price", Json.money(money),
                    "subject", subject));
        }
        Map<String, Object> acc = req.store.seedObject("wechat_pay");
        String appid = acc == null ? "" : Json.s(acc.get("appid"));
        String mch = acc == null ? "" : Json.s(acc.get("mch_id"));
        String nonce = Store.randomHex(8);
        String timestamp = String.valueOf(Json.nowSeconds());
        // The prepay id is built here from the trade number instead of being obtained from WeChat
        // Pay's order API. The sign below is an MD5 over the sorted fields without the merchant
        // API key, which WeChat Pay appends as "&key=" before hashing. So WeChat will not accept
        // this request, and the charge stays unpaid.
        String prepay = "wx" + c.outTradeNo;
        String sign = Json.md5("appid=" + appid + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + mch
                + "&prepayid=" + prepay + "&timestamp=" + timestamp).toUpperCase();
        return req.ok(Json.obj("appid", appid, "mch_id", mch, "prepay_id", prepay, "nonce_str", nonce,
                "timestamp", timestamp, "sign", sign, "trade_type", "APP"));
    }

    // ---------------------------------------------------------------- withdrawals

    static Reply deposit(Request req) {
        User u = req.user();
        BigDecimal amount = Json.parseMoney(req.str("amount_money"));
        if (amount == null || amount.signum() <= 0) {
            return req.fail("请输入正确的提现金额");
        }
        if (req.str("real_name").trim().isEmpty() || req.str("bank_account").trim().isEmpty()) {
            return req.fail("请输入完整信息");
        }
        if (amount.compareTo(u.balance) > 0) {
            return req.fail("提现金额超过可用余额");
        }
        if (!req.store.freeze(u.id, amount, TRADE_WITHDRAW, "提现：" + req.str("account_name") + " " + req.str("bank_account"))) {
            return req.fail("提现金额超过可用余额");
        }
        Map<String, Object> w = new LinkedHashMap<>();
        w.put("id", req.store.nextId("withdraw"));
        w.put("uid", u.id);
        w.put("add_time", Json.now());
        w.put("deposit_money", Json.money(amount));
        w.put("real_name", req.str("real_name"));
        w.put("account_name", req.str("account_name"));
        w.put("bank_account", req.str("bank_account"));
        w.put("phone", req.str("phone"));
        w.put("remark", req.str("remark"));
        // The stand-in stands for the back office: the withdrawal is approved and paid out at once.
        req.store.takeFrozen(u.id, amount);
        w.put("status", "1");
        w.put("time", Json.now());
        w.put("money", Json.money(u.balance));
        withdrawals(req.store).add(w);
        req.store.addNotice(u.id, "提现成功", "<p>您申请的提现 " + Json.money(amount) + " 元已转入账户 "
                + req.str("account_name") + "。</p>");
        return req.ok("提现申请已提交，" + Json.money(amount) + "元已转出");
    }

    static Reply depositList(Request req) {
        User u = req.user();
        List<Object> mine = new ArrayList<>();
        for (Map<String, Object> w : withdrawals(req.store)) {
            if (u.id.equals(w.get("uid"))) {
                Map<String, Object> row = new LinkedHashMap<>(w);
                row.remove("bank_account");
                row.remove("phone");
                row.remove("remark");
                mine.add(0, row);
            }
        }
        return req.ok(req.page(mine));
    }

    // ---------------------------------------------------------------- membership

    static BigDecimal fee(Store s) {
        Map<String, Object> m = s.seedObject("member");
        BigDecimal v = m == null ? null : Json.parseMoney(Json.s(m.get("fee")));
        return v == null ? BigDecimal.ZERO : v;
    }

    /** Whether the membership is in force (member 1 and the end date not passed). */
    static boolean isMemberNow(User u) {
        if (u.member != 1) {
            return false;
        }
        long end = Json.dateSeconds(Json.s(u.extra.get("member_time")), Long.MAX_VALUE);
        return end >= Json.nowSeconds();
    }

    static void makeMember(Store s, User u) {
        Map<String, Object> m = s.seedObject("member");
        int days = m == null ? 365 : Json.toInt(Json.s(m.get("days")), 365);
        long from = isMemberNow(u) ? Json.dateSeconds(Json.s(u.extra.get("member_time")), Json.nowSeconds()) : Json.nowSeconds();
        u.member = 1;
        u.extra.put("member_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new java.util.Date((from + days * 86400L) * 1000L)));
    }

    static Reply isMember(Request req) {
        User u = req.user();
        return req.ok(Json.obj("is_member", isMemberNow(u) ? 1 : 0));
    }

    static Reply engMember(Request req) {
        User u = req.user();
        return req.ok(Json.obj("pay_money", Json.money(fee(req.store)), "user_money", Json.money(u.balance)));
    }

    static Reply applyMember(Request req) {
        User u = req.user();
        BigDecimal fee = fee(req.store);
        if (fee.signum() <= 0) {
            return req.fail("暂不能开通会员");
        }
        if (!req.store.debit(u.id, fee, TRADE_MEMBER, "开通会员")) {
            return req.fail("余额不足，请充值");
        }
        makeMember(req.store, u);
        return req.ok("开通会员成功，有效期至" + u.extra.get("member_time"));
    }
}
