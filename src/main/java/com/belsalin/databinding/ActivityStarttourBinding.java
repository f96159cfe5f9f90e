/*
 * Gives typed access to the views of the activity_starttour layout through one public final field
 * per mapped view. Each field is set once, in the constructor. Instances come only from the static
 * inflate or bind methods, which pass R.layout.activity_starttour to the data binding base class.
 * That base class creates the concrete subclass, which finds and casts every view and hands them
 * to the protected constructor. The overloads without a component argument forward to the
 * deprecated ones with DataBindingUtil's default component, so all creation paths end in
 * inflateInternal or the base bind.
 */
package com.belsalin.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belsalin.R;

/**
 * Abstract with a protected constructor, so outside this package and its subclasses an instance is
 * obtained only via inflate or bind. Dirty tracking and rebind scheduling live in the base class.
 */
public abstract class ActivityStarttourBinding extends android.databinding.ViewDataBinding {
    /**
     * The field has the same simple name as com.rey.material.widget.ProgressView. Inside this
     * class, an expression using ProgressView refers to the field, and the widget type must be
     * written fully qualified.
     */
    @NonNull
    public final com.rey.material.widget.ProgressView ProgressView;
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
    public final android.support.constraint.ConstraintLayout clAudioImage;
    @NonNull
    public final android.widget.ImageView imgDrawer;
    @NonNull
    public final android.widget.ImageView imgTourExtra;
    /**
     * Declared as AppCompatImageView, so the layout must use that widget or a subclass of it, or
     * the implementation's cast fails.
     */
    @NonNull
    public final android.support.v7.widget.AppCompatImageView ivClose;
    @NonNull
    public final android.widget.LinearLayout linearMusicplayer;
    @NonNull
    public final android.widget.LinearLayout linearNoMediaAvailable;
    @NonNull
    public final android.widget.LinearLayout linearSubstartTour;
    @NonNull
    public final android.widget.LinearLayout playerFooterBg;
    @NonNull
    public final android.widget.RelativeLayout relativeMap;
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
    /**
     * Unlike the other views here, this one has a property set by the binding itself. Its
     * background is assigned during executeBindings, so a background set from code can be replaced
     * when a rebind runs.
     */
    @NonNull
    public final android.widget.TextView txtlblBrowseButton;
    @NonNull
    public final android.widget.TextView txtlblMediaDesc;
    @NonNull
    public final android.widget.TextView txtlblNomediaAvailable;
    @NonNull
    public final android.widget.LinearLayout viewPagerCountDots;
    @NonNull
    public final android.widget.LinearLayout viewPagerCountDotsAudio;
    @NonNull
    public final android.widget.RelativeLayout viewPagerIndicator;
    @NonNull
    public final android.support.v4.view.ViewPager viewpagerToursDetails;
    @NonNull
    public final android.support.v4.view.ViewPager vpImages;

    /**
     * Stores the views the subclass has located and cast, one argument per field of the same name.
     * _localFieldCount is the number of observable fields the base class watches, and the subclass
     * passes 0. The argument order must line up with the subclass's casts, or views are stored in
     * the wrong fields.
     */
    protected ActivityStarttourBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.rey.material.widget.ProgressView ProgressView
        , android.widget.ImageButton audioPlayerPause
        , android.widget.ImageButton audioPlayerPlay
        , android.widget.ImageButton btnBackward
        , android.widget.ImageButton btnForward
        , android.widget.ImageButton btnNext
        , android.widget.ImageButton btnPrevious
        , android.support.constraint.ConstraintLayout clAudioImage
        , android.widget.ImageView imgDrawer
        , android.widget.ImageView imgTourExtra
        , android.support.v7.widget.AppCompatImageView ivClose
        , android.widget.LinearLayout linearMusicplayer
        , android.widget.LinearLayout linearNoMediaAvailable
        , android.widget.LinearLayout linearSubstartTour
        , android.widget.LinearLayout playerFooterBg
        , android.widget.RelativeLayout relativeMap
        , android.widget.RelativeLayout relativeMusicPlayer
        , android.widget.TextView songCurrentDurationLabel
        , android.widget.SeekBar songProgressBar
        , android.widget.TextView songTotalDurationLabel
        , android.widget.LinearLayout timerDisplay
        , android.widget.TextView txtlblBrowseButton
        , android.widget.TextView txtlblMediaDesc
        , android.widget.TextView txtlblNomediaAvailable
        , android.widget.LinearLayout viewPagerCountDots
        , android.widget.LinearLayout viewPagerCountDotsAudio
        , android.widget.RelativeLayout viewPagerIndicator
        , android.support.v4.view.ViewPager viewpagerToursDetails
        , android.support.v4.view.ViewPager vpImages
    ) {
        // The assignments after this do no null check, so a null view would be kept in its
        // @NonNull field as is.
        super(_bindingComponent, _root, _localFieldCount);
        this.ProgressView = ProgressView;
        this.audioPlayerPause = audioPlayerPause;
        this.audioPlayerPlay = audioPlayerPlay;
        this.btnBackward = btnBackward;
        this.btnForward = btnForward;
        this.btnNext = btnNext;
        this.btnPrevious = btnPrevious;
        this.clAudioImage = clAudioImage;
        this.imgDrawer = imgDrawer;
        this.imgTourExtra = imgTourExtra;
        this.ivClose = ivClose;
        this.linearMusicplayer = linearMusicplayer;
        this.linearNoMediaAvailable = linearNoMediaAvailable;
        this.linearSubstartTour = linearSubstartTour;
        this.playerFooterBg = playerFooterBg;
        this.relativeMap = relativeMap;
        this.relativeMusicPlayer = relativeMusicPlayer;
        this.songCurrentDurationLabel = songCurrentDurationLabel;
        this.songProgressBar = songProgressBar;
        this.songTotalDurationLabel = songTotalDurationLabel;
        this.timerDisplay = timerDisplay;
        this.txtlblBrowseButton = txtlblBrowseButton;
        this.txtlblMediaDesc = txtlblMediaDesc;
        this.txtlblNomediaAvailable = txtlblNomediaAvailable;
        this.viewPagerCountDots = viewPagerCountDots;
        this.viewPagerCountDotsAudio = viewPagerCountDotsAudio;
        this.viewPagerIndicator = viewPagerIndicator;
        this.viewpagerToursDetails = viewpagerToursDetails;
        this.vpImages = vpImages;
    }

    /**
     * Uses the default component. Following LayoutInflater rules, true adds the inflated views to
     * root, and with a null root attachToRoot has no effect.
     */
    @NonNull
    public static ActivityStarttourBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityStarttourBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The type argument fixes the result class, so R.layout.activity_starttour must keep
        // mapping to a binding of this type for the implicit cast to hold.
        return android.databinding.ViewDataBinding.<ActivityStarttourBinding>inflateInternal(inflater, R.layout.activity_starttour, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityStarttourBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, so the root view gets no layout params from a parent and must
        // be added to a hierarchy by the caller.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityStarttourBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // null and false here are what keep the inflated tree detached.
        return android.databinding.ViewDataBinding.<ActivityStarttourBinding>inflateInternal(inflater, R.layout.activity_starttour, null, false, bindingComponent);
    }
    public static ActivityStarttourBinding bind(@NonNull android.view.View view) {
        // Binds a tree already inflated from this layout instead of inflating a new one.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityStarttourBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The base bind looks up the binding for view under this layout id. The cast throws
        // ClassCastException if an object of another binding class is returned.
        return (ActivityStarttourBinding)bind(bindingComponent, view, R.layout.activity_starttour);
    }
}
