package com.belsalin.customclasses;

/**
 * Lets a media pager stop the screen's own audio player before it plays a gallery item.
 */
public interface pausePlayer {
    void stopPlayer();
}
