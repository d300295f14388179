// Stand-in for the app's backend (stub server): personal centre, daily sign-in and score history.
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** my/index (PersonalCenter), my/sign (once a day, +5 score), my/score (score rows). */
final class MyRoutes implements Routes {
    static final int SIGN_SCORE = 5;

    @Override
    public void register(Router r) {
        r.on("my", "index", req -> {
            User u = req.user();
            Store st = req.store;
            return req.ok(Json.obj("id", u.id, "user_nicename", u.displayName(), "user_type", u.userType,
                    "amount_money", Json.money(u.balance), "avatar", Json.s(u.avatar), "mobile", Json.s(u.phone),
                    "praise", Views.praise(st, u), "score", String.valueOf(u.score), "level", Views.level(u),
                    "stars", Views.stars(st, u), "payment_pass", u.payPassword == null ? 0 : 1, "band_mobile", u.bandMobile));
        });

        r.on("my", "sign", req -> {
            User u = req.user();
            String today = Json.today();
            if (today.equals(u.lastSignDay)) {
                return req.fail("今天已经签到过了");
            }
            u.lastSignDay = today;
            req.store.addScore(u, SIGN_SCORE, "每日签到");
            return req.ok("签到成功，积分+" + SIGN_SCORE);
        });

        r.on("my", "score", req -> {
            User u = req.user();
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> s : req.store.scores) {
                if (u.id.equals(s.get("uid"))) {
                    rows.add(Json.obj("id", s.get("id"), "integral", s.get("integral"), "intro", s.get("intro"),
                            "create_time", s.get("create_time")));
                }
            }
            Collections.reverse(rows);
            return req.ok(req.page(rows));
        });
    }
}
