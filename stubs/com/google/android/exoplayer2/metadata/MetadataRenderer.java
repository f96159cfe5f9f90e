// Stand-in for ExoPlayer r2.1 (only 2.14+ is served, with another API): keeps the playlist and plays through time without decoding.
package com.google.android.exoplayer2.metadata;

/**
 * Holds the metadata output type. No media is read here, so no metadata is ever reported.
 */
public final class MetadataRenderer {

    public interface Output {
    }

    private MetadataRenderer() {
    }
}
