/*
 * Declares the seven views of the phone login screen and the static ways to build a binding for
 * it. The overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads, which inflate R.layout.activity_login through
 * ViewDataBinding.inflateInternal or wrap an existing view with ViewDataBinding.bind.
 * ActivityLoginBindingImpl calls the protected constructor after finding each view, and there
 * mainLayout is the layout's root rather than a child found by id. The ccp field holds a
 * CountryCodePicker, next to the phone EditText.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsalin.R;
import com.hbb20.CountryCodePicker;

/**
 * Binding for the phone login screen.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
    @NonNull
    public final Button btnLogin;
    @NonNull
    public final Button btnRegister;
    @NonNull
    public final CountryCodePicker ccp;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final LinearLayout mainLayout;
    @NonNull
    public final TextView txtlblClickhere;
    @NonNull
    public final TextView txtlblForgotpwd;

    /**
     * Parameters are in alphabetical field order, not slot order; the Impl maps slot 3 to
     * btnLogin, 6 to btnRegister, 1 to ccp, 2 to etPhone, 0 to mainLayout, 5 to txtlblClickhere
     * and 4 to txtlblForgotpwd.
     */
    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button btnLogin
            , Button btnRegister
            , CountryCodePicker ccp
            , EditText etPhone
            , LinearLayout mainLayout
            , TextView txtlblClickhere
            , TextView txtlblForgotpwd
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogin = btnLogin;
        this.btnRegister = btnRegister;
        this.ccp = ccp;
        this.etPhone = etPhone;
        this.mainLayout = mainLayout;
        this.txtlblClickhere = txtlblClickhere;
        this.txtlblForgotpwd = txtlblForgotpwd;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, a non-null root only provides layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Type inference from the return type supplies ActivityLoginBinding as the type argument,
        // the same as the explicit form used in the other bindings.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // A null parent and attachToRoot false return a detached view hierarchy.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_login, null, false, bindingComponent);
    }

    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The login layout id selects the binding for the view; a view from another layout would
        // fail this cast.
        return (ActivityLoginBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_login);
    }
}
