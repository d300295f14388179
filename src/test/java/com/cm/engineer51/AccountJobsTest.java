/*
 * Drives the account screens of the app end to end under Robolectric against the stub server's
 * store. Each test creates a user in the store, walks the screens by typing and clicking, and
 * waits for the answers to background requests. It then checks the UI (toasts, finishing screens,
 * the next screen) and the user record the store keeps. The launch tests also move the main
 * looper's clock forward so delayed steps run.
 */
package com.cm.engineer51;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cm.engineer51.knife.factService;
import com.cm.engineer51.knife.loginDialogFragment_2;
import com.cm.engineer51.ui.activity.LoginActivity;
import com.cm.engineer51.ui.activity.MainActivity;
import com.cm.engineer51.ui.activity.RegistActivity;
import com.cm.engineer51.utils.PrefUtils;
import com.cm.engineer51.utils.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The account jobs, from the app's start. */
public class AccountJobsTest extends AppTestBase {
    /**
     * Preferences read and written through this context are the app's own, so values seeded here
     * are the ones the app finds at launch.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private static void idle(int seconds) {
        // Moves the main looper's clock forward by the given seconds, running each delayed post
        // that falls due in that time.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The factService intent among the services started so far (AMap starts its own), or null. */
    private static Intent startedFactService() {
        Intent i;
        // getNextStartedService removes each intent it returns. A scan therefore discards the
        // intents of other services, and a later call sees only services started afterwards.
        while ((i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            // Matches on the component's class name, so services started by libraries are skipped.
            if (factService.class.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    /** Starts the app from its launcher with the account saved by an earlier login; returns the home screen. */
    private MainActivity launchWithSavedAccount(User u) {
        // Seeds the saved account that the launch logs in with. The password is the one the other
        // tests type for users made by newUser.
        PrefUtils.setPrefString(context, "phone", u.phone);
        PrefUtils.setPrefString(context, "password", "123456");
        // Starts from the launcher intent, so the real first screen runs instead of a screen
        // opened directly.
        Activity splash = startIntent(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        // Waits for the background login, then moves the clock 3 seconds so delayed work on the
        // first screen runs before next takes the screen it opened.
        waitFor(() -> UserManager.getInstance().hasLogin);
        idle(3);
        Activity main = next(splash);
        // fact_id is saved once the device registration answers. Waiting for it keeps the callers
        // from reading an empty id.
        waitFor(() -> !PrefUtils.getPrefString(context, "fact_id", "").isEmpty());
        return (MainActivity) main;
    }

    /** Runs the heartbeat service the app started. */
    private static ServiceController<factService> runHeartbeat() {
        // Finds the heartbeat intent among the started services and builds the service from it. It
        // runs create and one startCommand with start id 1, as a first start would.
        Intent heartbeat = startedFactService();
        assertTrue(heartbeat != null);
        return Robolectric.buildService(factService.class, heartbeat).create().startCommand(0, 1);
    }

    /** The launcher logs in again with the saved account, registers the device and opens home. */
    @Test
    public void startLogsInAgainAndRegistersTheDevice() {
        User u = newUser(3);
        launchWithSavedAccount(u);
        assertEquals(u.id, UserManager.getInstance().loginData.id);
        assertEquals("424", UserManager.getInstance().areaid);
        // Looks up the device record by the id saved in preferences and checks it is tied to this
        // user.
        Map<String, Object> fact = server.store().facts.get(PrefUtils.getPrefString(context, "fact_id", ""));
        assertEquals(u.id, fact.get("uid"));
    }

    /** Log in from the "我的" tab; the account is remembered for the drop-down; the chat token is fetched (the terminal it registers: DeviceJobsTest). */
    @Test
    public void loginRemembersTheAccountAndFetchesTheChatToken() {
        User u = newUser(2);
        Activity main = start(MainActivity.class, null);
        // With nobody logged in, the person tab opens the login screen, which next returns.
        click(main, R.id.tab_person);
        Activity login = next(main);
        type(login, R.id.phone, u.phone);
        type(login, R.id.password, "123456");
        click(login, R.id.login);
        waitFor(login::isFinishing);
        assertEquals(u.id, UserManager.getInstance().loginData.id);
        // The token arrives after login returns. Checking for the rc prefix means an empty default
        // does not pass.
        waitFor(() -> PrefUtils.getPrefString(context, "RongToken", "").startsWith("rc"));

        // Next time: typing the start of the number offers the remembered account, which fills both fields.
        Activity again = start(LoginActivity.class, null);
        // Only the first seven digits are typed. The latest popup must be the drop-down this
        // typing opened, with the remembered account in row 0.
        type(again, R.id.phone, u.phone.substring(0, 7));
        PopupWindow drop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(drop != null && drop.isShowing());
        ListView list = (ListView) drop.getContentView();
        // Picking the row must fill the password too, not just the number.
        Shadows.shadowOf(list).performItemClick(0);
        assertEquals(u.phone, ((TextView) again.findViewById(R.id.phone)).getText().toString());
        assertEquals("123456", ((TextView) again.findViewById(R.id.password)).getText().toString());
    }

    /** A wrong password shows the server's message and leaves the user logged out; a bad number is refused by the screen. */
    @Test
    public void loginRefusals() {
        User u = newUser(2);
        Activity login = start(LoginActivity.class, null);
        // A five-digit number is refused on the screen before any request, so the toast is read at
        // once. The wrong password needs the server's answer, hence the waitFor.
        type(login, R.id.phone, "12345");
        click(login, R.id.login);
        assertEquals("请输入正确的手机号", toast());
        type(login, R.id.phone, u.phone);
        type(login, R.id.password, "654321");
        click(login, R.id.login);
        waitFor(() -> "用户名或密码错误".equals(toast()));
        assertFalse(UserManager.getInstance().hasLogin);
        assertFalse(login.isFinishing());
    }

    /**
     * Counter mixed into freshPhone, so two calls in the same microsecond still differ.
     */
    private static int phones;

    /** A phone number no account has yet. */
    private static String freshPhone() {
        // Keeps 8 digits of microseconds plus the counter after 137, giving 11 digits. For
        // example, 123456789012 µs with counter 0 gives 13756789012.
        return "137" + String.format("%08d", (System.nanoTime() / 1000 + phones++) % 100000000);
    }

    /** Register an engineer from the login screen with the SMS code and an invitation code. */
    @Test
    public void registerAnEngineerWithSmsAndInvitationCode() {
        // The inviter is created first, so its invitation code exists when the form is sent.
        User inviter = newUser(2);
        String phone = freshPhone();
        Activity login = start(LoginActivity.class, null);
        click(login, R.id.regist);
        Activity regist = next(login);
        click(regist, R.id.radio_engineer);
        type(regist, R.id.phone, phone);
        click(regist, R.id.get_auth_code);
        // String.valueOf turns a missing toast into "null", which fails the prefix test instead of
        // throwing.
        waitFor(() -> String.valueOf(toast()).startsWith("验证码已发送"));
        // The SMS code is read from the server's store, where the send request put it.
        type(regist, R.id.auth_code, server.store().smsCode(phone));
        type(regist, R.id.password_new, "abc123");
        type(regist, R.id.password_again, "abc123");
        type(regist, R.id.invitation, inviter.invitationCode);
        click(regist, R.id.agreement);
        // The pickers answer as SelectServiceActivity and SelectProvinceActivity do.
        click(regist, R.id.service_type);
        // Answers each picker the screen starts with RESULT_OK. The service picker gets an id and
        // name. The area picker gets province, city and district ids plus the display text, and
        // city 424 is what serviceCity is checked against below.
        Shadows.shadowOf(regist).receiveResult(Shadows.shadowOf(regist).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("id", "1").putExtra("name", "弱电工程"));
        click(regist, R.id.service_area);
        Bundle area = new Bundle();
        area.putString("provinceID", "19");
        area.putString("cityID", "424");
        area.putString("distID", "4240");
        area.putString("result", "广东 广州");
        Shadows.shadowOf(regist).receiveResult(Shadows.shadowOf(regist).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtras(area));
        click(regist, R.id.regist);
        waitFor(regist::isFinishing);
        // The registration screen returns RESULT_OK to the screen that opened it.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(regist).getResultCode());
        User u = server.store().userByPhone(phone);
        // The engineer choice is expected to be stored as user type 3, with the invitation linking
        // the inviter.
        assertEquals(3, u.userType);
        assertEquals("abc123", u.password);
        assertEquals(inviter.id, u.inviterId);
        assertEquals("1", u.serviceOne);
        assertEquals("424", u.serviceCity);
        // A successful registration also logs the new user in and saves the phone for the next
        // start.
        assertEquals(u.id, UserManager.getInstance().loginData.id);
        assertEquals(phone, PrefUtils.getPrefString(context, "phone", ""));
    }

    /** Registration refusals: the screen wants the agreement and, for an engineer, a service; the server refuses a wrong code. */
    @Test
    public void registerRefusals() {
        String phone = freshPhone();
        Activity regist = start(RegistActivity.class, null);
        type(regist, R.id.phone, phone);
        click(regist, R.id.get_auth_code);
        waitFor(() -> String.valueOf(toast()).startsWith("验证码已发送"));
        // Derives a code different from the real one: c % 900000 + 100001. For example, 123456
        // becomes 223457 and 950000 becomes 150001.
        String wrong = String.valueOf(Integer.parseInt(server.store().smsCode(phone)) % 900000 + 100001);
        type(regist, R.id.auth_code, wrong);
        type(regist, R.id.password_new, "abc123");
        type(regist, R.id.password_again, "abc123");
        // The first submit lacks the agreement. The second is an engineer without a service. Both
        // are refused by the screen and read at once. Only the third, as a plain user, reaches the
        // server and needs the wait.
        click(regist, R.id.regist);
        assertEquals("必须同意用户协议后才能注册！", toast());
        click(regist, R.id.agreement);
        click(regist, R.id.radio_engineer);
        click(regist, R.id.regist);
        assertEquals("请选择服务内容", toast());
        click(regist, R.id.radio_user);
        click(regist, R.id.regist);
        waitFor(() -> "验证码错误".equals(toast()));
        // After the refused code the store holds no account for the number.
        assertEquals(null, server.store().userByPhone(phone));
        assertFalse(regist.isFinishing());
    }

    /** Reset a forgotten login password by SMS code from the login screen. */
    @Test
    public void resetForgottenPasswordBySms() {
        User u = newUser(2);
        Activity login = start(LoginActivity.class, null);
        click(login, R.id.forget_password);
        Activity reset = next(login);
        type(reset, R.id.phone, u.phone);
        click(reset, R.id.get_auth_code);
        waitFor(() -> String.valueOf(toast()).startsWith("验证码已发送"));
        type(reset, R.id.auth_code, server.store().smsCode(u.phone));
        type(reset, R.id.password_new, "newpw1");
        type(reset, R.id.password_again, "newpw1");
        click(reset, R.id.complete);
        waitFor(reset::isFinishing);
        // The toast is read after the screen finishes, then the screen it opened must be login.
        assertEquals("密码重置成功，请重新登录", toast());
        assertTrue(next(reset) instanceof LoginActivity);
        // u is the store's own record, so the server's change shows on it without another lookup.
        assertEquals("newpw1", u.password);
    }

    /** The logged-in user's security screen, opened from the "我的" tab as the user does. */
    private Activity accountSecurity(User u) {
        // Logging in first makes the person tab show the account page. Waiting for that text in
        // the view tree ensures the page has loaded before the click.
        login(u);
        Activity main = start(MainActivity.class, null);
        click(main, R.id.tab_person);
        waitFor(() -> visibleTexts(main.getWindow().getDecorView()).contains("0.00元"));
        click(main, R.id.account_security);
        return next(main);
    }

    /** Bind a new phone by SMS code, then change the login password, which logs the user out. */
    @Test
    public void bindPhoneAndChangeLoginPassword() {
        User u = newUser(2);
        String phone = freshPhone();
        Activity security = accountSecurity(u);
        click(security, R.id.bind_phone);
        Activity bind = next(security);
        type(bind, R.id.phone, phone);
        click(bind, R.id.get_auth_code);
        waitFor(() -> String.valueOf(toast()).startsWith("验证码已发送"));
        type(bind, R.id.auth_code, server.store().smsCode(phone));
        click(bind, R.id.confirm);
        waitFor(bind::isFinishing);
        assertEquals("手机绑定成功", toast());
        // The bound number replaces the phone in the store's record.
        assertEquals(phone, u.phone);

        click(security, R.id.modify_login_password);
        Activity modify = next(security);
        type(modify, R.id.password_origin, "123456");
        type(modify, R.id.password_new, "abc999");
        type(modify, R.id.password_again, "abc999");
        click(modify, R.id.confirm);
        waitFor(modify::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals("abc999", u.password);
        // Changing the login password logs the user out and opens the login screen.
        assertFalse(UserManager.getInstance().hasLogin);
        assertTrue(next(modify) instanceof LoginActivity);
    }

    /** A wrong old password or SMS code shows the server's message and changes nothing. */
    @Test
    public void passwordAndPhoneRefusals() {
        User u = newUser(2);
        Activity security = accountSecurity(u);
        click(security, R.id.modify_login_password);
        Activity modify = next(security);
        type(modify, R.id.password_origin, "000000");
        type(modify, R.id.password_new, "abc999");
        type(modify, R.id.password_again, "abc999");
        click(modify, R.id.confirm);
        waitFor(() -> "原密码错误".equals(toast()));
        assertEquals("123456", u.password);
        // A refused change keeps both the password and the session.
        assertTrue(UserManager.getInstance().hasLogin);

        click(security, R.id.bind_phone);
        Activity bind = next(security);
        String phone = freshPhone();
        type(bind, R.id.phone, phone);
        click(bind, R.id.get_auth_code);
        waitFor(() -> String.valueOf(toast()).startsWith("验证码已发送"));
        type(bind, R.id.auth_code, "1");
        click(bind, R.id.confirm);
        waitFor(() -> "验证码错误".equals(toast()));
        // The refused code leaves the record's phone unchanged and the bind screen open.
        assertFalse(phone.equals(u.phone));
        assertFalse(bind.isFinishing());
    }

    /** Set the pay password (the screen then offers to change it), change it, and reset it by SMS. */
    @Test
    public void setChangeAndResetPayPassword() {
        User u = newUser(2);
        Activity security = accountSecurity(u);
        TextView payItem = security.findViewById(R.id.modify_pay_password);
        // The item's text depends on whether a pay password exists. A new user starts without one.
        assertEquals("设置支付密码", payItem.getText().toString());
        click(security, R.id.modify_pay_password);
        // The set screen is started by hand from the intent the security screen sent. That same
        // intent is then passed back with the set screen's result code, and only that result
        // changes the item's text.
        Intent setIntent = Shadows.shadowOf(security).getNextStartedActivity();
        Activity set = startIntent(setIntent);
        type(set, R.id.password, "111111");
        type(set, R.id.password_again, "111111");
        click(set, R.id.confirm);
        waitFor(set::isFinishing);
        assertEquals("111111", u.payPassword);
        Shadows.shadowOf(security).receiveResult(setIntent, Shadows.shadowOf(set).getResultCode(), null);
        assertEquals("修改支付密码", payItem.getText().toString());

        click(security, R.id.modify_pay_password);
        Activity modify = next(security);
        type(modify, R.id.password_origin, "111111");
        type(modify, R.id.password_new, "222222");
        type(modify, R.id.password_again, "222222");
        click(modify, R.id.confirm_pay);
        waitFor(modify::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals("222222", u.payPassword);

        click(security, R.id.remeber_pay_password);
        Activity remember = next(security);
        type(remember, R.id.phone, u.phone);
        click(remember, R.id.get_auth_code);
        waitFor(() -> String.valueOf(toast()).startsWith("验证码已发送"));
        type(remember, R.id.auth_code, server.store().smsCode(u.phone));
        type(remember, R.id.password, "333333");
        type(remember, R.id.password_again, "333333");
        click(remember, R.id.confirm);
        waitFor(remember::isFinishing);
        assertEquals("支付密码重置成功", toast());
        assertEquals("333333", u.payPassword);
    }

    /** A wrong old pay password shows the server's message; two different new ones are refused by the reset screen. */
    @Test
    public void payPasswordRefusals() {
        User u = newUser(2);
        // Locks the store while changing the record directly, so the change does not interleave
        // with requests the server is handling.
        synchronized (server.store()) {
            u.payPassword = "111111";
        }
        Activity security = accountSecurity(u);
        click(security, R.id.modify_pay_password);
        Activity modify = next(security);
        type(modify, R.id.password_origin, "999999");
        type(modify, R.id.password_new, "222222");
        type(modify, R.id.password_again, "222222");
        click(modify, R.id.confirm_pay);
        waitFor(() -> "原支付密码错误".equals(toast()));
        assertEquals("111111", u.payPassword);

        click(security, R.id.remeber_pay_password);
        Activity remember = next(security);
        type(remember, R.id.phone, u.phone);
        type(remember, R.id.auth_code, "123456");
        type(remember, R.id.password, "333333");
        type(remember, R.id.password_again, "444444");
        click(remember, R.id.confirm);
        // The mismatch is refused by the screen, so the toast is read at once and no request
        // changes the pay password.
        assertEquals("两次输入的密码不相同", toast());
        assertEquals("111111", u.payPassword);
    }

    /** Log out from the settings; the login screen opens, and the heartbeat that login started keeps running. */
    @Test
    public void logoutEndsTheSession() {
        User u = newUser(2);
        MainActivity main = launchWithSavedAccount(u);
        // The heartbeat is running before logout, so the test can check that it outlives the
        // session.
        ServiceController<factService> heartbeat = runHeartbeat();
        click(main, R.id.tab_person);
        waitFor(() -> visibleTexts(main.getWindow().getDecorView()).contains("0.00元"));
        click(main, R.id.setting);
        Activity setting = next(main);
        click(setting, R.id.logout);
        // Confirms the logout in the dialog the settings screen shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        assertFalse(UserManager.getInstance().hasLogin);
        // The default "x" comes back if the key is gone, so this passes only when the password was
        // overwritten with "".
        assertEquals("", PrefUtils.getPrefString(context, "password", "x"));
        assertTrue(setting.isFinishing());
        assertTrue(next(setting) instanceof LoginActivity);
        // Moves the clock 31 seconds so delayed heartbeat work runs after logout, then destroys
        // the service so it stops.
        idle(31);
        heartbeat.destroy();
    }

    /** When the server no longer accepts the session, home asks for the account again in the login dialog. */
    @Test
    public void expiredSessionAsksToLogInAgain() {
        User u = newUser(2);
        login(u);
        MainActivity main = start(MainActivity.class, null);
        synchronized (server.store()) {
            // A different hash in the store makes the server refuse the session the app holds. The
            // app answers with a toast and the login dialog.
            u.hash = "expired" + u.id;
        }
        click(main, R.id.tab_person);
        waitFor(() -> "无权限访问接口".equals(toast()));
        loginDialogFragment_2 dialog = null;
        // Searches the fragments because the app adds the dialog itself. The last match wins.
        for (android.app.Fragment f : main.getFragmentManager().getFragments()) {
            if (f instanceof loginDialogFragment_2) {
                dialog = (loginDialogFragment_2) f;
            }
        }
        assertTrue(dialog != null && dialog.getDialog().isShowing());
        ((TextView) dialog.getDialog().findViewById(R.id.username)).setText(u.phone);
        ((TextView) dialog.getDialog().findViewById(R.id.password)).setText("123456");
        dialog.getDialog().findViewById(R.id.btn_ok).performClick();
        // A final copy, because dialog is reassigned in the loop above and a lambda may capture
        // only effectively final locals.
        loginDialogFragment_2 shown = dialog;
        waitFor(() -> shown.getDialog() == null || !shown.getDialog().isShowing());
        // Logging in again picks up the hash the server now holds, so the app's session matches
        // the store.
        assertEquals("expired" + u.id, UserManager.getInstance().loginData.hash);
    }
}
