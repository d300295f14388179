// Stand-in for the app's backend (stub server): route area "misc" — feedback, invited friends, and the chat
// extras (profile, group, red packets).
package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MiscRoutes implements Routes {

    /** Trade type of a red packet (sent or received). */
    static final String TRADE_REDPACK = ServiceRoutes.TRADE_REDPACK;

    @Override
    public void register(Router r) {
        r.on("my", "back", MiscRoutes::feedback);
        r.on("my", "friend", MiscRoutes::friends);
        r.on("chatroom", "get_rongcloud_info", MiscRoutes::chatProfile);
        r.on("chatroom", "join_group", MiscRoutes::joinGroup);
        r.on("chatroom", "send_redpack", MiscRoutes::sendRedpack);
    }

    /** Feedback messages: {id, uid, content, phone, create_time}. */
    static List<Map<String, Object>> feedbacks(Store s) {
        return s.bag("feedbacks", ArrayList::new);
    }

    static Reply feedback(Request req) {
        User u = req.user();
        String content = req.str("content").trim();
        if (content.isEmpty()) {
            return req.fail("请填写反馈内容");
        }
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("id", req.store.nextId("feedback"));
        f.put("uid", u.id);
        f.put("content", content);
        f.put("phone", req.str("phone"));
        f.put("create_time", Json.now());
        feedbacks(req.store).add(f);
        return req.ok("感谢您的反馈");
    }

    /**
     * Users who registered with the caller's invitation code, with what they have paid from their wallets
     * this month and in total.
     */
    static Reply friends(Request req) {
        User u = req.user();
        String month = Json.today().substring(0, 7);
        List<Object> rows = new ArrayList<>();
        for (User f : req.store.users.values()) {
            if (!u.id.equals(f.inviterId)) {
                continue;
            }
            BigDecimal monthPaid = BigDecimal.ZERO;
            BigDecimal totalPaid = BigDecimal.ZERO;
            for (Trade t : req.store.trades) {
                BigDecimal m = Json.parseMoney(t.money);
                if (f.id.equals(t.uid) && m != null && m.signum() < 0) {
                    totalPaid = totalPaid.add(m.negate());
                    if (t.create_time != null && t.create_time.startsWith(month)) {
                        monthPaid = monthPaid.add(m.negate());
                    }
                }
            }
            rows.add(Json.obj("inid", f.id, "cover_name", f.displayName(),
                    "month_money", monthPaid.floatValue(), "total_money", totalPaid.floatValue()));
        }
        return req.ok(rows);
    }

    static Reply chatProfile(Request req) {
        User u = req.store.user(req.param("uid"));
        if (u == null) {
            return req.fail("用户不存在");
        }
        return req.ok(Json.obj("uid", u.id, "name", u.displayName(), "avatar_url", Json.s(u.avatar)));
    }

    /** Group members: uid -> join time. */
    static Map<String, String> groupMembers(Store s) {
        return s.bag("chat_group_members", LinkedHashMap::new);
    }

    static Reply joinGroup(Request req) {
        User u = req.user();
        Map<String, Object> g = req.store.seedObject("chat_group");
        if (g == null) {
            return req.fail("群不存在");
        }
        String joined = groupMembers(req.store).computeIfAbsent(u.id, k -> Json.now());
        return req.ok(Json.obj("group_id", Json.s(g.get("group_id")), "uid", u.id,
                "group_name", Json.s(g.get("group_name")), "create_time", joined));
    }

    static Reply sendRedpack(Request req) {
        User u = req.user();
        User to = req.store.user(req.param("send_to_uid"));
        if (to == null || to == u) {
            return req.fail("收红包的用户不存在");
        }
        BigDecimal money = Json.parseMoney(req.str("money"));
        if (money == null || money.signum() <= 0) {
            return req.fail("请输入正确的金额");
        }
        if (!req.store.debit(u.id, money, TRADE_REDPACK, "发红包给" + to.displayName())) {
            return req.fail("余额不足，请充值");
        }
        req.store.credit(to.id, money, TRADE_REDPACK, "收到" + u.displayName() + "的红包");
        req.store.addNotice(to.id, "收到红包", "<p>" + u.displayName() + " 给您发了 " + Json.money(money) + " 元红包，已存入钱包。</p>");
        return req.ok("红包已发送");
    }
}
