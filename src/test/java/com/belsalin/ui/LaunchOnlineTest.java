/*
 * Robolectric tests that start SplashActivity under a chosen installed version name while it can
 * reach the server, then check which screen it opens next and what it has stored: theme colour,
 * about and FAQ texts, the FCM token, or the version-gate state. Each test calls launch first and
 * then waits for the result through AccountTest.nextScreen or AppState.waitFor.
 */
package com.belsalin.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;

import com.belsalin.AppState;
import com.belsalin.utils.DataManager;
import com.belsalin.utils.ThemeChanger;
import com.belsalin.utils.Utils;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.belsalin.ui.AccountTest.nextScreen;
import static com.belsalin.AppState.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher path online against the server stand-in: branding, the FCM token, and the version
 * check (data.json: latest 1.2, min_supported 1.1).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchOnlineTest {

    private Context context;

    @Before
    public void setUp() {
        // Clearing shared app state keeps one launch from leaking into the next; clearing the
        // first-time flag keeps the launch off the tutorial route that LaunchTest shows for a
        // first run.
        AppState.reset();
        context = RuntimeEnvironment.getApplication();
        DataManager.instance(context).setFirstTimeUser(false);
    }

    private SplashActivity launch(String installedVersion) {
        // The version name must be set before the activity is built, because setup runs onCreate,
        // where the splash can read it for the version check.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = installedVersion;
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void currentVersionTakesBrandingAndTokenAndGoesOn() throws Exception {
        // 1.2 equals the latest version in the class comment, so no gate applies.
        launch("1.2");

        Intent next = nextScreen(20);
        assertEquals(NavigationDrawerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Color.parseColor("#008585"), ThemeChanger.getInstance().getColor());
        // The colour is kept as the decimal string of its ARGB int.
        assertEquals(String.valueOf(Color.parseColor("#008585")), DataManager.instance(context).getThemeColor());
        assertTrue(Utils.About_us.startsWith("Riverside Gallery Audio Guide takes you"));
        assertTrue(Utils.FAQ.startsWith("How do I start a tour?"));
        // The stored token must equal the one Firebase hands out, so the splash fetched and saved
        // it.
        assertEquals(FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken(),
                DataManager.instance(context).getFCMToken());
    }

    @Test
    public void terminatedVersionForcesUpdate() throws Exception {
        // 1.0 is below min_supported 1.1, so it counts as terminated.
        launch("1.0");

        Intent next = nextScreen(20);
        assertEquals(ForceUpdateActivity.class.getName(), next.getComponent().getClassName());
        // LaunchTest's offline path reads this stored version and message to force the update
        // without a connection.
        assertEquals("1.0", DataManager.instance(context).getPREF_APPVERSION());
        assertTrue(DataManager.instance(context).getIsTerminatedMessage().contains("no longer supported"));
    }

    @Test
    public void deprecatedVersionAsksAndLaterGoesOn() throws Exception {
        // 1.1 meets min_supported but is below latest 1.2, so the splash asks before going on.
        launch("1.1");

        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 20);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Nothing may start while the dialog is up; the negative button lets the launch continue.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        assertEquals(NavigationDrawerActivity.class.getName(), nextScreen(5).getComponent().getClassName());
    }
}
