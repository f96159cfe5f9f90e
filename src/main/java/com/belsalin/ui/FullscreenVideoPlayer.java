/*
 * Plays one video full screen: "video_url" (a URL or an offline file path) titled with
 * "point_name". The player pauses with the screen, shows a spinner while buffering, and closes
 * the screen when the video ends or fails.
 */
package com.belsalin.ui;

import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import com.belsalin.Exoplayer.DemoApplication;
import com.belsalin.R;
import com.belsalin.databinding.ActivityFullVideoPlayerBinding;
import com.belsalin.utils.BaseActivity;
import com.belsalin.utils.Utils;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveVideoTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

/**
 * Listens to its own player, so buffering and playback state drive the spinner and closing of the
 * screen. The other four callbacks are empty because only state changes and errors matter here.
 */
public class FullscreenVideoPlayer extends BaseActivity implements ExoPlayer.EventListener {

    private static final String TAG = "FullscreenVideoPlayer";
    /**
     * One static meter is shared by every instance. It feeds both the adaptive track selection and
     * the data source factory, so both use the same throughput estimate.
     */
    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
    ActivityFullVideoPlayerBinding binding;
    private SimpleExoPlayer videoExoplayer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setThemeBackgroundColor(this);
        // FLAG_KEEP_SCREEN_ON stops the display from sleeping during playback, and FLAG_FULLSCREEN
        // hides the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_full_video_player);
        setTitle(getIntent().getStringExtra("point_name"));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        Utils.setPrimaryColor(this);
        // The video_url extra must be present, because Uri.parse rejects null.
        initVideoExoplayer(getIntent().getStringExtra("video_url"));
    }

    public void initVideoExoplayer(String videoUrl) {
        // Adaptive selection lets the player switch between video tracks of different bitrates as
        // the measured bandwidth changes.
        AdaptiveVideoTrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveVideoTrackSelection.Factory(BANDWIDTH_METER);
        videoExoplayer = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector(videoTrackSelectionFactory),
                new DefaultLoadControl());
        binding.exoplayer.setPlayer(videoExoplayer);
        // The listener is added before prepare, so the buffering state reported while loading
        // reaches onPlayerStateChanged.
        videoExoplayer.addListener(this);
        // The Handler is created on the main thread, because onCreate runs there. The event
        // listener argument is null, so no media source events are delivered.
        videoExoplayer.prepare(new ExtractorMediaSource(Uri.parse(videoUrl),
                ((DemoApplication) getApplication()).buildDataSourceFactory(BANDWIDTH_METER),
                new DefaultExtractorsFactory(), new Handler(), null));
        // Playback starts as soon as enough data is buffered.
        videoExoplayer.setPlayWhenReady(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so on first launch this repeats the start, and
        // after a pause it resumes playback.
        if (videoExoplayer != null) {
            videoExoplayer.setPlayWhenReady(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoExoplayer != null) {
            videoExoplayer.setPlayWhenReady(false);
        }
    }

    @Override
    protected void onDestroy() {
        // release frees the player's resources. Nulling the field makes the null checks in
        // onResume and onPause skip the released player.
        super.onDestroy();
        if (videoExoplayer != null) {
            videoExoplayer.release();
            videoExoplayer = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // The spinner shows only in STATE_BUFFERING; the idle, ready and ended states all hide it.
        binding.progressBar.setVisibility(playbackState == ExoPlayer.STATE_BUFFERING ? View.VISIBLE : View.GONE);
        // Reaching the end closes the screen and returns to the caller.
        if (playbackState == ExoPlayer.STATE_ENDED) {
            finish();
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Any playback error shows the same message and closes the screen; there is no retry.
        Utils.displayMessage(this, getString(R.string.msg_video_failed));
        finish();
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    @Override
    public void onPositionDiscontinuity() {
    }
}
