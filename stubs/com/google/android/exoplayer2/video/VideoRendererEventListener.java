// Stand-in for ExoPlayer r2.1 (only 2.14+ is served, with another API): keeps the playlist and plays through time without decoding.
package com.google.android.exoplayer2.video;

/**
 * Video renderer events. No renderer runs here, so none is ever reported.
 */
public interface VideoRendererEventListener {
}
