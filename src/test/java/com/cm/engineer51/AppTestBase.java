package com.cm.engineer51;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.LoginData;
import com.cm.engineer51.subscribers.EngineerSubscriber;
import com.cm.engineer51.utils.UserManager;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.cm.engineer51.testrunner.AppTestRunner;

import stubserver.StubServer;
import stubserver.User;

import static org.junit.Assert.assertTrue;

/**
 * Base of the app's tests: one stand-in server for the whole run, on a free localhost port, and the
 * setting that points the app at it; helpers to start screens and wait for replies.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTestBase {
    protected static final StubServer server = AppTestRunner.server;

    @Before
    public void resetSession() {
        UserManager.getInstance().hasLogin = false;
        UserManager.getInstance().loginData = null;
        UserManager.getInstance().areaid = "424";
        UserManager.getInstance().currentCity = "广州";
        // Activities of earlier tests are never destroyed: drop their EventBus registrations.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    private static int phones;

    /** A new account on the stand-in server (user type 2 user, 3 engineer, 4 company), password 123456. */
    protected static User newUser(int userType) {
        String phone = "139" + String.format("%08d", (System.nanoTime() / 1000 + phones++) % 100000000);
        return server.store().addUser(phone, "123456", userType);
    }

    /** Logs the account in through the app's own login call, as SplashActivity does at start. */
    protected static void login(User u) {
        UserManager.getInstance().hasLogin = false;
        HttpMethods.getInstance().login(u.phone, u.password, new EngineerSubscriber<LoginData>(loginData -> {
            UserManager.getInstance().loginData = loginData;
            UserManager.getInstance().hasLogin = true;
        }));
        waitFor(() -> UserManager.getInstance().hasLogin);
    }

    /**
     * Idles the main looper until the condition holds, for at most 10 seconds. The condition is read
     * holding the store's monitor, as the server's handlers run: never halfway through a request.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            synchronized (server.store()) {
                if (condition.getAsBoolean()) {
                    return;
                }
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** For a reply that changes nothing the test can see: lets it arrive, then runs what it posted. */
    protected static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        return c.get();
    }

    /** Starts the activity that the intent names, created and resumed. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T startIntent(Intent intent) {
        try {
            return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** The activity that the given one started last, created and resumed. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        return startIntent(intent);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertTrue("no view " + id, v != null);
        v.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Clicks the view, then answers the screen it started with RESULT_OK and the given data. */
    protected static void pick(Activity a, int viewId, Intent result) {
        click(a, viewId);
        Intent picker = Shadows.shadowOf(a).getNextStartedActivity();
        Shadows.shadowOf(a).receiveResult(picker, Activity.RESULT_OK, result);
    }

    /** Taps the positive button of the app's own dialog shown last. */
    protected static void confirmDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("no dialog", d != null && d.isShowing());
        d.findViewById(R.id.positive).performClick();
        waitFor(() -> true);
    }

    /** The list row that shows the text, once it has arrived. */
    protected static View row(Activity a, String text) {
        View root = a.getWindow().getDecorView();
        long end = System.currentTimeMillis() + 10000;
        while (findText(root, text) == null && System.currentTimeMillis() < end) {
            waitFor(() -> true);
        }
        View v = findText(root, text);
        assertTrue("no row " + text + " in " + visibleTexts(root) + " toast " + toast(), v != null);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The first shown TextView of the tree with exactly this text, or null. */
    protected static View findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The texts that the view tree shows, in order. */
    public static List<String> visibleTexts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    /** Answers the picker that the activity started last with RESULT_OK and the given data. */
    protected static void pickResult(Activity a, Intent data) {
        Intent asked = Shadows.shadowOf(a).getNextStartedActivity();
        assertTrue("no picker started", asked != null);
        Shadows.shadowOf(a).receiveResult(asked, Activity.RESULT_OK, data);
    }

    /** Two small JPEG pictures with one file name, in two folders, as an album can hold them. */
    protected static ArrayList<String> picturesNamedAlike() throws IOException {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File f = new File(Files.createTempDirectory("album").toFile(), "IMG_0001.jpg");
            try (FileOutputStream out = new FileOutputStream(f)) {
                android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
            }
            paths.add(f.getPath());
        }
        return paths;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
