/*
 * Gives typed access to the e-mail field and submit button of activity_forgotpwd. The static
 * factories either inflate the layout or attach to an existing view. The short overloads add
 * DataBindingUtil.getDefaultComponent(), and the long ones call ViewDataBinding to build the
 * concrete subclass that fills these fields.
 */
package com.belsalin.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belsalin.R;

/**
 * Binding for activity_forgotpwd: the e-mail or phone field and submit button of ForgotPasswordActivity.
 */
public abstract class ActivityForgotpwdBinding extends ViewDataBinding {
  /**
   * Filled from slot 2 of the subclass's view array.
   */
  @NonNull
  public final android.widget.Button btnForgotSubmit;

  /**
   * Filled from slot 1.
   */
  @NonNull
  public final android.widget.EditText edtForgotEmail;

  /**
   * Parameters are in alphabetical field order, the reverse of the layout's slot order.
   */
  protected ActivityForgotpwdBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnForgotSubmit, android.widget.EditText edtForgotEmail) {
    // The subclass passes 0 for _localFieldCount because no observable fields are watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnForgotSubmit = btnForgotSubmit;
    this.edtForgotEmail = edtForgotEmail;
  }

  @NonNull
  public static ActivityForgotpwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This is deprecated: use the method above.
   */
  @Deprecated
  @NonNull
  public static ActivityForgotpwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the generic return type of inflateInternal.
    return ViewDataBinding.<ActivityForgotpwdBinding>inflateInternal(inflater, R.layout.activity_forgotpwd, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForgotpwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This is deprecated: use the method above.
   */
  @Deprecated
  @NonNull
  public static ActivityForgotpwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false for attach, so the root's layout_ attributes are not applied to
    // any container.
    return ViewDataBinding.<ActivityForgotpwdBinding>inflateInternal(inflater, R.layout.activity_forgotpwd, null, false, component);
  }

  public static ActivityForgotpwdBinding bind(@NonNull View view) {
    // Binds an existing view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This is deprecated: use the method above.
   */
  @Deprecated
  public static ActivityForgotpwdBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the inherited static bind and casts the result, so the view must be this layout's
    // root.
    return (ActivityForgotpwdBinding)bind(component, view, R.layout.activity_forgotpwd);
  }
}
