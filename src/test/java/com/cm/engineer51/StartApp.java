/*
 * Runs the app's launch path as a command-line program. main runs the nested Launch test through
 * JUnit, prints each failure's trace, and exits with 0 on success or 1 otherwise. Launch runs
 * under AppTestRunner and prints the server's base URL. It then starts the launcher activity of
 * the app's own package, advances the main looper's clock, and prints the visible texts of the
 * first screen and of the screen after it.
 */
package com.cm.engineer51;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.time.Duration;

import com.cm.engineer51.testrunner.AppTestRunner;

/**
 * The start command (README): brings up the stand-in server, then starts the app as Android does,
 * from the manifest's launcher activity, and prints what each screen shows.
 */
public class StartApp {
    public static void main(String[] args) {
        // Launch goes through JUnit so that AppTestRunner, named in @RunWith, builds the
        // Robolectric environment; calling launch() directly would get no Android runtime.
        Result r = JUnitCore.runClasses(Launch.class);
        for (Failure f : r.getFailures()) {
            System.out.println(f.getTrace());
        }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @RunWith(AppTestRunner.class)
    public static class Launch {
        @Test
        public void launch() {
            System.out.println("stand-in server: " + AppTestRunner.server.baseUrl());
            Context context = RuntimeEnvironment.getApplication();
            Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity splash = AppTestBase.startIntent(launcher);
            show(splash);
            // Advances the main looper's simulated clock by four seconds, so messages the splash
            // screen posted with delays up to then run before AppTestBase.next is asked for the
            // following activity.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            Activity main = AppTestBase.next(splash);
            // One more simulated second lets the new screen's posted work run before its texts are
            // read.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            show(main);
            // Reached only when every step above succeeds. If one throws, the server stays up
            // until main's System.exit ends the process.
            AppTestRunner.server.stop();
        }

        private static void show(Activity a) {
            System.out.println("== " + a.getClass().getSimpleName() + " shows:");
            for (String t : AppTestBase.visibleTexts(a.getWindow().getDecorView())) {
                System.out.println("  " + t);
            }
        }
    }
}
