/*
 * Robolectric tests drive the app's personal-centre screens against the stub server. Each test
 * creates a user, seeds the server store where needed (wallet credit, a debit, a pay password),
 * logs in and walks the screens by clicking and typing. It then checks toasts, visible texts and
 * the server-side User and Charge records. The private helpers hold the shared steps: reaching the
 * 我的 tab, producing a photo where a capture intent asks for it, and filling the withdrawal form
 * and its pay-password dialog. Server replies arrive asynchronously, so each assertion that reads
 * their effect is preceded by a waitFor.
 */
package com.cm.engineer51;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cm.engineer51.ui.activity.ActivityMemFunction;
import com.cm.engineer51.ui.activity.AddWithdrawAccountActivity;
import com.cm.engineer51.ui.activity.MainActivity;
import com.cm.engineer51.ui.activity.MemberActivity;
import com.cm.engineer51.ui.activity.MyPersonalInfoActivity;
import com.cm.engineer51.ui.activity.MyWalletActivity;
import com.cm.engineer51.ui.activity.myEngineerAvitivity;
import com.cm.engineer51.utils.FileUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.List;

import stubserver.Charge;
import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Personal centre, avatar, profile, real name, wallet, withdrawals, trades, membership. */
public class ProfileMoneyJobsTest extends AppTestBase {

    /** Logs in, opens MainActivity's 我的 tab and waits for the personal centre's data. */
    private MainActivity openPersonalTab(User u) {
        // The user is logged in before MainActivity starts, and the wait on the display name keeps
        // callers from reading the tab before the server's reply has filled it.
        login(u);
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.tab_person);
        waitFor(() -> visibleTexts(main.getWindow().getDecorView()).contains(u.displayName()));
        return main;
    }

    /** Writes a small JPEG to the file. */
    private static void writeJpeg(File f) throws Exception {
        // The target directory, such as FileUtils.imagePath or a camera output folder, may not
        // exist yet; if it cannot be made, the FileOutputStream below throws.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // An 8×8 bitmap at quality 90 is enough, since only a readable JPEG file is needed.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * Stand-in for the system media provider: Android turns a camera's file:// output into a media
     * entry (MediaStore.scanFile) when the app targets an old SDK; this one answers with the same file.
     */
    public static class MediaProviderStandIn extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        /**
         * The remaining overrides answer empty: null cursors, types and inserted Uris, and zero
         * rows changed.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Taps the image view, picks 拍照 in the chooser and plays the camera: it writes the photo where asked. */
    private static void takePhoto(Activity a, int imageId) throws Exception {
        // The provider is registered under MediaStore.AUTHORITY before the tap, so media-store
        // calls made while handling the photo reach MediaProviderStandIn.
        Robolectric.setupContentProvider(MediaProviderStandIn.class, MediaStore.AUTHORITY);
        click(a, imageId);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ShadowActivity sa = Shadows.shadowOf(a);
        // getNextStartedActivityForResult removes the capture intent from the queue, so a later
        // read sees only what starts after it.
        Intent capture = sa.getNextStartedActivityForResult().intent;
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The JPEG is written at the path of the EXTRA_OUTPUT Uri, just as a camera would write
        // it.
        writeJpeg(new File(out.getPath()));
        // The result carries an empty data intent, so the photo can only be found in the file that
        // the screen itself named.
        sa.receiveResult(capture, Activity.RESULT_OK, new Intent());
    }

    /** Types the pay password into the shown dialog and taps 确定. */
    private static void confirmPayPassword(String password) {
        // The latest dialog must be the pay-password one, so this is called right after the tap
        // that opens it.
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.pay_password)).setText(password);
        d.findViewById(R.id.positive).performClick();
    }

    /**
     * The holder, bank, account and phone are fixed, and only the amount varies; tapping save is
     * followed in each test by confirmPayPassword.
     */
    private static void fillWithdrawal(Activity w, String money) {
        type(w, R.id.name, "张三");
        type(w, R.id.bank, "工商银行");
        type(w, R.id.account, "6222000011112222");
        type(w, R.id.phone, "13912345678");
        type(w, R.id.money, money);
        click(w, R.id.save);
    }

    private static boolean shown(MainActivity a, int id) {
        // Only VISIBLE counts as shown, so both INVISIBLE and GONE read as hidden.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The personal centre shows balance and the menu of the account type. */
    @Test
    public void personalCentreMenuPerType() {
        User company = newUser(4);
        server.store().creditWallet(company.id, "12.50");
        MainActivity main = openPersonalTab(company);
        List<String> texts = visibleTexts(main.getWindow().getDecorView());
        // A credit of "12.50" is expected on screen as "12.50元"; the list of texts is the failure
        // message.
        assertTrue(texts.toString(), texts.contains("12.50元"));
        assertTrue(shown(main, R.id.member_info) && shown(main, R.id.my_project) && !shown(main, R.id.myfriend));

        // A second user in the same test gets a fresh MainActivity through openPersonalTab, so the
        // two menus are checked apart.
        User engineer = newUser(3);
        MainActivity main2 = openPersonalTab(engineer);
        assertTrue(shown(main2, R.id.my_order) && !shown(main2, R.id.my_project) && !shown(main2, R.id.member_info));
    }

    /** Gallery pick, then the crop app writes the cropped file; the app uploads it as the avatar. */
    @Test
    public void changeAvatarFromGalleryWithCrop() throws Exception {
        User u = newUser(2);
        MainActivity main = openPersonalTab(u);
        click(main, R.id.photo);
        AlertDialog dlg = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 of the photo chooser is the gallery pick, which the next line checks by its
        // ACTION_PICK action.
        dlg.getListView().performItemClick(null, 0, 0);
        ShadowActivity sa = Shadows.shadowOf(main);
        Intent pick = sa.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        sa.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        // Returning a gallery content Uri makes the screen start a crop; its intent is read next.
        Intent crop = sa.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop app writes its output where the app asked it to.
        writeJpeg(new File(FileUtils.imagePath + "upload_user_photo_temp.jpg"));
        sa.receiveResult(crop, Activity.RESULT_OK, new Intent());
        // u.avatar is empty until the server takes the upload, so the wait ends only once the file
        // has been sent.
        waitFor(() -> !u.avatar.isEmpty());
        assertTrue(u.avatar, u.avatar.contains("/upload/"));
    }

    /** 我的 → 个人资料 → 编辑 → change name and nickname → 保存; the server holds the new values. */
    @Test
    public void viewAndEditProfile() {
        User u = newUser(2);
        MainActivity main = openPersonalTab(u);
        click(main, R.id.persontext);
        Activity info = next(main);
        waitFor(() -> visibleTexts(info.getWindow().getDecorView()).contains(u.phone));
        click(info, R.id.edit);
        Activity edit = next(info);
        // The editor loads the profile itself, so the test waits for the phone to appear before
        // typing, or the load could overwrite the typed name.
        waitFor(() -> u.phone.equals(((TextView) edit.findViewById(R.id.phone)).getText().toString()));
        type(edit, R.id.name, "张三");
        type(edit, R.id.nickname, "小张");
        click(edit, R.id.save);
        waitFor(() -> "保存成功".equals(toast()));
        // On 保存成功 the editor finishes itself; the server's User then holds the typed values.
        assertTrue(edit.isFinishing());
        assertEquals("张三", u.truename);
        assertEquals("小张", u.nicename);
    }

    /** A phone bound from the profile editor comes back to it, so saving afterwards keeps the new number. */
    @Test
    public void phoneBoundFromEditorIsSavedWithProfile() {
        User u = newUser(2);
        login(u);
        Activity edit = start(MyPersonalInfoActivity.class, new Intent());
        waitFor(() -> u.phone.equals(((TextView) edit.findViewById(R.id.phone)).getText().toString()));
        click(edit, R.id.phone);
        ShadowActivity se = Shadows.shadowOf(edit);
        // peekNextStartedActivityForResult leaves the intent queued, so next(edit) can still open
        // the bind screen, while the intent is kept to route the result back.
        Intent bindIntent = se.peekNextStartedActivityForResult().intent;
        Activity bind = next(edit);
        // The new number comes from a fresh user's phone with a leading 139 swapped for 137, e.g.
        // 13900000001 becomes 13700000001; a number not starting with 139 would stay unchanged.
        String newPhone = newUser(2).phone.replaceFirst("^139", "137");
        type(bind, R.id.phone, newPhone);
        // newSmsCode gives the code the server expects for that number.
        type(bind, R.id.auth_code, server.store().newSmsCode(newPhone));
        click(bind, R.id.confirm);
        waitFor(bind::isFinishing);
        // The bind screen's result code and intent are handed to the editor by hand through
        // receiveResult.
        se.receiveResult(bindIntent, Shadows.shadowOf(bind).getResultCode(), Shadows.shadowOf(bind).getResultIntent());
        click(edit, R.id.save);
        // The wait also ends on the refusal toast, so a failure shows as a wrong toast instead of
        // a timeout.
        waitFor(() -> edit.isFinishing() || "修改手机号请到账户安全中绑定手机".equals(toast()));
        assertEquals("保存成功", toast());
        assertEquals(newPhone, u.phone);
    }

    /** 我的 → 实名认证 → photo of the ID card → 提交; then 个人资料 → 技能证书 → name and photo → 提交. */
    @Test
    public void realNameAndSkillCertificate() throws Exception {
        User u = newUser(3);
        MainActivity main = openPersonalTab(u);
        click(main, R.id.idcard);
        // Tapping 实名认证 does not start the ID-card screen at once, so the test waits for it to be
        // queued before next(main) reads it.
        waitFor(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
        Activity idcard = next(main);
        takePhoto(idcard, R.id.pic1);
        click(idcard, R.id.submit);
        waitFor(idcard::isFinishing);
        assertEquals("实名认证审核通过", toast());
        assertEquals("1", u.realName);

        // The same MainActivity is reused; the real-name step has not left it.
        click(main, R.id.persontext);
        Activity info = next(main);
        waitFor(() -> visibleTexts(info.getWindow().getDecorView()).contains(u.phone));
        click(info, R.id.skill_cer);
        Activity cer = next(info);
        type(cer, R.id.name, "电工证");
        takePhoto(cer, R.id.pic1);
        click(cer, R.id.submit);
        waitFor(cer::isFinishing);
        assertEquals("证书上传成功，已通过审核", toast());
        // After a single photo the server records status "11" and exactly one certificate image.
        assertEquals("11", u.certStatus);
        assertEquals(1, u.certImages.size());
    }

    /** 我的 → 我的钱包 shows the balance; 充值 refuses an empty amount; Alipay answers unpaid, so the balance stays. */
    @Test
    public void walletAndRechargeUnpaid() {
        User u = newUser(2);
        server.store().creditWallet(u.id, "20.00");
        MainActivity main = openPersonalTab(u);
        click(main, R.id.my_wallet);
        Activity wallet = next(main);
        waitFor(() -> visibleTexts(wallet.getWindow().getDecorView()).contains("20.00"));
        click(wallet, R.id.charge);
        Activity charge = next(wallet);
        // The empty amount is refused at once on the screen, so the toast is read without waiting.
        click(charge, R.id.submit);
        assertEquals("请填写充值金额", toast());
        type(charge, R.id.money, "50");
        ((RadioGroup) charge.findViewById(R.id.radio_group)).check(R.id.zhifubao);
        click(charge, R.id.submit);
        waitFor(() -> "支付失败".equals(toast()));
        assertTrue(!charge.isFinishing());
        // The charge is recorded even though payment fails; compareTo makes "50" equal to a stored
        // 50.00 whatever its scale.
        Charge c = server.store().lastCharge(u.id);
        assertEquals("1", c.payLogType);
        assertEquals(0, c.money.compareTo(new BigDecimal("50")));
        assertEquals(0, u.balance.compareTo(new BigDecimal("20.00")));
    }

    /** 钱包 → 提现 with the pay password; then 提现记录 lists it and its detail opens. */
    @Test
    public void withdrawAndSeeWithdrawals() {
        User u = newUser(3);
        // The pay password is set straight on the server's User, so the app never sets it through
        // the screen.
        u.payPassword = "654321";
        server.store().creditWallet(u.id, "100.00");
        login(u);
        Activity wallet = start(MyWalletActivity.class, new Intent());
        click(wallet, R.id.withdraw);
        Activity w = next(wallet);
        waitFor(() -> visibleTexts(w.getWindow().getDecorView()).contains("¥100.00"));
        fillWithdrawal(w, "30");
        confirmPayPassword("654321");
        waitFor(w::isFinishing);
        // The amount 30 comes back as "30.00元", and the balance drops from 100.00 to 70.00.
        assertEquals("提现申请已提交，30.00元已转出", toast());
        assertEquals(0, u.balance.compareTo(new BigDecimal("70.00")));

        click(wallet, R.id.withdraw_record);
        Activity list = next(wallet);
        RecyclerView rv = list.findViewById(R.id.recycleview);
        // Until the reply the list holds only its load-more footer.
        waitFor(() -> visibleTexts(rv).containsAll(List.of("30.00", "提现成功")));
        // Once loaded, the first child is the withdrawal row rather than the load-more footer.
        rv.getChildAt(0).performClick();
        Activity detail = next(list);
        assertTrue(visibleTexts(detail.getWindow().getDecorView()).containsAll(List.of("30.00", "提现成功")));
    }

    /** Withdrawal rules: a wrong pay password and an amount above the balance are refused with the server's words. */
    @Test
    public void withdrawalRefusals() {
        User u = newUser(3);
        u.payPassword = "654321";
        server.store().creditWallet(u.id, "10.00");
        login(u);
        Activity w = start(AddWithdrawAccountActivity.class, new Intent());
        fillWithdrawal(w, "5");
        confirmPayPassword("000000");
        // Any toast ends the wait, since the wording of the wrong-password reply is only checked
        // for 密码.
        waitFor(() -> toast() != null);
        String wrong = toast();
        assertTrue(wrong, wrong.contains("密码"));
        // The same screen is filled again; 50 is above the balance of 10.00, so it is refused and
        // nothing is debited by either attempt.
        fillWithdrawal(w, "50");
        confirmPayPassword("654321");
        waitFor(() -> "提现金额超过可用余额".equals(toast()));
        assertTrue(!w.isFinishing());
        assertEquals(0, u.balance.compareTo(new BigDecimal("10.00")));
    }

    /** 我的 → 收支明细 lists the trades newest first; a row opens its detail from my/check. */
    @Test
    public void transactionHistory() {
        User u = newUser(2);
        server.store().creditWallet(u.id, "100.00");
        // A debit of 25.00 with type "3" and note 项目支付 follows the 100.00 credit, so it is the
        // newer trade.
        server.store().debit(u.id, new BigDecimal("25.00"), "3", "项目支付");
        MainActivity main = openPersonalTab(u);
        click(main, R.id.primary_person);
        Activity list = next(main);
        RecyclerView rv = list.findViewById(R.id.recycleview);
        waitFor(() -> rv.getChildCount() >= 2);
        // Newest first: row 0 is the debit as "-25.00" and row 1 is the credit.
        assertTrue(visibleTexts(rv.getChildAt(0)).contains("-25.00"));
        assertTrue(visibleTexts(rv.getChildAt(1)).contains("100.00"));
        rv.getChildAt(0).performClick();
        Activity info = next(list);
        waitFor(() -> visibleTexts(info.getWindow().getDecorView()).contains("项目支付"));
        // The detail shows the amount and the balance after it, 100.00 − 25.00 = 75.00.
        assertTrue(visibleTexts(info.getWindow().getDecorView()).containsAll(List.of("-25.00", "75.00")));
    }

    /** A non-member company is stopped at 我的工程师 and 招聘管理, buys the membership from the balance with the pay password, then gets in. */
    @Test
    public void membershipGateAndBalancePurchase() {
        User u = newUser(4);
        u.payPassword = "654321";
        server.store().creditWallet(u.id, "300.00");
        MainActivity main = openPersonalTab(u);
        click(main, R.id.member_info);
        Activity fn = next(main);
        pause(1500);   // my/eng_is_member answers 0: nothing on the screen changes
        click(fn, R.id.MyEngineer);
        assertEquals("您还不是会员，请开通会员！", toast());
        click(fn, R.id.recruitment);
        assertEquals("您还不是会员，请开通会员！", toast());
        // Neither gated tap started a screen; the refusals come only as toasts.
        assertEquals(null, Shadows.shadowOf(fn).peekNextStartedActivity());
        click(fn, R.id.huiyuan);
        Activity member = next(fn);
        // The screen is ready once it shows the balance 300.00 and the price 200.00.
        waitFor(() -> visibleTexts(member.getWindow().getDecorView()).containsAll(List.of("300.00", "200.00")));
        ((RadioGroup) member.findViewById(R.id.radio_group)).check(R.id.release);
        click(member, R.id.apply_memeber);
        // The member pay dialog is a DialogFragment, not a plain Dialog, so it is taken as the
        // first fragment of the support manager.
        DialogFragment dlg = (DialogFragment)
                ((FragmentActivity) member).getSupportFragmentManager().getFragments().get(0);
        ((TextView) dlg.getDialog().findViewById(R.id.pay_password)).setText("654321");
        dlg.getDialog().findViewById(R.id.btn_ok).performClick();
        waitFor(member::isFinishing);
        assertTrue(toast(), toast().startsWith("开通会员成功"));
        assertEquals(1, u.member);
        // The balance falls from 300.00 to 100.00, the 200.00 price.
        assertEquals(0, u.balance.compareTo(new BigDecimal("100.00")));

        // A new ActivityMemFunction is started so that it loads the membership again; its private
        // isMember field is read by reflection until it turns true.
        Activity fn2 = start(ActivityMemFunction.class, new Intent());
        waitFor(() -> ReflectionHelpers.<Boolean>getField(fn2, "isMember"));
        click(fn2, R.id.MyEngineer);
        // Once a member, tapping MyEngineer starts myEngineerAvitivity instead of showing the
        // refusal toast.
        assertEquals(myEngineerAvitivity.class.getName(),
                Shadows.shadowOf(fn2).getNextStartedActivity().getComponent().getClassName());
    }

    /** Membership by balance when short, and by Alipay (billing answers unpaid): no membership, no debit. */
    @Test
    public void membershipRefusedWhenShortOrUnpaid() {
        User u = newUser(4);
        server.store().creditWallet(u.id, "199.50");
        login(u);
        Activity member = start(MemberActivity.class, new Intent());
        waitFor(() -> visibleTexts(member.getWindow().getDecorView()).containsAll(List.of("199.50", "200.00")));
        ((RadioGroup) member.findViewById(R.id.radio_group)).check(R.id.release);
        click(member, R.id.apply_memeber);
        // 199.50 is short of 200.00 by 0.50, so the refusal comes at once, with no request made.
        assertEquals("余额不足，请充值", toast());
        ((RadioGroup) member.findViewById(R.id.radio_group)).check(R.id.zhifubao);
        click(member, R.id.apply_memeber);
        waitFor(() -> "支付失败".equals(toast()));
        // A charge is still recorded with type "3", while the user stays a non-member and the
        // balance stays at 199.50.
        assertEquals("3", server.store().lastCharge(u.id).payLogType);
        assertEquals(0, u.member);
        assertEquals(0, u.balance.compareTo(new BigDecimal("199.50")));
    }
}
