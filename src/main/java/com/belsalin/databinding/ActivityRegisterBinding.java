/*
 * Holds non-null handles for the ten id-bearing views of activity_register: text fields, a country
 * picker, a button, a label and the layouts that group them. It also provides the static inflate
 * and bind entry points for that layout. Every overload ends in ViewDataBinding with this layout
 * id, and those without a component use DataBindingUtil's default.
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
 * Binding for the registration form.
 */
public abstract class ActivityRegisterBinding extends ViewDataBinding {
    @NonNull
    public final Button btnRegister;
    /**
     * The field is typed to the com.hbb20 picker, so the layout must declare that class, or the
     * subclass cast throws ClassCastException.
     */
    @NonNull
    public final CountryCodePicker ccp;
    @NonNull
    public final EditText edtPassword;
    @NonNull
    public final EditText edtUseremail;
    @NonNull
    public final EditText edtUsermobile;
    @NonNull
    public final EditText edtUsername;
    @NonNull
    public final EditText edtverifyPassword;
    @NonNull
    public final LinearLayout llLanguage;
    /**
     * Despite its name, the concrete binding finds this view by id as a child in slot 1. The root
     * is a ScrollView held privately there.
     */
    @NonNull
    public final LinearLayout mainLayout;
    @NonNull
    public final TextView txtlblChooseLanguage;

    protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button btnRegister
            , CountryCodePicker ccp
            , EditText edtPassword
            , EditText edtUseremail
            , EditText edtUsermobile
            , EditText edtUsername
            , EditText edtverifyPassword
            , LinearLayout llLanguage
            , LinearLayout mainLayout
            , TextView txtlblChooseLanguage
            ) {
        // The subclass passes 0, so the base class observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        // These are plain stores in parameter order. Five EditText parameters sit side by side, so
        // passing them in the wrong order would compile and bind fields to the wrong views.
        this.btnRegister = btnRegister;
        this.ccp = ccp;
        this.edtPassword = edtPassword;
        this.edtUseremail = edtUseremail;
        this.edtUsermobile = edtUsermobile;
        this.edtUsername = edtUsername;
        this.edtverifyPassword = edtverifyPassword;
        this.llLanguage = llLanguage;
        this.mainLayout = mainLayout;
        this.txtlblChooseLanguage = txtlblChooseLanguage;
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false the result stays detached, but root still supplies layout
        // parameters for it.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_register, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // A null parent leaves the root's layout_ attributes unresolved and the view unattached.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_register, null, false, bindingComponent);
    }

    public static ActivityRegisterBinding bind(@NonNull View view) {
        // For a view that is already inflated; uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRegisterBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from activity_register, whose layout id selects
        // the binding class.
        return (ActivityRegisterBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_register);
    }
}
