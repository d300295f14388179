/*
 * Drives the company, message, friend, settings and update screens against the stub server and
 * checks both the screens and the stored data. Company tests go through memberScreen, which makes
 * sure membership is loaded before any member function is used. Personal-centre tests go through
 * personalTab, which waits for the user's name to appear. Lists are read after a manual layout
 * through list(), and some server data is reached through reflection or put straight into the
 * store.
 */
package com.cm.engineer51;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.cm.engineer51.ui.activity.ActivityMemFunction;
import com.cm.engineer51.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Company engineers, recruitment, messages, friends, push, update, feedback, help. */
public class SocialJobsTest extends AppTestBase {

    /**
     * A RecyclerView binds child rows only when laid out, so every call re-measures at 1080×20000
     * to pick up newly arrived data before reading it.
     */
    private static RecyclerView list(View root) {
        RecyclerView rv = (RecyclerView) root.findViewById(R.id.recycleview);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    /**
     * Returns the texts shown on the whole window, not just one list.
     */
    private static List<String> texts(Activity a) {
        return visibleTexts(a.getWindow().getDecorView());
    }

    /** A logged-in company with membership in force, at its 会员功能 screen once is_member has arrived. */
    private ActivityMemFunction memberScreen() {
        // The type number 4 makes the new user a company, and member = 1 makes its membership
        // active.
        User company = newUser(4);
        company.member = 1;
        login(company);
        ActivityMemFunction mem = start(ActivityMemFunction.class, new Intent());
        // Reads the activity's private isMember field by reflection; the screen's membership
        // answer comes back asynchronously.
        waitFor(() -> ReflectionHelpers.<Boolean>getField(mem, "isMember"));
        click(mem, R.id.huiyuan);
        // The 会员 tap answering "already a member" shows the flag really took effect.
        assertEquals("您已经是会员！", toast());
        return mem;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Map<String, Object>> ownEngineers() {
        // The cast through a raw Map<?, ?> is what lets the bag be typed as maps of engineer
        // fields.
        return (Map<String, Map<String, Object>>) (Map<?, ?>) server.store().bag("own_engineers", java.util.LinkedHashMap::new);
    }

    /** 会员功能 → 我的工程师 → 添加 → list → details → 删除 (edit mode, select, confirm). */
    @Test
    public void companyManagesItsEngineers() {
        ActivityMemFunction mem = memberScreen();
        // The logged-in id matches the uid stored on this company's engineers, and the queries
        // below filter by it.
        String uid = com.cm.engineer51.utils.UserManager.getInstance().loginData.id;
        click(mem, R.id.MyEngineer);
        Intent listIntent = Shadows.shadowOf(mem).getNextStartedActivity();
        // The list is built with its own controller so that c.pause().resume() can make it reload
        // after changes.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(classOf(listIntent), listIntent).setup();
        Activity listScreen = c.get();
        // An empty list at the start shows that the new company has no engineers yet.
        waitFor(() -> listScreen.findViewById(R.id.empty_text).isShown());

        click(listScreen, R.id.add_engineer);
        Activity add = next(listScreen);
        type(add, R.id.name, "王工");
        type(add, R.id.phone, "13912345678");
        ((RadioButton) add.findViewById(R.id.type3)).setChecked(true);
        click(add, R.id.save);
        waitFor(() -> "添加成功".equals(toast()));
        // findFirst().get() fails the test when no engineer for this company was stored.
        Map<String, Object> e = ownEngineers().values().stream().filter(x -> uid.equals(x.get("uid"))).findFirst().get();
        assertEquals("2", e.get("e_sex"));

        // Going through pause and resume makes the list fetch again and show the engineer just
        // added.
        c.pause().resume();
        waitFor(() -> visibleTexts(list(listScreen.getWindow().getDecorView())).contains("王工"));
        list(listScreen.getWindow().getDecorView()).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = next(listScreen);
        waitFor(() -> texts(detail).contains("13912345678"));
        assertTrue(texts(detail).contains("女"));
        // 上传证书 opens the certificate form (the company's own my/certificate upload).
        click(detail, R.id.upload);
        Activity cer = next(detail);
        assertTrue(cer.findViewById(R.id.submit).isShown());

        // A second engineer (fixture): 全选 sends both ids at once.
        ownEngineers().put("x" + uid, new java.util.HashMap<>(Map.of("eid", "x" + uid, "uid", uid, "e_name", "李工")));
        c.pause().resume();
        waitFor(() -> visibleTexts(list(listScreen.getWindow().getDecorView())).contains("李工"));
        click(listScreen, R.id.del_engineer);
        ((android.widget.CheckBox) listScreen.findViewById(R.id.all_check)).setChecked(true);
        click(listScreen, R.id.remove);
        AlertDialog dlg = (AlertDialog) ShadowDialog.getLatestDialog();
        dlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "删除成功".equals(toast()));
        // Every engineer of this company must be gone, not only the one that was added through the
        // form.
        assertTrue(ownEngineers().values().stream().noneMatch(x -> uid.equals(x.get("uid"))));
        waitFor(() -> listScreen.findViewById(R.id.empty_text).isShown());
    }

    /** A job posting of the user (postings are made on the web site: fixture in the server's store). */
    @SuppressWarnings("unchecked")
    private static void addPosting(String uid, String recid, String position) throws Exception {
        // RecruitRoutes.postings(Store) is private, so reflection is the way to reach the posting
        // map the server serves.
        java.lang.reflect.Method m = Class.forName("stubserver.RecruitRoutes").getDeclaredMethod("postings", stubserver.Store.class);
        m.setAccessible(true);
        Map<String, Map<String, Object>> all = (Map<String, Map<String, Object>>) m.invoke(null, server.store());
        Map<String, Object> rec = new java.util.LinkedHashMap<>(Map.of("recid", recid, "uid", uid, "position", position,
                "name", position, "number", "3", "type", "0", "time", "2024-05-01", "company", "测试公司", "rec_name", "赵经理"));
        // An empty resumes map is what makes the post show 简历份数：0.
        rec.put("resumes", new java.util.LinkedHashMap<>());
        all.put(recid, rec);
    }

    /** 会员功能 → 招聘管理 → the company's posts → one post's details. */
    @Test
    public void companyReadsItsRecruitmentPosts() throws Exception {
        ActivityMemFunction mem = memberScreen();
        String uid = com.cm.engineer51.utils.UserManager.getInstance().loginData.id;
        addPosting(uid, "r" + uid, "网络工程师");
        click(mem, R.id.recruitment);
        Activity posts = next(mem);
        waitFor(() -> visibleTexts(list(posts.getWindow().getDecorView())).contains("职位名称：网络工程师"));
        assertTrue(texts(posts).contains("简历份数：0"));
        list(posts.getWindow().getDecorView()).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity info = next(posts);
        // One detail screen opens, for this post (it used to open twice, the first without recid).
        assertEquals(null, Shadows.shadowOf(posts).getNextStartedActivity());
        waitFor(() -> texts(info).contains("赵经理"));
        assertTrue(texts(info).containsAll(List.of("网络工程师", "测试公司", "3")));
    }

    /** Logs in, opens MainActivity's 我的 tab and waits for the personal centre's data. */
    private MainActivity personalTab(User u) {
        login(u);
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.tab_person);
        // The user's display name appears only once the personal centre's data has loaded.
        waitFor(() -> texts(main).contains(u.displayName()));
        return main;
    }

    private static stubserver.Notice notice(String id) {
        // Returns null once a notice is deleted from the store, which the deletion checks rely on.
        return server.store().notices.stream().filter(n -> n.id.equals(id)).findFirst().orElse(null);
    }

    /** 我的 → 我的消息: list, read one (marked read), select two and delete them. */
    @Test
    public void readAndDeleteMessages() {
        User u = newUser(2);
        stubserver.Notice a = server.store().addNotice(u.id, "消息一", "<p>内容一</p>");
        stubserver.Notice b = server.store().addNotice(u.id, "消息二", "<p>内容二</p>");
        stubserver.Notice c = server.store().addNotice(u.id, "消息三", "<p>内容三</p>");
        MainActivity main = personalTab(u);
        click(main, R.id.my_news);
        Activity news = next(main);
        waitFor(() -> visibleTexts(list(news.getWindow().getDecorView())).containsAll(List.of("消息一", "消息二", "消息三")));
        // Newest first: row 0 is 消息三.
        list(news.getWindow().getDecorView()).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = next(news);
        waitFor(() -> texts(detail).contains("消息三"));
        assertEquals("内容三", ((android.widget.TextView) detail.findViewById(R.id.content)).getText().toString().trim());
        // Opening the detail marks only that notice as read; 消息一 stays unread.
        assertEquals(1, c.is_read);
        assertEquals(0, a.is_read);

        click(news, R.id.edit);
        RecyclerView rv = list(news.getWindow().getDecorView());
        // Rows 0 and 2 are 消息三 and 消息一 (newest first), so those two are deleted and 消息二 is kept.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.circle).performClick();
        rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.circle).performClick();
        click(news, R.id.remove);
        waitFor(() -> "删除成功".equals(toast()));
        assertTrue(notice(c.id) == null && notice(a.id) == null && notice(b.id) != null);
        waitFor(() -> !visibleTexts(list(news.getWindow().getDecorView())).contains("消息一"));
        assertTrue(visibleTexts(list(news.getWindow().getDecorView())).contains("消息二"));
    }

    /** Nothing selected is refused; a notice selected on the second page is the one deleted. */
    @Test
    public void deleteMessageSelectedOnSecondPage() throws Exception {
        User u = newUser(3);
        stubserver.Notice first = server.store().addNotice(u.id, "最早的消息", "x");
        // Together with the first notice this gives 22, so the oldest cannot be in the first
        // page's rows.
        for (int i = 0; i < 21; i++) {
            server.store().addNotice(u.id, "消息" + i, "x");
        }
        login(u);
        Activity news = start(com.cm.engineer51.ui.activity.MyNewsActivity.class, new Intent());
        waitFor(() -> list(news.getWindow().getDecorView()).getAdapter().getItemCount() > 20);
        click(news, R.id.edit);
        click(news, R.id.remove);
        // With no row selected, remove is refused with this toast.
        assertEquals("请选择", toast());
        // Scrolled to the end: page 2 (the two oldest) comes in while the screen is in edit mode.
        RecyclerView rv = list(news.getWindow().getDecorView());
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        // scrollToPosition alone does not report a drag ending, so the state is set to DRAGGING
        // and then IDLE by reflection; this fires the scroll listener that loads the next page.
        java.lang.reflect.Method m = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
        m.setAccessible(true);
        m.invoke(rv, RecyclerView.SCROLL_STATE_DRAGGING);
        m.invoke(rv, RecyclerView.SCROLL_STATE_IDLE);
        waitFor(() -> visibleTexts(list(news.getWindow().getDecorView())).contains("最早的消息"));
        rv = list(news.getWindow().getDecorView());
        // Position 21 is the 22nd and oldest row, 最早的消息, selected after the second page arrived
        // during edit mode.
        rv.findViewHolderForAdapterPosition(21).itemView.findViewById(R.id.circle).performClick();
        click(news, R.id.remove);
        waitFor(() -> "删除成功".equals(toast()));
        assertEquals(null, notice(first.id));
        // 22 − 1 = 21 notices remain, so only the selected one was deleted.
        assertEquals(21, server.store().notices.stream().filter(n -> n.uid.equals(u.id)).count());
    }

    /** 我的 → 我的好友 lists the users who registered with the user's code, with what they paid. */
    @Test
    public void friendsInvitedByTheUser() {
        User u = newUser(3);
        User invitee = newUser(2);
        // Only users whose inviterId is this user are listed; the extra user without it must not
        // appear.
        invitee.inviterId = u.id;
        invitee.nicename = "受邀好友";
        server.store().creditWallet(invitee.id, "100.00");
        // The 30.50 debit is what the friend paid; the list shows it as "30.5".
        server.store().debit(invitee.id, new java.math.BigDecimal("30.50"), "3", "支付项目");
        newUser(2).nicename = "别人的好友";
        MainActivity main = personalTab(u);
        click(main, R.id.myfriend);
        Activity friends = next(main);
        waitFor(() -> visibleTexts(list(friends.getWindow().getDecorView())).contains("受邀好友"));
        List<String> rows = visibleTexts(list(friends.getWindow().getDecorView()));
        // "30.5" must appear exactly twice among the list texts, and the message prints every text
        // on failure.
        assertEquals(rows.toString(), 2, rows.stream().filter("30.5"::equals).count());
        assertTrue(!rows.contains("别人的好友"));
    }

    private static android.content.SharedPreferences jpush() {
        // Mode 0 is MODE_PRIVATE; the test reads the push settings the app writes to this
        // preferences file.
        return org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("jpush_standin", 0);
    }

    /** 我的 → 设置 → 消息推送设置: push off and quiet hours off reach JPush, and are kept for the next visit. */
    @Test
    public void switchPushAndQuietHours() {
        MainActivity main = personalTab(newUser(2));
        click(main, R.id.setting);
        Activity setting = next(main);
        click(setting, R.id.setting_push);
        Activity push = next(setting);
        android.widget.CheckBox pushBox = (android.widget.CheckBox) push.findViewById(R.id.push);
        android.widget.CheckBox quietBox = (android.widget.CheckBox) push.findViewById(R.id.quiet_time);
        // Both switches start on for a user who has never changed them.
        assertTrue(pushBox.isChecked() && quietBox.isChecked());
        pushBox.performClick();
        quietBox.performClick();
        assertTrue(jpush().getBoolean("stopped", false));
        // Turning quiet hours off sets the start hour to 0.
        assertEquals(0, jpush().getInt("silence_start_hour", -1));

        click(setting, R.id.setting_push);
        Activity again = next(setting);
        // A fresh screen starts with push off, which shows the choice was kept.
        assertTrue(!((android.widget.CheckBox) again.findViewById(R.id.push)).isChecked());
        again.findViewById(R.id.push).performClick();
        again.findViewById(R.id.quiet_time).performClick();
        assertTrue(!jpush().getBoolean("stopped", true));
        // Turning quiet hours back on restores the range 22 to 6.
        assertEquals(22, jpush().getInt("silence_start_hour", -1));
        assertEquals(6, jpush().getInt("silence_end_hour", -1));
    }

    /** 设置 → 检查更新 → 升级: UpdateService downloads the package the server names. */
    @Test
    public void checkForUpdateAndDownload() throws Exception {
        MainActivity main = personalTab(newUser(3));
        click(main, R.id.setting);
        Activity setting = next(main);
        click(setting, R.id.check);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dlg = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本3.1.5,现在升级？", ((android.widget.TextView) dlg.findViewById(android.R.id.message)).getText().toString());
        dlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The main looper is run so that the positive button's work, which starts the download
        // service, has completed.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent it;
        // Other services may have been started before the download, so the loop skips to the
        // UpdateService start.
        do {
            it = Shadows.shadowOf(setting).getNextStartedService();
        } while (!it.getComponent().getClassName().endsWith(".UpdateService"));
        com.cm.engineer51.service.UpdateService service = Robolectric.buildService(
                com.cm.engineer51.service.UpdateService.class, it).create().startCommand(0, 1).get();
        waitFor(() -> "下载完成".equals(toast()));
        // The package is saved as "engineer51_" plus the version the server named.
        java.io.File apk = new java.io.File(service.getExternalFilesDir(null), "engineer51_3.1.5");
        assertEquals("engineer51 3.1.5", new String(java.nio.file.Files.readAllBytes(apk.toPath()), "UTF-8"));

        // Leaving the screen before the answer arrives shows no dialog on the closed screen.
        Activity left = Robolectric.buildActivity(com.cm.engineer51.ui.activity.SettingActivity.class).setup().get();
        left.findViewById(R.id.check).performClick();
        left.finish();
        // Waits 1500 ms so the answer has time to arrive; the latest dialog must still be the
        // first one.
        pause(1500);
        assertTrue(ShadowDialog.getLatestDialog() == dlg);
    }

    /** 设置 → 意见反馈 (an empty form is refused; the sent one is stored), and 我的 → 帮助. */
    @Test
    public void sendFeedbackAndOpenHelp() {
        User u = newUser(2);
        MainActivity main = personalTab(u);
        click(main, R.id.setting);
        Activity setting = next(main);
        click(setting, R.id.feedback);
        Activity fb = next(setting);
        click(fb, R.id.submit);
        // The content is checked before the contact field, so the two empty cases give two
        // different toasts.
        assertEquals("反馈内容不能为空", toast());
        type(fb, R.id.content, "列表加载慢");
        click(fb, R.id.submit);
        assertEquals("请填写联系方式", toast());
        type(fb, R.id.phone, u.phone);
        click(fb, R.id.submit);
        waitFor(fb::isFinishing);
        assertEquals("感谢您的反馈", toast());
        List<Map<String, Object>> sent = server.store().bag("feedbacks", java.util.ArrayList::new);
        assertTrue(sent.stream().anyMatch(f -> u.id.equals(f.get("uid")) && "列表加载慢".equals(f.get("content"))));

        click(main, R.id.help);
        Activity help = next(main);
        assertTrue(texts(help).contains("帮助"));
        click(help, R.id.back);
        assertTrue(help.isFinishing());
        // Leaving help through back sets RESULT_OK.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(help).getResultCode());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent i) {
        try {
            // The started intent names its target only as a class name, which is resolved here so
            // Robolectric can build that activity.
            return (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A missing class is rethrown unchecked, so the test fails at the point where the
            // screen is resolved.
            throw new RuntimeException(e);
        }
    }
}
