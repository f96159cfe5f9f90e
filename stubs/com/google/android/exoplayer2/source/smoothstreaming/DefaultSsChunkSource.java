// Stand-in for ExoPlayer r2.1 (only 2.14+ is served, with another API): keeps the playlist and plays through time without decoding.
package com.google.android.exoplayer2.source.smoothstreaming;

import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Loads the stream's chunks; here only its factory is built, since nothing is loaded.
 */
public final class DefaultSsChunkSource {

    public static final class Factory {

        public Factory(DataSource.Factory dataSourceFactory) {
        }
    }

    private DefaultSsChunkSource() {
    }
}
