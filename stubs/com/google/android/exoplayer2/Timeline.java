// Stand-in for ExoPlayer r2.1 (only 2.14+ is served, with another API): keeps the playlist and plays through time without decoding.
package com.google.android.exoplayer2;

/**
 * The prepared playlist: one window per item.
 */
public abstract class Timeline {

    public abstract int getWindowCount();

    /** Fills and returns the given window with the item at windowIndex. */
    public abstract Window getWindow(int windowIndex, Window window);

    public final boolean isEmpty() {
        return getWindowCount() == 0;
    }

    /**
     * One playlist item.
     */
    public static final class Window {

        public boolean isSeekable;
        public long durationUs = C.TIME_UNSET;

        public long getDurationMs() {
            return durationUs == C.TIME_UNSET ? C.TIME_UNSET : durationUs / 1000;
        }
    }
}
