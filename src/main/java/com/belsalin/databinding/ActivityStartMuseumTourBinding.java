/*
 * Gives typed access to the views of the activity_start_museum_tour layout through one public
 * final field per view. Each field is set once, in the constructor, and is never reassigned.
 * Callers get an instance only through the static inflate or bind methods. These pass
 * R.layout.activity_start_museum_tour to the data binding base class, which creates the concrete
 * subclass; that subclass locates each view in the tree and hands it to the protected constructor.
 * The overloads without a component argument forward to the deprecated overloads with
 * DataBindingUtil's default component, so every path ends in inflateInternal or the base bind.
 */
package com.belsalin.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belsalin.R;

/**
 * Abstract with a protected constructor, so code outside this package and its subclasses obtains
 * instances only through inflate or bind. The base class owns dirty tracking and rebind
 * scheduling, while this class only exposes the views.
 */
public abstract class ActivityStartMuseumTourBinding extends android.databinding.ViewDataBinding {
    /**
     * The field shares its simple name with the widget class com.rey.material.widget.ProgressView.
     * In an expression inside this class, the name ProgressView therefore means this field, and
     * the widget type has to be written fully qualified.
     */
    @NonNull
    public final com.rey.material.widget.ProgressView ProgressView;
    @NonNull
    public final android.support.design.widget.AppBarLayout appbar;
    @NonNull
    public final android.widget.ImageButton audioPlayerPause;
    @NonNull
    public final android.widget.ImageButton audioPlayerPlay;
    @NonNull
    public final android.widget.ImageButton btnBackward;
    @NonNull
    public final android.widget.ImageButton btnForward;
    @NonNull
    public final android.widget.ImageButton btnNext;
    @NonNull
    public final android.widget.ImageButton btnPrevious;
    @NonNull
    public final android.support.design.widget.CoordinatorLayout clMain;
    @NonNull
    public final android.support.design.widget.CollapsingToolbarLayout collapsingToolbar;
    /**
     * Holds the ExoPlayer view from the layout, not a player. Any player shown in it must be
     * attached by the code that uses this binding.
     */
    @NonNull
    public final com.google.android.exoplayer2.ui.SimpleExoPlayerView exoplayer;
    @NonNull
    public final android.support.design.widget.FloatingActionButton floatingPointNumber;
    @NonNull
    public final android.widget.ImageView imgDrawer;
    @NonNull
    public final android.widget.ImageView imgTourExtra;
    @NonNull
    public final android.widget.LinearLayout linearMusicplayer;
    @NonNull
    public final android.widget.LinearLayout llExo;
    @NonNull
    public final android.widget.LinearLayout playerFooterBg;
    @NonNull
    public final android.widget.RelativeLayout relativeMusicPlayer;
    @NonNull
    public final android.widget.TextView songCurrentDurationLabel;
    @NonNull
    public final android.widget.SeekBar songProgressBar;
    @NonNull
    public final android.widget.TextView songTotalDurationLabel;
    @NonNull
    public final android.widget.LinearLayout timerDisplay;
    @NonNull
    public final android.widget.TextView tvLblDescription;
    @NonNull
    public final android.widget.TextView tvPointName;
    @NonNull
    public final android.widget.TextView txtlblMediaDesc;
    /**
     * Typed only as View, so using widget-specific methods on it needs a cast by the caller.
     */
    @NonNull
    public final android.view.View view;
    @NonNull
    public final android.widget.LinearLayout viewPagerCountDots;
    @NonNull
    public final android.widget.RelativeLayout viewPagerIndicator;
    @NonNull
    public final android.support.v4.view.ViewPager viewpagerToursDetails;

    /**
     * Receives views already located and cast by the subclass; each argument is stored in the
     * field of the same name. _localFieldCount tells the base class how many observable fields to
     * watch, and the subclass passes 0. The argument order must match the subclass's casts
     * position by position, or views land in the wrong fields.
     */
    protected ActivityStartMuseumTourBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.rey.material.widget.ProgressView ProgressView
        , android.support.design.widget.AppBarLayout appbar
        , android.widget.ImageButton audioPlayerPause
        , android.widget.ImageButton audioPlayerPlay
        , android.widget.ImageButton btnBackward
        , android.widget.ImageButton btnForward
        , android.widget.ImageButton btnNext
        , android.widget.ImageButton btnPrevious
        , android.support.design.widget.CoordinatorLayout clMain
        , android.support.design.widget.CollapsingToolbarLayout collapsingToolbar
        , com.google.android.exoplayer2.ui.SimpleExoPlayerView exoplayer
        , android.support.design.widget.FloatingActionButton floatingPointNumber
        , android.widget.ImageView imgDrawer
        , android.widget.ImageView imgTourExtra
        , android.widget.LinearLayout linearMusicplayer
        , android.widget.LinearLayout llExo
        , android.widget.LinearLayout playerFooterBg
        , android.widget.RelativeLayout relativeMusicPlayer
        , android.widget.TextView songCurrentDurationLabel
        , android.widget.SeekBar songProgressBar
        , android.widget.TextView songTotalDurationLabel
        , android.widget.LinearLayout timerDisplay
        , android.widget.TextView tvLblDescription
        , android.widget.TextView tvPointName
        , android.widget.TextView txtlblMediaDesc
        , android.view.View view
        , android.widget.LinearLayout viewPagerCountDots
        , android.widget.RelativeLayout viewPagerIndicator
        , android.support.v4.view.ViewPager viewpagerToursDetails
    ) {
        // The @NonNull fields below are only assigned, with no check, so a null argument would be
        // stored as is.
        super(_bindingComponent, _root, _localFieldCount);
        this.ProgressView = ProgressView;
        this.appbar = appbar;
        this.audioPlayerPause = audioPlayerPause;
        this.audioPlayerPlay = audioPlayerPlay;
        this.btnBackward = btnBackward;
        this.btnForward = btnForward;
        this.btnNext = btnNext;
        this.btnPrevious = btnPrevious;
        this.clMain = clMain;
        this.collapsingToolbar = collapsingToolbar;
        this.exoplayer = exoplayer;
        this.floatingPointNumber = floatingPointNumber;
        this.imgDrawer = imgDrawer;
        this.imgTourExtra = imgTourExtra;
        this.linearMusicplayer = linearMusicplayer;
        this.llExo = llExo;
        this.playerFooterBg = playerFooterBg;
        this.relativeMusicPlayer = relativeMusicPlayer;
        this.songCurrentDurationLabel = songCurrentDurationLabel;
        this.songProgressBar = songProgressBar;
        this.songTotalDurationLabel = songTotalDurationLabel;
        this.timerDisplay = timerDisplay;
        this.tvLblDescription = tvLblDescription;
        this.tvPointName = tvPointName;
        this.txtlblMediaDesc = txtlblMediaDesc;
        this.view = view;
        this.viewPagerCountDots = viewPagerCountDots;
        this.viewPagerIndicator = viewPagerIndicator;
        this.viewpagerToursDetails = viewpagerToursDetails;
    }

    /**
     * Uses DataBindingUtil's default component. Under LayoutInflater rules, true adds the new
     * views to root, while a null root makes attachToRoot have no effect.
     */
    @NonNull
    public static ActivityStartMuseumTourBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityStartMuseumTourBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The type argument fixes the returned class, so R.layout.activity_start_museum_tour and
        // this class must stay paired. A layout that maps to another binding class would fail the
        // implicit cast here.
        return android.databinding.ViewDataBinding.<ActivityStartMuseumTourBinding>inflateInternal(inflater, R.layout.activity_start_museum_tour, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityStartMuseumTourBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, so the root view gets no layout params from a parent and the
        // caller must add it to a hierarchy itself.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityStartMuseumTourBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passing null and false is what makes this overload return a detached tree.
        return android.databinding.ViewDataBinding.<ActivityStartMuseumTourBinding>inflateInternal(inflater, R.layout.activity_start_museum_tour, null, false, bindingComponent);
    }
    public static ActivityStartMuseumTourBinding bind(@NonNull android.view.View view) {
        // Wraps a view tree that is already inflated from this layout rather than inflating a new
        // one.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityStartMuseumTourBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The base bind looks up the binding for view under this layout id. The cast throws
        // ClassCastException if a binding of a different class comes back.
        return (ActivityStartMuseumTourBinding)bind(bindingComponent, view, R.layout.activity_start_museum_tour);
    }
}
