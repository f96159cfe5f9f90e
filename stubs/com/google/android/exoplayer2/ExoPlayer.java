// Stand-in for ExoPlayer r2.1 (only 2.14+ is served, with another API): keeps the playlist and plays through time without decoding.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * Playback states and the player's listener. The player itself is SimpleExoPlayer.
 */
public interface ExoPlayer {

    /** Not prepared, stopped, or failed. */
    int STATE_IDLE = 1;
    /** Prepared, but the source is not loaded yet. */
    int STATE_BUFFERING = 2;
    /** Able to play; plays while playWhenReady is set. */
    int STATE_READY = 3;
    /** The last item has played to its end. */
    int STATE_ENDED = 4;

    /**
     * Player events. All but the playWhenReady change (reported at once) arrive through the
     * player's looper after the call that caused them.
     */
    interface EventListener {

        void onLoadingChanged(boolean isLoading);

        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onTimelineChanged(Timeline timeline, Object manifest);

        /** Never called here: nothing is decoded, so no tracks are found. */
        void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);

        void onPlayerError(ExoPlaybackException error);

        /** A seek, or a move to the next playlist item. */
        void onPositionDiscontinuity();
    }
}
