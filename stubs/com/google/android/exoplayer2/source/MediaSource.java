// Stand-in for ExoPlayer r2.1 (only 2.14+ is served, with another API): keeps the playlist and plays through time without decoding.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import java.util.List;

/**
 * Media to play. Nothing is loaded here, so a source is just the items it names.
 */
public interface MediaSource {

    /** Adds this source's items to the playlist, one Uri per timeline window, in play order. */
    void collectUris(List<Uri> playlist);
}
