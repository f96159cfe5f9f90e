// Stand-in for ExoPlayer r2.1 (only 2.14+ is served, with another API): keeps the playlist and plays through time without decoding.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

/**
 * Data sources for local files, assets and http(s), reporting transfers to the given meter
 * (null: none).
 */
public final class DefaultDataSourceFactory implements DataSource.Factory {

    public DefaultDataSourceFactory(Context context, String userAgent, DefaultBandwidthMeter listener) {
    }
}
