// Stand-in for ExoPlayer r2.1 (only 2.14+ is served, with another API): keeps the playlist and plays through time without decoding.
package com.google.android.exoplayer2;

/**
 * Constants.
 */
public final class C {

    /** An unknown or unset time, e.g. the duration before the source is loaded. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    /** Content types, as given by Util.inferContentType. */
    public static final int TYPE_DASH = 0;
    public static final int TYPE_SS = 1;
    public static final int TYPE_HLS = 2;
    public static final int TYPE_OTHER = 3;

    private C() {
    }
}
