/*
 * Writes a debug log line for each player callback, and most lines carry the time since this
 * logger was created, formatted as seconds. Each timed callback goes through getSessionTimeString,
 * which subtracts startTimeMs from the current elapsed-realtime clock and passes the result to
 * getTimeString for formatting. A timeline change logs the window count, then each window's
 * duration and whether it is seekable, reusing one Window object for all of them.
 */
package com.belsalin.Exoplayer;

import android.os.SystemClock;
import android.util.Log;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.util.Locale;

/**
 * Logs a player's events, each with the seconds since this logger was made. Registered as the
 * player's listener and as its audio, video and metadata debug output.
 */
public class EventLogger implements ExoPlayer.EventListener, AudioRendererEventListener,
        VideoRendererEventListener, MetadataRenderer.Output {

    private static final String TAG = "EventLogger";

    /**
     * Filled in place by timeline.getWindow for every window, so no Window is allocated per logged
     * window.
     */
    private final Timeline.Window window = new Timeline.Window();
    /**
     * Read once at construction from the elapsed-realtime clock, which keeps counting during sleep
     * and ignores wall-clock changes, so session times only grow.
     */
    private final long startTimeMs = SystemClock.elapsedRealtime();

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Log.d(TAG, "loading [" + isLoading + "]");
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int state) {
        Log.d(TAG, "state [" + getSessionTimeString() + ", " + playWhenReady + ", " + getStateString(state) + "]");
    }

    @Override
    public void onPositionDiscontinuity() {
        Log.d(TAG, "positionDiscontinuity [" + getSessionTimeString() + "]");
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {
        // A null timeline is ignored and nothing is logged.
        if (timeline == null) {
            return;
        }
        int windowCount = timeline.getWindowCount();
        Log.d(TAG, "sourceInfo [windowCount=" + windowCount + "]");
        for (int i = 0; i < windowCount; i++) {
            timeline.getWindow(i, window);
            // A window whose duration is not known reports C.TIME_UNSET, which getTimeString
            // prints as "?".
            Log.d(TAG, "  window [" + getTimeString(window.getDurationMs()) + ", " + window.isSeekable + "]");
        }
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        Log.d(TAG, "tracksChanged [" + getSessionTimeString() + "]");
    }

    @Override
    public void onPlayerError(ExoPlaybackException e) {
        Log.e(TAG, "playerFailed [" + getSessionTimeString() + "]", e);
    }

    private String getSessionTimeString() {
        return getTimeString(SystemClock.elapsedRealtime() - startTimeMs);
    }

    /**
     * Seconds with two decimals, e.g. 1500 ms gives "1.50"; an unset time gives "?".
     */
    private static String getTimeString(long timeMs) {
        return timeMs == C.TIME_UNSET ? "?" : String.format(Locale.US, "%.2f", timeMs / 1000f);
    }

    private static String getStateString(int state) {
        // One-letter codes keep state lines short; for example, a ready player with playWhenReady
        // true at 12.345 s logs "state [12.35, true, R]". Any other value gives "?".
        switch (state) {
            case ExoPlayer.STATE_BUFFERING:
                return "B";
            case ExoPlayer.STATE_ENDED:
                return "E";
            case ExoPlayer.STATE_IDLE:
                return "I";
            case ExoPlayer.STATE_READY:
                return "R";
            default:
                return "?";
        }
    }
}
