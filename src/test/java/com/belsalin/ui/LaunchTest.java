/*
 * Robolectric tests of the launch with no active network: each builds SplashActivity, lets two
 * seconds of main-looper time pass and reads the next screen from it. What the splash picks rests
 * on values stored beforehand in DataManager: the theme colour, the stored version with its
 * terminated message, and the first-time flag. The tutorial and force-update screens are then
 * driven on their own.
 */
package com.belsalin.ui;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsalin.AppState;
import com.belsalin.R;
import com.belsalin.utils.DataManager;
import com.belsalin.utils.ThemeChanger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher path without a connection: splash, version gate, force update and tutorial.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private Context context;

    @Before
    public void setUp() {
        AppState.reset();
        context = RuntimeEnvironment.getApplication();
        // A null active network info makes the app see no connection, so the splash takes its
        // offline route.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    private Intent launchSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Two seconds of simulated time let the splash's delayed step run; the splash must then be
        // finishing, so the returned intent is the screen it handed over to.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void offlineFirstLaunchAppliesStoredColourAndOpensTutorial() {
        // 0xFF112233 is stored as String.valueOf of the int, "-15654349", negative because of the
        // high alpha byte; the splash must parse it back into the same colour with no server
        // reply.
        DataManager.instance(context).setThemeColor(String.valueOf(0xFF112233));

        Intent next = launchSplash();

        assertEquals(0xFF112233, ThemeChanger.getInstance().getColor());
        assertEquals(context.getString(R.string.msg_no_internet), ShadowToast.getTextOfLatestToast());
        // setUp does not clear the first-time flag, so this launch goes to the tutorial, passing
        // "1" for isFromSplash and "0" for isFromHelp as strings.
        assertEquals(TutorialBeforeLogin.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("isFromSplash"));
        assertEquals("0", next.getStringExtra("isFromHelp"));
    }

    @Test
    public void offlineTerminatedVersionForcesUpdate() {
        // Stores the version and terminated message as LaunchOnlineTest shows the online check
        // leaving them; offline, the splash acts on these alone.
        DataManager.instance(context).setPREF_APPVERSION("1.2");
        DataManager.instance(context).setIsTerminatedMessage("This version is no longer supported.");

        Intent next = launchSplash();
        assertEquals(ForceUpdateActivity.class.getName(), next.getComponent().getClassName());

        // Reusing the splash's intent builds the update screen as the app would; its text is the
        // stored message and its button opens this package's store page through a market URI.
        ForceUpdateActivity update = Robolectric.buildActivity(ForceUpdateActivity.class, next).setup().get();
        assertEquals("This version is no longer supported.",
                ((TextView) update.findViewById(R.id.txtforceUpdate)).getText().toString());
        update.findViewById(R.id.btnUpdate).performClick();
        Intent store = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + context.getPackageName(), store.getDataString());
    }

    @Test
    public void anotherStoredVersionGoesOnToTheDrawer() {
        // Clearing the first-time flag keeps this launch off the tutorial; with 1.1 stored, unlike
        // the 1.2 of the terminated test, no update is forced.
        DataManager.instance(context).setFirstTimeUser(false);
        DataManager.instance(context).setPREF_APPVERSION("1.1");

        Intent next = launchSplash();

        assertEquals(NavigationDrawerActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void tutorialPagesWithDotsAndGetStartedOpensDrawer() {
        // These are the extras the splash passes, so the tutorial behaves as on a first launch.
        Intent intent = new Intent(context, TutorialBeforeLogin.class)
                .putExtra("isFromSplash", "1").putExtra("isFromHelp", "0");
        TutorialBeforeLogin tutorial = Robolectric.buildActivity(TutorialBeforeLogin.class, intent).setup().get();

        ViewPager pager = tutorial.findViewById(R.id.viewpagerTours);
        LinearLayout dots = tutorial.findViewById(R.id.viewPagerCountDots);
        // Each of the three pages has one dot in the indicator row.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());

        tutorial.findViewById(R.id.btn_GetStarted).performClick();
        // Get Started clears the first-time flag, so later launches skip the tutorial, and opens
        // the drawer.
        assertFalse(DataManager.instance(context).isFirstTimeUser());
        assertEquals(NavigationDrawerActivity.class.getName(),
                shadowOf(tutorial).getNextStartedActivity().getComponent().getClassName());
    }
}
