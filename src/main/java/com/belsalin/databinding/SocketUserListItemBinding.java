/*
 * Holds typed references to the four views of socket_user_list_item and a nullable Float pixel
 * property. Static factories inflate that layout or bind to an existing view, and those without a
 * component argument use DataBindingUtil's default component and call the deprecated overloads.
 * The concrete subclass passes the mapped views into the protected constructor and stores pixel
 * values through setPixel, which getPixel reads back.
 */
package com.belsalin.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belsalin.R;

/**
 * Data Binding class for {@link SocketUserListItemBindingImpl} class
 */
public abstract class SocketUserListItemBinding extends ViewDataBinding {

    /**
     * Receives slot 0 of the subclass's bindings array, which is the layout's root.
     */
    @NonNull
    public final android.support.constraint.ConstraintLayout clTop;
    @NonNull
    public final android.widget.ImageView ivArrow;
    @NonNull
    public final android.widget.LinearLayout llMain;
    @NonNull
    public final android.widget.TextView tvUserName;
    @Bindable
    protected Float mPixel;

    /**
     * The subclass must pass the views in this parameter order, since each one is assigned to the
     * field in the same position.
     */
    protected SocketUserListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.support.constraint.ConstraintLayout clTop
        , android.widget.ImageView ivArrow
        , android.widget.LinearLayout llMain
        , android.widget.TextView tvUserName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clTop = clTop;
        this.ivArrow = ivArrow;
        this.llMain = llMain;
        this.tvUserName = tvUserName;
    }
    @Nullable
    public Float getPixel() {
        // Null until setPixel is called with a value.
        return mPixel;
    }
    /**
     * Implemented by the subclass, which only stores the value in mPixel.
     */
    public abstract void setPixel(@Nullable Float Pixel);
    @NonNull
    public static SocketUserListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in the default component for callers that have none of their own.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SocketUserListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Returning fails if R.layout.socket_user_list_item does not map to this binding type.
        return android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.socket_user_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SocketUserListItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, so the root view gets no layout parameters from a container.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SocketUserListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false matches the single-argument inflate.
        return android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.socket_user_list_item, null, false, bindingComponent);
    }
    public static SocketUserListItemBinding bind(@NonNull View view) {
        // Creates no new views; it wraps a view already inflated from socket_user_list_item.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SocketUserListItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id selects the binding class, so the cast matches what bind creates for
        // socket_user_list_item.
        return (SocketUserListItemBinding)bind(bindingComponent, view, R.layout.socket_user_list_item);
    }
}
