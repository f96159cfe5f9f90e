/*
 * Walks the app from the splash screen through the screens it starts. Each round waits for the
 * next started intent, builds and sets up that activity, and prints its class and title. The walk
 * stops at the screen limit, on a timeout, or at an intent naming no class; both limits come from
 * the system properties launch.screens and launch.seconds.
 */
package com.belsalin;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.belsalin.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): starts the launcher activity with its Application under
 * Robolectric and follows each screen it opens, printing it. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        AppState.reset();
        Activity current = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(current);
        // Counting starts at 1 because the splash screen is the first; with the default 4, at most
        // three more screens open.
        for (int screens = 1; screens < Integer.getInteger("launch.screens", 4); screens++) {
            Intent next = waitForNextScreen(Long.getLong("launch.seconds", 20));
            if (next == null) {
                break;
            }
            // An implicit intent, such as a view action on a link, has no class to build, so its
            // action and data are printed and the walk ends.
            if (next.getComponent() == null) {
                System.out.println("Intent: " + next.getAction() + " " + next.getDataString());
                break;
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            current = Robolectric.buildActivity(screen, next).setup().get();
            print(current);
        }
    }

    private static Intent waitForNextScreen(long seconds) throws InterruptedException {
        // Each step idles the main looper 100 ms and sleeps 100 ms, so seconds * 10 steps make the
        // timeout; a null return means no screen started.
        for (long waited = 0; waited < seconds * 10; waited++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(100);
        }
        return null;
    }

    private static void print(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"");
    }
}
