/*
 * Exposes the notification layout's RecyclerView as a typed field and provides the static inflate
 * and bind entry points for activity_notification. Every overload funnels into ViewDataBinding
 * with that same layout id. The overloads without a component argument pass DataBindingUtil's
 * default.
 */
package com.belsalin.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belsalin.R;

/**
 * Binding for the notification list.
 */
public abstract class ActivityNotificationBinding extends ViewDataBinding {
    /**
     * This non-null handle is set once by the constructor. Nothing in this class attaches an
     * adapter or a layout manager to it.
     */
    @NonNull
    public final RecyclerView rvNotification;

    protected ActivityNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView rvNotification
            ) {
        // The subclass passes 0 as the count because nothing in this layout is observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.rvNotification = rvNotification;
    }

    @NonNull
    public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false the result is not added to root, but root still supplies layout
        // parameters.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_notification, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // With no parent, the returned tree is detached and its root layout_ attributes are not
        // applied.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_notification, null, false, bindingComponent);
    }

    public static ActivityNotificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityNotificationBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view came from activity_notification, whose layout id picks the
        // binding class.
        return (ActivityNotificationBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_notification);
    }
}
