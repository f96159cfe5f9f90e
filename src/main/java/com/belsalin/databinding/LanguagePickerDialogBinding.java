/*
 * Base binding for the language picker dialog: it exposes the language list, the empty-list
 * message and the title text as final fields. Its inflate overloads create language_picker_dialog,
 * and its bind overloads return the binding of a view already inflated from it. Each overload
 * without a component forwards DataBindingUtil's default component to its deprecated counterpart,
 * which calls ViewDataBinding directly. The constructor is only meant for
 * LanguagePickerDialogBindingImpl, which casts the views from its mapped slots.
 */
package com.belsalin.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belsalin.R;

/**
 * Binding for the language picker dialog.
 */
public abstract class LanguagePickerDialogBinding extends ViewDataBinding {
    @NonNull
    public final ListView listLanguages;
    @NonNull
    public final TextView txtlblNoLanguage;
    @NonNull
    public final TextView txtlblSelectLanguage;

    protected LanguagePickerDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ListView listLanguages
            , TextView txtlblNoLanguage
            , TextView txtlblSelectLanguage
            ) {
        // The three views are fixed for the life of the binding; LanguagePickerDialogBindingImpl
        // passes 0 as _localFieldCount because the dialog observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.listLanguages = listLanguages;
        this.txtlblNoLanguage = txtlblNoLanguage;
        this.txtlblSelectLanguage = txtlblSelectLanguage;
    }

    @NonNull
    public static LanguagePickerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LanguagePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, the dialog content is added to root; when it is false, root
        // only supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.language_picker_dialog, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LanguagePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LanguagePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the inflated view stands alone and gets no layout
        // parameters from a container.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.language_picker_dialog, null, false, bindingComponent);
    }

    public static LanguagePickerDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LanguagePickerDialogBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view came from language_picker_dialog, which the layout id passed
        // here selects.
        return (LanguagePickerDialogBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.language_picker_dialog);
    }
}
