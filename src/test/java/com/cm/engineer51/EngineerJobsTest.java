/*
 * Robolectric tests drive the engineer's screens against the server store from AppTestBase. Each
 * test writes Project, Tender and User fields straight into the store, clicks through activities
 * and dialogs, then checks on-screen texts and toasts as well as the changed store objects.
 * openProject and engineer fix the money baseline that every balance assertion is computed from: a
 * 200.00 budget, a 20.00 bond and a 100.00 wallet. tender registers a bid and, for any status
 * other than 0 and 2, makes it the project's winner. Screens are opened with start, next follows
 * the intent a click launched, and waitFor polls until the asynchronous replies have updated the
 * views.
 */
package com.cm.engineer51;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.cm.engineer51.ui.activity.ApplyBussinessmanActivity;
import com.cm.engineer51.ui.activity.ApplyEngineerActivity;
import com.cm.engineer51.ui.activity.BidActivity;
import com.cm.engineer51.ui.activity.BidGiveupActivity;
import com.cm.engineer51.ui.activity.BidInfoActivity;
import com.cm.engineer51.ui.activity.BidPayActivity;
import com.cm.engineer51.ui.activity.DisagreeCheckFailActivity;
import com.cm.engineer51.ui.activity.MainActivity;
import com.cm.engineer51.ui.activity.MyOrderActivity;
import com.cm.engineer51.ui.activity.OrderDetailActivity;
import com.cm.engineer51.ui.activity.PersonalInfoActivity;
import com.cm.engineer51.ui.activity.ProjectDetailActivity;
import com.cm.engineer51.ui.activity.SearchOrderActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import stubserver.Project;
import stubserver.Tender;
import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The engineer bids and pays the bond, tracks, gives up and answers orders, upgrades the
 * account. A tall screen, so that every row of the order lists is laid out.
 */
@Config(qualifiers = "h2000dp")
public class EngineerJobsTest extends AppTestBase {

    /** A released, paid 委托招标 project in bidding, owned by a fresh user, with a 20.00 bond. */
    private static Project openProject() {
        // Type 2 is the kind of account that bidGates shows being refused as 普通用户, so the owner
        // can never also be the bidder.
        User owner = newUser(2);
        Project p = server.store().newProject(owner);
        p.title = "机房布线" + p.id;
        p.content = "布线改造";
        p.budget = new BigDecimal("200.00");
        // The balance assertions subtract this bond from the engineer's 100.00 wallet, e.g. 100.00
        // − 20.00 = 80.00 in bidAndPayBond.
        p.bond = new BigDecimal("20.00");
        // Escrow equals the budget, so the project is fully paid in before any engineer acts on
        // it.
        p.escrow = p.budget;
        p.status = 1;
        p.payStatus = 1;
        return p;
    }

    /** An engineer with real name passed, pay password 666666 and 100.00 in the wallet, logged in. */
    private static User engineer() {
        User e = newUser(3);
        // bidGates overwrites this with "3" to make the server's real-name check refuse the bid.
        e.realName = "1";
        e.payPassword = "666666";
        // This is the 100.00 that BidPayActivity shows as the balance and that the money
        // assertions start from.
        server.store().creditWallet(e.id, "100.00");
        login(e);
        return e;
    }

    /** A bid of the engineer on the project, in the engineer-side state given. */
    private static Tender tender(Project p, User e, int status) {
        Tender t = new Tender();
        // nextId hands out the tender ids, so several tenders in one test never overwrite each
        // other in the tenders map.
        t.id = server.store().nextId("tender");
        t.pid = p.id;
        t.uid = e.id;
        t.offer = "150";
        t.scheme = "按图施工";
        t.bond = p.bond;
        // The tender is marked as having paid its bond, so the tests that only track or answer
        // orders skip the payment screen.
        t.bondPaid = true;
        t.status = status;
        t.createTime = "2026-01-01";
        server.store().tenders.put(t.id, t);
        // Status 0 means still bidding (giveUpMyBid) and status 2 is shown as 未中标, so neither
        // links a winner; every other state sets winnerTid to this tender.
        if (status != 0 && status != 2) {
            p.winnerTid = t.id;
        }
        return t;
    }

    /** Logs in and opens 我的 → 我的订单 from MainActivity. */
    private static MyOrderActivity openMyOrders(User e) {
        // The path goes through MainActivity's 我的 tab rather than starting MyOrderActivity
        // directly; my_order can only be tapped once it is laid out and shown, hence the wait.
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.tab_person);
        waitFor(() -> main.findViewById(R.id.my_order) != null && main.findViewById(R.id.my_order).isShown());
        click(main, R.id.my_order);
        return next(main);
    }

    private static List<String> texts(Activity a) {
        // Collects every visible text in the activity's whole window, so both rows and headers can
        // be matched.
        return visibleTexts(a.getWindow().getDecorView());
    }

    private static BidActivity openBidForm(Project p) {
        ProjectDetailActivity detail = start(ProjectDetailActivity.class,
                new Intent().putExtra("flag", p.id));
        // The title appears only after the project detail has loaded, and handle is tapped only
        // after that.
        waitFor(() -> visibleTexts(detail.getWindow().getDecorView()).contains(p.title));
        click(detail, R.id.handle);
        BidActivity bid = next(detail);
        // bidAndPayBond later checks that this offer reached the stored tender as "180".
        type(bid, R.id.bid_price, "180");
        type(bid, R.id.contract_man, "张工");
        type(bid, R.id.contract_phone, "13912345678");
        type(bid, R.id.service_content, "综合布线");
        type(bid, R.id.apply_plan, "三天完成布线并测试");
        return bid;
    }

    private static void clickPositive(Dialog d) {
        // Taps the dialog's own positive button, then lets pending work run through waitFor.
        d.findViewById(R.id.positive).performClick();
        waitFor(() -> true);
    }

    /** The server's real-name gate offers PersonalInfoActivity; a plain user is stopped by the screens. */
    @Test
    public void bidGates() {
        Project p = openProject();
        User e = engineer();
        // Set after login so the engineer is still logged in, but the bid submission now meets the
        // real-name gate.
        e.realName = "3";
        BidActivity bid = openBidForm(p);
        click(bid, R.id.handle);
        // The dialog is created only when the server reply arrives, so the wait checks that it
        // exists, that it is showing and that it holds the gate text.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() && visibleTexts(ShadowDialog.getLatestDialog()
                .getWindow().getDecorView()).contains("您还没有进行实名认证，认证通过后才能投标。现在去认证？"));
        clickPositive(ShadowDialog.getLatestDialog());
        assertEquals(PersonalInfoActivity.class.getName(),
                Shadows.shadowOf(bid).getNextStartedActivity().getComponent().getClassName());
        // Following the gate to PersonalInfoActivity must not have stored any tender.
        assertTrue(server.store().allTendersOf(p.id).isEmpty());

        User plain = newUser(2);
        login(plain);
        ProjectDetailActivity detail = start(ProjectDetailActivity.class, new Intent().putExtra("flag", p.id));
        waitFor(() -> texts(detail).contains(p.title));
        // A plain user gets no bid button on the detail screen.
        assertTrue(!detail.findViewById(R.id.handle).isShown());
        // BidActivity is opened directly with the pid extra so that the form's own check is
        // exercised too.
        BidActivity direct = start(BidActivity.class, new Intent().putExtra("pid", p.id));
        click(direct, R.id.handle);
        assertEquals("普通用户不能投标", toast());
    }

    /** 我的订单 tabs, order detail, my bid file, delete, bid again. */
    @Test
    public void trackMyBidOrders() {
        User e = engineer();
        Project open = openProject();
        Project lostOne = openProject();
        // One order is still bidding and one has been lost, so the 未中标 tab must show only the
        // second.
        tender(open, e, 0);
        Tender lost = tender(lostOne, e, 2);
        MyOrderActivity orders = openMyOrders(e);
        waitFor(() -> texts(orders).containsAll(List.of(open.title, lostOne.title)));
        // The fifth tab, index 4, is the 未中标 list; setCurrentItem without smooth scrolling
        // switches to it at once.
        assertEquals("未中标", ((TabLayout) orders.findViewById(R.id.tablayout)).getTabAt(4).getText().toString());
        ((ViewPager) orders.findViewById(R.id.viewpager)).setCurrentItem(4, false);
        waitFor(() -> texts(orders).contains(lostOne.title) && !texts(orders).contains(open.title));
        row(orders, lostOne.title).performClick();
        OrderDetailActivity detail = next(orders);
        waitFor(() -> texts(detail).containsAll(List.of(lostOne.title, "未中标", "再次投标")));
        // btn0 opens BidInfoActivity, which shows the fixture offer "150" as 150元.
        click(detail, R.id.btn0);
        BidInfoActivity info = next(detail);
        waitFor(() -> texts(info).contains("150元"));
        // btn2 is 再次投标; the started intent must target BidActivity and carry the lost project's id
        // as "pid".
        click(detail, R.id.btn2);
        Intent again = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(BidActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(lostOne.id, again.getStringExtra("pid"));
        // btn1 deletes after the confirm dialog; the tender is flagged deleted and stays in the
        // store.
        click(detail, R.id.btn1);
        clickPositive(ShadowDialog.getLatestDialog());
        waitFor(() -> "删除成功".equals(toast()));
        assertTrue(lost.deleted);
    }

    /** An order whose project the owner abandoned while bidding (20) can be deleted from its detail screen. */
    @Test
    public void deleteAbandonedOrderFromDetail() {
        User e = engineer();
        Project p = openProject();
        // A project in state 2 with a tender in state 20 makes the detail show 用户废标 and offer
        // 删除订单.
        p.projectStatus = 2;
        Tender t = tender(p, e, 20);
        MyOrderActivity orders = openMyOrders(e);
        waitFor(() -> texts(orders).contains(p.title));
        row(orders, p.title).performClick();
        OrderDetailActivity detail = next(orders);
        waitFor(() -> texts(detail).containsAll(List.of("用户废标", "删除订单")));
        click(detail, R.id.btn1);
        clickPositive(ShadowDialog.getLatestDialog());
        waitFor(() -> "删除成功".equals(toast()));
        assertTrue(t.deleted);
    }

    /** 我的订单 → 搜索: each keyword search over all my orders shows only the matching ones. */
    @Test
    public void searchMyOrders() {
        User e = engineer();
        Project one = openProject();
        Project other = openProject();
        // Only this title contains 监控, while openProject's titles begin with 机房, so each keyword
        // matches exactly one order.
        other.title = "监控安装" + other.id;
        tender(one, e, 0);
        tender(other, e, 2);
        MyOrderActivity orders = openMyOrders(e);
        click(orders, R.id.search);
        SearchOrderActivity search = next(orders);
        type(search, R.id.search, "监控");
        click(search, R.id.search_tv);
        waitFor(() -> texts(search).contains(other.title));
        assertTrue(!texts(search).contains(one.title));
        // A second keyword on the same screen replaces the rows.
        type(search, R.id.search, "机房");
        click(search, R.id.search_tv);
        waitFor(() -> texts(search).contains(one.title));
        assertTrue(!texts(search).contains(other.title));
    }

    /** 放弃竞标 on a bidding order in the list; the bond comes back and the list shows 工程师弃标. */
    @Test
    public void giveUpMyBid() {
        User e = engineer();
        Project p = openProject();
        Tender t = tender(p, e, 0);
        // Freezes the bond in the wallet to match the bond the tender has paid: 100.00 becomes
        // 80.00 balance with 20.00 frozen.
        server.store().freeze(e.id, p.bond, "6", "投标保证金");
        MyOrderActivity orders = openMyOrders(e);
        waitFor(() -> texts(orders).contains("放弃竞标"));
        // btn1 on a bidding row is 放弃竞标.
        row(orders, p.title).findViewById(R.id.btn1).performClick();
        clickPositive(ShadowDialog.getLatestDialog());
        // The launch intent is kept because receiveResult needs it to deliver BidGiveupActivity's
        // result back to the list.
        Intent giveupIntent = Shadows.shadowOf(orders).peekNextStartedActivity();
        BidGiveupActivity giveup = next(orders);
        type(giveup, R.id.reason, "工期冲突无法参加");
        click(giveup, R.id.submit);
        waitFor(giveup::isFinishing);
        assertEquals("已放弃竞标", toast());
        // Giving up moves the tender to 3 and returns the frozen 20.00, so the balance is back to
        // 100.00 and nothing stays frozen.
        assertEquals(3, t.status);
        assertEquals(new BigDecimal("100.00"), e.balance);
        assertEquals(0, e.frozen.signum());
        // Hands RESULT_OK back to the list as if the give-up screen had returned it; the list then
        // shows the row as 工程师弃标.
        Shadows.shadowOf(orders).receiveResult(giveupIntent, Activity.RESULT_OK, null);
        waitFor(() -> texts(orders).contains("工程师弃标"));
    }

    /** Giving up a won bid warns of the penalty and only then sends giveuptender; a short reason is refused. */
    @Test
    public void giveUpWonBidPaysPenalty() {
        User e = engineer();
        Project p = openProject();
        Tender t = tender(p, e, 1);
        // A tender in state 1 on a project in state 1 is a won bid, which is what brings up the
        // penalty warning.
        p.projectStatus = 1;
        server.store().freeze(e.id, p.bond, "6", "投标保证金");
        BidGiveupActivity giveup = start(BidGiveupActivity.class,
                new Intent().putExtra("zhong", 1).putExtra("bid_id", t.id));
        // 太忙了 has 3 characters, below the 5-character minimum.
        type(giveup, R.id.reason, "太忙了");
        click(giveup, R.id.submit);
        assertEquals("弃标原因不能少于5个字符", toast());
        type(giveup, R.id.reason, "设备不足无法完成");
        click(giveup, R.id.submit);
        Dialog warn = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(warn.getWindow().getDecorView()).contains("如果弃标，将付给客户违约金！"));
        // Showing the warning has not changed the tender, so nothing is sent until the warning is
        // confirmed.
        assertEquals(1, t.status);
        clickPositive(warn);
        waitFor(giveup::isFinishing);
        assertEquals(4, t.status);
        assertEquals(4, p.projectStatus);
        assertEquals(1, p.isGiveup);
        assertEquals(0, e.frozen.signum());
        // The 20.00 bond was frozen out of 100.00 and is not returned, so the balance stays at
        // 80.00 with nothing frozen.
        assertEquals(new BigDecimal("80.00"), e.balance);
    }

    /** The owner failed the acceptance; the engineer refuses from the order detail with a reason and a photo. */
    @Test
    public void disagreeFailedAcceptanceWithEvidence() throws Exception {
        User e = engineer();
        Project p = openProject();
        Tender t = tender(p, e, 11);
        // Tender and project both in state 11 show in the list as 验收不通过，待反馈.
        p.projectStatus = 11;
        MyOrderActivity orders = openMyOrders(e);
        waitFor(() -> texts(orders).contains("验收不通过，待反馈"));
        row(orders, p.title).performClick();
        OrderDetailActivity detail = next(orders);
        waitFor(() -> texts(detail).contains("拒绝验收不通过"));
        click(detail, R.id.btn2);
        DisagreeCheckFailActivity disagree = next(detail);
        // pic1 opens a chooser list; item 0 is the gallery entry.
        click(disagree, R.id.pic1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);   // 相册
        // A real 40×30 JPEG is written to the cache, so the picked Uri points to a readable image
        // that can be uploaded.
        File photo = new File(disagree.getCacheDir(), "site.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Answers the gallery intent the chooser started with the file's Uri.
        Shadows.shadowOf(disagree).receiveResult(Shadows.shadowOf(disagree).getNextStartedActivity(),
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        type(disagree, R.id.reason, "已按验收标准完成全部工作");
        click(disagree, R.id.submit);
        waitFor(disagree::isFinishing);
        assertEquals("已提交", toast());
        assertEquals(8, t.status);
        assertEquals(7, p.projectStatus);
        assertEquals("已按验收标准完成全部工作", t.reson);
        // The stored evidence path must contain the server's /upload/ segment, proving the photo
        // was uploaded.
        assertTrue(t.discheckimg.contains("/upload/"));
    }

    /** The other answers from the list rows: agree / refuse the abandonment, agree to the failed acceptance. */
    @Test
    public void answerAbandonmentAndAgreeFailedAcceptance() {
        User e = engineer();
        Project abandoned = openProject();
        // Two tenders wait for an answer to an abandonment (tender 12, project 10), and a third to
        // a failed acceptance (11/11).
        Tender a = tender(abandoned, e, 12);
        abandoned.projectStatus = 10;
        Project refused = openProject();
        Tender r = tender(refused, e, 12);
        refused.projectStatus = 10;
        Project failed = openProject();
        Tender f = tender(failed, e, 11);
        failed.projectStatus = 11;
        // Freezes one 20.00 bond per project: the 100.00 wallet becomes 40.00 with 60.00 frozen.
        for (Project p : List.of(abandoned, refused, failed)) {
            server.store().freeze(e.id, p.bond, "6", "投标保证金");
        }
        MyOrderActivity orders = openMyOrders(e);
        waitFor(() -> texts(orders).containsAll(List.of(abandoned.title, refused.title, failed.title)));
        // On a row awaiting an abandonment answer, btn1 agrees at once without a dialog, moving
        // the tender to 7.
        row(orders, abandoned.title).findViewById(R.id.btn1).performClick();   // 同意废标
        waitFor(() -> "已同意废标".equals(toast()));
        assertEquals(7, a.status);
        // btn2 refuses, moving the tender to 6 and the project to 5.
        row(orders, refused.title).findViewById(R.id.btn2).performClick();     // 拒绝废标
        waitFor(() -> "已拒绝废标".equals(toast()));
        assertEquals(6, r.status);
        assertEquals(5, refused.projectStatus);
        // Agreeing to a failed acceptance needs a confirm dialog; afterwards the tender is in 9
        // and the project in 8.
        row(orders, failed.title).findViewById(R.id.btn1).performClick();      // 同意验收不通过
        clickPositive(ShadowDialog.getLatestDialog());
        waitFor(() -> "已同意验收不通过".equals(toast()));
        assertEquals(9, f.status);
        assertEquals(8, failed.projectStatus);
        assertEquals(6, abandoned.projectStatus);
        // the abandoned bond came back, the refused one stays frozen, the failed one went to the owner
        assertEquals(new BigDecimal("60.00"), e.balance);
        assertEquals(new BigDecimal("20.00"), e.frozen);
    }

    /** A plain user applies to become an engineer, another to become a business account. */
    @Test
    public void applyAsEngineerOrBusiness() {
        User u = newUser(2);
        login(u);
        ApplyEngineerActivity apply = start(ApplyEngineerActivity.class, new Intent());
        // Saving an empty form stops first at the service-content check.
        click(apply, R.id.save);
        assertEquals("请选择服务内容", toast());
        // pick answers the picker the view opens with the given id and name extras.
        pick(apply, R.id.service_type, new Intent().putExtra("id", "2").putExtra("name", "安防监控"));
        pick(apply, R.id.service_content, new Intent().putExtra("id", "11").putExtra("name", "综合布线"));
        pick(apply, R.id.service_area, area());
        click(apply, R.id.save);
        waitFor(() -> "申请成功，您已成为工程师".equals(toast()));
        // The account becomes type 3, the kind engineer() creates; serviceTwo is the content id
        // "11" and serviceCity is area()'s cityID.
        assertEquals(3, u.userType);
        assertEquals("11", u.serviceTwo);
        assertEquals("424", u.serviceCity);

        User b = newUser(2);
        login(b);
        // A second plain user opens the business form with flag = 1.
        ApplyBussinessmanActivity biz = start(ApplyBussinessmanActivity.class, new Intent().putExtra("flag", 1));
        type(biz, R.id.user_login, "biz" + b.id);
        type(biz, R.id.contactman, "李经理");
        type(biz, R.id.company_name, "广州弱电工程有限公司");
        // The business form names the missing service area first, even though the text fields are
        // filled.
        click(biz, R.id.save);
        assertEquals("请选择服务地区", toast());
        pick(biz, R.id.service_area, area());
        click(biz, R.id.save);
        waitFor(biz::isFinishing);
        assertEquals("申请成功，您已成为工程商", toast());
        assertEquals(4, b.userType);
        assertEquals("广州弱电工程有限公司", b.company);
        // Success finishes the screen with RESULT_OK for whatever started it.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(biz).getResultCode());
    }

    private static Intent area() {
        // The area picker's answer; its cityID is what applyAsEngineerOrBusiness expects back as
        // serviceCity, and its district is left empty.
        return new Intent().putExtra("provinceID", "6").putExtra("cityID", "424").putExtra("distID", "")
                .putExtra("result", "广东省 广州市");
    }

    /** Detail → bid form with two pictures → bond payment with the pay password; the bond is frozen. */
    @Test
    public void bidAndPayBond() throws IOException {
        Project p = openProject();
        User e = engineer();
        BidActivity bid = openBidForm(p);
        click(bid, R.id.extra);
        // The picker is answered with two pictures, which become the tender's two files.
        pickResult(bid, new Intent().putStringArrayListExtra("result", picturesNamedAlike()));
        click(bid, R.id.handle);
        // The pay screen is started only after the server accepts the bid, so the test waits for
        // the launch intent.
        waitFor(() -> Shadows.shadowOf(bid).peekNextStartedActivity() != null);
        BidPayActivity pay = next(bid);
        // The pay screen shows the title, the 20.00 bond and the 100.00 balance.
        assertTrue(visibleTexts(pay.getWindow().getDecorView()).containsAll(List.of(p.title, "20.00", "100.00")));
        type(pay, R.id.pay_password, "666666");
        e.balance = new BigDecimal("10.00");   // spent elsewhere after the screen showed 100.00
        click(pay, R.id.submit);
        // Waits for either outcome, so a payment that wrongly succeeds ends the wait instead of
        // hanging it.
        waitFor(() -> pay.isFinishing() || "支付失败".equals(toast()));
        assertEquals("支付失败", toast());
        // A failed payment keeps the screen open, so the same screen can submit again.
        assertTrue(!pay.isFinishing());

        e.balance = new BigDecimal("100.00");
        click(pay, R.id.submit);
        waitFor(pay::isFinishing);
        assertEquals("支付成功", toast());
        // The project has no other tenders, so index 0 is the one this bid created.
        Tender t = server.store().allTendersOf(p.id).get(0);
        assertEquals(e.id, t.uid);
        assertEquals("180", t.offer);
        assertEquals(2, t.files.size());
        assertTrue(t.bondPaid);
        // 100.00 − 20.00 frozen = 80.00; BigDecimal equality includes the scale, so "80.00" must
        // be written with two decimals.
        assertEquals(new BigDecimal("80.00"), e.balance);
        assertEquals(new BigDecimal("20.00"), e.frozen);
    }
}
