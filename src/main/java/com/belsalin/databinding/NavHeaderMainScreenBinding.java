/*
 * Base binding for the navigation drawer header: it exposes the user image, the header container
 * and three user text views as final fields. The static inflate overloads create
 * nav_header_main_screen, and the bind overloads return the binding of a view already inflated
 * from it; those without a component pass DataBindingUtil's default component to the deprecated
 * forms, which do the work through ViewDataBinding. NavHeaderMainScreenBindingImpl supplies the
 * views through the constructor.
 */
package com.belsalin.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsalin.R;

/**
 * Binding for the drawer header that shows the signed-in user.
 */
public abstract class NavHeaderMainScreenBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgUserimage;
    /**
     * In NavHeaderMainScreenBindingImpl this is the root view of the layout, so it is the same
     * object that getRoot returns.
     */
    @NonNull
    public final LinearLayout llHeader;
    @NonNull
    public final TextView txtlblUserEmail;
    @NonNull
    public final TextView txtlblUserPhone;
    @NonNull
    public final TextView txtlblUsername;

    protected NavHeaderMainScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imgUserimage
            , LinearLayout llHeader
            , TextView txtlblUserEmail
            , TextView txtlblUserPhone
            , TextView txtlblUsername
            ) {
        // NavHeaderMainScreenBindingImpl passes 0 as _localFieldCount, because the header observes
        // no fields; the five views are set once and are never replaced.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgUserimage = imgUserimage;
        this.llHeader = llHeader;
        this.txtlblUserEmail = txtlblUserEmail;
        this.txtlblUserPhone = txtlblUserPhone;
        this.txtlblUsername = txtlblUsername;
    }

    @NonNull
    public static NavHeaderMainScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NavHeaderMainScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, the header is added to root; when it is false, root only
        // supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.nav_header_main_screen, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static NavHeaderMainScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NavHeaderMainScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates with no parent, so the caller must add the returned root to a container itself.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.nav_header_main_screen, null, false, bindingComponent);
    }

    public static NavHeaderMainScreenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NavHeaderMainScreenBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Returns the binding of a header that is already inflated, such as one added by the
        // drawer layout, instead of inflating a new one.
        return (NavHeaderMainScreenBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.nav_header_main_screen);
    }
}
