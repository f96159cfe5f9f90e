// Stand-in for ExoPlayer r2.1 (only 2.14+ is served, with another API): keeps the playlist and plays through time without decoding.
package com.google.android.exoplayer2.trackselection;

/**
 * The selected tracks. Nothing is decoded here, so none are ever selected or reported.
 */
public final class TrackSelectionArray {

    private TrackSelectionArray() {
    }
}
