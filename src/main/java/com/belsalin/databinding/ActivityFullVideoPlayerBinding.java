/*
 * Exposes the ExoPlayer view and the progress bar of activity_full_video_player, and offers static
 * factories that inflate that layout or bind an existing view. Each overload without a component
 * argument passes DataBindingUtil.getDefaultComponent() to its longer counterpart. The longer
 * overload asks ViewDataBinding for the concrete binding that fills these two fields.
 */
package com.belsalin.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belsalin.R;

/**
 * Binding for activity_full_video_player: the player view of FullscreenVideoPlayer.
 */
public abstract class ActivityFullVideoPlayerBinding extends ViewDataBinding {
  /**
   * The ExoPlayer UI view that shows the video and its controls.
   */
  @NonNull
  public final com.google.android.exoplayer2.ui.SimpleExoPlayerView exoplayer;

  /**
   * The layout's progress indicator.
   */
  @NonNull
  public final android.widget.ProgressBar progressBar;

  /**
   * Parameters follow alphabetical field order, so exoplayer comes before progressBar.
   */
  protected ActivityFullVideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.exoplayer2.ui.SimpleExoPlayerView exoplayer, android.widget.ProgressBar progressBar) {
    // _localFieldCount sizes the base table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.exoplayer = exoplayer;
    this.progressBar = progressBar;
  }

  @NonNull
  public static ActivityFullVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This is deprecated: use the method above.
   */
  @Deprecated
  @NonNull
  public static ActivityFullVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes inflateInternal's return type, which is built for
    // activity_full_video_player.
    return ViewDataBinding.<ActivityFullVideoPlayerBinding>inflateInternal(inflater, R.layout.activity_full_video_player, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFullVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This is deprecated: use the method above.
   */
  @Deprecated
  @NonNull
  public static ActivityFullVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach leave adding the tree to the caller.
    return ViewDataBinding.<ActivityFullVideoPlayerBinding>inflateInternal(inflater, R.layout.activity_full_video_player, null, false, component);
  }

  public static ActivityFullVideoPlayerBinding bind(@NonNull View view) {
    // Binds a view that has already been inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This is deprecated: use the method above.
   */
  @Deprecated
  public static ActivityFullVideoPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the inherited bind, so the view passed in must be the root of this
    // layout.
    return (ActivityFullVideoPlayerBinding)bind(component, view, R.layout.activity_full_video_player);
  }
}
