/*
 * Drives the browsing screens end to end against the server's in-memory store, which lives for the
 * whole run. Each test seeds users and projects straight into the store, starts screens through
 * the base helpers, and polls what their view trees show. Lists only hold child views after
 * layout, so reads go through list(), which forces one large measure and layout first. Screens
 * started for a result are built by hand from the recorded intent, and their results are handed
 * back with receiveResult. Titles built from nanoTime keep each test's rows apart from rows that
 * earlier tests left in the shared store.
 */
package com.cm.engineer51;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.cm.engineer51.ui.activity.ChoseCityActivity;
import com.cm.engineer51.ui.activity.MainActivity;
import com.cm.engineer51.utils.UserManager;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import stubserver.Json;
import stubserver.Project;
import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Home feed, sign-in and points, project hall, project detail, talent pool, provider profiles, pickers. */
public class BrowseJobsTest extends AppTestBase {

    /** An approved, paid, open project of the owner in the given city (杭州 430 and 佛山 426 are left to these tests). */
    private static Project openProject(User owner, String title, String province, String city, boolean pinned) {
        // The project is created and filled while holding the store's monitor, the same lock
        // waitFor takes, so a poll never sees it half filled.
        synchronized (server.store()) {
            Project p = server.store().newProject(owner);
            p.title = title;
            p.province = province;
            p.city = city;
            p.budget = new java.math.BigDecimal("5000.00");
            p.status = 1;
            p.payStatus = 1;
            // The service time is 30 days ahead in seconds: 30 × 86400 = 2,592,000 seconds after
            // Json.nowSeconds().
            p.serviceTime = Json.nowSeconds() + 30 * 86400;
            if (pinned) {
                // A pinned project gets istop 1 and a top end time one day (86400 s) ahead;
                // homeFeedAndSwitchCity expects such a row above an unpinned one.
                p.istop = 1;
                p.topEndtime = Json.nowSeconds() + 86400;
            }
            return p;
        }
    }

    /** Waits until the view, laid out, shows every one of the texts; on timeout tells what it shows. */
    private static void waitShown(View v, String... wanted) {
        // On timeout, waitFor only says "timed out"; this catch replaces that with a message
        // listing what the view shows at that moment.
        try {
            waitFor(() -> visibleTexts(list(v)).containsAll(List.of(wanted)));
        } catch (AssertionError e) {
            throw new AssertionError("shows " + visibleTexts(v));
        }
    }

    private static String texts(Activity a) {
        return visibleTexts(a.getWindow().getDecorView()).toString();
    }

    private static Fragment tab(MainActivity main) {
        // Returns the fragment currently in the main screen's frame container, which is the
        // selected bottom tab.
        return main.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    private static <V extends View> V list(V rv) {
        // Forces an exact 1080 × 20000 px measure and layout so that a RecyclerView or ListView
        // attaches many rows at once. Without it there are no row children and visibleTexts would
        // see none. It returns the same view so that calls can chain.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    /** The picture that Picasso puts into the view; it hands results on in batches 200 ms apart, so the clock moves. */
    private static android.graphics.Bitmap picture(ImageView v) {
        // Polls for up to 10 seconds. Each round moves the looper clock 200 ms so Picasso's
        // batched delivery fires, then sleeps 20 ms so its worker threads can decode.
        long end = System.currentTimeMillis() + 10000;
        while (v.getDrawable() == null && System.currentTimeMillis() < end) {
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Fails if nothing arrived in time or if the drawable is not a BitmapDrawable.
        assertTrue("no picture", v.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        return ((android.graphics.drawable.BitmapDrawable) v.getDrawable()).getBitmap();
    }

    /** The home feed shows banners and the city's open projects, pinned first; switching city reloads it. */
    @Test
    public void homeFeedAndSwitchCity() {
        // Seeds two 杭州 (430) projects, one pinned, before the screen starts; the session begins in
        // 广州 (424) from resetSession.
        User owner = newUser(2);
        openProject(owner, "杭州普通项目", "15", "430", false);
        openProject(owner, "杭州置顶项目", "15", "430", true);
        MainActivity main = start(MainActivity.class, new Intent());
        View home = tab(main).getView();
        // The banner adapter is only set once the banner reply has arrived, so the test polls for
        // it before counting pages.
        waitFor(() -> ((ViewPager) home.findViewById(R.id.viewpager)).getAdapter() != null);
        ViewPager banners = (ViewPager) home.findViewById(R.id.viewpager);
        assertEquals(2, banners.getAdapter().getCount());
        assertTrue(banners.getChildCount() > 0);
        for (int i = 0; i < banners.getChildCount(); i++) {
            assertTrue(picture((ImageView) banners.getChildAt(i)).getWidth() > 0);
        }
        // Before the switch, the city label still shows 广州, set by resetSession.
        assertTrue(texts(main).contains("广州"));

        click(main, R.id.city);
        // The city button starts the picker for a result. The recorded request is kept so the
        // picker's result can be delivered back to the home screen afterwards.
        ShadowActivity.IntentForResult req = Shadows.shadowOf(main).getNextStartedActivityForResult();
        ChoseCityActivity chose = startIntent(req.intent);
        StickyListHeadersListView cities = (StickyListHeadersListView) chose.findViewById(R.id.sticky_header_listview);
        waitFor(() -> cities.getAdapter() != null);
        // Scans every row after index 0 for 杭州市 and keeps the last match. A match at index 0 is
        // ignored, and pos stays -1 when nothing matches.
        int pos = -1;
        for (int i = 0; i < cities.getAdapter().getCount(); i++) {
            if (i > 0 && "杭州市".equals(((com.cm.engineer51.bean.CommData) cities.getAdapter().getItem(i)).name)) {
                pos = i;
            }
        }
        // Clicks through the wrapped ListView the way a tap does. The picker then reports
        // RESULT_OK and writes area id 430 into UserManager, which the next two asserts check.
        cities.getWrappedList().performItemClick(null, pos, pos);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(chose).getResultCode());
        assertEquals("430", UserManager.getInstance().areaid);

        // Hands the picker's result to the home screen with a null data intent. The new city can
        // only reach the reload through shared state such as UserManager.areaid.
        Shadows.shadowOf(main).receiveResult(req.intent, Activity.RESULT_OK, null);
        waitFor(() -> texts(main).contains("杭州置顶项目"));
        List<String> shown = visibleTexts(list(home));
        // The indexOf values give the on-screen order: the pinned row must come before the plain
        // one. A missing plain row gives -1 and fails the check.
        assertTrue(shown.toString(), shown.indexOf("杭州置顶项目") < shown.indexOf("杭州普通项目"));
        assertTrue(texts(main).contains("杭州市"));
    }

    /** Signing in from the home tab earns points once a day; the points history lists them. */
    @Test
    public void dailySignAndScoreList() {
        User u = newUser(3);
        login(u);
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.sign);
        waitFor(() -> toast() != null && toast().startsWith("签到成功"));
        // A new engineer starts at 0 points. The first sign-in raises the stored score to 5, which
        // is read straight from the store.
        assertEquals(5, server.store().user(u.id).score);
        // A second sign-in on the same day is refused with a toast and leaves the score at 5.
        click(main, R.id.sign);
        waitFor(() -> "今天已经签到过了".equals(toast()));
        assertEquals(5, server.store().user(u.id).score);

        ((android.widget.RadioGroup) main.findViewById(R.id.tab_group)).check(R.id.tab_person);
        // contains() on the list needs one whole shown text equal to "5", which is the points
        // total on the personal tab.
        waitFor(() -> texts(main).contains("5"));
        click(main, R.id.score_person);
        Activity scores = next(main);
        waitFor(() -> texts(scores).contains("每日签到"));
        // The history row shows the gain both as 5分 and 5积分, next to the reason 每日签到.
        assertTrue(texts(scores), texts(scores).contains("5分") && texts(scores).contains("5积分"));
    }

    /** Titles that the list shows and that start with the prefix. */
    private static List<String> rows(RecyclerView rv, String prefix) {
        // Keeps only the texts that start with the prefix, so rows from other tests' projects in
        // the shared store are ignored.
        List<String> out = new java.util.ArrayList<>();
        for (String t : visibleTexts(list(rv))) {
            if (t.startsWith(prefix)) {
                out.add(t);
            }
        }
        return out;
    }

    /** Asks the list for its next page as a scroll to its end does. */
    private static void scrollToEnd(RecyclerView rv) throws Exception {
        // Scrolls to the last adapter position and lays out again so the final row is attached. It
        // then calls the private setScrollState through reflection, dragging and then idle, so
        // scroll listeners see the same state change as at the end of a real drag.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        list(rv);
        java.lang.reflect.Method m = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
        m.setAccessible(true);
        m.invoke(rv, RecyclerView.SCROLL_STATE_DRAGGING);
        m.invoke(rv, RecyclerView.SCROLL_STATE_IDLE);
    }

    /** From the home search box to the project hall: search, load the next page, filter. */
    @Test
    public void projectHallSearchPageFilter() throws Exception {
        User owner = newUser(2);
        // The per-run key keeps this test's titles apart from rows that other tests left in the
        // store.
        String key = "大厅" + (System.nanoTime() % 100000);
        // 21 plain projects plus the self-tender one make 22 titles with the key. That is more
        // than the 20 rows of the first page, so the hall must load a second page.
        for (int i = 0; i < 21; i++) {
            openProject(owner, key + "-" + i, "6", "426", false);
        }
        Project own = openProject(owner, key + "-自主", "6", "426", false);
        // Only this project has tender type 2 and a 20000 budget. The 自主招标 plus 1万-5万 filter keeps
        // it alone, since the others stay at 5000 from openProject.
        own.tenderType = 2;
        own.budget = new java.math.BigDecimal("20000.00");
        // A project in the same city without the key; its presence or absence tells the unsearched
        // list from the search result.
        openProject(owner, "别的项目", "6", "426", false);
        // The seeds are in 佛山 (426), so the session city is switched before the home screen
        // starts.
        UserManager.getInstance().areaid = "426";
        MainActivity main = start(MainActivity.class, new Intent());
        // The home search box does not search by itself: it switches to the project tab and
        // focuses that tab's search field, as the asserts below check.
        main.findViewById(R.id.search).performClick();
        waitFor(() -> tab(main) instanceof com.cm.engineer51.ui.fragment.TabProjectFragment);
        android.widget.EditText search = (android.widget.EditText) tab(main).getView().findViewById(R.id.search);
        assertTrue(search.hasFocus());
        ViewPager pager = (ViewPager) tab(main).getView().findViewById(R.id.viewpager);
        // getItemAt returns the page fragment the adapter already created at index 0, which holds
        // the hall list.
        Fragment page = ((com.cm.engineer51.adapter.CacheFragmentStatePagerAdapter) pager.getAdapter()).getItemAt(0);
        RecyclerView hall = (RecyclerView) page.getView().findViewById(R.id.recycleview);
        // Before any search the hall shows the unrelated project, which proves the first load
        // finished before the key is typed.
        waitFor(() -> rows(hall, "别的项目").size() == 1);
        search.setText(key);
        // Calling onEditorAction with IME_ACTION_SEARCH plays the keyboard's search key.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rows(hall, "别的项目").isEmpty());
        // The first page brings 20 matching rows; after scrollToEnd the second page brings the
        // total to 22.
        waitFor(() -> rows(hall, key).size() == 20);
        scrollToEnd(hall);
        waitFor(() -> rows(hall, key).size() == 22);

        click(main, R.id.filter);
        ShadowActivity.IntentForResult req = Shadows.shadowOf(main).getNextStartedActivityForResult();
        Activity filter = startIntent(req.intent);
        // flowlayout4 only holds its three tags once the filter options have arrived.
        waitFor(() -> ((android.view.ViewGroup) filter.findViewById(R.id.flowlayout4)).getChildCount() == 3);
        pick(filter, R.id.flowlayout4, "自主招标");
        pick(filter, R.id.flowlayout3, "1万-5万");
        click(filter, R.id.handle);
        // Hands the filter screen's own result intent back to the home screen, as the framework
        // would once handle finishes the filter.
        Shadows.shadowOf(main).receiveResult(req.intent, Activity.RESULT_OK, Shadows.shadowOf(filter).getResultIntent());
        // Only the self-tendered project with a 20000 budget passes both filters.
        waitFor(() -> rows(hall, key).size() == 1);
        assertEquals(key + "-自主", rows(hall, key).get(0));
    }

    /**
     * Clicks the child of the flow layout whose text equals the label. Every child is cast to
     * TextView, so the layout must hold only text tags.
     */
    private static void pick(Activity a, int flowId, String label) {
        android.view.ViewGroup g = (android.view.ViewGroup) a.findViewById(flowId);
        for (int i = 0; i < g.getChildCount(); i++) {
            if (label.equals(((android.widget.TextView) g.getChildAt(i)).getText().toString())) {
                g.getChildAt(i).performClick();
                return;
            }
        }
        // Fails and names the label when no tag matches.
        throw new AssertionError("no tag " + label);
    }

    /** An engineer opens a bidding project from the hall: its detail, its attachment and the deposit rules. */
    @Test
    public void projectDetailAttachmentAndRules() {
        User owner = newUser(2);
        // A 424 project with a 7 × 5 px PNG attachment saved through the store's upload handling.
        // That size is checked again after the preview has decoded the image.
        Project p = openProject(owner, "详情项目", "6", "424", false);
        p.content = "机房巡检";
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(7, 5, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        p.files.add(server.store().saveUpload(new stubserver.Upload("file[]", "plan.png", "image/png", png.toByteArray())));
        // A different, logged-in engineer opens the detail, with the project id in the flag extra
        // and status 1.
        login(newUser(3));
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.cm.engineer51.ui.activity.ProjectDetailActivity.class);
        intent.putExtra("flag", p.id);
        intent.putExtra("status", 1);
        Activity detail = startIntent(intent);
        waitFor(() -> texts(detail).contains("详情项目"));
        // No tenders exist yet, so the count reads 0, and the owner's phone number appears in
        // full.
        assertTrue(texts(detail), texts(detail).contains("招标中（已有0人投标）") && texts(detail).contains(owner.phone)
                && texts(detail).contains("我是工程师，我要投标"));

        click(detail, R.id.extra);
        // The attachment button starts the preview with the file list in the data extra. Each
        // file's address is the upload base followed by the stored file name.
        Intent preview = Shadows.shadowOf(detail).getNextStartedActivity();
        java.util.ArrayList<com.cm.engineer51.bean.PFile> files = preview.getParcelableArrayListExtra("data");
        assertEquals("https://www.project-portal.example/upload/" + p.files.get(0).name, files.get(0).file);
        Activity pics = startIntent(preview);
        assertEquals(1, ((RecyclerView) pics.findViewById(R.id.recycleview)).getAdapter().getItemCount());
        // The picture must still be 7 × 5 after Picasso loads it, which proves that the stored PNG
        // itself arrived.
        android.graphics.Bitmap shown = picture((ImageView) pics.findViewById(R.id.image));
        assertEquals(7, shown.getWidth());
        assertEquals(5, shown.getHeight());

        // The deposit rules button opens a web screen titled 保证金规则 whose last loaded URL carries
        // id=13.
        click(detail, R.id.cash_ruler);
        Activity web = next(detail);
        assertTrue(texts(web).contains("保证金规则"));
        assertTrue(Shadows.shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl().contains("id=13"));
    }

    private static User provider(int type, String name, String city, String serviceOne, int member) {
        // Sets the name, the home and service regions (province 15 and the given city), the
        // service type id and the member flag on the stored user.
        User u = newUser(type);
        u.nicename = name;
        u.province = "15";
        u.city = city;
        u.serviceProvince = "15";
        u.serviceCity = city;
        u.serviceOne = serviceOne;
        u.member = member;
        return u;
    }

    private static RecyclerView pageList(MainActivity main, int index) {
        // Selects the page and idles so that the page's fragment is created, then returns that
        // page's list. These tests use page 0 for engineers, 1 for companies and 2 for partners.
        ViewPager pager = (ViewPager) tab(main).getView().findViewById(R.id.viewpager);
        pager.setCurrentItem(index);
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment page = ((com.cm.engineer51.adapter.CacheFragmentStatePagerAdapter) pager.getAdapter()).getItemAt(index);
        return (RecyclerView) page.getView().findViewById(R.id.recycleview);
    }

    /** The talent tab lists the city's engineers, contractors and partners; search and filter narrow them. */
    @Test
    public void talentPoolBrowseSearchFilter() {
        String k = "T" + (System.nanoTime() % 100000);
        // Two engineers with service types 1 and 2, a company, and a company with member 1, all in
        // 430 and all with the run key in their names.
        provider(3, "张工" + k, "430", "1", 0);
        provider(3, "李工" + k, "430", "2", 0);
        provider(4, "工程商" + k, "430", "", 0);
        provider(4, "伙伴" + k, "430", "", 1);
        UserManager.getInstance().areaid = "430";
        MainActivity main = start(MainActivity.class, new Intent());
        ((android.widget.RadioGroup) main.findViewById(R.id.tab_group)).check(R.id.tab_talent);
        waitFor(() -> tab(main) instanceof com.cm.engineer51.ui.activity.TabTankFragment);
        RecyclerView engineers = pageList(main, 0);
        // Before any search, both engineers are shown.
        waitShown((engineers), "张工" + k, "李工" + k);

        android.widget.EditText search = (android.widget.EditText) tab(main).getView().findViewById(R.id.search);
        search.setText("张工" + k);
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // Searching one full name hides the other engineer; searching the shared key then brings
        // both back.
        waitFor(() -> !visibleTexts(list(engineers)).contains("李工" + k));
        search.setText(k);
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> visibleTexts(list(engineers)).contains("李工" + k));

        click(main, R.id.filter);
        ShadowActivity.IntentForResult req = Shadows.shadowOf(main).getNextStartedActivityForResult();
        Activity filter = startIntent(req.intent);
        waitFor(() -> ((android.view.ViewGroup) filter.findViewById(R.id.flowlayout1)).getChildCount() > 1);
        // 安防监控 is service type id 2, as the pickers test shows. Filtering by it drops 张工 (type 1)
        // and keeps 李工 (type 2).
        pick(filter, R.id.flowlayout1, "安防监控");
        click(filter, R.id.handle);
        Shadows.shadowOf(main).receiveResult(req.intent, Activity.RESULT_OK, Shadows.shadowOf(filter).getResultIntent());
        waitFor(() -> !visibleTexts(list(engineers)).contains("张工" + k));
        assertTrue(visibleTexts(list(engineers)).contains("李工" + k));

        // The company page lists both type-4 users, but the partner page lists only the one with
        // member 1.
        RecyclerView companies = pageList(main, 1);
        waitFor(() -> visibleTexts(list(companies)).containsAll(List.of("工程商" + k, "伙伴" + k)));
        RecyclerView partners = pageList(main, 2);
        waitFor(() -> visibleTexts(list(partners)).contains("伙伴" + k));
        assertTrue(!visibleTexts(list(partners)).contains("工程商" + k));
    }

    private static Activity profile(Class<? extends Activity> cls, String uid) {
        // Starts a profile screen with the user id in the flag extra.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), cls);
        intent.putExtra("flag", uid);
        return startIntent(intent);
    }

    /** An engineer's public profile with the projects done (cases) and the ratings received; contractors' and partners' profiles. */
    @Test
    public void providerProfilesWithCasesAndComments() {
        User owner = newUser(2);
        User eng = provider(3, "王工", "430", "1", 0);
        Project done = openProject(owner, "已验收的案例", "15", "430", false);
        // A tender is inserted by hand and made the project's winner, with projectStatus 9.
        // Together with the rating below, the profile is expected to show the case with its
        // 5000.00 budget and the comment text.
        stubserver.Tender t = new stubserver.Tender();
        t.id = server.store().nextId("tender");
        t.pid = done.id;
        t.uid = eng.id;
        server.store().tenders.put(t.id, t);
        done.winnerTid = t.id;
        done.projectStatus = 9;
        // Map.of gives an immutable map and takes at most ten pairs, here eight; copying it into a
        // HashMap makes the stored row mutable.
        server.store().comments.add(new java.util.HashMap<>(java.util.Map.of("from_uid", owner.id, "to_uid", eng.id,
                "project_id", done.id, "title", "已验收的案例", "content", "按时完工，很专业", "star", 3, "create_time", Json.now())));
        // The profiles are viewed by a different, logged-in owner.
        login(newUser(2));

        Activity info = profile(com.cm.engineer51.ui.activity.EngineerInfoActivity.class, eng.id);
        waitShown((info.getWindow().getDecorView()), "王工", "已验收的案例", "¥5000.00", "按时完工，很专业");
        // Even for a logged-in viewer the number is masked: the first three digits, then ****,
        // then everything from index 6. For 13912345678 that gives 139****45678.
        assertTrue(texts(info), texts(info).contains(eng.phone.substring(0, 3) + "****" + eng.phone.substring(6)));

        User company = provider(4, "杭州工程商", "430", "", 0);
        // The company profile is checked by the company field, which is set to the same text as
        // the name.
        company.company = "杭州工程商";
        Activity c = profile(com.cm.engineer51.ui.activity.CompanyInfoActivity.class, company.id);
        waitFor(() -> texts(c).contains("杭州工程商"));
        User partner = provider(4, "杭州伙伴", "430", "", 1);
        Activity pa = profile(com.cm.engineer51.ui.activity.PartnerInfoActivity.class, partner.id);
        waitFor(() -> texts(pa).contains("杭州伙伴") && texts(pa).contains("合作伙伴详情"));

        // A visitor who is not logged in sees the numbers masked as well.
        UserManager.getInstance().hasLogin = false;
        UserManager.getInstance().loginData = null;
        // Maps three profile classes to their users. Map.of's iteration order is unspecified,
        // which does not matter here because each check stands alone.
        java.util.Map<Class<? extends Activity>, User> profiles = java.util.Map.of(
                com.cm.engineer51.ui.activity.EngineerInfoActivity.class, eng,
                com.cm.engineer51.ui.activity.CompanyInfoActivity.class, company,
                com.cm.engineer51.ui.activity.PartnerInfoActivity.class, partner);
        for (java.util.Map.Entry<Class<? extends Activity>, User> p : profiles.entrySet()) {
            String phone = p.getValue().phone;
            Activity guest = profile(p.getKey(), p.getValue().id);
            // Each guest view must show the masked form and must not contain the full number.
            waitFor(() -> texts(guest).contains(phone.substring(0, 3) + "****" + phone.substring(6)));
            assertFalse(texts(guest), texts(guest).contains(phone));
        }
    }

    /** From an engineer's profile the owner invites the engineer to bid on a ticked open project. */
    @Test
    public void inviteEngineerToMyOpenProject() {
        User owner = newUser(2);
        // This is the owner's only open project, so the invite dialog lists it in row 0.
        Project mine = openProject(owner, "邀标项目", "15", "430", false);
        User eng = provider(3, "赵工", "430", "1", 0);
        login(owner);
        Activity info = profile(com.cm.engineer51.ui.activity.EngineerInfoActivity.class, eng.id);
        waitFor(() -> texts(info).contains("赵工"));
        click(info, R.id.handle);
        // The handle button opens a dialog that lists the owner's open projects once they arrive,
        // so the test polls until it is showing.
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.ListView rowsView = findList(d.getWindow().getDecorView());
        // Builds row 0 straight from the adapter, because the dialog's ListView is never laid out.
        // The checkbox of that built row is then ticked.
        View row = rowsView.getAdapter().getView(0, null, rowsView);
        android.widget.CheckBox box = (android.widget.CheckBox) row.findViewById(R.id.check_box);
        assertEquals("邀标项目", box.getText().toString());
        box.setChecked(true);
        d.findViewById(R.id.positive).performClick();
        waitFor(() -> "邀请成功".equals(toast()));
        // The store records the engineer id on the project and a notice for the engineer that
        // names the project.
        assertTrue(mine.invited.contains(eng.id));
        assertTrue(server.store().notices.stream().anyMatch(n -> eng.id.equals(n.uid) && n.content.contains("邀标项目")));
    }

    private static android.widget.ListView findList(View v) {
        // Depth-first search that returns the first ListView in the tree, or null if there is
        // none.
        if (v instanceof android.widget.ListView) {
            return (android.widget.ListView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.widget.ListView l = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }

    /** Taps the row of the screen's list that shows the text. */
    private static void tapRow(Activity a, String text) {
        // Waits for the text anywhere on screen, then lays the list out so its rows exist as
        // children; only attached rows are searched.
        waitShown(a.getWindow().getDecorView(), text);
        RecyclerView rv = list((RecyclerView) a.findViewById(R.id.recycleview));
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (visibleTexts(rv.getChildAt(i)).contains(text)) {
                rv.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static Intent pickerResult(Activity a) {
        // The picker must be finishing with RESULT_OK; the data intent it set is returned.
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(a).getResultCode());
        return Shadows.shadowOf(a).getResultIntent();
    }

    /** The pickers that other screens open: region in three steps, service type, service centre, a photo. */
    @Test
    public void pickers() throws Exception {
        login(newUser(2));
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        Activity province = startIntent(new Intent(app, com.cm.engineer51.ui.activity.SelectProvinceActivity.class));
        tapRow(province, "广东省");
        // peekNextStartedActivity reads the intent without consuming it, so next() can still start
        // that activity. The intent is kept to send the result back.
        Intent toCity = Shadows.shadowOf(province).peekNextStartedActivity();
        Activity city = next(province);
        tapRow(city, "广州市");
        Intent toDist = Shadows.shadowOf(city).peekNextStartedActivity();
        Activity dist = next(city);
        tapRow(dist, "天河区");
        // The district picker finishes first and carries the whole path: the names joined by
        // spaces, city 424 and district 3001.
        Intent chosen = pickerResult(dist);
        assertEquals("广东省 广州市 天河区", chosen.getStringExtra("result"));
        assertEquals("424", chosen.getStringExtra("cityID"));
        assertEquals("3001", chosen.getStringExtra("distID"));
        // Results go back one step at a time, innermost first. The district's result goes to the
        // city picker, whose own result then goes to the province picker, which adds provinceID 6.
        Shadows.shadowOf(city).receiveResult(toDist, Activity.RESULT_OK, chosen);
        Shadows.shadowOf(province).receiveResult(toCity, Activity.RESULT_OK, pickerResult(city));
        assertEquals("6", pickerResult(province).getStringExtra("provinceID"));

        Activity service = startIntent(new Intent(app, com.cm.engineer51.ui.activity.SelectServiceActivity.class).putExtra("flag", "type"));
        // Confirming with nothing chosen is refused with a toast.
        click(service, R.id.handle);
        assertEquals("请选择相关服务再点击确定", toast());
        tapRow(service, "安防监控");
        click(service, R.id.handle);
        // 安防监控 comes back as id 2.
        assertEquals("2", pickerResult(service).getStringExtra("id"));

        Activity center = startIntent(new Intent(app, com.cm.engineer51.ui.activity.SelectServiceCenterActivity.class));
        tapRow(center, "深圳服务中心");
        click(center, R.id.handle);
        assertEquals("深圳服务中心", pickerResult(center).getStringExtra("name"));

        // The device's gallery: one picture on disk, listed by the media store.
        java.io.File png = new java.io.File(app.getCacheDir(), "gallery.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registers a provider for the media authority that answers every query with one row
        // holding the PNG path, under whatever column the caller asked for. Since each row has one
        // value, the query must ask for exactly one column.
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("media", new android.content.ContentProvider() {
            public boolean onCreate() { return true; }
            public android.database.Cursor query(android.net.Uri u, String[] c, String s, String[] a, String o) {
                android.database.MatrixCursor cur = new android.database.MatrixCursor(c);
                cur.addRow(new Object[]{png.getPath()});
                return cur;
            }
            public String getType(android.net.Uri u) { return null; }
            public android.net.Uri insert(android.net.Uri u, android.content.ContentValues v) { return null; }
            public int delete(android.net.Uri u, String s, String[] a) { return 0; }
            public int update(android.net.Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
        });
        Activity pics = startIntent(new Intent(app, com.cm.engineer51.ui.activity.SelectPicActivity.class));
        RecyclerView grid = list((RecyclerView) pics.findViewById(R.id.recycleview));
        ((android.widget.CheckBox) grid.getChildAt(0).findViewById(R.id.checkbox)).setChecked(true);
        click(pics, R.id.confirm);
        assertEquals(List.of(png.getPath()), pickerResult(pics).getStringArrayListExtra("result"));
    }

    /** The city picker's search box brings the typed city into view; the list shows down to its last row. */
    @Test
    public void citySearchShowsTheCity() {
        ChoseCityActivity chose = start(ChoseCityActivity.class, new Intent());
        StickyListHeadersListView cities = (StickyListHeadersListView) chose.findViewById(R.id.sticky_header_listview);
        // Waits both for the adapter and for CityUtils.search to find 佛山, which returns -1 until
        // it does.
        waitFor(() -> cities.getAdapter() != null && com.cm.engineer51.utils.CityUtils.search("佛山") != -1);
        type(chose, R.id.search, "佛山");
        ((android.widget.EditText) chose.findViewById(R.id.search)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        android.widget.ListView l = cities.getWrappedList();
        // Lays the list out only 100 px tall, so the first visible position shows where the search
        // scrolled to.
        l.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        l.layout(0, 0, 1080, 100);
        Object first = cities.getAdapter().getItem(l.getFirstVisiblePosition());
        assertEquals("佛山市", ((com.cm.engineer51.bean.CommData) first).name);
        // Every row, to the list's end, gets its letter header.
        assertTrue(visibleTexts(list(cities)).containsAll(List.of("热门城市", "S", "上海市")));
    }

    /** Guests are sent to login from sign-in and from a project row; an empty search is refused; an owner without open projects is offered to create one. */
    @Test
    public void guestEmptySearchAndNoProjectToInvite() {
        // A pinned project in 424, the default session city, so that the guest's hall lists it.
        openProject(newUser(2), "游客看到的项目", "6", "424", true);
        MainActivity main = start(MainActivity.class, new Intent());
        // As a guest, tapping sign-in starts LoginActivity.
        click(main, R.id.sign);
        assertEquals(com.cm.engineer51.ui.activity.LoginActivity.class.getName(),
                Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        ((android.widget.RadioGroup) main.findViewById(R.id.tab_group)).check(R.id.tab_project);
        waitFor(() -> tab(main) instanceof com.cm.engineer51.ui.fragment.TabProjectFragment);
        android.widget.EditText search = (android.widget.EditText) tab(main).getView().findViewById(R.id.search);
        // Searching with an empty field is refused with a toast.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索关键字！", toast());
        ViewPager pager = (ViewPager) tab(main).getView().findViewById(R.id.viewpager);
        RecyclerView hall = (RecyclerView) ((com.cm.engineer51.adapter.CacheFragmentStatePagerAdapter) pager.getAdapter())
                .getItemAt(0).getView().findViewById(R.id.recycleview);
        waitShown(hall, "游客看到的项目");
        // Tapping the first laid-out row as a guest also starts LoginActivity.
        list(hall).getChildAt(0).performClick();
        assertEquals(com.cm.engineer51.ui.activity.LoginActivity.class.getName(),
                Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        login(newUser(2));
        // A logged-in owner with no open projects opens an engineer profile. The invite dialog
        // then says there is none, and its positive button starts ReleaseProjectActivity from the
        // profile.
        Activity info = profile(com.cm.engineer51.ui.activity.EngineerInfoActivity.class, provider(3, "钱工", "430", "1", 0).id);
        click(info, R.id.handle);
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(d.getWindow().getDecorView()).toString().contains("您暂时还没有招标中的项目"));
        d.findViewById(R.id.positive).performClick();
        assertEquals(com.cm.engineer51.ui.activity.ReleaseProjectActivity.class.getName(),
                Shadows.shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }
}
