/*
 * Base binding for one row of the language list: it exposes the check image and the language name
 * as final fields, and its static methods inflate language_item or look up the binding of a row
 * that is already inflated. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated overloads, which do the work through ViewDataBinding.
 * LanguageItemBindingImpl supplies the views when it calls the constructor.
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
import android.widget.TextView;

import com.belsalin.R;

/**
 * Binding for one row of the language list.
 */
public abstract class LanguageItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgCheck;
    @NonNull
    public final TextView txtlblLanguageName;

    protected LanguageItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imgCheck
            , TextView txtlblLanguageName
            ) {
        // _localFieldCount is the number of observed fields; LanguageItemBindingImpl passes 0,
        // since the row observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgCheck = imgCheck;
        this.txtlblLanguageName = txtlblLanguageName;
    }

    @NonNull
    public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot follows LayoutInflater: when it is true the row is added to root; when it
        // is false, root only supplies layout parameters and may be null.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.language_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // With no parent, the row gets no layout parameters until a container adds it.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.language_item, null, false, bindingComponent);
    }

    public static LanguageItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LanguageItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // For a view that is already inflated from language_item, this returns its binding instead
        // of inflating a new row.
        return (LanguageItemBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.language_item);
    }
}
