/*
 * Holds typed references to the thirteen id-bearing views of the package_alltours layout and
 * provides static factories that give a binding for it. The binding can come from fresh inflation
 * or from an already inflated view. The overloads without a binding component delegate to the
 * deprecated ones with DataBindingUtil.getDefaultComponent(). Those in turn call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.package_alltours. The
 * layout declares no variables, so the class exposes only view fields and no getters or setters.
 */
package com.belsalin.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belsalin.R;

/**
 * Abstract because the concrete subclass supplies the dirty tracking and binding execution; this
 * class only stores the views it is handed.
 */
public abstract class PackageAlltoursBinding extends ViewDataBinding {
    /**
     * Field names match the view ids as they stand, so LinearButton keeps its capital letter and
     * must be referenced that way.
     */
    @NonNull
    public final LinearLayout LinearButton;
    /**
     * A separate view from btnBuyNow below: this one is an AppCompatButton, the other an
     * ImageView, each found through its own id.
     */
    @NonNull
    public final AppCompatButton bBuyNow;
    @NonNull
    public final ImageView btnBuyNow;
    @NonNull
    public final ImageView btnHavePromoCode;
    @NonNull
    public final ImageView btnRemovePromoCode;
    @NonNull
    public final LinearLayout linear1;
    /**
     * Found through the layout id recycler_view; the field name drops the underscore.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout relativeBottom;
    @NonNull
    public final TextView txtlblPackageOldPrice;
    @NonNull
    public final TextView txtlblPackagePrice;
    @NonNull
    public final TextView txtlblPackagesRupees;
    @NonNull
    public final TextView txtlblPromoSuccess;
    @NonNull
    public final TextView txtlblPromoSuccess1;

    /**
     * All thirteen view fields are final and marked non-null, so the subclass must pass a view for
     * every parameter, in exactly this order.
     */
    protected PackageAlltoursBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout LinearButton, AppCompatButton bBuyNow, ImageView btnBuyNow, ImageView btnHavePromoCode, ImageView btnRemovePromoCode, LinearLayout linear1, RecyclerView recyclerView, RelativeLayout relativeBottom, TextView txtlblPackageOldPrice, TextView txtlblPackagePrice, TextView txtlblPackagesRupees, TextView txtlblPromoSuccess, TextView txtlblPromoSuccess1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.LinearButton = LinearButton;
        this.bBuyNow = bBuyNow;
        this.btnBuyNow = btnBuyNow;
        this.btnHavePromoCode = btnHavePromoCode;
        this.btnRemovePromoCode = btnRemovePromoCode;
        this.linear1 = linear1;
        this.recyclerView = recyclerView;
        this.relativeBottom = relativeBottom;
        this.txtlblPackageOldPrice = txtlblPackageOldPrice;
        this.txtlblPackagePrice = txtlblPackagePrice;
        this.txtlblPackagesRupees = txtlblPackagesRupees;
        this.txtlblPromoSuccess = txtlblPromoSuccess;
        this.txtlblPromoSuccess1 = txtlblPromoSuccess1;
    }

    @NonNull
    public static PackageAlltoursBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Shortcut that fills in the default binding component and forwards to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PackageAlltoursBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The result type holds only because inflateInternal creates the binding registered for
        // package_alltours.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.package_alltours, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PackageAlltoursBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, through the two-argument overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PackageAlltoursBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable Object bindingComponent) {
        // Null parent and false for attaching: the returned root view is detached and the caller
        // must place it in a hierarchy.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.package_alltours, null, false, bindingComponent);
    }

    public static PackageAlltoursBinding bind(@NonNull View view) {
        // For a view that already holds this layout, for example one inflated elsewhere; nothing
        // new is inflated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PackageAlltoursBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id chooses which binding class ViewDataBinding.bind builds; the cast narrows
        // that result to this type.
        return (PackageAlltoursBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.package_alltours);
    }
}
