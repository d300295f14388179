/*
 * Drives the service screens of the app end to end under Robolectric against the stub server, then
 * checks both the screens and the server's stored records. Each test logs a user in, opens a
 * screen, fills or taps it through the shared test helpers, waits on asynchronous answers with
 * waitFor, and reads the resulting toasts and store entries. Orders are usually put straight into
 * the store's "service_orders" bag by order(), so the list and pay screens load them. List rows
 * are found by laying out the RecyclerView by hand and matching the order number or a shown text.
 */
package com.cm.engineer51;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cm.engineer51.adapter.CacheFragmentStatePagerAdapter;
import com.cm.engineer51.ui.activity.FastServiceActivity;
import com.cm.engineer51.ui.activity.FreeDebugActivity;
import com.cm.engineer51.ui.activity.MainActivity;
import com.cm.engineer51.ui.activity.MyFastServiceActivity;
import com.cm.engineer51.ui.activity.MyPerfessorServiceActivity;
import com.cm.engineer51.ui.activity.NIServiceActivity;
import com.cm.engineer51.ui.activity.PayFastServiceActivity;
import com.cm.engineer51.ui.activity.PayPefossorServiceActivity;
import com.cm.engineer51.ui.activity.ProfessorServiceActivity;
import com.cm.engineer51.ui.activity.ProfessorServiceDetailActivity;
import com.cm.engineer51.ui.activity.SelectServiceCenterActivity;
import com.cm.engineer51.ui.activity.ServiceCommentActivity;
import com.cm.engineer51.zxing.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.Charge;
import stubserver.ServiceOrder;
import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** On-site, fast-response and expert services, paying and rating them, sharing, free quota. */
public class ServiceJobsTest extends AppTestBase {

    /** MainActivity on the given bottom tab, logged in as u. */
    private static MainActivity mainOn(User u, int tab) {
        // Login comes first so that MainActivity starts with the user's session.
        login(u);
        MainActivity main = start(MainActivity.class, null);
        click(main, tab);
        return main;
    }

    /** 服务 tab → 上门服务 → name and phone; the server holds the call-back request. */
    @Test
    public void requestOnSiteService() {
        User u = newUser(2);
        MainActivity main = mainOn(u, R.id.tab_fact);
        click(main, R.id.nifuwu);
        NIServiceActivity ni = next(main);
        type(ni, R.id.name, "李先生");
        type(ni, R.id.phone, "13912340033");
        click(ni, R.id.ni_service);
        // The screen closes only after the server has answered, so waiting for isFinishing also
        // waits for the toast checked next.
        waitFor(ni::isFinishing);
        assertEquals("发布成功，请等待工程师来电", toast());
        // The request is read back from the "ni_callbacks" bag; the newest entry is the last one
        // in the list.
        List<Map<String, Object>> rows = server.store().bag("ni_callbacks", ArrayList::new);
        Map<String, Object> last = rows.get(rows.size() - 1);
        assertEquals("李先生", last.get("name"));
        assertEquals("13912340033", last.get("phone"));
    }

    /** The newest service order of the user. */
    private static ServiceOrder lastOrder(User u) {
        // Returns null when the user has no order. With the bag a LinkedHashMap, iteration follows
        // insertion order, so the last match is the most recently stored order.
        ServiceOrder last = null;
        for (ServiceOrder o : server.store().<Map<String, ServiceOrder>>bag("service_orders", java.util.LinkedHashMap::new).values()) {
            if (o.uid.equals(u.id)) {
                last = o;
            }
        }
        return last;
    }

    /** 服务 tab → 极速响应 → the form (service and area as the pickers return them); the order waits for payment. */
    @Test
    public void requestFastService() {
        User u = newUser(2);
        MainActivity main = mainOn(u, R.id.tab_fact);
        click(main, R.id.jisuxiangying);
        FastServiceActivity fast = next(main);
        // Waits for the form to be prefilled with the user's phone, so the screen's initial load
        // is done before the fields below are set.
        waitFor(() -> u.phone.equals(((TextView) fast.findViewById(R.id.phone)).getText().toString()));
        pick(fast, R.id.service_content, new Intent().putExtra("id", "11").putExtra("name", "综合布线"));
        // The extras stand for what the pickers hand back; the cityID "424" is what reaches the
        // order's city field below.
        pick(fast, R.id.service_area, new Intent().putExtra("provinceID", "6").putExtra("cityID", "424").putExtra("distID", "3001")
                .putExtra("result", "广东 广州 天河区"));
        type(fast, R.id.service_address, "天河路2号");
        type(fast, R.id.describe, "机房网络中断");
        type(fast, R.id.contactman, "王工");
        click(fast, R.id.save);
        waitFor(fast::isFinishing);
        assertEquals("极速响应提交成功，请支付", toast());
        ServiceOrder o = lastOrder(u);
        assertEquals("fast", o.kind);
        // The picked service id "11" is stored as the order's second-level service.
        assertEquals("11", o.serviceTwo);
        assertEquals("424", o.city);
        assertEquals("机房网络中断", o.content);
        assertEquals("王工", o.username);
    }

    /** A reviewed, unpaid order of the kind ("fast" 100.00 or "expert" 200.00 at centre 1) of the user. */
    private static ServiceOrder order(User u, String kind) {
        // The order is built fully before it is put into the bag. Status 1 shows as 审核通过 in the
        // lists, and only the money depends on kind: for example "fast" gives 100.00 and any other
        // kind gives 200.00.
        ServiceOrder o = new ServiceOrder();
        o.kind = kind;
        o.id = server.store().nextId("service_order");
        o.uid = u.id;
        o.number = "T" + o.id;
        o.content = "交换机故障";
        o.center = "1";
        // Any kind other than "fast" gets 200.00, not only "expert".
        o.money = new BigDecimal("fast".equals(kind) ? "100.00" : "200.00");
        o.status = 1;
        server.store().<Map<String, ServiceOrder>>bag("service_orders", java.util.LinkedHashMap::new).put(o.id, o);
        return o;
    }

    /** A user with pay password 666666 and 300.00 in the wallet, logged in. */
    private static User payer() {
        User u = newUser(2);
        u.payPassword = "666666";
        // 300.00 lets a fast payment of 100.00 leave 200.00, which payAndAcceptFastService checks
        // afterwards.
        server.store().creditWallet(u.id, "300.00");
        login(u);
        return u;
    }

    /** The list row of the order (laid out), waiting until the list shows it. */
    private static View row(Activity a, ServiceOrder o) {
        // Polls because the list fills only after the server's answer; rowOf runs again afterwards
        // so the view returned comes from the same layout pass.
        waitFor(() -> rowOf(a, o) != null);
        return rowOf(a, o);
    }

    /** The row of the order in the list of the pager's current tab, or null. */
    private static View rowOf(Activity a, ServiceOrder o) {
        // Only the pager's current tab is searched, so an order listed under another tab is not
        // found.
        ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager);
        Fragment page = ((CacheFragmentStatePagerAdapter) pager.getAdapter()).getItemAt(pager.getCurrentItem());
        // The adapter may not have created the page yet, or its view may not exist yet; either way
        // the caller sees null and waitFor tries again.
        if (page == null || page.getView() == null) {
            return null;
        }
        RecyclerView rv = (RecyclerView) page.getView().findViewById(R.id.recycleview);
        // A RecyclerView creates child rows only during layout, so the list is measured and laid
        // out at 1080×20000 to bind the rows it holds; this is the same pattern as row(View,
        // String).
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Rows without a number view are skipped rather than failing the cast.
            TextView n = (TextView) rv.getChildAt(i).findViewById(R.id.number);
            if (n != null && o.number.equals(n.getText().toString())) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    /** Pays on the pay screen with the balance and the pay password through the password dialog. */
    private static void payWithBalance(AppCompatActivity pay, String password) {
        ((RadioButton) pay.findViewById(R.id.release)).setChecked(true);
        click(pay, R.id.apply_memeber);
        // Takes the first fragment as the password dialog, so it relies on that dialog being the
        // only fragment on the pay screen.
        DialogFragment dlg = (DialogFragment) pay.getSupportFragmentManager().getFragments().get(0);
        ((EditText) dlg.getView().findViewById(R.id.pay_password)).setText(password);
        dlg.getView().findViewById(R.id.btn_ok).performClick();
    }

    /** My fast-response orders → 支付 with the balance and pay password → 验收通过 → 评价. */
    @Test
    public void payAndAcceptFastService() {
        User u = payer();
        ServiceOrder o = order(u, "fast");
        MyFastServiceActivity list = start(MyFastServiceActivity.class, null);
        View r = row(list, o);
        assertEquals("审核通过", ((TextView) r.findViewById(R.id.status)).getText().toString());
        r.findViewById(R.id.btn1).performClick();
        // The pay screen is started only after the tap has been handled, so the test waits until a
        // start is recorded before next(list) takes it.
        waitFor(() -> Shadows.shadowOf(list).peekNextStartedActivity() != null);
        PayFastServiceActivity pay = next(list);
        // Both the order amount 100.00 and the wallet balance 300.00 must be shown before paying,
        // which means the pay screen has loaded its data.
        waitFor(() -> visibleTexts(pay.getWindow().getDecorView()).containsAll(List.of("100.00", "300.00")));
        payWithBalance(pay, "666666");
        waitFor(pay::isFinishing);
        assertEquals(1, o.isPaid);
        // 300.00 − 100.00 = 200.00 left in the wallet after the balance payment.
        assertEquals("200.00", u.balance.toPlainString());

        // A fresh list screen is started so the row shows the order's new server state (待验收).
        MyFastServiceActivity again = start(MyFastServiceActivity.class, null);
        View paid = row(again, o);
        assertEquals("待验收", ((TextView) paid.findViewById(R.id.status)).getText().toString());
        paid.findViewById(R.id.btn2).performClick();
        // Acceptance asks for confirmation first; nothing is sent to the server until the dialog
        // is confirmed.
        confirmDialog();
        waitFor(() -> "验收通过".equals(toast()));
        // Status 4 is the accepted state that makes the row offer 评价 on btn4.
        assertEquals(4, o.status);

        MyFastServiceActivity accepted = start(MyFastServiceActivity.class, null);
        TextView rate = (TextView) row(accepted, o).findViewById(R.id.btn4);
        assertEquals("评价", rate.getText().toString());
        rate.performClick();
        ServiceCommentActivity comment = next(accepted);
        // 中评 is stored as star "2", checked at the end of this test.
        findText(comment.getWindow().getDecorView(), "中评").performClick();
        type(comment, R.id.content, "到场及时");
        click(comment, R.id.submit);
        waitFor(comment::isFinishing);
        assertEquals("评价成功", toast());
        assertEquals(1, o.isApraise);
        assertEquals("2", o.star);
    }

    /** Runs the screen the caller opened for a result and hands its result back to the caller. */
    private static <T extends Activity> void answer(Activity caller, java.util.function.Consumer<T> use) {
        // Takes and removes the pending start request, so the caller must have just started the
        // callee for a result.
        Intent started = Shadows.shadowOf(caller).getNextStartedActivity();
        T callee = startIntent(started);
        use.accept(callee);
        // The callee must have finished itself, which is when it has set the result handed back
        // below.
        assertTrue(callee.isFinishing());
        // Robolectric matches the started intent to its request code and delivers the callee's
        // result code and data to the caller's onActivityResult.
        Shadows.shadowOf(caller).receiveResult(started, Shadows.shadowOf(callee).getResultCode(),
                Shadows.shadowOf(callee).getResultIntent());
    }

    /** 远程 tab → 专家服务 → service centre picked from the list, 军刀 serial scanned; the order is held. */
    @Test
    public void requestExpertService() {
        User u = newUser(2);
        MainActivity main = mainOn(u, R.id.tab_release);
        click(main, R.id.zhuanjiafuwu);
        ProfessorServiceActivity prof = next(main);
        // Waits for the default centre (广州服务中心) and the user's phone to be filled in, so the pick
        // below replaces a value that is already loaded.
        waitFor(() -> "广州服务中心".equals(((TextView) prof.findViewById(R.id.service_center)).getText().toString())
                && u.phone.equals(((TextView) prof.findViewById(R.id.phone)).getText().toString()));
        click(prof, R.id.service_center);
        // The explicit type argument tells answer which activity class the lambda's c is.
        ServiceJobsTest.<SelectServiceCenterActivity>answer(prof, c -> {
            // Calls the row(View, String) overload: it waits until a row showing that centre name
            // has been laid out.
            View row = row(c.findViewById(R.id.recycleview), "深圳服务中心");
            row.performClick();
            click(c, R.id.handle);
        });
        click(prof, R.id.erweima);
        ServiceJobsTest.<CaptureActivity>answer(prof, c -> {
            // The scan result is typed into the capture screen instead of being decoded from a
            // camera image.
            type(c, R.id.capture_result, "JD20240001");
            click(c, R.id.btn_ok);
        });
        assertEquals("JD20240001", ((TextView) prof.findViewById(R.id.serial)).getText().toString());
        pick(prof, R.id.service_content, new Intent().putExtra("id", "11").putExtra("name", "综合布线"));
        type(prof, R.id.describe, "PLC远程调试");
        type(prof, R.id.contactman, "赵工");
        type(prof, R.id.party_username, "钱经理");
        prof.findViewById(R.id.save).performClick();
        waitFor(prof::isFinishing);
        assertEquals("专家服务提交成功，请支付", toast());
        ServiceOrder o = lastOrder(u);
        assertEquals("expert", o.kind);
        // Picking 深圳服务中心 stores centre "2" on the order, replacing the default centre.
        assertEquals("2", o.center);
        assertEquals("JD20240001", o.serial);
        assertEquals(0, o.isSoftware);
        assertEquals("钱经理", o.partyUsername);
        assertEquals("PLC远程调试", o.content);
    }

    /** The laid-out row of the list that shows the text, waiting until it does. */
    private static View row(View list, String text) {
        RecyclerView rv = (RecyclerView) list;
        // The one-element array holds the match, because the lambda cannot assign to a local
        // variable.
        View[] found = {null};
        waitFor(() -> {
            // The layout is redone on every poll, because rows bound before the data arrived would
            // not show the text.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 20000);
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (visibleTexts(rv.getChildAt(i)).contains(text)) {
                    found[0] = rv.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** My expert services, opened from the 远程 tab. */
    private static MyPerfessorServiceActivity myExpertServices(User u) {
        MainActivity main = mainOn(u, R.id.tab_release);
        // Opens the list from the 远程 tab entry rather than starting the activity directly, so the
        // tab's navigation is covered too.
        click(main, R.id.my_peofessor_service);
        return next(main);
    }

    /** My expert services → 支付 → 免费次数 with the pay password; one free use of the centre is spent. */
    @Test
    public void payExpertServiceWithFreeQuota() {
        User u = newUser(2);
        u.payPassword = "666666";
        // With rcc_login set, the pay screen shows free uses; expertPayRefusals uses a payer
        // without it, and that screen shows "0".
        u.extra.put("rcc_login", "rcc001");
        ServiceOrder o = order(u, "expert");
        MyPerfessorServiceActivity list = myExpertServices(u);
        row(list, o).findViewById(R.id.btn1).performClick();
        waitFor(() -> Shadows.shadowOf(list).peekNextStartedActivity() != null);
        PayPefossorServiceActivity pay = next(list);
        TextView free = (TextView) pay.findViewById(R.id.free_number);
        waitFor(() -> free.getText().length() > 0);
        // Reads the free count before paying; after paying, a new order's pay screen must show one
        // fewer, for example 3 then 2.
        int before = Integer.parseInt(free.getText().toString());
        ((RadioButton) pay.findViewById(R.id.free)).setChecked(true);
        click(pay, R.id.apply_memeber);
        DialogFragment dlg = (DialogFragment) pay.getSupportFragmentManager().getFragments().get(0);
        ((EditText) dlg.getView().findViewById(R.id.pay_password)).setText("666666");
        dlg.getView().findViewById(R.id.btn_ok).performClick();
        // Unlike the balance route, this payment takes nothing from the wallet; the user here has
        // no wallet credit at all.
        waitFor(pay::isFinishing);
        assertEquals("支付成功", toast());
        assertEquals("free", o.payCode);
        assertEquals(1, o.isPaid);
        // The paid order cannot be paid again, so a new unpaid expert order opens a fresh pay
        // screen, only to read the remaining count.
        PayPefossorServiceActivity again = start(PayPefossorServiceActivity.class, new Intent().putExtra("pid", order(u, "expert").id));
        waitFor(() -> ((TextView) again.findViewById(R.id.free_number)).getText().length() > 0);
        assertEquals(String.valueOf(before - 1), ((TextView) again.findViewById(R.id.free_number)).getText().toString());
    }

    /** 验收通过 → 评价 → the detail lists the session recording and opens it. */
    @Test
    public void acceptRateAndWatchExpertService() {
        User u = payer();
        ServiceOrder o = order(u, "expert");
        // Marking the order paid is what lets its row offer 验收通过 on btn2.
        o.isPaid = 1;
        o.payStatus = 1;
        MyPerfessorServiceActivity list = myExpertServices(u);
        row(list, o).findViewById(R.id.btn2).performClick();
        confirmDialog();
        waitFor(() -> "验收通过".equals(toast()));
        assertEquals(4, o.status);

        MyPerfessorServiceActivity again = start(MyPerfessorServiceActivity.class, null);
        TextView rate = (TextView) row(again, o).findViewById(R.id.btn4);
        assertEquals("评价", rate.getText().toString());
        rate.performClick();
        ServiceCommentActivity comment = next(again);
        findText(comment.getWindow().getDecorView(), "好评").performClick();
        type(comment, R.id.content, "响应很快");
        click(comment, R.id.submit);
        waitFor(comment::isFinishing);
        assertEquals("评价成功", toast());
        // 好评 is stored as star "3", one more than 中评 in the fast-service test.
        assertEquals("3", o.star);
        assertEquals(1, o.isApraise);

        // rowOf is used without waiting, because the row was already laid out when btn4 was found.
        rowOf(again, o).performClick();
        ProfessorServiceDetailActivity detail = next(again);
        waitFor(() -> visibleTexts(detail.getWindow().getDecorView()).contains("验收通过"));
        click(detail, R.id.play_log);
        AlertDialog records = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first item of the recordings dialog must equal the order's throughTime.
        assertEquals(o.throughTime, records.getListView().getAdapter().getItem(0));
        // Clicking item 0 must start a viewer with ACTION_VIEW on that recording's "url".
        records.getListView().performItemClick(null, 0, 0);
        waitFor(() -> Shadows.shadowOf(detail).peekNextStartedActivity() != null);
        Intent video = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals(o.playLog.get(0).get("url"), video.getDataString());
    }

    /** A rated expert service → 领取红包: with no WeChat app the share cannot be sent and no red packet is paid. */
    @Test
    public void shareForRedPacket() {
        User u = payer();
        ServiceOrder o = order(u, "expert");
        // Paid, accepted (status 4) and already rated (isApraise 1) together make btn4 read 领取红包
        // instead of 评价.
        o.isPaid = 1;
        o.status = 4;
        o.isApraise = 1;
        MyPerfessorServiceActivity list = myExpertServices(u);
        TextView share = (TextView) row(list, o).findViewById(R.id.btn4);
        assertEquals("领取红包", share.getText().toString());
        share.performClick();
        // The Robolectric environment has no messaging app installed, so the share stops here with
        // the toast.
        assertEquals("请先安装微信", toast());
        assertFalse(o.redpackTaken);
        // The balance is still the 300.00 payer() credited, so no red packet was paid out.
        assertEquals("300.00", u.balance.toPlainString());
    }

    /** What is left of centre 1's quota on the server: {free uses, prestored money}. */
    private static Object[] centreLeft() {
        Map<String, Map<String, Object>> pools = server.store().bag("center_pools", java.util.LinkedHashMap::new);
        // A centre with no pool entry counts as unused: 3 free uses and 600.00 left. For example,
        // free_used 1 and prestored_spent 200.00 give {2, "400.00"}.
        Map<String, Object> used = pools.getOrDefault("1", Map.of("free_used", 0, "prestored_spent", BigDecimal.ZERO));
        // The money is returned as a plain string so it can be compared with the text shown on the
        // screen.
        return new Object[]{3 - (Integer) used.get("free_used"),
                new BigDecimal("600.00").subtract((BigDecimal) used.get("prestored_spent")).toPlainString()};
    }

    /** 远程 tab → 免费调试: the centre's free uses and prestored fee left, and the orders charged to each. */
    @Test
    public void freeQuotaAndPrestoredFee() {
        User u = newUser(2);
        u.extra.put("rcc_login", "rcc001");
        ServiceOrder free = order(u, "expert");
        free.isPaid = 1;
        // The two orders differ only in payCode, which decides the quota list each one is listed
        // under.
        free.payCode = "free";
        ServiceOrder prestored = order(u, "expert");
        prestored.isPaid = 1;
        prestored.payCode = "prestored";
        MainActivity main = mainOn(u, R.id.tab_release);
        click(main, R.id.my_free);
        FreeDebugActivity debug = next(main);
        // Computed before the screen is checked, from the same store the server reads.
        Object[] left = centreLeft();
        View quota = row(debug.findViewById(R.id.recycleview), "免费调试服务中心:广州服务中心");
        assertTrue(visibleTexts(quota).contains("(余)" + left[0] + "次"));
        quota.performClick();
        MyPerfessorServiceActivity freeOrders = next(debug);
        row(freeOrders, free);
        // Only the free order may show up in the list opened from the free-use entry.
        assertNull(rowOf(freeOrders, prestored));

        ((TabLayout) debug.findViewById(R.id.tablayout)).getTabAt(1).select();
        View fee = row(debug.findViewById(R.id.recycleview), "预存服务费服务中心:广州服务中心");
        assertTrue(visibleTexts(fee).contains("(余)￥" + left[1]));
        fee.performClick();
        MyPerfessorServiceActivity feeOrders = next(debug);
        // The list opened from a fee entry starts on pager page 1, and rowOf searches only that
        // page.
        assertEquals(1, ((ViewPager) feeOrders.findViewById(R.id.viewpager)).getCurrentItem());
        row(feeOrders, prestored);
    }

    /** Rules of the expert pay screen: no quota blocks 免费次数 / 预存服务费 on the screen; a wrong pay password is refused by the server and the button comes back. */
    @Test
    public void expertPayRefusals() {
        User u = payer();
        ServiceOrder o = order(u, "expert");
        PayPefossorServiceActivity pay = start(PayPefossorServiceActivity.class, new Intent().putExtra("pid", o.id));
        // A payer with no rcc_login gets "0" free uses, so the free route must be refused on the
        // screen itself.
        waitFor(() -> "0".equals(((TextView) pay.findViewById(R.id.free_number)).getText().toString()));
        ((RadioButton) pay.findViewById(R.id.free)).setChecked(true);
        click(pay, R.id.apply_memeber);
        assertEquals("没有免费调试次数", toast());
        ((RadioButton) pay.findViewById(R.id.prestored)).setChecked(true);
        click(pay, R.id.apply_memeber);
        assertEquals("没有预存款服务费", toast());
        // Neither refusal opened the password dialog, so the balance payment below finds its
        // dialog as fragment 0.
        assertTrue(pay.getSupportFragmentManager().getFragments().isEmpty());

        payWithBalance(pay, "000000");
        TextView button = (TextView) pay.findViewById(R.id.apply_memeber);
        // The button text returns to 付款 only after the server's refusal has been handled.
        waitFor(() -> "支付密码不正确".equals(toast()) && "付款".equals(button.getText().toString()));
        assertFalse(pay.isFinishing());
        assertEquals(0, o.isPaid);
        assertEquals("300.00", u.balance.toPlainString());
    }

    /** Alipay on the fast-response pay screen: the charge carries the order's amount; billing answers unpaid, so the order stays unpaid. */
    @Test
    public void fastServiceAlipayStaysUnpaid() {
        User u = payer();
        ServiceOrder o = order(u, "fast");
        PayFastServiceActivity pay = start(PayFastServiceActivity.class, new Intent().putExtra("pid", o.id));
        // Waits until the order amount is shown, so the charge below is made for a loaded order.
        waitFor(() -> "100.00".equals(((TextView) pay.findViewById(R.id.frozen_money)).getText().toString()));
        ((RadioButton) pay.findViewById(R.id.zhifubao)).setChecked(true);
        click(pay, R.id.apply_memeber);
        // Without the pay app the screen stays open with this toast, but the charge request has
        // already reached the server.
        waitFor(() -> "支付失败，请确定是否安装支付宝客户端".equals(toast()));
        assertFalse(pay.isFinishing());
        Charge c = server.store().lastCharge(u.id);
        // The charge is made for the order's full 100.00 and records pay-log type "5".
        assertEquals("5", c.payLogType);
        assertEquals("100.00", c.money.toPlainString());
        assertEquals(0, o.isPaid);
        assertEquals("300.00", u.balance.toPlainString());
    }

    /** 验收不通过 on a paid expert service sends it to the platform's review; the list then shows it under review. */
    @Test
    public void rejectExpertServiceGoesToReview() {
        User u = payer();
        ServiceOrder o = order(u, "expert");
        o.isPaid = 1;
        MyPerfessorServiceActivity list = myExpertServices(u);
        row(list, o).findViewById(R.id.btn3).performClick();
        confirmDialog();
        waitFor(() -> "已提交验收不通过，等待平台审核".equals(toast()));
        // Rejection sets projectStatus 4 and leaves status at 1, which the list shows as
        // 验收不通过正在审核.
        assertEquals(4, o.projectStatus);
        assertEquals(1, o.status);
        MyPerfessorServiceActivity again = start(MyPerfessorServiceActivity.class, null);
        assertEquals("验收不通过正在审核", ((TextView) row(again, o).findViewById(R.id.status)).getText().toString());
    }
}
