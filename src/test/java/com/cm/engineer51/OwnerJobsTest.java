/*
 * Robolectric tests walk a project owner through releasing, paying, tracking, choosing a winner,
 * adding budget, pinning, abandoning, accepting, rating and invoicing. Fixtures are written
 * straight into the server store. owner gives each test a logged-in type-2 user with pay password
 * 654321 and a chosen balance. project sets payStatus, status and projectStatus, which decide the
 * MyProjectActivity tab (myProjects(pos)) and the buttons on its row. bid attaches a tender, which
 * tests promote to winner by hand. After acting through the UI, each test checks the changed
 * Project, Tender or User, or the store's comments and invoices lists. money compares amounts as
 * two-decimal strings.
 */
package com.cm.engineer51;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cm.engineer51.ui.activity.CommentActivity;
import com.cm.engineer51.ui.activity.InvoiceRecordActivity;
import com.cm.engineer51.ui.activity.MainActivity;
import com.cm.engineer51.ui.activity.MyProjecDetailActivity;
import com.cm.engineer51.ui.activity.MyProjectActivity;
import com.cm.engineer51.ui.activity.ReleaseProjectActivity;
import com.cm.engineer51.ui.activity.ReleaseProjectPayActivity;
import com.cm.engineer51.ui.activity.SetPayPasswordActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;

import stubserver.Project;
import stubserver.Tender;
import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The project owner's jobs (release, pay, track, choose a winner, budget, pin, abandon, accept, rate, invoices). */
public class OwnerJobsTest extends AppTestBase {

    /** Release a project from the release tab; a form missing a field is refused first. */
    @Test
    public void releaseProjectFromReleaseTab() throws IOException {
        User owner = newUser(2);
        login(owner);
        // No intent is passed; the release tab and its fabuxiangmu button lead to
        // ReleaseProjectActivity.
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.tab_fact);
        click(main, R.id.fabuxiangmu);
        ReleaseProjectActivity rel = next(main);
        type(rel, R.id.project_name, "机房布线");
        type(rel, R.id.project_des, "三楼机房综合布线");
        type(rel, R.id.contract_man, "王先生");
        type(rel, R.id.contract_phone, "13900000000");
        type(rel, R.id.address_detail, "天河路1号");
        type(rel, R.id.budget, "500");
        // Everything but the times and the address is filled, so the first refusal is the missing
        // bid end time.
        click(rel, R.id.release);
        assertEquals("请选择招标截止时间", toast());

        // The time fields are typed into directly rather than picked.
        type(rel, R.id.chose_bid_end_time, "2099-01-01 10:00");
        type(rel, R.id.chose_home_time, "2099-01-02 10:00");
        click(rel, R.id.address);
        pickResult(rel, new Intent().putExtra("provinceID", "19").putExtra("cityID", "424")
                .putExtra("distID", "425").putExtra("result", "广东广州天河"));
        click(rel, R.id.budget_ratio);
        // The second ratio item gives a 100.00 deposit on a 500 budget, i.e. 20 %, stored as
        // bondRatio "20".
        chooseItem(1);
        assertEquals("100.00", text(rel, R.id.cash_deposit));
        click(rel, R.id.extra_condition);
        pickResult(rel, new Intent().putStringArrayListExtra("result", picturesNamedAlike()));
        click(rel, R.id.release);
        // The screen finishes only once the server has stored the project.
        waitFor(rel::isFinishing);

        Project p = lastProjectOf(owner);
        assertEquals("机房布线", p.title);
        // compareTo ignores scale, so a stored 500.00 still equals 500.
        assertEquals(0, new java.math.BigDecimal("500").compareTo(p.budget));
        assertEquals(0, new java.math.BigDecimal("100").compareTo(p.bond));
        assertEquals("20", p.bondRatio);
        assertEquals(1, p.tenderType);
        assertEquals(2, p.files.size());
        assertEquals(1, p.status);
    }

    /** Pay a released project from the wallet with the pay password (list row "支付"). */
    @Test
    public void payReleasedProjectFromWallet() {
        User owner = owner("300.00");
        // Unpaid (payStatus 0) but released (status 1); project() gives it a 300.00 budget,
        // matching the 300.00 wallet.
        Project p = project(owner, "待支付项目", 0, 1, 0);
        MyProjectActivity list = myProjects(1);
        click(row(list, p.title), R.id.btn1);
        ReleaseProjectPayActivity pay = next(list);
        // The amount due is filled in from the server, so the test waits for it before paying.
        waitFor(() -> "¥300.00".equals(text(pay, R.id.should_pay)));
        // In payRefusals the same release-then-submit sequence leads to the wallet checks, while
        // zhifubao leads to the Alipay reply.
        click(pay, R.id.release);
        click(pay, R.id.submit);
        payPassword(pay, "654321");
        waitFor(pay::isFinishing);
        assertEquals("支付成功", toast());
        assertEquals(1, p.payStatus);
        // 300.00 − 300.00 = 0.00.
        assertEquals("0.00", money(owner.balance));
    }

    /** A short balance offers top-up instead of paying; a wrong pay password pays nothing; Alipay answers unpaid. */
    @Test
    public void payRefusals() {
        User owner = owner("100.00");
        Project p = project(owner, "余额不足项目", 0, 1, 0);
        // One explicit intent, carrying the project id and title, is reused for a second screen
        // later.
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), ReleaseProjectPayActivity.class.getName())
                .putExtra("flag", p.id).putExtra("flag1", p.title);
        ReleaseProjectPayActivity pay = start(ReleaseProjectPayActivity.class, intent);
        waitFor(() -> "¥100.00".equals(text(pay, R.id.could_pay)));
        click(pay, R.id.release);
        click(pay, R.id.submit);
        // could_pay 100.00 is below the 300.00 budget, so submitting offers a top-up instead of
        // the password dialog.
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您的账户余额不足，请充值支付保证金？"));

        // 100.00 + 500.00 = 600.00; a new screen is started and waits for could_pay to show the
        // new amount.
        server.store().creditWallet(owner.id, "500.00");
        pay.finish();
        ReleaseProjectPayActivity pay2 = start(ReleaseProjectPayActivity.class, intent);
        waitFor(() -> "¥600.00".equals(text(pay2, R.id.could_pay)));
        click(pay2, R.id.release);
        click(pay2, R.id.submit);
        // A wrong password gets 支付密码不正确 and leaves payStatus at 0.
        payPassword(pay2, "000000");
        waitFor(() -> "支付密码不正确".equals(toast()));
        assertEquals(0, p.payStatus);

        click(pay2, R.id.zhifubao);
        click(pay2, R.id.submit);
        // Only the prefix is checked, so any wording after 支付失败 is accepted.
        waitFor(() -> toast() != null && toast().startsWith("支付失败"));
        assertEquals(0, p.payStatus);
        // Neither refusal took anything from the 600.00.
        assertEquals("600.00", money(owner.balance));
    }

    /** My projects by status, search, cancel a publication, delete. */
    @Test
    public void trackSearchCancelDelete() {
        User owner = owner("0.00");
        // Paid but not yet released, the project shows on tab 0 with 取消发布; cancelling moves its
        // status to 4.
        Project cancel = project(owner, "待审核取消", 1, 0, 0);
        MyProjectActivity list = myProjects(0);
        View cancelRow = row(list, cancel.title);
        assertTrue(visibleTexts(cancelRow).contains("取消发布"));
        click(cancelRow, R.id.btn1);
        confirmDialog();
        waitFor(() -> cancel.status == 4);
        Project del = project(owner, "待审核删除", 0, 0, 0);
        // A new list is opened because the first one loaded before this project existed.
        MyProjectActivity list2 = myProjects(0);
        click(row(list2, del.title), R.id.btn2);
        confirmDialog();
        waitFor(() -> del.deleted);

        // The search starts from the first list; the keyword 取消 matches only the cancelled
        // project's title.
        click(list, R.id.search);
        Activity search = next(list);
        type(search, R.id.search, "取消");
        click(search, R.id.search_tv);
        View found = row(search, cancel.title);
        assertTrue(visibleTexts(found).contains("取消发布"));
    }

    /** Review the bids on an open project and choose the winner (detail -> bid info). */
    @Test
    public void chooseWinningEngineer() {
        User owner = owner("0.00");
        Project p = project(owner, "选标项目", 1, 1, 0);
        User eng = newUser(3);
        // The engineer is never logged in; only the owner's screens act on the tender.
        Tender t = bid(p, eng);
        MyProjectActivity list = myProjects(2);
        row(list, p.title).performClick();
        MyProjecDetailActivity detail = next(list);
        waitFor(() -> detail.findViewById(R.id.btn) != null);
        ((View) detail.findViewById(R.id.btn).getParent()).performClick();
        Activity info = next(detail);
        // btn2 chooses this bid after the confirm dialog; the project moves to 1 and the tender to
        // 1 as the winner.
        click(info, R.id.btn2);
        confirmDialog();
        waitFor(info::isFinishing);
        assertEquals(1, p.projectStatus);
        assertEquals(t.id, p.winnerTid);
        assertEquals(1, t.status);
    }

    /** Add budget to an open 委托招标 project and pay it from the wallet. */
    @Test
    public void addBudgetAndPay() {
        User owner = owner("100.00");
        Project p = project(owner, "追加预算项目", 1, 1, 0);
        MyProjectActivity list = myProjects(2);
        // btn1 on an open project's row is 追加预算.
        click(row(list, p.title), R.id.btn1);
        Activity add = next(list);
        // An empty amount is refused before any request is made.
        click(add, R.id.submit);
        assertEquals("请输入要追加的预算！", toast());
        type(add, R.id.budget, "50");
        click(add, R.id.submit);
        waitFor(() -> Shadows.shadowOf(add).peekNextStartedActivity() != null);
        Activity pay = next(add);
        waitFor(() -> "50.00".equals(text(pay, R.id.should_pay)));
        type(pay, R.id.pay_password, "654321");
        click(pay, R.id.submit);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("追加预算成功！"));
        // 300.00 + 50.00 = 350.00 budget, and 100.00 − 50.00 = 50.00 left in the wallet.
        assertEquals("350.00", money(p.budget));
        assertEquals("50.00", money(owner.balance));
    }

    /** Pin an open project for some days and pay. */
    @Test
    public void pinProjectAndPay() {
        User owner = owner("100.00");
        Project p = project(owner, "置顶项目", 1, 1, 0);
        MyProjectActivity list = myProjects(2);
        // btn2 on an open project's row opens the pinning screen.
        click(row(list, p.title), R.id.btn2);
        Activity top = next(list);
        click(top, R.id.day_num);
        // The second day-count item prices the pin at ¥20.00.
        chooseItem(1);
        assertEquals("¥20.00", text(top, R.id.price_now));
        click(top, R.id.submit);
        waitFor(() -> Shadows.shadowOf(top).peekNextStartedActivity() != null);
        Activity pay = next(top);
        waitFor(() -> "20.00".equals(text(pay, R.id.should_pay)));
        type(pay, R.id.pay_password, "654321");
        // Switched to state 2 only after the pay screen loaded, so the server refuses at payment
        // time and the balance stays 100.00.
        p.projectStatus = 2;
        click(pay, R.id.submit);
        waitFor(() -> "项目当前不能置顶".equals(toast()));
        assertEquals("100.00", money(owner.balance));
        // Back in state 0 the same screen pays: istop becomes 1 and 100.00 − 20.00 = 80.00.
        p.projectStatus = 0;
        click(pay, R.id.submit);
        waitFor(() -> p.istop == 1);
        assertEquals("80.00", money(owner.balance));
    }

    /** Abandon an open project with a reason; a short reason is refused by the dialog. */
    @Test
    public void abandonOpenProject() {
        User owner = owner("0.00");
        Project p = project(owner, "废标项目", 1, 1, 0);
        // The escrowed 300.00 is what abandoning returns to the owner's 0.00 wallet.
        p.escrow = new BigDecimal("300.00");
        MyProjectActivity list = myProjects(2);
        click(row(list, p.title), R.id.btn3);
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.reason)).setText("不做");
        d.findViewById(R.id.positive).performClick();
        assertEquals("废标原因不能少于5个字符，请重新输入！", toast());
        ((TextView) d.findViewById(R.id.reason)).setText("需求已经取消了");
        d.findViewById(R.id.positive).performClick();
        waitFor(() -> p.projectStatus == 2);
        assertEquals("需求已经取消了", p.reson);
        assertEquals("300.00", money(owner.balance));
    }

    /** Accept delivered 委托招标 work with the pay password; the engineer is paid. */
    @Test
    public void acceptDeliveredWork() {
        User owner = owner("0.00");
        // projectStatus 1 places the project on tab 3 with the accept button.
        Project p = project(owner, "验收项目", 1, 1, 1);
        p.escrow = new BigDecimal("300.00");
        User eng = newUser(3);
        Tender t = bid(p, eng);
        // The tender is made the winner by hand, since bid() leaves the status unset.
        t.status = 1;
        p.winnerTid = t.id;
        MyProjectActivity list = myProjects(3);
        click(row(list, p.title), R.id.btn3);
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.pay_password)).setText("654321");
        d.findViewById(R.id.positive).performClick();
        waitFor(() -> p.projectStatus == 9);
        // Acceptance moves the 300.00 escrow to the engineer, then the list opens CommentActivity
        // to rate them.
        assertEquals("300.00", money(eng.balance));
        waitFor(() -> Shadows.shadowOf(list).peekNextStartedActivity() != null);
        assertEquals(CommentActivity.class.getName(), Shadows.shadowOf(list).peekNextStartedActivity().getComponent().getClassName());
    }

    /** Fail the delivered work with a reason and a photo. */
    @Test
    public void failDeliveredWork() throws IOException {
        User owner = owner("0.00");
        Project p = project(owner, "不通过项目", 1, 1, 1);
        Tender t = bid(p, newUser(3));
        t.status = 1;
        p.winnerTid = t.id;
        MyProjectActivity list = myProjects(3);
        click(row(list, p.title), R.id.btn2);
        Activity fail = next(list);
        click(fail, R.id.pic1);
        // Item 0 of the photo chooser; pickResult then answers the picker with a real JPEG Uri.
        chooseItem(0);
        pickResult(fail, new Intent().setData(Uri.fromFile(photo())));
        type(fail, R.id.reason, "布线不合格，需返工");
        click(fail, R.id.submit);
        waitFor(fail::isFinishing);
        // 11 is the state from which EngineerJobsTest's disagreeFailedAcceptanceWithEvidence
        // starts.
        assertEquals(11, p.projectStatus);
        assertEquals("布线不合格，需返工", p.reson);
        assertTrue(p.discheckimg.length() > 0);
    }

    /** Rate the engineer after an accepted project (completed row "评价"). */
    @Test
    public void rateEngineer() {
        User owner = owner("0.00");
        // projectStatus 9 lists the project on tab 4; the winning tender is in state 10.
        Project p = project(owner, "评价项目", 1, 1, 9);
        User eng = newUser(3);
        Tender t = bid(p, eng);
        t.status = 10;
        p.winnerTid = t.id;
        MyProjectActivity list = myProjects(4);
        click(row(list, p.title), R.id.btn2);
        Activity comment = next(list);
        // Submitting without content is refused.
        click(comment, R.id.submit);
        assertEquals("请输入评价内容", toast());
        // 好评 is found by its text; the stored comment then records star 3.
        findText(comment.getWindow().getDecorView(), "好评").performClick();
        type(comment, R.id.content, "按时完成，质量很好");
        click(comment, R.id.submit);
        waitFor(comment::isFinishing);
        assertEquals(1, p.isApraise);
        // The newest comment is the last entry in the store's list.
        Map<String, Object> c = server.store().comments.get(server.store().comments.size() - 1);
        assertEquals(eng.id, c.get("to_uid"));
        assertEquals("按时完成，质量很好", c.get("content"));
        assertEquals(3, c.get("star"));
    }

    /** Edit a project behind the pay-password gate, and publish a similar one from a finished project. */
    @Test
    public void editAndReleaseSimilar() {
        User owner = owner("0.00");
        // With no pay password, editing goes to SetPayPasswordActivity instead of the edit form.
        owner.payPassword = null;
        Project p = project(owner, "待修改项目", 0, 0, 0);
        MyProjectActivity list = myProjects(0);
        click(row(list, p.title), R.id.btn1);
        waitFor(() -> Shadows.shadowOf(list).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes that intent, so the next peek sees only the second
        // launch.
        assertEquals(SetPayPasswordActivity.class.getName(), Shadows.shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        owner.payPassword = "654321";
        click(row(list, p.title), R.id.btn1);
        waitFor(() -> Shadows.shadowOf(list).peekNextStartedActivity() != null);
        ReleaseProjectActivity edit = next(list);
        // The form is filled from the server first; typing before that would be overwritten.
        waitFor(() -> p.title.equals(text(edit, R.id.project_name)));
        type(edit, R.id.project_name, "已修改项目");
        type(edit, R.id.chose_bid_end_time, "2099-01-01 10:00");
        type(edit, R.id.chose_home_time, "2099-01-02 10:00");
        click(edit, R.id.budget_ratio);
        chooseItem(0);
        click(edit, R.id.release);
        // Waits for the screen to finish or for any toast not starting with 最多; the assertion then
        // shows that toast if the edit failed.
        waitFor(() -> edit.isFinishing() || toast() != null && !toast().isEmpty() && !toast().startsWith("最多"));
        assertTrue(toast(), edit.isFinishing() || "修改项目成功".equals(toast()));
        waitFor(edit::isFinishing);
        assertEquals("修改项目成功", toast());
        assertEquals("已修改项目", p.title);

        Project done = project(owner, "已完成项目", 1, 1, 9);
        // Marked as rated, so btn2 on the finished row becomes 发布类似项目.
        done.isApraise = 1;
        MyProjectActivity finished = myProjects(4);
        click(row(finished, done.title), R.id.btn2);
        ReleaseProjectActivity similar = next(finished);
        waitFor(() -> done.title.equals(text(similar, R.id.project_name)));
        type(similar, R.id.chose_bid_end_time, "2099-01-01 10:00");
        type(similar, R.id.chose_home_time, "2099-01-02 10:00");
        click(similar, R.id.budget_ratio);
        chooseItem(0);
        click(similar, R.id.release);
        waitFor(similar::isFinishing);
        Project copy = lastProjectOf(owner);
        // A new Project object, not the finished one reused, yet with the same title copied in.
        assertTrue(copy != done);
        assertEquals(done.title, copy.title);
    }

    /** The winner's withdrawal is answered from its row; agreeing refunds the budget, and it is answered once. */
    @Test
    public void answerWithdrawal() {
        User owner = owner("0.00");
        Project p = project(owner, "弃标项目", 1, 1, 4);
        p.escrow = new BigDecimal("300.00");
        // The engineer's give-up is pending on both sides: the project has isGiveup 1 and the
        // tender has giveup 1 and status 4.
        p.isGiveup = 1;
        Tender t = bid(p, newUser(3));
        t.status = 4;
        t.giveup = 1;
        p.winnerTid = t.id;
        MyProjectActivity list = myProjects(5);
        View row = row(list, p.title);
        assertTrue(visibleTexts(row).contains("不同意弃标"));
        click(row, R.id.btn3);
        Activity answer = next(list);
        // btn3 opens the shared answer screen titled for agreeing.
        assertEquals("同意工程师被动弃标", text(answer, R.id.titleTextView));
        click(answer, R.id.submit);
        assertEquals("请输入理由！", toast());
        type(answer, R.id.reason, "同意，项目重新招标");
        click(answer, R.id.submit);
        waitFor(answer::isFinishing);
        // Agreeing clears isGiveup and returns the 300.00 escrow to the owner.
        assertEquals(0, p.isGiveup);
        assertEquals("300.00", money(owner.balance));
        // The same row view is tapped again; since isGiveup is now 0, the server refuses the
        // disagreement and the screen stays open.
        click(row, R.id.btn4);
        Activity disagree = next(list);
        assertEquals("不同意工程师被动弃标", text(disagree, R.id.titleTextView));
        type(disagree, R.id.reason, "不同意");
        click(disagree, R.id.submit);
        waitFor(() -> "工程师没有申请弃标".equals(toast()));
        assertTrue(!disagree.isFinishing());
    }

    /** Request a normal invoice for a finished project, the saved details filled in; an incomplete form is refused; a rated 自主招标 project offers none. */
    @Test
    public void applyInvoice() {
        User owner = owner("0.00");
        // The saved normal-invoice details that the apply form is filled from.
        owner.extra.put("invoice_general", invoice("1", "技术服务费"));
        Project own = project(owner, "自主招标项目", 1, 1, 9);
        own.tenderType = 2;
        own.isApraise = 1;
        // A rated 自主招标 (tenderType 2) project offers no 申请发票 on its finished row.
        assertTrue(!visibleTexts(row(myProjects(4), own.title)).contains("申请发票"));
        Project p = project(owner, "开票项目", 1, 1, 9);
        MyProjectActivity list = myProjects(4);
        // btn4 on an unrated finished 委托招标 row is 申请发票.
        click(row(list, p.title), R.id.btn4);
        Activity apply = next(list);
        // The saved details (my/user_invoice) fill the form in; typing before they arrive would be overwritten.
        waitFor(() -> "技术服务费".equals(text(apply, R.id.invoice_info_normal)));
        click(apply, R.id.submit);
        // The saved details hold only type and content, so the receiver fields are still missing.
        assertEquals("请完善发票信息", toast());
        type(apply, R.id.receive_man_normal, "王先生");
        type(apply, R.id.receive_address_detail_normal, "天河路1号");
        click(apply, R.id.receive_address_normal);
        pickResult(apply, new Intent().putExtra("provinceID", "19").putExtra("cityID", "424")
                .putExtra("distID", "425").putExtra("result", "广东 广州 天河"));
        click(apply, R.id.submit);
        waitFor(apply::isFinishing);
        assertEquals(1, p.isInvoice);
        Map<String, Object> inv = server.store().invoices.get(server.store().invoices.size() - 1);
        assertEquals(p.id, inv.get("project_id"));
        assertEquals("技术服务费", inv.get("content"));
    }

    /** Invoice records, one record's details, and saving the normal invoice details. */
    @Test
    public void invoiceRecordsAndDetails() {
        User owner = owner("0.00");
        owner.extra.put("invoice_general", invoice("1", "旧抬头"));
        // A record built from the same blank fixture, plus the fields the record list and detail
        // show.
        Map<String, Object> rec = invoice("1", "咨询服务费");
        rec.put("uid", owner.id);
        rec.put("project_id", "1");
        rec.put("project_name", "开票记录项目");
        rec.put("money", "300.00");
        rec.put("create_time", "2026-01-01 10:00:00");
        rec.put("username", "李女士");
        rec.put("user_address", "天河路2号");
        server.store().invoices.add(rec);

        Activity records = start(InvoiceRecordActivity.class, null);
        row(records, "开票记录项目").performClick();
        Activity detail = next(records);
        assertEquals("咨询服务费", text(detail, R.id.invoice_info_normal));

        // confirm on the record list opens the screen that edits the saved normal-invoice details.
        click(records, R.id.confirm);
        Activity details = next(records);
        waitFor(() -> "旧抬头".equals(text(details, R.id.invoice_info_normal)));
        type(details, R.id.invoice_info_normal, "工程服务费");
        type(details, R.id.receive_man_normal, "李女士");
        type(details, R.id.receive_address_detail_normal, "天河路2号");
        click(details, R.id.receive_address_normal);
        pickResult(details, new Intent().putExtra("provinceID", "19").putExtra("cityID", "424")
                .putExtra("distID", "425").putExtra("result", "广东 广州 天河"));
        click(details, R.id.save);
        waitFor(details::isFinishing);
        @SuppressWarnings("unchecked")
        Map<String, Object> general = (Map<String, Object>) owner.extra.get("invoice_general");
        assertEquals("工程服务费", general.get("content"));
        // The district saved is the distID answered by the address picker.
        assertEquals("425", general.get("user_district"));
    }

    // ---------------------------------------------------------------- helpers

    /** An invoice as the server keeps it (fixture): every field blank but the type and content. */
    private static Map<String, Object> invoice(String type, String content) {
        // LinkedHashMap keeps the fields in insertion order; each listed field is present with an
        // empty string rather than absent.
        Map<String, Object> m = new java.util.LinkedHashMap<>();
        for (String f : ("name qualification identification province province_name city city_name district district_name"
                + " company_address phone bank_account username user_province user_province_name user_city user_city_name"
                + " user_district user_district_name user_address").split(" ")) {
            m.put(f, "");
        }
        // Ids come from the store's "invoice" sequence, so added records do not collide.
        m.put("id", server.store().nextId("invoice"));
        m.put("type", type);
        m.put("content", content);
        return m;
    }

    private static User owner(String balance) {
        // Type 2 with pay password 654321, which every payment in these tests types; the balance
        // is set directly, and login makes later screens act as this user.
        User u = newUser(2);
        u.payPassword = "654321";
        u.balance = new BigDecimal(balance);
        login(u);
        return u;
    }

    /** A project of the owner in the given state, held by the stand-in server (fixture). */
    private static Project project(User owner, String title, int payStatus, int status, int projectStatus) {
        // The store creates the project for this owner; the fields below give it an address, a
        // 300.00 budget and service and tender-end dates.
        Project p = server.store().newProject(owner);
        p.title = title;
        p.content = title + "的内容";
        p.address = "天河路1号";
        p.province = "19";
        p.city = "424";
        p.district = "425";
        p.budget = new BigDecimal("300.00");
        p.payStatus = payStatus;
        p.status = status;
        p.projectStatus = projectStatus;
        p.serviceDate = "2099-01-01 10:00";
        p.serviceTime = 4070908800L;
        p.tenderEnddate = "2098-12-01 10:00";
        p.tenderEndtime = 4068230400L;
        return p;
    }

    /** A bid of the engineer on the project, no bond due (fixture). */
    private static Tender bid(Project p, User eng) {
        // Fields the list and bid-info screens show are filled; status and winnerTid are left for
        // each test to set.
        Tender t = new Tender();
        t.id = server.store().nextId("tender");
        t.pid = p.id;
        t.uid = eng.id;
        t.offer = "280";
        t.username = eng.phone;
        t.scheme = "方案";
        t.createTime = "2026-01-01 10:00:00";
        server.store().tenders.put(t.id, t);
        return t;
    }

    private static MyProjectActivity myProjects(int pos) {
        // pos picks the tab the list opens on; each test passes the tab where its project's state
        // is listed.
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), MyProjectActivity.class.getName())
                .putExtra("pos", pos);
        return start(MyProjectActivity.class, intent);
    }

    private static void click(View row, int id) {
        View b = row.findViewById(id);
        // A hidden or disabled button fails here with its id instead of a click being silently
        // ignored.
        assertTrue("no view " + id, b != null && b.isShown() && b.isEnabled());
        b.performClick();
        waitFor(() -> true);
    }

    /** Types the pay password into the pay dialog fragment and taps OK. */
    private static void payPassword(ReleaseProjectPayActivity pay, String password) {
        // Scans the activity's fragments and keeps the last DialogFragment found, which carries
        // the password field and OK button.
        DialogFragment f = null;
        for (Fragment x : pay.getSupportFragmentManager().getFragments()) {
            if (x instanceof DialogFragment) {
                f = (DialogFragment) x;
            }
        }
        assertTrue("no pay dialog", f != null);
        ((TextView) f.getDialog().findViewById(R.id.pay_password)).setText(password);
        f.getDialog().findViewById(R.id.btn_ok).performClick();
        waitFor(() -> true);
    }

    private static String money(BigDecimal m) {
        // Rounds to two decimals HALF_UP, so 350 and 350.00 both give "350.00".
        return m.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }


    private static String text(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    /** Answers the picker the activity opened last with RESULT_OK and the given data. */
    /** Taps row `which` of the list dialog shown last. */
    private static void chooseItem(int which) {
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog may be a support or a platform AlertDialog; both expose getListView.
        ListView list = d instanceof AlertDialog ? ((AlertDialog) d).getListView() : ((android.app.AlertDialog) d).getListView();
        // The row view comes from the adapter, so the click carries the same view, position and id
        // a tap would.
        list.performItemClick(list.getAdapter().getView(which, null, list), which, which);
        waitFor(() -> true);
    }

    private static File photo() throws IOException {
        // An 8×8 JPEG in a temporary file gives the picker result a real image to read.
        File f = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    private static Project lastProjectOf(User u) {
        Project last = null;
        // Keeps the last of the user's projects in the iteration order of projects.values(), and
        // fails if the user has none.
        for (Project p : new ArrayList<>(server.store().projects.values())) {
            if (p.uid.equals(u.id)) {
                last = p;
            }
        }
        assertTrue("no project", last != null);
        return last;
    }
}
