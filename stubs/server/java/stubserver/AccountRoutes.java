// Stand-in for the app's backend (stub server): account routes (login, SMS codes, registration, passwords, pay password).
package stubserver;

import java.util.Map;

/** user/*, my/repwd, my/band_mobile, my/pay_password, my/re_paypwd, my/is_pay_psw, my/paypwd, chatroom/get_rongcloud_token. */
final class AccountRoutes implements Routes {

    @Override
    public void register(Router r) {
        r.on("user", "dologin", req -> {
            User u = req.store.userByLogin(req.param("username"));
            if (u == null || !u.password.equals(req.str("password"))) {
                return req.fail("用户名或密码错误");
            }
            return req.ok(loginData(u), "登录成功");
        });

        r.on("user", "gencode", req -> {
            String phone = req.param("phone");
            if (phone == null && req.has("invitation")) {
                String code = req.str("invitation").trim();
                for (User u : req.store.users.values()) {
                    if (!code.isEmpty() && code.equals(u.invitationCode)) {
                        return req.ok("邀请码有效");
                    }
                }
                return req.fail("邀请码不存在");
            }
            return sendCode(req, phone);
        });

        r.on("user", "verifycode", req -> {
            String phone = req.str("phone").trim();
            String code = req.str("code").trim();
            String sent = req.store.smsCode(phone);
            if (phone.isEmpty() || sent == null || !sent.equals(code)) {
                return req.fail("验证码错误");
            }
            String hash = Store.randomHex(16);
            req.store.verifyHashes.put(hash, phone);
            return req.ok(Json.obj("hash", hash), "验证成功");
        });

        r.on("user", "doreg", req -> {
            String phone = req.str("user_phone").trim();
            String hashcode = req.str("hashcode");
            if (!phone.equals(req.store.verifyHashes.get(hashcode))) {
                return req.fail("请先验证手机号");
            }
            String password = req.str("password");
            if (password.isEmpty()) {
                return req.fail("请输入密码");
            }
            if (!password.equals(req.str("repassword"))) {
                return req.fail("两次输入的密码不一致");
            }
            if (req.store.userByPhone(phone) != null) {
                return req.fail("该手机号已注册");
            }
            int type = Json.toInt(req.param("user_type"), 2);
            if (type != 3 && type != 4) {
                type = 2;
            }
            String login = req.str("user_login").trim();
            if (type == 4) {
                if (login.isEmpty()) {
                    return req.fail("请输入工程商名称");
                }
                if (req.store.userByLogin(login) != null) {
                    return req.fail("该用户名已存在");
                }
            }
            String inviter = "";
            String invitation = req.str("invitation").trim();
            if (!invitation.isEmpty()) {
                for (User u : req.store.users.values()) {
                    if (invitation.equals(u.invitationCode)) {
                        inviter = u.id;
                    }
                }
                if (inviter.isEmpty()) {
                    return req.fail("邀请码不存在");
                }
            }
            req.store.verifyHashes.remove(hashcode);
            User u = req.store.addUser(phone, password, type);
            u.inviterId = inviter;
            u.province = req.str("province");
            u.city = req.str("city");
            u.district = req.str("district");
            if (type == 3) {
                u.serviceOne = req.str("service_one");
                u.serviceTwo = req.str("service_two");
                u.serviceProvince = u.province;
                u.serviceCity = u.city;
                u.serviceDistrict = u.district;
            } else if (type == 4) {
                u.login = login;
                u.nicename = login;
                u.contact = req.str("contact");
                u.company = req.str("company");
            }
            return req.ok(loginData(u), "注册成功");
        });

        Handler codeToRegistered = req -> {
            String phone = req.str("phone").trim();
            if (req.store.userByPhone(phone) == null) {
                return req.fail("该手机号未注册");
            }
            return sendCode(req, phone);
        };
        r.on("user", "repasswordcode", codeToRegistered);
        r.on("user", "re_pay_passwordcode", codeToRegistered);

        r.on("user", "repassword", req -> {
            verifiedReset(req).password = req.str("password");
            return req.ok("密码重置成功，请重新登录");
        });

        r.on("user", "re_pay_password", req -> {
            verifiedReset(req).payPassword = req.str("password");
            return req.ok("支付密码重置成功");
        });

        r.on("my", "repwd", req -> {
            User u = req.user();
            if (!u.password.equals(req.str("old_password"))) {
                return req.fail("原密码错误");
            }
            String password = req.str("password");
            if (password.isEmpty() || !password.equals(req.str("repassword"))) {
                return req.fail("两次输入的密码不一致");
            }
            u.password = password;
            return req.ok(null, "密码修改成功");
        });

        r.on("my", "band_mobile", req -> {
            User u = req.user();
            String phone = req.str("phone").trim();
            String sent = req.store.smsCode(phone);
            if (phone.isEmpty() || sent == null || !sent.equals(req.str("code").trim())) {
                return req.fail("验证码错误");
            }
            User other = req.store.userByPhone(phone);
            if (other != null && other != u) {
                return req.fail("该手机号已被其他账号绑定");
            }
            if (u.phone != null && u.phone.equals(u.login)) {
                u.login = phone;
            }
            u.phone = phone;
            u.bandMobile = 1;
            return req.ok("手机绑定成功");
        });

        r.on("my", "pay_password", req -> {
            User u = req.user();
            String p = req.str("pay_password");
            if (p.isEmpty()) {
                return req.fail("请输入支付密码");
            }
            if (!p.equals(req.str("re_password"))) {
                return req.fail("两次输入的支付密码不一致");
            }
            u.payPassword = p;
            return req.ok("设置成功");
        });

        r.on("my", "re_paypwd", req -> {
            User u = req.user();
            if (u.payPassword == null) {
                return req.fail("请先设置支付密码");
            }
            if (!u.payPassword.equals(req.str("old_password"))) {
                return req.fail("原支付密码错误");
            }
            String p = req.str("password");
            if (p.isEmpty() || !p.equals(req.str("repassword"))) {
                return req.fail("两次输入的支付密码不一致");
            }
            u.payPassword = p;
            return req.ok("支付密码修改成功");
        });

        r.on("my", "is_pay_psw", req -> {
            User u = req.user();
            return u.payPassword == null ? req.fail("您还没有设置支付密码") : req.ok("已设置支付密码");
        });

        r.on("my", "paypwd", req -> {
            User u = req.user();
            if (u.payPassword == null) {
                return req.fail("您还没有设置支付密码");
            }
            return u.payPassword.equals(req.str("password")) ? req.ok("支付密码正确") : req.fail("支付密码不正确");
        });

        r.on("chatroom", "get_rongcloud_token", req -> {
            User u = req.user();
            // The token is made locally from the user's id and hash, so it stays the same on every
            // call for a user; real RongCloud tokens are issued by RongCloud's server API, and the
            // RongCloud client will not connect with a token it did not issue.
            return req.ok(Json.obj("token", "rc" + Json.md5("rong" + u.id + u.hash)));
        });
    }

    static Map<String, Object> loginData(User u) {
        return Json.obj("id", u.id, "user_login", u.login, "hash", u.hash, "isservice", u.isService, "user_type", u.userType);
    }

    /** Stands in for the SMS gateway: makes the code and says it in the reply (the app toasts info). */
    /** The user of the verified phone once the new password is confirmed; the verification is used up. */
    private static User verifiedReset(Request req) {
        String phone = req.str("phone").trim();
        User u = req.store.userByPhone(phone);
        if (u == null || !phone.equals(req.store.verifyHashes.get(req.str("hashcode")))) {
            throw new Reply.Failure("请先验证手机号");
        }
        String password = req.str("password");
        if (password.isEmpty() || !password.equals(req.str("repassword"))) {
            throw new Reply.Failure("两次输入的密码不一致");
        }
        req.store.verifyHashes.remove(req.str("hashcode"));
        return u;
    }

    private static Reply sendCode(Request req, String phone) {
        String p = phone == null ? "" : phone.trim();
        if (!p.matches("1\\d{10}")) {
            return req.fail("请输入正确的手机号");
        }
        String code = req.store.newSmsCode(p);
        return req.ok("验证码已发送，验证码：" + code);
    }
}
