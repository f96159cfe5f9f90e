/*
 * Exposes the update button and message text of activity_force_update, and offers factories that
 * inflate or bind that layout. The two-argument inflate and the one-argument bind forms add
 * DataBindingUtil.getDefaultComponent() before delegating to ViewDataBinding.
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
import android.widget.TextView;

import com.belsalin.R;

/**
 * Binding for the forced-update notice.
 */
public abstract class ActivityForceUpdateBinding extends ViewDataBinding {
    /**
     * Filled from slot 2 of the subclass's view array.
     */
    @NonNull
    public final Button btnUpdate;
    /**
     * Filled from slot 1, the first view with an id.
     */
    @NonNull
    public final TextView txtforceUpdate;

    /**
     * Alphabetical field order puts btnUpdate first, ahead of its higher slot number.
     */
    protected ActivityForceUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button btnUpdate
            , TextView txtforceUpdate
            ) {
        // The subclass passes 0 for _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnUpdate = btnUpdate;
        this.txtforceUpdate = txtforceUpdate;
    }

    @NonNull
    public static ActivityForceUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and delegates.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityForceUpdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Returns the concrete binding that inflateInternal creates for activity_force_update.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_force_update, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityForceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityForceUpdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // A null parent and a false attach leave placing the tree to the caller.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_force_update, null, false, bindingComponent);
    }

    public static ActivityForceUpdateBinding bind(@NonNull View view) {
        // Binds an existing view, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityForceUpdateBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Casts the result, so the view must be the root of activity_force_update.
        return (ActivityForceUpdateBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_force_update);
    }
}
