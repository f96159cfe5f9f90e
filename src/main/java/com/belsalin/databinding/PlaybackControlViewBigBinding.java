/*
 * Holds typed references to the views of the playback_control_view_big layout. These cover the
 * root and icon ConstraintLayouts, the exo-named buttons and time labels, a toggle image, and a
 * SeekBar. Static factories inflate the layout or bind an existing view. Each overload without a
 * component delegates with DataBindingUtil.getDefaultComponent() to a deprecated overload. That
 * overload calls ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.playback_control_view_big. The layout declares no variables, so the class exposes only
 * its view fields.
 */
package com.belsalin.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.belsalin.R;

/**
 * Abstract because the concrete subclass supplies dirty tracking and the seek bar tint; this class
 * only stores views and creates bindings.
 */
public abstract class PlaybackControlViewBigBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clIcons;
    /**
     * The layout's root view, passed in by the subclass as bindings slot 0.
     */
    @NonNull
    public final ConstraintLayout clTop;
    @NonNull
    public final AppCompatImageButton dummy;
    /**
     * Field names drop the underscores of the ids they come from, so exoDuration maps to
     * exo_duration and likewise for the other exo fields.
     */
    @NonNull
    public final AppCompatTextView exoDuration;
    @NonNull
    public final AppCompatImageButton exoFfwd;
    @NonNull
    public final AppCompatImageButton exoPause;
    @NonNull
    public final AppCompatImageButton exoPlay;
    @NonNull
    public final AppCompatTextView exoPosition;
    @NonNull
    public final AppCompatImageButton exoRew;
    @NonNull
    public final ImageView ivToggle;
    /**
     * The only view the subclass writes to during binding: it sets its progress tint.
     */
    @NonNull
    public final SeekBar sbVideoProgress;

    /**
     * Eleven final non-null view fields, each set once here; the subclass must supply them in this
     * exact order.
     */
    protected PlaybackControlViewBigBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clIcons, ConstraintLayout clTop, AppCompatImageButton dummy, AppCompatTextView exoDuration, AppCompatImageButton exoFfwd, AppCompatImageButton exoPause, AppCompatImageButton exoPlay, AppCompatTextView exoPosition, AppCompatImageButton exoRew, ImageView ivToggle, SeekBar sbVideoProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clIcons = clIcons;
        this.clTop = clTop;
        this.dummy = dummy;
        this.exoDuration = exoDuration;
        this.exoFfwd = exoFfwd;
        this.exoPause = exoPause;
        this.exoPlay = exoPlay;
        this.exoPosition = exoPosition;
        this.exoRew = exoRew;
        this.ivToggle = ivToggle;
        this.sbVideoProgress = sbVideoProgress;
    }

    @NonNull
    public static PlaybackControlViewBigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and forwards to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PlaybackControlViewBigBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The result type holds only because inflateInternal creates the binding registered for
        // this layout id.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.playback_control_view_big, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PlaybackControlViewBigBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent through the two-argument overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PlaybackControlViewBigBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable Object bindingComponent) {
        // Null parent and no attaching, so the caller owns placing the returned root view.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.playback_control_view_big, null, false, bindingComponent);
    }

    public static PlaybackControlViewBigBinding bind(@NonNull View view) {
        // Builds a binding over a view already inflated from this layout instead of inflating a
        // new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PlaybackControlViewBigBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id selects the binding class that ViewDataBinding.bind builds; the cast
        // narrows the result.
        return (PlaybackControlViewBigBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.playback_control_view_big);
    }
}
