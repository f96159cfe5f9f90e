/*
 * Robolectric tests of the museum tour screens, fed by OutdoorTourTest.fetchTour.
 * TourResumeOptionsNumber shows the indoor map and the numbered board and starts
 * StartMuseumTourActivity for a result; that screen plays one point and returns the point's
 * coordinate with its audio status. Playback time is advanced with OutdoorTourTest.idle, and the
 * player checked is the static StartMuseumTourActivity.player, shared across point screens, which
 * is why several tests release it when done. FullscreenVideoPlayer is checked on its own.
 */
package com.belsalin.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.belsalin.AppState;
import com.belsalin.R;
import com.belsalin.model.Coordinates;
import com.belsalin.model.TourDetailsData;
import com.belsalin.model.TourPoint;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.belsalin.ui.OutdoorTourTest.fetchTour;
import static com.belsalin.ui.OutdoorTourTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The museum tour (free tour 301 of the server stand-in): choosing a point on the indoor map or
 * by number, playing its audio or video, and full-screen video.
 */
@RunWith(RobolectricTestRunner.class)
public class MuseumTourTest {

    private Context context;

    @Before
    public void setUp() {
        AppState.reset();
        context = RuntimeEnvironment.getApplication();
        // Fixes media length at 10000 ms; the idle times below are sized against it, so a track or
        // video has ended only after more than 10 seconds of idle time.
        System.setProperty("exoplayer.standin.durationMs", "10000");
    }

    private TourResumeOptionsNumber openPoints(TourDetailsData tour) {
        ArrayList<TourDetailsData> list = new ArrayList<>();
        list.add(tour);
        // The screen takes a list of tours under tour_data, so the single tour is wrapped in an
        // ArrayList, which is serializable.
        Intent intent = new Intent(context, TourResumeOptionsNumber.class).putExtra("tour_data", list);
        return Robolectric.buildActivity(TourResumeOptionsNumber.class, intent).setup().get();
    }

    private static Intent nextScreen(Activity screen) {
        // Point screens are opened for a result, so the intent comes from the for-result queue;
        // each call takes its entry off, which lets a later null mean nothing new started.
        return shadowOf(screen).getNextStartedActivityForResult().intent;
    }

    private static TourPoint point(Intent museumPoint) {
        return (TourPoint) museumPoint.getSerializableExtra("point_data");
    }

    @Test
    public void choosePointOnTheIndoorMapOrByNumberAndMarkItDone() throws Exception {
        TourDetailsData tour = fetchTour("301");
        TourResumeOptionsNumber screen = openPoints(tour);

        ViewPager maps = screen.findViewById(R.id.vpIndoorMap);
        assertEquals(View.VISIBLE, maps.getVisibility());
        assertEquals(1, maps.getAdapter().getCount());
        // The first coordinate of the first map image belongs to point 3011, whose marker is
        // labelled "1"; its id must arrive unchanged in the started intent.
        Coordinates first = tour.getMap_image().get(0).getCoordinates().get(0);
        TextView marker = screen.getCoordinate("3011").getTextviewPoint();
        assertEquals("1", marker.getText().toString());

        marker.performClick();
        Intent play = nextScreen(screen);
        assertEquals(StartMuseumTourActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("3011", point(play).getPoint_id());
        assertEquals(first.getId(), ((Coordinates) play.getSerializableExtra("key_coordinate")).getId());

        // the point screen hands back its coordinate as done: the marker shows it
        Coordinates done = (Coordinates) play.getSerializableExtra("key_coordinate");
        // Marks the coordinate done and returns it with key_board_open true; the map must then
        // switch the marker to its selected drawable and keep the new status.
        done.setAudioStatus("done");
        shadowOf(screen).receiveResult(play, Activity.RESULT_OK, new Intent().putExtra("key_coordinate", done)
                .putExtra("key_board_open", true));
        assertEquals(R.drawable.map_marker_select, shadowOf(marker.getBackground()).getCreatedFromResId());
        assertEquals("done", screen.getCoordinate("3011").getAudioStatus());

        // the board: the number filter, then Done opens the point with that number
        View board = screen.findViewById(R.id.llBoard);
        assertEquals(View.VISIBLE, board.getVisibility());
        EditText number = screen.findViewById(R.id.edtPointNumber);
        RecyclerView list = screen.findViewById(R.id.resumePointsList);
        // "12" leaves one matching point once the filter runs during the 100 ms idle, and Done
        // opens that point, 3012.
        number.setText("12");
        idle(100);
        assertEquals(1, list.getAdapter().getItemCount());
        number.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("3012", point(nextScreen(screen)).getPoint_id());

        // a number no point has opens nothing
        number.setText("7");
        // "7" matches no point, so the list is empty and Done must start nothing.
        idle(100);
        assertEquals(0, list.getAdapter().getItemCount());
        number.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
    }

    private ActivityController<StartMuseumTourActivity> playPoint(TourDetailsData tour, int index) {
        TourPoint point = tour.getPoints().get(index);
        Coordinates coordinate = null;
        // Finds the map coordinate whose point_id matches the chosen point; the last match wins,
        // and coordinate stays null if the first map has none.
        for (Coordinates c : tour.getMap_image().get(0).getCoordinates()) {
            if (c.getPoint_id().equals(point.getPoint_id())) {
                coordinate = c;
            }
        }
        // key_continue_audio false and an empty room_id start the point fresh; the controller is
        // returned after setup so tests can later pause, stop and destroy the screen.
        Intent intent = new Intent(context, StartMuseumTourActivity.class).putExtra("tour_data", tour)
                .putExtra("point_data", point).putExtra("key_coordinate", coordinate)
                .putExtra("key_continue_audio", false).putExtra("room_id", "");
        return Robolectric.buildActivity(StartMuseumTourActivity.class, intent).setup();
    }

    private static String resultStatus(Activity screen) {
        ShadowActivity shadow = shadowOf(screen);
        // The status is only read after asserting RESULT_OK; it comes from the returned
        // coordinate.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        return ((Coordinates) shadow.getResultIntent().getSerializableExtra("key_coordinate")).getAudioStatus();
    }

    @Test
    public void playAudioPointThroughItsTracksAndReturnDone() {
        TourDetailsData tour = fetchTourQuietly("301");
        // Deleting the file named by the tour id clears any saved playback place, so the point
        // starts at its first track; the next test shows such a place is otherwise resumed.
        context.deleteFile("301");
        StartMuseumTourActivity screen = playPoint(tour, 0).get();
        idle(100);

        assertEquals("#1 The Silk Loom", screen.getTitle().toString());
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.viewpagerToursDetails)).getAdapter().getCount());
        assertEquals(View.GONE, screen.findViewById(R.id.llExo).getVisibility());
        // Point 0 is audio: two tracks in the pager, the video area hidden, and playback starting
        // without a tap.
        assertTrue(StartMuseumTourActivity.player.getPlayWhenReady());

        screen.findViewById(R.id.audio_player_pause).performClick();
        assertFalse(StartMuseumTourActivity.player.getPlayWhenReady());
        screen.findViewById(R.id.audio_player_play).performClick();
        screen.findViewById(R.id.btnNext).performClick();
        idle(100);
        // Next moves to index 1, the second and last track, so the Next button turns disabled.
        assertEquals(1, (int) OutdoorTourTest.<Integer>field(screen, "currentSongIndex"));
        assertFalse(screen.findViewById(R.id.btnNext).isEnabled());

        // back asks first; No stays
        screen.onBackPressed();
        // Back shows the museum confirmation; the negative button must close it and leave the
        // screen running.
        android.support.v7.app.AlertDialog ask = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.back_message_museum),
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(100);
        assertFalse(ask.isShowing());
        assertFalse(screen.isFinishing());

        // the last track ends the point: it closes itself as done
        idle(10000);
        idle(2500);
        assertTrue(screen.isFinishing());
        assertEquals("done", resultStatus(screen));
    }

    @Test
    public void aPointLeftMidTrackResumesThereAndAnotherPointStartsAtItsBeginning() {
        TourDetailsData tour = fetchTourQuietly("301");
        context.deleteFile("301");
        ActivityController<StartMuseumTourActivity> first = playPoint(tour, 0);
        idle(100);
        first.get().findViewById(R.id.btnNext).performClick();
        // Leaves the point 3500 ms into its second track through Yes in the back dialog; the
        // screen is fully destroyed before it is reopened.
        idle(3500);
        first.get().onBackPressed();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertTrue(first.get().isFinishing());
        first.pause().stop().destroy();

        // reopened, the point goes on with its second track where it was left
        StartMuseumTourActivity again = playPoint(tour, 0).get();
        // The reopened point resumes at track index 1 between 3000 and 5000 ms, around the 3500 ms
        // left, with slack for timing; the player is released before the next point.
        idle(100);
        assertEquals(1, (int) OutdoorTourTest.<Integer>field(again, "currentSongIndex"));
        long position = StartMuseumTourActivity.player.getCurrentPosition();
        assertTrue("position " + position, position >= 3000 && position < 5000);
        StartMuseumTourActivity.player.release();

        // the saved place is the point's own: another point of the tour plays from its start
        TourDetailsData museum = fetchTourQuietly("997");
        // Point 0 of tour 997 is left after 4000 ms through the point number button; point 2 of
        // the same tour must still start below 1000 ms, so a saved place belongs to one point
        // only.
        context.deleteFile("997");
        ActivityController<StartMuseumTourActivity> left = playPoint(museum, 0);
        idle(4000);
        left.get().findViewById(R.id.floatingPointNumber).performClick();
        left.pause().stop().destroy();
        playPoint(museum, 2);
        idle(100);
        assertTrue(StartMuseumTourActivity.player.getCurrentPosition() < 1000);
        StartMuseumTourActivity.player.release();
    }

    @Test
    public void pointNumberButtonGoesBackToTheBoardWhileTheAudioPlaysOn() {
        TourDetailsData tour = fetchTourQuietly("301");
        ActivityController<StartMuseumTourActivity> controller = playPoint(tour, 0);
        StartMuseumTourActivity screen = controller.get();
        idle(100);
        // The point number button finishes the screen with status playing and key_board_open, so
        // the map reopens its board while the audio goes on.
        screen.findViewById(R.id.floatingPointNumber).performClick();
        assertTrue(screen.isFinishing());
        assertEquals("playing", resultStatus(screen));
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("key_board_open", false));
        assertTrue(StartMuseumTourActivity.player.getPlayWhenReady());

        // the closed screen is gone: its track plays to the end without it, and nothing of it runs
        SimpleExoPlayer playing = StartMuseumTourActivity.player;
        // After the screen is destroyed the track keeps playing; 1000 plus 9500 ms passes the
        // 10000 ms length, so the same player instance must reach STATE_ENDED, and the destroyed
        // screen's handler must hold no pending progress update.
        controller.pause().stop().destroy();
        idle(1000);
        assertTrue(playing.getPlayWhenReady());
        idle(9500);
        assertSame(playing, StartMuseumTourActivity.player);
        assertEquals(ExoPlayer.STATE_ENDED, playing.getPlaybackState());
        Handler poll = OutdoorTourTest.field(screen, "handler");
        assertFalse(poll.hasCallbacks(screen.updateProgressAction));
        StartMuseumTourActivity.player.release();
    }

    @Test
    public void playVideoPointToItsEndOrLeaveThroughTheBackDialog() {
        TourDetailsData tour = fetchTourQuietly("301");
        StartMuseumTourActivity screen = playPoint(tour, 1).get();
        idle(100);

        // Point 1 is a video: the player area is shown, the main layout hidden and the point name
        // set.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llExo).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.clMain).getVisibility());
        assertEquals("The Painted Ceiling", ((TextView) screen.findViewById(R.id.tvPointName)).getText().toString());
        // the video's end closes the point as done
        idle(10500);
        // After 10500 ms, past the 10000 ms length, the video has ended and the point closes as
        // done.
        assertTrue(screen.isFinishing());
        assertEquals("done", resultStatus(screen));

        // leaving before the end: Yes in the back dialog; the closed screen's seek bar is no
        // longer polled
        ActivityController<StartMuseumTourActivity> leaving = playPoint(tour, 1);
        screen = leaving.get();
        idle(1500);
        screen.onBackPressed();
        android.support.v7.app.AlertDialog ask = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertTrue(screen.isFinishing());
        assertEquals("done", resultStatus(screen));
        leaving.pause().stop().destroy();
        assertFalse(screen.seekHandler.hasCallbacks(screen.updateProgressRunnable));
    }

    @Test
    public void fullScreenVideoPlaysToItsEndAndAMissingFileIsReported() {
        TourDetailsData tour = fetchTourQuietly("301");
        // The last tour_media entry is used as the full-screen clip.
        String url = tour.getTour_media().get(tour.getTour_media().size() - 1).getMedia_url();
        Intent intent = new Intent(context, FullscreenVideoPlayer.class).putExtra("video_url", url)
                .putExtra("point_name", "The Painted Ceiling");
        FullscreenVideoPlayer video = Robolectric.buildActivity(FullscreenVideoPlayer.class, intent).setup().get();
        assertEquals("The Painted Ceiling", video.getTitle().toString());
        // 5000 ms is before the 10000 ms end and 11000 ms in total is after it, so the screen must
        // still run at the first check and be finishing at the second.
        idle(5000);
        assertFalse(video.isFinishing());
        idle(6000);
        assertTrue(video.isFinishing());

        intent.putExtra("video_url", "/nowhere/clip.mp4");
        // A path with no file behind it must close the screen and show the video-failed toast.
        FullscreenVideoPlayer missing = Robolectric.buildActivity(FullscreenVideoPlayer.class, intent).setup().get();
        idle(100);
        assertTrue(missing.isFinishing());
        assertEquals(context.getString(R.string.msg_video_failed), ShadowToast.getTextOfLatestToast());
    }

    private static TourDetailsData fetchTourQuietly(String id) {
        // Wraps fetchTour's checked exception in an AssertionError so test methods without a
        // throws clause can call it, and a failed fetch still fails the test.
        try {
            return fetchTour(id);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
