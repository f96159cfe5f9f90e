/*
 * Declares typed view fields and a nullable pixel property for the resumetouroptions_item_new
 * layout. It also provides static factories that either inflate that layout or attach to a view
 * already inflated from it. Each factory without a component argument fills in DataBindingUtil's
 * default component and defers to the deprecated overload that takes one. The concrete subclass
 * supplies the view references through the protected constructor and implements setPixel, whose
 * stored value getPixel reads back.
 */
package com.belsalin.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belsalin.R;

/**
 * Data Binding class for {@link ResumetouroptionsItemNewBindingImpl} class
 */
public abstract class ResumetouroptionsItemNewBinding extends ViewDataBinding {

    /**
     * Each view field is final and set once in the constructor, so a binding points at the same
     * views for its whole life.
     */
    @NonNull
    public final android.widget.Button btnAlreadyCovered;
    @NonNull
    public final android.widget.Button btnRecommendedPoint;
    @NonNull
    public final android.widget.Button btnResumePoint;
    @NonNull
    public final android.widget.Button btnStartPoint;
    @NonNull
    public final android.widget.RelativeLayout layoutPointNumber;
    @NonNull
    public final android.widget.LinearLayout linear;
    @NonNull
    public final android.widget.RelativeLayout relative1;
    @NonNull
    public final android.widget.RelativeLayout relativeMain;
    @NonNull
    public final android.widget.TextView txtlblPointDistance;
    @NonNull
    public final android.widget.TextView txtlblResumePointName;
    @NonNull
    public final android.widget.TextView txtlblResumePointNumber;
    @Bindable
    protected Float mPixel;

    /**
     * The views arrive already found and cast by the subclass; _localFieldCount tells
     * ViewDataBinding how many observable fields to track.
     */
    protected ResumetouroptionsItemNewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnAlreadyCovered
        , android.widget.Button btnRecommendedPoint
        , android.widget.Button btnResumePoint
        , android.widget.Button btnStartPoint
        , android.widget.RelativeLayout layoutPointNumber
        , android.widget.LinearLayout linear
        , android.widget.RelativeLayout relative1
        , android.widget.RelativeLayout relativeMain
        , android.widget.TextView txtlblPointDistance
        , android.widget.TextView txtlblResumePointName
        , android.widget.TextView txtlblResumePointNumber
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Several parameters share a type, such as the four Buttons, so a caller that swaps two of
        // them still compiles but wires the wrong view to a field.
        this.btnAlreadyCovered = btnAlreadyCovered;
        this.btnRecommendedPoint = btnRecommendedPoint;
        this.btnResumePoint = btnResumePoint;
        this.btnStartPoint = btnStartPoint;
        this.layoutPointNumber = layoutPointNumber;
        this.linear = linear;
        this.relative1 = relative1;
        this.relativeMain = relativeMain;
        this.txtlblPointDistance = txtlblPointDistance;
        this.txtlblResumePointName = txtlblResumePointName;
        this.txtlblResumePointNumber = txtlblResumePointNumber;
    }
    @Nullable
    public Float getPixel() {
        // Null until setPixel is first called with a value.
        return mPixel;
    }
    /**
     * Implemented by the subclass, which stores the value in mPixel.
     */
    public abstract void setPixel(@Nullable Float Pixel);
    @NonNull
    public static ResumetouroptionsItemNewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the caller must add
        // the returned view to a parent itself.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ResumetouroptionsItemNewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and returns its binding. Returning fails if that
        // layout does not map to this binding type.
        return android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.resumetouroptions_item_new, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ResumetouroptionsItemNewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, so the root view gets no layout parameters from a container.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ResumetouroptionsItemNewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false gives the same result as the three-argument
        // inflate called with a null root.
        return android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.resumetouroptions_item_new, null, false, bindingComponent);
    }
    public static ResumetouroptionsItemNewBinding bind(@NonNull View view) {
        // Creates no new views; it wraps a view already inflated from resumetouroptions_item_new.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ResumetouroptionsItemNewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id selects which binding class bind creates, so the cast matches the binding
        // made for resumetouroptions_item_new.
        return (ResumetouroptionsItemNewBinding)bind(bindingComponent, view, R.layout.resumetouroptions_item_new);
    }
}
