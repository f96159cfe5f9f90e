// Stand-in for ExoPlayer r2.1 (only 2.14+ is served, with another API): keeps the playlist and plays through time without decoding.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

/**
 * Switches video quality by bandwidth; here only its factory is built, since nothing is decoded.
 */
public final class AdaptiveVideoTrackSelection {

    public static final class Factory {

        public Factory(DefaultBandwidthMeter bandwidthMeter) {
        }
    }

    private AdaptiveVideoTrackSelection() {
    }
}
