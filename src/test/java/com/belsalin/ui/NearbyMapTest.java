/*
 * Drives the nearby map end to end under Robolectric. setUp resets AppState, clears the no-city
 * flag, grants fine location and gives every media source a fixed length. openNearby then plants a
 * GPS fix, builds the drawer activity, fires its map menu item and waits until the map fragment
 * hands its GoogleMap to the shared map array. openNearbyPlaces, marker and openPopup all read
 * that array to find markers by their HomeTourPoint tag and to open a place's dialog. tearDown
 * lets AppState settle after each test.
 */
package com.belsalin.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;
import com.belsalin.AppState;
import com.belsalin.R;
import com.belsalin.fragments.HomeFragment;
import com.belsalin.model.HomeTourPoint;
import com.belsalin.utils.Utils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The nearby map (HomeFragment), opened through the drawer's callFragment: places and tours
 * around the device's location, a place's popup with its audio, and the city list.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyMapTest {

    private Context context;
    private NavigationDrawerActivity drawer;
    private HomeFragment home;
    /**
     * Filled by the getMapAsync callback and null until then, which is what openNearby waits on;
     * every marker lookup and tap reads element 0.
     */
    private final GoogleMap[] map = new GoogleMap[1];

    @Before
    public void setUp() {
        AppState.reset();
        context = RuntimeEnvironment.getApplication();
        // The flag is static, so a value set by an earlier test in the same JVM would otherwise
        // carry into this one.
        Utils.isNoCityPopupshowed = false;
        // Granted before any activity is built, so screens that check fine location already find
        // it held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Every media source reports a 60000 ms length and a 10 ms preparation delay, so a place's
        // audio can prepare and advance as looper time passes.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 10));
    }

    @After
    public void tearDown() {
        // Runs after every test, also one whose assertion failed.
        AppState.settle();
    }

    private void openNearby(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // Stamped with the current time; a Location left at time 0 would look decades old to any
        // code that checks a fix's age.
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The provider is enabled and the fix planted before the activity is built, so its first
        // location lookup already finds them.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        drawer = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
        // the drawer's map item opens it
        Menu menu = ((NavigationView) drawer.findViewById(R.id.nav_view)).getMenu();
        // Checked before the action, so a hidden item fails the test here instead of being fired
        // programmatically.
        assertTrue(menu.findItem(R.id.nav_alltours).isVisible());
        menu.performIdentifierAction(R.id.nav_alltours, 0);
        // Runs the transaction the menu action queued; without it findFragmentById below could
        // still return null.
        drawer.getSupportFragmentManager().executePendingTransactions();
        home = (HomeFragment) drawer.getSupportFragmentManager().findFragmentById(R.id.container_body);
        ((SupportMapFragment) home.getChildFragmentManager().findFragmentById(R.id.googleMap)).getMapAsync(m -> map[0] = m);
        // Later helpers assume map[0] is set, so nothing goes on until the async callback has
        // delivered the map.
        AppState.waitFor(() -> map[0] != null, 10);
    }

    /** Opens the map in the city, where it shows its places and a tour. */
    private void openNearbyPlaces() {
        openNearby(17.3700, 78.4800);
        // While the museum is missing, each poll clicks refreshMap and returns false, so a failed
        // or slow load is retried rather than waited on once. The wait ends only when both places
        // and tour 101's marker are present.
        AppState.waitFor(() -> {
            if (marker("Salar Jung Museum") == null) {
                home.getView().findViewById(R.id.refreshMap).performClick();
                return false;
            }
            return marker("Golconda Fort") != null && marker("101") != null;
        }, 30);
    }

    /** Taps the place's marker and its info window, and returns the popup that opens. */
    private Dialog openPopup(Marker place) {
        map[0].tapMarkerForTest(place);
        // The info window must be showing before it can be tapped in the next step.
        assertTrue(place.isInfoWindowShown());
        map[0].tapInfoWindowForTest(place);
        // The name view is required as well, so a progress or other dialog that happens to be
        // latest does not end the wait.
        AppState.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.txtlblPOIName) != null, 10);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Matches a marker's HomeTourPoint tag by either its name or its tour id, so a place is found
     * as "Salar Jung Museum" and a tour as "101". Returns null while no such marker exists, which
     * openNearbyPlaces polls on.
     */
    private Marker marker(String name) {
        for (Marker m : map[0].getMarkersForTest()) {
            // Markers without a tag are skipped by the null check.
            HomeTourPoint point = (HomeTourPoint) m.getTag();
            if (point != null && (name.equals(point.getName()) || name.equals(point.getTourId()))) {
                return m;
            }
        }
        return null;
    }

    @Test
    public void placesAndToursNearTheDeviceAndAPlacesPopupPlaysItsAudio() {
        openNearbyPlaces();

        Dialog popup = openPopup(marker("Salar Jung Museum"));
        assertEquals("Salar Jung Museum", ((TextView) popup.findViewById(R.id.txtlblPOIName)).getText().toString());
        assertEquals("One of the largest one-man collections of art in the world.",
                ((TextView) popup.findViewById(R.id.txtlblPOIDetailval)).getText().toString());
        assertEquals(View.VISIBLE, popup.findViewById(R.id.linear_music).getVisibility());
        // Two pages are expected in the place's image pager.
        assertEquals(2, ((android.support.v4.view.ViewPager) popup.findViewById(R.id.viewPagerPOI)).getAdapter().getCount());
        // The play button appears only once the audio is ready, so clicking it earlier would test
        // nothing.
        AppState.waitFor(() -> popup.findViewById(R.id.btnPlay).getVisibility() == View.VISIBLE, 10);
        popup.findViewById(R.id.btnPlay).performClick();
        assertEquals(R.mipmap.ic_play, shadowOf(((android.widget.ImageButton) popup.findViewById(R.id.btnPlay)).getDrawable()).getCreatedFromResId());
        popup.findViewById(R.id.imgClose).performClick();
        assertTrue(!popup.isShowing());

        Marker tour = marker("101");
        map[0].tapMarkerForTest(tour);
        map[0].tapInfoWindowForTest(tour);
        // A tour's info window starts TourDetails instead of opening a popup, with the tour id in
        // the tour_id extra.
        Intent details = shadowOf(drawer).getNextStartedActivity();
        assertEquals(TourDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("101", details.getStringExtra("tour_id"));
    }

    @Test
    public void aPlacesAudioStopsWhenThePopupIsClosedBeforeItIsReadyOrLeftWithBack() {
        openNearbyPlaces();
        Marker museum = marker("Salar Jung Museum");

        // closed while its audio is still being prepared: the task that prepares it ends after the close
        PausedExecutorService tasks = new PausedExecutorService();
        // AsyncTasks now queue on this paused executor and run only when runAll is called, so the
        // test controls when the audio preparation finishes.
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        map[0].tapMarkerForTest(museum);
        map[0].tapInfoWindowForTest(museum);
        tasks.runAll();
        // Runs the main-thread work the tasks posted, which shows the popup.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog early = ShadowDialog.getLatestDialog();
        assertEquals("Salar Jung Museum", ((TextView) early.findViewById(R.id.txtlblPOIName)).getText().toString());
        // A second runAll drains anything the first batch queued, before the default executor is
        // restored by passing null.
        tasks.runAll();
        ShadowPausedAsyncTask.overrideExecutor(null);
        early.findViewById(R.id.imgClose).performClick();
        // Three seconds of looper time let any delayed main-thread work run after the close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(early.isShowing());

        // opened again it plays; the back key closes it and its audio stops
        Dialog popup = openPopup(marker("Salar Jung Museum"));
        AppState.waitFor(() -> popup.findViewById(R.id.btnPlay).getVisibility() == View.VISIBLE, 10);
        SeekBar progress = popup.findViewById(R.id.progressbar);
        // Six seconds of looper time advance the shadow player, so the progress bar must have
        // moved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(progress.getProgress() > 0);
        popup.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isShowing());
        // Six more seconds leave the bar where it was only if playback and its progress updates
        // both stopped with the dialog.
        int stoppedAt = progress.getProgress();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(stoppedAt, progress.getProgress());
    }

    @Test
    public void refreshingTheMapStartsNoMoreRequestThreads() {
        openNearbyPlaces();
        // The baseline is counted only after startup work has settled, so threads that startup
        // creates are not mistaken for ones added by a refresh.
        AppState.settle();
        int threads = requestThreads();
        for (int i = 0; i < 3; i++) {
            home.getView().findViewById(R.id.refreshMap).performClick();
            // The latest dialog right after the click is the refresh's progress dialog. Waiting
            // for it to close makes each refresh finish before the next click.
            final Dialog progress = ShadowDialog.getLatestDialog();
            AppState.waitFor(() -> !progress.isShowing(), 20);
        }
        // An unchanged count means the three refreshes reused existing request threads.
        assertEquals(threads, requestThreads());
    }

    /** The live network threads of the app's request queues. */
    private static int requestThreads() {
        // Counts live Volley NetworkDispatcher threads in the whole JVM, so dispatchers left
        // running by other code in the process are counted too.
        int count = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof NetworkDispatcher && thread.isAlive()) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void farFromEveryCityOffersTheCityListAndASuggestion() throws Exception {
        DrawerTest.signIn("Dev");
        // A fix far from the listed cities, so the map has no places to show.
        openNearby(51.5, -0.12);
        final View banner = home.getView().findViewById(R.id.llNoPOIAvailable);
        AppState.waitFor(() -> banner.getVisibility() == View.VISIBLE, 30);

        home.getView().findViewById(R.id.btnSuggestyourcity).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AlertDialog suggest = (AlertDialog) ShadowDialog.getLatestDialog();
        // With the field still empty, the positive button only shows the "Enter a city" toast, and
        // the same dialog is used again below.
        suggest.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Enter a city", ShadowToast.getTextOfLatestToast());
        findEditText(suggest).setText("Pune");
        suggest.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppState.waitFor(() -> "Thank you! We will let you know when tours in Pune are available.".equals(ShadowToast.getTextOfLatestToast()), 20);

        ((Toolbar) drawer.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.ic_map_grid, 0);
        final RecyclerView cities = home.getView().findViewById(R.id.recycler_view);
        // Waits for the grid item to swap the map for the city list, filled with two cities.
        AppState.waitFor(() -> cities.getAdapter() != null && cities.getAdapter().getItemCount() == 2, 20);
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.rlCity).getVisibility());
        assertEquals(context.getString(R.string.fragment_alltours), drawer.getSupportActionBar().getTitle());
    }

    /**
     * Searches the dialog's whole decor view, since the field is looked up without an id.
     */
    private static EditText findEditText(Dialog dialog) {
        return findEditText(dialog.getWindow().getDecorView());
    }

    /**
     * Depth-first in child order: returns the first EditText found, or null when the tree holds
     * none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
