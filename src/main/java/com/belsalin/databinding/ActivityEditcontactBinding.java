/*
 * Holds the contact list and the root layout of activity_editcontact, and offers the usual static
 * factories that inflate or bind this layout. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(), and the long forms reach ViewDataBinding with
 * R.layout.activity_editcontact.
 */
package com.belsalin.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.belsalin.R;

/**
 * Binding for the screen that edits the numbers of a tour share.
 */
public abstract class ActivityEditcontactBinding extends ViewDataBinding {
    /**
     * Filled from slot 1, the layout's only view with an id.
     */
    @NonNull
    public final ListView listEditContacts;
    /**
     * This field is the root itself, filled from slot 0.
     */
    @NonNull
    public final LinearLayout llMainContacts;

    /**
     * Parameters follow alphabetical field order, so the list comes before the root.
     */
    protected ActivityEditcontactBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ListView listEditContacts
            , LinearLayout llMainContacts
            ) {
        // _localFieldCount is 0 when called from the subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.listEditContacts = listEditContacts;
        this.llMainContacts = llMainContacts;
    }

    @NonNull
    public static ActivityEditcontactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityEditcontactBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and builds the concrete binding for it.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_editcontact, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityEditcontactBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityEditcontactBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Passes a null parent with no attachment, so the caller decides where the tree goes.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_editcontact, null, false, bindingComponent);
    }

    public static ActivityEditcontactBinding bind(@NonNull View view) {
        // Binds an already inflated view, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityEditcontactBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Casts the library result, so the view passed in must be this layout's root.
        return (ActivityEditcontactBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_editcontact);
    }
}
