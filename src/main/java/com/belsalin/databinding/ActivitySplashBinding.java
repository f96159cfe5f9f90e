/*
 * Abstract binding for activity_splash that exposes the root RelativeLayout as mainLayout and the
 * LinearLayout llPoweredBy. The concrete subclass passes both views to the protected constructor,
 * which stores them in final public fields. Every inflate and bind overload resolves to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_splash; the short
 * overloads add DataBindingUtil.getDefaultComponent().
 */
package com.belsalin.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belsalin.R;

/**
 * Binding for the splash screen: the root, whose background takes the theme colour, and the
 * "powered by" strip.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {
    /**
     * Assigned once from slot 1 of the mapped views.
     */
    @NonNull
    public final LinearLayout llPoweredBy;
    /**
     * Assigned from slot 0, so it is the inflated root view itself.
     */
    @NonNull
    public final RelativeLayout mainLayout;

    /**
     * Parameter order is llPoweredBy then mainLayout, matching the casts bindings[1] then
     * bindings[0] in the subclass.
     */
    protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout llPoweredBy
            , RelativeLayout mainLayout
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llPoweredBy = llPoweredBy;
        this.mainLayout = mainLayout;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and delegates to the deprecated overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The type argument is inferred from the return type, so no explicit cast is written.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_splash, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_splash, null, false, bindingComponent);
    }

    public static ActivitySplashBinding bind(@NonNull View view) {
        // Supplies the default component to the overload below.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast succeeds only when view was inflated from activity_splash.
        return (ActivitySplashBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_splash);
    }
}
