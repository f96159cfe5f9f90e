/*
 * Holds typed references to the nine id-bearing views of the resumetouroptions_item layout: four
 * buttons, a LinearLayout, two RelativeLayouts and two labels. Static factories create a binding
 * either by inflating the layout or by binding an already inflated view. The overloads without a
 * component fill in DataBindingUtil.getDefaultComponent() and forward to deprecated overloads.
 * Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.resumetouroptions_item. No variables are declared, so only view fields are exposed.
 */
package com.belsalin.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belsalin.R;

/**
 * Abstract because a concrete subclass does the view lookup and the binding lifecycle; this class
 * only stores the views and creates bindings.
 */
public abstract class ResumetouroptionsItemBinding extends ViewDataBinding {
    /**
     * Every view field is final and marked non-null, so each must be supplied by the subclass at
     * construction and cannot be swapped later.
     */
    @NonNull
    public final Button btnAlreadyCovered;
    @NonNull
    public final Button btnRecommendedPoint;
    @NonNull
    public final Button btnResumePoint;
    @NonNull
    public final Button btnStartPoint;
    /**
     * Kept under its id name as it stands; distinct from the two RelativeLayout containers below.
     */
    @NonNull
    public final LinearLayout linear;
    @NonNull
    public final RelativeLayout relative1;
    @NonNull
    public final RelativeLayout relativeMain;
    @NonNull
    public final TextView txtlblPointDistance;
    @NonNull
    public final TextView txtlblResumePointName;

    /**
     * Parameters are listed alphabetically by field name, not in layout order, so a subclass must
     * match this sequence when it passes views.
     */
    protected ResumetouroptionsItemBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnAlreadyCovered, Button btnRecommendedPoint, Button btnResumePoint, Button btnStartPoint, LinearLayout linear, RelativeLayout relative1, RelativeLayout relativeMain, TextView txtlblPointDistance, TextView txtlblResumePointName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAlreadyCovered = btnAlreadyCovered;
        this.btnRecommendedPoint = btnRecommendedPoint;
        this.btnResumePoint = btnResumePoint;
        this.btnStartPoint = btnStartPoint;
        this.linear = linear;
        this.relative1 = relative1;
        this.relativeMain = relativeMain;
        this.txtlblPointDistance = txtlblPointDistance;
        this.txtlblResumePointName = txtlblResumePointName;
    }

    @NonNull
    public static ResumetouroptionsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default binding component and forwards to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ResumetouroptionsItemBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The result type holds only because inflateInternal creates the binding registered for
        // resumetouroptions_item.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.resumetouroptions_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ResumetouroptionsItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent through the two-argument overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ResumetouroptionsItemBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable Object bindingComponent) {
        // Null parent and no attaching: the caller must add the returned root view to its own
        // hierarchy.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.resumetouroptions_item, null, false, bindingComponent);
    }

    public static ResumetouroptionsItemBinding bind(@NonNull View view) {
        // Wraps a view that already holds this layout, using the default component; nothing is
        // inflated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ResumetouroptionsItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // ViewDataBinding.bind uses the layout id to choose the binding class to build, and the
        // cast narrows the result to this type.
        return (ResumetouroptionsItemBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.resumetouroptions_item);
    }
}
