/*
 * Resolves the launch intent that the manifest declares and starts that activity, which must be
 * SplashActivity. It then moves the clock past the splash delay, follows the activity started next
 * and waits until the three bottom tab labels 首页, 项目 and 我的 are shown.
 */
package com.cm.engineer51;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.cm.engineer51.ui.activity.MainActivity;
import com.cm.engineer51.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertTrue;

/** The app starts from the manifest's launcher activity and shows MainActivity's tabs. */
public class AppStartTest extends AppTestBase {
    @Test
    public void launcherOpensMainWithTabs() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = startIntent(launcher);
        assertTrue(splash instanceof SplashActivity);
        // Advances the paused main looper's clock by 4 seconds so that posts delayed up to then
        // run before next() looks for a started activity.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Activity main = next(splash);
        assertTrue(main instanceof MainActivity);
        waitFor(() -> visibleTexts(main.getWindow().getDecorView()).contains("首页"));
        List<String> texts = visibleTexts(main.getWindow().getDecorView());
        // The list of texts is the failure message, so a missing tab shows what was on screen
        // instead.
        assertTrue(texts.toString(), texts.containsAll(List.of("首页", "项目", "我的")));
    }
}
