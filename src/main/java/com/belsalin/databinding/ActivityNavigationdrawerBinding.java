/*
 * Declares typed handles for the navigation-drawer layout and the static entry points that inflate
 * or attach a binding for it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * activity_navigationdrawer. Every bind overload ends in ViewDataBinding.bind with the same layout
 * id. The non-deprecated forms fill in DataBindingUtil's default component, and the concrete
 * subclass supplies the views to the protected constructor.
 */
package com.belsalin.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.belsalin.R;

/**
 * Binding for the main screen: toolbar, fragment container, "powered by" strip and the
 * navigation drawer.
 */
public abstract class ActivityNavigationdrawerBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout containerBody;
    /**
     * In the concrete binding this is the root view itself, slot 0, rather than a child looked up
     * by id.
     */
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final LinearLayout llPoweredBy;
    @NonNull
    public final NavigationView navView;
    @NonNull
    public final Toolbar toolbar;

    protected ActivityNavigationdrawerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout containerBody
            , DrawerLayout drawerLayout
            , LinearLayout llPoweredBy
            , NavigationView navView
            , Toolbar toolbar
            ) {
        // The local field count sizes the base class's tracking of observable fields. The subclass
        // passes 0 because this layout observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        // These are plain stores in parameter order. The subclass must pass the views in this same
        // order, because the declared types alone do not stop a swap between two views of the same
        // class.
        this.containerBody = containerBody;
        this.drawerLayout = drawerLayout;
        this.llPoweredBy = llPoweredBy;
        this.navView = navView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityNavigationdrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root. With false, root only
        // supplies layout parameters for the inflated root view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityNavigationdrawerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_navigationdrawer, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityNavigationdrawerBinding inflate(@NonNull LayoutInflater inflater) {
        // Short form: no parent, and DataBindingUtil's default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityNavigationdrawerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_navigationdrawer, null, false, bindingComponent);
    }

    public static ActivityNavigationdrawerBinding bind(@NonNull View view) {
        // Attaches to a view that is already inflated instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityNavigationdrawerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from activity_navigationdrawer, since the layout
        // id passed here selects which binding is made.
        return (ActivityNavigationdrawerBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_navigationdrawer);
    }
}
