// Stand-in for ExoPlayer r2.1 (only 2.14+ is served, with another API): keeps the playlist and plays through time without decoding.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.Locale;

/**
 * The playback controller of a SimpleExoPlayerView. It inflates the controller layout
 * (controller_layout_id) and drives the views found there by the library's ids: exo_play and
 * exo_pause (only the one that applies is shown), exo_rew (-5 s), exo_ffwd (+15 s), and the
 * exo_position / exo_duration texts. Shown, it hides itself after 5 s.
 */
public class PlaybackControlView extends FrameLayout {

    public interface VisibilityListener {

        /** The controller became VISIBLE or GONE. */
        void onVisibilityChange(int visibility);
    }

    /**
     * These times are fixed here, since the library's setters for the show timeout and the rewind
     * and fast-forward steps are absent.
     */
    public static final int DEFAULT_SHOW_TIMEOUT_MS = 5000;
    public static final int DEFAULT_REWIND_MS = 5000;
    public static final int DEFAULT_FAST_FORWARD_MS = 15000;
    private static final long UPDATE_INTERVAL_MS = 1000;

    private final View playButton;
    private final View pauseButton;
    private final View rewindButton;
    private final View fastForwardButton;
    private final TextView positionView;
    private final TextView durationView;
    private final Runnable hideAction = this::hide;
    private final Runnable updateAction = this::update;
    private SimpleExoPlayer player;
    private VisibilityListener visibilityListener;

    /**
     * The library's view has public Context and AttributeSet constructors and falls back to its
     * own default layout; this one is built only by SimpleExoPlayerView, and with layout id 0
     * nothing is inflated, so every button and text view stays null.
     */
    PlaybackControlView(Context context, int controllerLayoutId) {
        super(context);
        if (controllerLayoutId != 0) {
            LayoutInflater.from(context).inflate(controllerLayoutId, this);
        }
        // Only these six ids are wired; the library's seek bar and previous and next buttons are
        // not looked up, so such views in the layout do nothing.
        playButton = findLibraryView("exo_play");
        pauseButton = findLibraryView("exo_pause");
        rewindButton = findLibraryView("exo_rew");
        fastForwardButton = findLibraryView("exo_ffwd");
        positionView = (TextView) findLibraryView("exo_position");
        durationView = (TextView) findLibraryView("exo_duration");
        OnClickListener onClick = this::onButtonClick;
        for (View button : new View[] {playButton, pauseButton, rewindButton, fastForwardButton}) {
            if (button != null) {
                button.setOnClickListener(onClick);
            }
        }
        setVisibility(GONE);
    }

    public void setPlayer(SimpleExoPlayer player) {
        this.player = player;
        update();
    }

    public void setVisibilityListener(VisibilityListener listener) {
        this.visibilityListener = listener;
    }

    /** Shows the controller for DEFAULT_SHOW_TIMEOUT_MS. */
    public void show() {
        if (!isVisible()) {
            setVisibility(VISIBLE);
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChange(VISIBLE);
            }
            update();
        }
        removeCallbacks(hideAction);
        postDelayed(hideAction, DEFAULT_SHOW_TIMEOUT_MS);
    }

    public void hide() {
        removeCallbacks(hideAction);
        removeCallbacks(updateAction);
        if (isVisible()) {
            setVisibility(GONE);
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChange(GONE);
            }
        }
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    private View findLibraryView(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    private void onButtonClick(View view) {
        if (player != null) {
            if (view == playButton) {
                player.setPlayWhenReady(true);
            } else if (view == pauseButton) {
                player.setPlayWhenReady(false);
            } else if (view == rewindButton) {
                player.seekTo(Math.max(player.getCurrentPosition() - DEFAULT_REWIND_MS, 0));
            } else if (view == fastForwardButton && player.getDuration() != C.TIME_UNSET) {
                player.seekTo(Math.min(player.getCurrentPosition() + DEFAULT_FAST_FORWARD_MS, player.getDuration()));
            }
        }
        show();
        update();
    }

    /** Refreshes the buttons and times, once a second while shown. */
    private void update() {
        removeCallbacks(updateAction);
        boolean playing = player != null && player.getPlayWhenReady();
        if (playButton != null) {
            playButton.setVisibility(playing ? GONE : VISIBLE);
        }
        if (pauseButton != null) {
            pauseButton.setVisibility(playing ? VISIBLE : GONE);
        }
        if (positionView != null) {
            positionView.setText(timeString(player == null ? 0 : player.getCurrentPosition()));
        }
        if (durationView != null) {
            durationView.setText(timeString(player == null ? 0 : player.getDuration()));
        }
        if (isVisible()) {
            postDelayed(updateAction, UPDATE_INTERVAL_MS);
        }
    }

    /** E.g. 65 s gives "01:05" and 3725 s "1:02:05"; an unset time reads as 0. */
    private static String timeString(long timeMs) {
        long totalSeconds = timeMs == C.TIME_UNSET ? 0 : (timeMs + 500) / 1000;
        long hours = totalSeconds / 3600;
        return hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, (totalSeconds / 60) % 60, totalSeconds % 60)
                : String.format(Locale.US, "%02d:%02d", (totalSeconds / 60) % 60, totalSeconds % 60);
    }
}
