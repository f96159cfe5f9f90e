// Stand-in for ExoPlayer r2.1 (only 2.14+ is served, with another API): keeps the playlist and plays through time without decoding.
package com.google.android.exoplayer2.source;

/**
 * Load events of the streaming sources; never reported here.
 */
public interface AdaptiveMediaSourceEventListener {
}
