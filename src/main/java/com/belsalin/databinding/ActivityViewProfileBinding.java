/*
 * Declares typed view fields for the activity_view_profile layout, plus static factories that
 * build a binding either by inflating that layout or by wrapping a view already inflated from it.
 * Each public overload without a component passes DataBindingUtil.getDefaultComponent() to its
 * deprecated Object-typed twin, which does the work through ViewDataBinding. The fields are final
 * and are set once in the protected constructor, which only a concrete subclass can call.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsalin.R;

/**
 * Binding for the read-only profile screen.
 */
public abstract class ActivityViewProfileBinding extends ViewDataBinding {
    @NonNull
    public final Button btnChangePwd;
    @NonNull
    public final EditText edtprofileUseremail;
    @NonNull
    public final EditText edtprofileUsermobile;
    @NonNull
    public final EditText edtprofileUsername;
    @NonNull
    public final ImageView imgUserProfilePic;
    @NonNull
    public final LinearLayout llLanguage;
    @NonNull
    public final TextView txtlblChooseLanguage;

    /**
     * Parameters arrive in alphabetical field order, and a subclass maps them from the slots its
     * view lookup produced. Swapping two EditText arguments would still compile but would silently
     * cross the fields.
     */
    protected ActivityViewProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button btnChangePwd
            , EditText edtprofileUseremail
            , EditText edtprofileUsermobile
            , EditText edtprofileUsername
            , ImageView imgUserProfilePic
            , LinearLayout llLanguage
            , TextView txtlblChooseLanguage
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnChangePwd = btnChangePwd;
        this.edtprofileUseremail = edtprofileUseremail;
        this.edtprofileUsermobile = edtprofileUsermobile;
        this.edtprofileUsername = edtprofileUsername;
        this.imgUserProfilePic = imgUserProfilePic;
        this.llLanguage = llLanguage;
        this.txtlblChooseLanguage = txtlblChooseLanguage;
    }

    @NonNull
    public static ActivityViewProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityViewProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates R.layout.activity_view_profile under root and returns the
        // binding the data binding runtime builds for it. When attachToRoot is false, root only
        // supplies layout params.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_view_profile, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityViewProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityViewProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // With no parent, the inflated view is returned detached and gets no layout params from a
        // container.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_view_profile, null, false, bindingComponent);
    }

    public static ActivityViewProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityViewProfileBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an activity_view_profile inflation for the runtime to
        // produce this binding type for the cast.
        return (ActivityViewProfileBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_view_profile);
    }
}
