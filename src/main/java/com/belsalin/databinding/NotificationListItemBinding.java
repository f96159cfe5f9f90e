/*
 * Holds typed references to the views of the notification_list_item layout, plus a nullable Float
 * pixel value, and offers static ways to get a binding, either by inflating the layout or by
 * binding a view that is already inflated. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.notification_list_item.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent(). A concrete subclass
 * fills the view fields through the protected constructor and supplies setPixel.
 */
package com.belsalin.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsalin.R;

public abstract class NotificationListItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clTop;
    @NonNull
    public final AppCompatImageView ivArrow;
    @NonNull
    public final LinearLayout llMain;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvNotification;
    /**
     * Stays null until setPixel stores a value; getPixel hands it back exactly as stored.
     */
    @Bindable
    protected Float mPixel;

    /**
     * The view fields are final, so a binding keeps the same view objects for its whole life; a
     * subclass must pass the views in this parameter order.
     */
    protected NotificationListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clTop, AppCompatImageView ivArrow, LinearLayout llMain, TextView tvDate, TextView tvNotification) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clTop = clTop;
        this.ivArrow = ivArrow;
        this.llMain = llMain;
        this.tvDate = tvDate;
        this.tvNotification = tvNotification;
    }

    @Nullable
    public Float getPixel() {
        return mPixel;
    }

    /**
     * Abstract so the subclass decides what storing the value involves; the getter above reads
     * mPixel directly and does not go through it.
     */
    public abstract void setPixel(@Nullable Float pixel);

    @NonNull
    public static NotificationListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Routes through the four-argument overload so that callers who do not care about
        // components share one path into inflateInternal.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NotificationListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The result type holds only because inflateInternal builds the binding class registered for
        // this layout id.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.notification_list_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static NotificationListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NotificationListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable Object bindingComponent) {
        // Passes no parent and false for attaching, so the caller must add the returned root view
        // to a hierarchy itself.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.notification_list_item, null, false, bindingComponent);
    }

    /**
     * Binds an existing view instead of inflating a new one; the default component is used as in
     * the inflate overloads.
     */
    public static NotificationListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NotificationListItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells ViewDataBinding.bind which binding class to build for the view; the
        // cast narrows that result to this type.
        return (NotificationListItemBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.notification_list_item);
    }
}
