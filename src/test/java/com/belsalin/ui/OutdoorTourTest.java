/*
 * Runs the outdoor tour screens end to end. Static helpers POST forms for tour data, build GPS
 * fixes, advance the paused main looper, and read private map fields by reflection to get markers,
 * polylines, icons and the marker click listener. Tests either open TourResumeOptions with a
 * one-tour list, answer its mode dialog on the first fix, click a row and build StartTourActivity
 * from the started intent, or open StartTourActivity directly through openTour. Saved progress
 * sits in internal storage under the tour id, so tests delete that file for a fresh tour or write
 * a TourProgress there to resume. Looper time drives playback, about 30 s per track.
 */
package com.belsalin.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belsalin.AppState;
import com.belsalin.R;
import com.belsalin.customclasses.InternalStorage;
import com.belsalin.model.TourDetailResponse;
import com.belsalin.model.TourDetailsData;
import com.belsalin.model.TourPoint;
import com.belsalin.model.TourProgress;
import com.belsalin.utils.DataManager;
import com.belsalin.customclasses.TourCompletionDialog;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.belsalin.AppState.waitFor;

/**
 * The outdoor tour (free tour 101 of the server stand-in): choosing the start point and taking the
 * tour on the map with the audio guide.
 */
@RunWith(RobolectricTestRunner.class)
public class OutdoorTourTest {

    private Context context;

    @Before
    public void setUp() {
        AppState.reset();
        context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // the player stand-in's own item length, 30 s
        System.clearProperty("exoplayer.standin.durationMs");
    }

    /** The tour as TourDetails receives it from the server (tourlist). */
    static TourDetailsData fetchTour(String tourId) throws Exception {
        // Only the first entry of data is used; an empty list throws IndexOutOfBoundsException and
        // fails the test.
        String body = post("https://www.tourguide.example/multitenant/api/web/v7/user/tourlist", "tour_id=" + tourId);
        return new Gson().fromJson(body, TourDetailResponse.class).getData().get(0);
    }

    /** POSTs a form to the server stand-in as the app does (tenant 58) and returns the reply. */
    static String post(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("tenant_id", "58");
        // The body is written and its stream closed before the reply is read. A status of 400 or
        // more makes getInputStream throw, so a server error fails the caller.
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * Moves the paused main looper's clock forward by ms and runs every task that falls due in
     * that span, so players, timers and location handlers all see that much time pass.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static Location fix(double lat, double lng) {
        Location l = new Location("gps");
        l.setLatitude(lat);
        l.setLongitude(lng);
        // Current time, so code that checks a fix's age does not treat it as stale.
        l.setTime(System.currentTimeMillis());
        return l;
    }

    /**
     * getDeclaredField sees only fields of the object's own runtime class, not inherited ones. A
     * missing name becomes an AssertionError. The cast is unchecked, so a wrong T surfaces as a
     * ClassCastException where the caller assigns the result.
     */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The resource id of a marker's icon on the maps stand-in. */
    static int icon(Marker marker) {
        // Two reflective steps: the marker's icon object, then that object's resourceId.
        return field(field(marker, "icon"), "resourceId");
    }

    static List<Marker> markers(GoogleMap map) {
        return field(map, "markers");
    }

    static List<Polyline> polylines(GoogleMap map) {
        return field(map, "polylines");
    }

    /**
     * Calls the listener the screen registered on the map directly, the same path a real marker
     * tap takes.
     */
    static void tap(GoogleMap map, Marker marker) {
        ((GoogleMap.OnMarkerClickListener) field(map, "onMarkerClickListener")).onMarkerClick(marker);
    }

    /** The tour screen, once its map is ready and its points and playlist are built (7 tracks for tour 101). */
    private StartTourActivity openTour(TourDetailsData tour, boolean virtual) throws InterruptedException {
        // The wait polls the prepared flag and both list sizes together, so a test starts only
        // after background preparation has filled them.
        Intent intent = new Intent(context, StartTourActivity.class).putExtra("tour_data", tour)
                .putExtra("isVirtualTour", virtual);
        final StartTourActivity screen = Robolectric.buildActivity(StartTourActivity.class, intent).setup().get();
        waitFor(() -> screen.isTourPrepared && screen.arrTourNavigationPoints.size() == 4
                && screen.arrPlaylistTourPointAudio.size() == 7, 20);
        return screen;
    }

    /**
     * The extra 10 ms runs the handlers the click posted, so assertions right after see their
     * effect.
     */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle(10);
    }

    private TourResumeOptions openStartPoints(TourDetailsData tour) {
        // TourResumeOptions reads tour_data as a list, so even a single tour is wrapped.
        ArrayList<TourDetailsData> list = new ArrayList<>();
        list.add(tour);
        Intent intent = new Intent(context, TourResumeOptions.class).putExtra("tour_data", list);
        return Robolectric.buildActivity(TourResumeOptions.class, intent).setup().get();
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String rowText(RecyclerView list, int row, int id) {
        // A RecyclerView creates its rows only during layout. Measuring and laying out at 1080 by
        // 4000 px gives every row of these short lists a child view. getChildAt(row) counts
        // laid-out children only.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void chooseStartPointInNavigateModeOpensTheTourAtThatPoint() throws Exception {
        TourDetailsData tour = fetchTour("101");
        // Deleting the tour's progress file makes this a tour not begun yet.
        context.deleteFile("101");
        DataManager.instance(context).setTourType("Regular");
        TourResumeOptions screen = openStartPoints(tour);

        // the first fix (100 m north of the Charminar) asks for the mode
        screen.onLocationChanged(fix(17.3625, 78.4747));
        android.support.v7.app.AlertDialog mode = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button picks Navigate Mode.
        mode.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);

        RecyclerView list = screen.findViewById(R.id.resumePointsList);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Charminar", rowText(list, 0, R.id.txtlblResumePointName));
        // The first row shows the distance from the fix to the point, formatted with one decimal.
        assertEquals("100.0 m", rowText(list, 0, R.id.txtlblPointDistance));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.btnStartPoint).getVisibility());

        list.getChildAt(2).performClick();
        // TourResumeOptions starts the tour for a result, which is how it later learns how far the
        // user got.
        Intent start = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(StartTourActivity.class.getName(), start.getComponent().getClassName());
        assertFalse(start.getBooleanExtra("isVirtualTour", true));
        TourProgress progress = (TourProgress) start.getSerializableExtra("tour_progress");
        assertEquals("1013", progress.getPointID());
        // The chosen point is also saved as the tour's progress under its id, not just passed in
        // the intent.
        assertEquals("1013", ((TourProgress) InternalStorage.readObject(context, "101")).getPointID());
    }

    @Test
    public void savedProgressIsOfferedAsResumeAndTheTourGoesOnFromIt() throws Exception {
        TourDetailsData tour = fetchTour("101");
        DataManager.instance(context).setTourType("Regular");
        TourProgress progress = new TourProgress();
        progress.setTourID("101");
        progress.setStartPointID("1011");
        progress.setPointID("1012");
        progress.setAudioID("10121");
        progress.setSongIndex(2);
        progress.setCurrentSongduration(4000);
        progress.setlatitude(17.3604);
        progress.setlongitude(78.4736);
        // The saved progress points at the second point's third playlist item (song index 2), 4000
        // ms in.
        InternalStorage.writeObject(context, "101", progress);
        TourResumeOptions screen = openStartPoints(tour);

        screen.onLocationChanged(fix(17.3625, 78.4747));
        // a second fix while the mode is still open adds no second dialog
        android.support.v7.app.AlertDialog mode = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        screen.onLocationChanged(fix(17.3626, 78.4747));
        assertEquals(mode, ShadowDialog.getLatestDialog());
        // The negative button picks the mode whose tour starts with isVirtualTour true, as
        // asserted below.
        mode.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(100);

        RecyclerView list = screen.findViewById(R.id.resumePointsList);
        // With saved progress, the saved point heads the list with a resume button, and the point
        // before it shows as already covered.
        assertEquals("Mecca Masjid", rowText(list, 0, R.id.txtlblResumePointName));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.btnResumePoint).getVisibility());
        assertEquals("Charminar", rowText(list, 3, R.id.txtlblResumePointName));
        assertEquals(View.VISIBLE, list.getChildAt(3).findViewById(R.id.btnAlreadyCovered).getVisibility());

        list.getChildAt(0).performClick();
        Intent start = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertTrue(start.getBooleanExtra("isVirtualTour", false));

        // the tour screen goes on at the saved track and place without waiting for the start
        final StartTourActivity tourScreen = Robolectric.buildActivity(StartTourActivity.class, start).setup().get();
        waitFor(() -> tourScreen.isTourPrepared && tourScreen.arrPlaylistTourPointAudio.size() == 7, 20);
        // The first fix on the resumed screen goes straight to the saved song index and plays from
        // at least the saved 4000 ms.
        tourScreen.onLocationChanged(fix(17.3625, 78.4747));
        idle(100);
        assertEquals("#2 Mecca Masjid", tourScreen.getTitle().toString());
        assertEquals(2, (int) field(tourScreen, "currentSongIndex"));
        assertTrue(tourScreen.player.getCurrentPosition() >= 4000);
    }

    @Test
    public void virtualTourPlaysEveryTrackOnTheMapAndEndsWithTheCompletionDialog() throws Exception {
        TourDetailsData tour = fetchTour("101");
        context.deleteFile("101");
        // the tour session TourDetails opens on Start Tour (touranalytics)
        String session = post("https://www.tourguide.example/multitenant/api/web/v5/user/touranalytics", "tour_id=101&device=android");
        // The session id from data.anlytics_id is stored, so the tour screen can attach point
        // visits to this session.
        DataManager.instance(context).setAnalyticId(new org.json.JSONObject(session).getJSONObject("data").getString("anlytics_id"));
        StartTourActivity screen = openTour(tour, true);

        // a virtual tour starts at once, wherever the user is
        screen.onLocationChanged(fix(17.40, 78.50));
        idle(100);
        assertEquals("#1 Charminar", screen.getTitle().toString());
        // One marker for each of the four points.
        assertEquals(4, markers(screen.mGoogleMap).size());
        // a route and its walked overlay for each point but the last, which has no route
        assertEquals(6, polylines(screen.mGoogleMap).size());
        assertEquals(R.mipmap.ic_media_marker, icon(screen.arrTourNavigationPoints.get(0).getMarker()));
        assertTrue(screen.player.getPlayWhenReady());

        // the first track's image shows from second 1 to second 3
        View images = screen.findViewById(R.id.clAudioImage);
        // At 1500 ms the first track's image is showing; at 3500 ms it is gone again.
        idle(1500);
        assertEquals(View.VISIBLE, images.getVisibility());
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.vpImages)).getAdapter().getCount());
        idle(2000);
        assertEquals(View.GONE, images.getVisibility());

        click(screen, R.id.audio_player_pause);
        assertFalse(screen.player.getPlayWhenReady());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.audio_player_play).getVisibility());
        long position = screen.player.getCurrentPosition();
        click(screen, R.id.btnForward);
        // Forward and backward each move the player by 5000 ms, so one of each returns to the
        // paused position.
        assertEquals(position + 5000, screen.player.getCurrentPosition());
        click(screen, R.id.btnBackward);
        assertEquals(position, screen.player.getCurrentPosition());
        click(screen, R.id.audio_player_play);
        assertTrue(screen.player.getPlayWhenReady());

        // Two Next clicks move from index 0 to 2. Each point but the last has its own track and a
        // route track, so index 2 is the second point's first item (7 = 3×2 + 1).
        click(screen, R.id.btnNext);
        click(screen, R.id.btnNext);
        assertEquals("#2 Mecca Masjid", screen.getTitle().toString());
        assertEquals(2, (int) field(screen, "currentSongIndex"));
        click(screen, R.id.btnPrevious);
        assertEquals(1, (int) field(screen, "currentSongIndex"));
        idle(1500);

        // a tap on the second point's marker shows its media in the gallery
        tap(screen.mGoogleMap, screen.arrTourNavigationPoints.get(1).getMarker());
        ViewPager gallery = screen.findViewById(R.id.viewpagerToursDetails);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linear_substartTour).getVisibility());
        assertEquals("1012", screen.getTourMediaWithoutAudio(tour).get(gallery.getCurrentItem()).getPoint_id());

        // leaving the screen keeps the place
        screen.onPause();
        TourProgress saved = (TourProgress) InternalStorage.readObject(context, "101");
        assertEquals("1011", saved.getPointID());
        assertEquals(1, saved.getSongIndex());
        screen.onResume();

        // From index 1, six tracks remain (indexes 1 to 6) at 30 s each. The extra 2500 ms covers
        // the step into completion.
        idle(6 * 30000);
        idle(2500);
        assertTrue(screen.isTourCompleted);
        assertTrue(ShadowDialog.getLatestDialog() instanceof TourCompletionDialog);
        // a finished tour leaves nothing to resume, also once the screen is left
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // After completion onPause clears the saved point, so the list will not offer to resume.
        screen.onPause();
        assertNull(((TourProgress) InternalStorage.readObject(context, "101")).getPointID());
        // each point reached was recorded by the server in the tour session (pointanalytics)
        waitFor(() -> ShadowLog.getLogsForTag(StartTourActivity.TAG).stream()
                .anyMatch(l -> l.msg.contains("Point visit recorded.")), 20);
    }

    /**
     * Clicks a button of the latest support AlertDialog, then runs 100 ms of looper time so its
     * handler's effects are visible.
     */
    private static void answer(int button) {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle(100);
    }

    private static boolean resumeOffered(RecyclerView list) {
        // Called only to force layout; its returned text is ignored.
        rowText(list, 0, R.id.txtlblResumePointName);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.btnResumePoint).getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    /** The start-point list of a tour not begun yet, in Navigate Mode, 1 km south of its start. */
    private TourResumeOptions navigateModeStartPoints(TourDetailsData tour) {
        context.deleteFile(tour.getTour_id());
        DataManager.instance(context).setTourType("Regular");
        TourResumeOptions points = openStartPoints(tour);
        // A fix that opens the mode dialog, answered positive for Navigate Mode.
        points.onLocationChanged(fix(17.3526, 78.4747));
        answer(DialogInterface.BUTTON_POSITIVE);
        return points;
    }

    @Test
    public void navigateModePlaysEachPointsAudioWhereTheUserIsAndEndsWithAFreshStart() throws Exception {
        TourDetailsData tour = fetchTour("101");
        TourResumeOptions points = navigateModeStartPoints(tour);
        RecyclerView list = points.findViewById(R.id.resumePointsList);
        // Progress was just deleted, so no row offers to resume.
        assertFalse(resumeOffered(list));
        list.getChildAt(0).performClick();
        Intent first = shadowOf(points).getNextStartedActivityForResult().intent;
        StartTourActivity screen = Robolectric.buildActivity(StartTourActivity.class, first).setup().get();
        waitFor(() -> screen.isTourPrepared && screen.arrTourNavigationPoints.size() == 4
                && screen.arrPlaylistTourPointAudio.size() == 7, 20);

        // 1 km south of the start: the route there, from the directions service
        screen.onLocationChanged(fix(17.3526, 78.4747));
        // The single polyline is the route from the fix to the start, from the directions reply;
        // the tour has not started yet.
        waitFor(() -> polylines(screen.mGoogleMap).size() == 1, 20);
        android.support.v7.app.AlertDialog route = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog reports the route, and the regex fixes only the distance part.
        assertTrue(((TextView) route.findViewById(android.R.id.message)).getText().toString().matches("Time : .+  Distance : 1\\.0 km"));
        assertFalse(screen.isTourStarted);

        // within the first point's radius a walking tour waits for a tap on the start marker
        screen.onLocationChanged(fix(17.3617, 78.4747));
        idle(100);
        List<Marker> onMap = markers(screen.mGoogleMap);
        // Before the start, the map holds only the start marker, with the start-tour icon.
        assertEquals(1, onMap.size());
        assertEquals(R.mipmap.ic_start_tour_marker, icon(onMap.get(0)));
        tap(screen.mGoogleMap, onMap.get(0));
        idle(100);
        assertTrue(screen.isTourStarted);
        assertEquals("#1 Charminar", screen.getTitle().toString());

        // back asks before leaving a tour that is not finished; No keeps it going
        screen.onBackPressed();
        android.support.v7.app.AlertDialog ask = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.back_message), ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(screen.isFinishing());
        assertTrue(screen.player.getPlayWhenReady());

        // point 1's audio and the route audio play; away from point 2, its own audio waits
        idle(2 * 30000 + 500);
        assertEquals("#2 Mecca Masjid", screen.getTitle().toString());
        assertEquals(2, (int) field(screen, "currentSongIndex"));
        assertFalse(screen.player.getPlayWhenReady());

        // leaving (Yes) keeps that item, which the start-point list offers to resume
        screen.onBackPressed();
        answer(DialogInterface.BUTTON_POSITIVE);
        TourProgress saved = (TourProgress) InternalStorage.readObject(context, "101");
        assertEquals("1012", saved.getPointID());
        assertEquals(2, saved.getSongIndex());
        // Feeds the finished screen's result back to the list, which then rebuilds its rows from
        // the saved progress.
        shadowOf(points).receiveResult(first, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertTrue(resumeOffered(list));
        assertEquals("Mecca Masjid", rowText(list, 0, R.id.txtlblResumePointName));
        list.getChildAt(0).performClick();
        Intent again = shadowOf(points).getNextStartedActivityForResult().intent;
        StartTourActivity resumed = Robolectric.buildActivity(StartTourActivity.class, again).setup().get();
        waitFor(() -> resumed.isTourPrepared && resumed.arrPlaylistTourPointAudio.size() == 7, 20);

        // at point 2 its own audio plays; point 3's waits for the user in turn
        resumed.onLocationChanged(fix(17.3604, 78.4736));
        idle(100);
        assertEquals(2, (int) field(resumed, "currentSongIndex"));
        assertTrue(resumed.player.getPlayWhenReady());
        // Point 2's two tracks end at index 4, which waits for the user to come near point 3.
        idle(2 * 30000 + 500);
        assertEquals(4, (int) field(resumed, "currentSongIndex"));
        assertFalse(resumed.player.getPlayWhenReady());
        resumed.onLocationChanged(fix(17.3612, 78.4722));
        idle(100);
        assertTrue(resumed.player.getPlayWhenReady());
        idle(2 * 30000 + 500);
        // the user walks on to the last point
        resumed.onLocationChanged(fix(17.3578, 78.4717));
        // The last point has a single 30 s track; the extra 2500 ms lets completion follow.
        idle(30000 + 2500);
        assertTrue(resumed.isTourCompleted);
        assertTrue(ShadowDialog.getLatestDialog() instanceof TourCompletionDialog);

        // Back returns to the start-point list, which offers a fresh start
        resumed.onBackPressed();
        // The completed tour's result clears resume, so the first row offers a fresh start again.
        shadowOf(points).receiveResult(again, shadowOf(resumed).getResultCode(), shadowOf(resumed).getResultIntent());
        assertFalse(resumeOffered(list));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.btnStartPoint).getVisibility());
    }

    @Test
    public void aFixOnConnectBeforeThePointsAreBuiltLeavesTheFarStartToTheNextFix() throws Exception {
        TourDetailsData tour = fetchTour("101");
        TourResumeOptions points = navigateModeStartPoints(tour);
        RecyclerView list = points.findViewById(R.id.resumePointsList);
        assertEquals("Charminar", rowText(list, 0, R.id.txtlblResumePointName));
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(points).getNextStartedActivityForResult().intent;

        // the device's last fix, 1 km south of the start, reaches the tour screen on connect while
        // GetPrepareTours is still held back
        PausedExecutorService preparing = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(preparing);
        LocationManager device = context.getSystemService(LocationManager.class);
        // Simulated before the screen is built, so the location client delivers this fix on
        // connect while preparation is still held.
        shadowOf(device).simulateLocation(fix(17.3526, 78.4747));
        StartTourActivity screen = Robolectric.buildActivity(StartTourActivity.class, intent).setup().get();
        idle(100);
        // With no points built yet, the only marker is the user's current position.
        assertEquals("Current Position", markers(screen.mGoogleMap).get(0).getTitle());
        // Runs the held preparation and restores the default executor by passing null, so later
        // tasks run normally.
        preparing.runAll();
        ShadowPausedAsyncTask.overrideExecutor(null);
        idle(100);

        // the next fix, 10 m on, draws the start marker and the route from there, with its time and distance
        shadowOf(device).simulateLocation(fix(17.3527, 78.4747));
        waitFor(() -> polylines(screen.mGoogleMap).size() == 1, 20);
        assertTrue(markers(screen.mGoogleMap).stream().anyMatch(m -> "1011".equals(m.getTitle())));
        android.support.v7.app.AlertDialog route = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The distance is measured from the second fix, not the first fix received on connect.
        assertTrue(((TextView) route.findViewById(android.R.id.message)).getText().toString().matches("Time : .+  Distance : 990 m"));
    }

    @Test
    public void aPointWithoutARouteLeavesTheOtherPointsTheirOwnRoutes() throws Exception {
        // the tour as the server sends it when its second point has no route
        TourDetailsData tour = fetchTour("101");
        // Clearing one point's route after fetching mimics a server reply without it.
        tour.getPoints().get(1).setOverview_polyline(null);
        context.deleteFile("101");
        StartTourActivity screen = openTour(tour, true);

        screen.onLocationChanged(fix(17.40, 78.50));
        idle(100);
        assertEquals("#1 Charminar", screen.getTitle().toString());
        // the first and third points show their own routes (and walked overlays); the second and the last none
        assertEquals(4, polylines(screen.mGoogleMap).size());
        assertNull(screen.arrTourNavigationPoints.get(1).getBackgroundPolyline());
        assertNotNull(screen.arrTourNavigationPoints.get(2).getBackgroundPolyline());
    }

    @Test
    public void aCircularTourFromTheNearestPointGoesRoundInItsOwnOrderAndTheListFollowsTheUserBack() throws Exception {
        TourDetailsData tour = fetchTour("102");
        context.deleteFile("102");
        DataManager.instance(context).setTourType("Regular");
        ArrayList<TourDetailsData> tourList = new ArrayList<>();
        tourList.add(tour);
        ActivityController<TourResumeOptions> startPoints = Robolectric.buildActivity(TourResumeOptions.class,
                new Intent(context, TourResumeOptions.class).putExtra("tour_data", tourList)).setup();
        TourResumeOptions points = startPoints.get();

        // at Pather Gatti, the tour's third point, Navigate Mode lists the points nearest-first
        LocationManager device = context.getSystemService(LocationManager.class);
        shadowOf(device).simulateLocation(fix(17.3655, 78.4745));
        // The 100 ms lets the simulated fix reach the screen, which then shows the mode dialog.
        idle(100);
        answer(DialogInterface.BUTTON_POSITIVE);
        RecyclerView list = points.findViewById(R.id.resumePointsList);
        assertEquals("Pather Gatti", rowText(list, 0, R.id.txtlblResumePointName));
        assertEquals("Gulzar Houz", rowText(list, 1, R.id.txtlblResumePointName));

        // the tour from there goes on round the circle in the tour's order: Nimrah Cafe comes next
        list.getChildAt(0).performClick();
        Intent start = shadowOf(points).getNextStartedActivityForResult().intent;
        List<String> order = new ArrayList<>();
        // The tour in the started intent is reordered to begin at the chosen point and carry on in
        // tour order, wrapping round to the earlier points.
        for (TourPoint point : ((TourDetailsData) start.getSerializableExtra("tour_data")).getPoints()) {
            order.add(point.getPoint_id());
        }
        assertEquals(Arrays.asList("1023", "1021", "1022"), order);
        // Pausing and stopping the list matches what Android does when the tour screen covers it,
        // so restart and resume below replay its return.
        startPoints.pause().stop();
        ActivityController<StartTourActivity> tourScreen = Robolectric.buildActivity(StartTourActivity.class, start).setup();
        StartTourActivity screen = tourScreen.get();
        // Three points give 6 playlist items: two for each of the first two, one for the last.
        waitFor(() -> screen.isTourPrepared && screen.arrPlaylistTourPointAudio.size() == 6, 20);
        screen.onLocationChanged(fix(17.3655, 78.4745));
        idle(100);
        // The start marker is tapped at the start point to begin the walking tour.
        tap(screen.mGoogleMap, markers(screen.mGoogleMap).get(0));
        idle(100);
        assertEquals("#1 Pather Gatti", screen.getTitle().toString());
        // Two Next clicks skip the first point's two items and reach the second point's first
        // item.
        click(screen, R.id.btnNext);
        click(screen, R.id.btnNext);
        assertEquals("#2 Nimrah Cafe", screen.getTitle().toString());

        // the user walks to Nimrah Cafe, leaves the tour there and is back at the list
        shadowOf(device).simulateLocation(fix(17.3618, 78.4744));
        idle(100);
        screen.onBackPressed();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Lifecycle order as the system would run it: the tour screen is destroyed, the list
        // restarts, receives the result, then resumes and rebuilds its rows.
        tourScreen.pause().stop().destroy();
        startPoints.restart();
        shadowOf(points).receiveResult(start, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        startPoints.resume();
        idle(100);

        // Nimrah Cafe is offered to resume, measured from where the user now is; Pather Gatti is covered
        assertEquals("Nimrah Cafe", rowText(list, 0, R.id.txtlblResumePointName));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.btnResumePoint).getVisibility());
        assertEquals("0.0 m", rowText(list, 0, R.id.txtlblPointDistance));
        // The row between the resume point and the covered one is neither resumed nor covered.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.btnAlreadyCovered).getVisibility());
        assertEquals("Pather Gatti", rowText(list, 2, R.id.txtlblResumePointName));
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.btnAlreadyCovered).getVisibility());
    }
}
