// Stand-in for ExoPlayer r2.1 (only 2.14+ is served, with another API): keeps the playlist and plays through time without decoding.
package com.google.android.exoplayer2;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A player that keeps the playlist of the prepared source and plays it through time on the
 * looper's clock (SystemClock.uptimeMillis): while playWhenReady is set and the state is READY
 * the position advances, the next item follows at the end of one, and the last one ends in
 * STATE_ENDED. Nothing is read or decoded, so every item lasts the same: the system property
 * "exoplayer.standin.durationMs", else 30 s. A local path or file: Uri that is not an existing
 * file fails as a source error, as it would when loading.
 */
public class SimpleExoPlayer implements ExoPlayer {

    /** System property giving the length of every item, in milliseconds. */
    public static final String DURATION_PROPERTY = "exoplayer.standin.durationMs";
    private static final long DEFAULT_DURATION_MS = 30000;
    private static final Timeline EMPTY = new PlaylistTimeline(0, 0);

    private interface Event {
        void sendTo(EventListener listener);
    }

    private final Handler handler;
    private final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();
    private final Timeline.Window window = new Timeline.Window();
    private final Runnable sourceLoaded = this::onSourceLoaded;
    private final Runnable itemEnd = this::onItemEnd;

    private List<Uri> playlist = new ArrayList<>();
    private Timeline timeline = EMPTY;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    /** The state the app reads: it changes with the listeners' call, on the app's thread. */
    private int reportedState = STATE_IDLE;
    private int windowIndex;
    /** Position at positionUptimeMs; while playing, the time since then is added. */
    private long positionMs;
    private long positionUptimeMs;

    SimpleExoPlayer() {
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void setAudioDebugListener(AudioRendererEventListener listener) {
        // No audio renderer runs, so there is nothing to report to it.
    }

    public void setVideoDebugListener(VideoRendererEventListener listener) {
        // No video renderer runs, so there is nothing to report to it.
    }

    public void setId3Output(MetadataRenderer.Output output) {
        setMetadataOutput(output);
    }

    public void setMetadataOutput(MetadataRenderer.Output output) {
        // No media is read, so there is no metadata to report.
    }

    public void prepare(MediaSource mediaSource) {
        prepare(mediaSource, true, true);
    }

    /**
     * Takes the source's playlist. It counts as loaded on the next pass of the looper, which
     * reports the timeline and turns READY; until then the duration is unknown. Without
     * resetPosition, a seek made before (e.g. to restore a position) is kept.
     */
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        handler.removeCallbacks(sourceLoaded);
        freezePosition();
        playlist = new ArrayList<>();
        mediaSource.collectUris(playlist);
        if (resetPosition) {
            windowIndex = 0;
            positionMs = 0;
        }
        if (resetState) {
            timeline = EMPTY;
        }
        post(l -> l.onLoadingChanged(true));
        setState(STATE_BUFFERING);
        handler.post(sourceLoaded);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        freezePosition();
        this.playWhenReady = playWhenReady;
        scheduleItemEnd();
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, reportedState);
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return reportedState;
    }

    public void seekToDefaultPosition(int windowIndex) {
        seekTo(windowIndex, 0);
    }

    public void seekTo(long positionMs) {
        seekTo(windowIndex, positionMs);
    }

    /**
     * Moves within the playlist (a seek past an item's end ends it). Before the source is loaded
     * the seek is kept and applied once the timeline is known.
     */
    public void seekTo(int windowIndex, long positionMs) {
        if (windowIndex < 0 || (!timeline.isEmpty() && windowIndex >= timeline.getWindowCount())) {
            throw new IllegalStateException("Illegal seek position: window " + windowIndex);
        }
        boolean otherItem = windowIndex != this.windowIndex;
        this.windowIndex = windowIndex;
        this.positionMs = Math.max(0, positionMs);
        positionUptimeMs = SystemClock.uptimeMillis();
        post(EventListener::onPositionDiscontinuity);
        if (!timeline.isEmpty() && (playbackState == STATE_ENDED || (otherItem && playbackState == STATE_READY))) {
            startItem();
        } else {
            scheduleItemEnd();
        }
    }

    public void stop() {
        handler.removeCallbacks(sourceLoaded);
        if (playbackState != STATE_IDLE) {
            setState(STATE_IDLE);
        }
    }

    /** Drops all pending work and events; the player is not used again. */
    public void release() {
        freezePosition();
        playbackState = STATE_IDLE;
        reportedState = STATE_IDLE;
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
    }

    public Timeline getCurrentTimeline() {
        return timeline;
    }

    public int getCurrentWindowIndex() {
        return windowIndex;
    }

    public long getDuration() {
        return timeline.isEmpty() ? C.TIME_UNSET : timeline.getWindow(windowIndex, window).getDurationMs();
    }

    public long getCurrentPosition() {
        long position = positionMs;
        if (playWhenReady && playbackState == STATE_READY) {
            position += SystemClock.uptimeMillis() - positionUptimeMs;
        }
        long duration = getDuration();
        return duration == C.TIME_UNSET ? position : Math.min(position, duration);
    }

    /** A loaded item is at hand whole. */
    public long getBufferedPosition() {
        return playbackState == STATE_READY || playbackState == STATE_ENDED ? getDuration() : getCurrentPosition();
    }

    private void onSourceLoaded() {
        timeline = new PlaylistTimeline(playlist.size(), Long.getLong(DURATION_PROPERTY, DEFAULT_DURATION_MS));
        final Timeline loaded = timeline;
        post(l -> l.onTimelineChanged(loaded, null));
        post(l -> l.onLoadingChanged(false));
        if (timeline.isEmpty()) {
            setState(STATE_ENDED);
            return;
        }
        windowIndex = Math.min(windowIndex, timeline.getWindowCount() - 1);
        startItem();
    }

    /** Makes the current item playable from the current position, or fails on a missing file. */
    private void startItem() {
        Uri uri = playlist.get(windowIndex);
        String path = uri.getPath();
        boolean local = uri.getScheme() == null || "file".equals(uri.getScheme());
        if (local && (path == null || !new File(path).isFile())) {
            final ExoPlaybackException error =
                    ExoPlaybackException.createForSource(new FileNotFoundException(uri.toString()));
            post(l -> l.onPlayerError(error));
            setState(STATE_IDLE);
        } else if (playbackState != STATE_READY) {
            setState(STATE_READY);
        } else {
            scheduleItemEnd();
        }
    }

    private void onItemEnd() {
        if (windowIndex < timeline.getWindowCount() - 1) {
            windowIndex++;
            positionMs = 0;
            positionUptimeMs = SystemClock.uptimeMillis();
            post(EventListener::onPositionDiscontinuity);
            startItem();
        } else {
            setState(STATE_ENDED);
        }
    }

    private void setState(final int state) {
        freezePosition();
        playbackState = state;
        scheduleItemEnd();
        handler.post(() -> {
            reportedState = state;
            for (EventListener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, state);
            }
        });
    }

    private void freezePosition() {
        positionMs = getCurrentPosition();
        positionUptimeMs = SystemClock.uptimeMillis();
    }

    /** While READY, the end of the item is due when the position reaches its duration. */
    private void scheduleItemEnd() {
        handler.removeCallbacks(itemEnd);
        if (playbackState != STATE_READY) {
            return;
        }
        long remainingMs = getDuration() - getCurrentPosition();
        if (remainingMs <= 0) {
            handler.post(itemEnd);
        } else if (playWhenReady) {
            handler.postDelayed(itemEnd, remainingMs);
        }
    }

    private void post(final Event event) {
        handler.post(() -> {
            for (EventListener listener : listeners) {
                event.sendTo(listener);
            }
        });
    }

    /**
     * Items of equal length, each seekable.
     */
    private static final class PlaylistTimeline extends Timeline {

        private final int windowCount;
        private final long durationMs;

        PlaylistTimeline(int windowCount, long durationMs) {
            this.windowCount = windowCount;
            this.durationMs = durationMs;
        }

        @Override
        public int getWindowCount() {
            return windowCount;
        }

        @Override
        public Window getWindow(int windowIndex, Window window) {
            window.isSeekable = true;
            window.durationUs = durationMs * 1000;
            return window;
        }
    }
}
