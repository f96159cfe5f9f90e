// Stand-in for ExoPlayer r2.1 (only 2.14+ is served, with another API): keeps the playlist and plays through time without decoding.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

/**
 * Builds players. Track selection, load control, DRM and decoder choice have no effect, since
 * nothing is decoded.
 */
public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, DefaultTrackSelector trackSelector,
            DefaultLoadControl loadControl) {
        return new SimpleExoPlayer();
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, DefaultTrackSelector trackSelector,
            DefaultLoadControl loadControl, DrmSessionManager drmSessionManager, boolean preferExtensionDecoders) {
        return new SimpleExoPlayer();
    }

    /** The later (r2.2) form, with an extension renderer mode in place of the flag. */
    public static SimpleExoPlayer newSimpleInstance(Context context, DefaultTrackSelector trackSelector,
            DefaultLoadControl loadControl, DrmSessionManager drmSessionManager, int extensionRendererMode) {
        return new SimpleExoPlayer();
    }
}
