/*
 * Declares the four views of the tutorial screen and the static ways to create its binding. The
 * overloads without a component use DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated overloads, which inflate R.layout.activity_main_tutorials through
 * ViewDataBinding.inflateInternal or wrap an existing view through ViewDataBinding.bind. The view
 * fields are final and are set once by the protected constructor.
 */
package com.belsalin.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belsalin.R;

/**
 * Binding for the tutorial pager: the pages, their indicator dots and the Get Started button.
 */
public abstract class ActivityMainTutorialsBinding extends ViewDataBinding {
    @NonNull
    public final Button btnGetStarted;
    @NonNull
    public final RelativeLayout relViewPager;
    @NonNull
    public final LinearLayout viewPagerCountDots;
    @NonNull
    public final ViewPager viewpagerTours;

    /**
     * Parameters follow alphabetical field order; a subclass must pass each view to its matching
     * parameter, since all four are typed differently only in part: relViewPager and
     * viewPagerCountDots are both layouts.
     */
    protected ActivityMainTutorialsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button btnGetStarted
            , RelativeLayout relViewPager
            , LinearLayout viewPagerCountDots
            , ViewPager viewpagerTours
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnGetStarted = btnGetStarted;
        this.relViewPager = relViewPager;
        this.viewPagerCountDots = viewPagerCountDots;
        this.viewpagerTours = viewpagerTours;
    }

    @NonNull
    public static ActivityMainTutorialsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, a non-null root only supplies layout parameters, and the caller
        // attaches the view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMainTutorialsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Type inference from the return type picks ActivityMainTutorialsBinding as the type
        // argument for inflateInternal.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_main_tutorials, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMainTutorialsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMainTutorialsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // A null parent and attachToRoot false return a view hierarchy with no parent.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_main_tutorials, null, false, bindingComponent);
    }

    public static ActivityMainTutorialsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMainTutorialsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The tutorials layout id decides which binding is made for the view; a view from another
        // layout would fail this cast.
        return (ActivityMainTutorialsBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_main_tutorials);
    }
}
