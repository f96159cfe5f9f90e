// Stand-in for ExoPlayer r2.1 (only 2.14+ is served, with another API): keeps the playlist and plays through time without decoding.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import java.util.List;

/**
 * Plays the given sources one after another.
 */
public final class ConcatenatingMediaSource implements MediaSource {

    private final MediaSource[] mediaSources;

    public ConcatenatingMediaSource(MediaSource... mediaSources) {
        this.mediaSources = mediaSources;
    }

    @Override
    public void collectUris(List<Uri> playlist) {
        for (MediaSource mediaSource : mediaSources) {
            mediaSource.collectUris(playlist);
        }
    }
}
