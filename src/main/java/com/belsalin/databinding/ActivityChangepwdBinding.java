/*
 * Exposes the four views of activity_changepwd as final fields and offers static factories that
 * inflate that layout or attach to an existing view. Each overload without a component argument
 * delegates to the matching overload with DataBindingUtil.getDefaultComponent(). That overload
 * calls ViewDataBinding.inflateInternal or bind with R.layout.activity_changepwd, and the object
 * returned is the concrete subclass, which fills these fields from the view tree.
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

import com.belsalin.R;

/**
 * Binding for the change-password form.
 */
public abstract class ActivityChangepwdBinding extends ViewDataBinding {
    /**
     * Filled from slot 4 of the subclass's mapped view array.
     */
    @NonNull
    public final Button btnSubmitpassword;
    /**
     * Filled from slot 3.
     */
    @NonNull
    public final EditText edtconfirmPassword;
    /**
     * Filled from slot 2.
     */
    @NonNull
    public final EditText edtnewPassword;
    /**
     * Filled from slot 1, the first id-bearing view in the layout.
     */
    @NonNull
    public final EditText edtoldPassword;

    /**
     * Views arrive in alphabetical field order rather than layout order, so the subclass passes
     * its array slots from last to first to match.
     */
    protected ActivityChangepwdBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button btnSubmitpassword
            , EditText edtconfirmPassword
            , EditText edtnewPassword
            , EditText edtoldPassword
            ) {
        // _localFieldCount sizes the base class's table of observed fields; the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmitpassword = btnSubmitpassword;
        this.edtconfirmPassword = edtconfirmPassword;
        this.edtnewPassword = edtnewPassword;
        this.edtoldPassword = edtoldPassword;
    }

    @NonNull
    public static ActivityChangepwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated tree is added to root; when it is false, root
        // only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityChangepwdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Routing through inflateInternal lets the library return the concrete subclass bound to
        // this layout.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_changepwd, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityChangepwdBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityChangepwdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // With a null parent, the root's layout_ attributes have no container to resolve against.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_changepwd, null, false, bindingComponent);
    }

    public static ActivityChangepwdBinding bind(@NonNull View view) {
        // Uses the default component, the same as the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityChangepwdBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The result is cast to this class, so the view given must be the root of
        // activity_changepwd.
        return (ActivityChangepwdBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_changepwd);
    }
}
