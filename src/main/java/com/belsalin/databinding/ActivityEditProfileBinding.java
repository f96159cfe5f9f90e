/*
 * Gives typed access to the save button and the two text fields of activity_edit_profile. The
 * static factories either inflate that layout or bind an existing view. The short overloads pass
 * DataBindingUtil.getDefaultComponent() to the long ones, which call into ViewDataBinding, and the
 * object returned is the subclass that fills these fields.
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
 * Binding for activity_edit_profile: the name and e-mail form of EditProfileActivity.
 */
public abstract class ActivityEditProfileBinding extends ViewDataBinding {
  /**
   * Filled from slot 3 of the subclass's view array.
   */
  @NonNull
  public final android.widget.Button btnSaveProfile;

  /**
   * Filled from slot 2.
   */
  @NonNull
  public final android.widget.EditText edtprofileUseremail;

  /**
   * Filled from slot 1, the first field in layout order.
   */
  @NonNull
  public final android.widget.EditText edtprofileUsername;

  /**
   * Views arrive in alphabetical field order, so the subclass supplies its slots 3, 2 and 1 in
   * that sequence.
   */
  protected ActivityEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnSaveProfile, android.widget.EditText edtprofileUseremail, android.widget.EditText edtprofileUsername) {
    // The subclass passes 0 for _localFieldCount because no observable fields are watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSaveProfile = btnSaveProfile;
    this.edtprofileUseremail = edtprofileUseremail;
    this.edtprofileUsername = edtprofileUsername;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so that callers can pass only the parent and the attach
    // choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This is deprecated: use the method above.
   */
  @Deprecated
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes inflateInternal's generic return type to this class.
    return ViewDataBinding.<ActivityEditProfileBinding>inflateInternal(inflater, R.layout.activity_edit_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent view, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This is deprecated: use the method above.
   */
  @Deprecated
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false for attach, so the new tree stands alone until the caller adds it
    // somewhere.
    return ViewDataBinding.<ActivityEditProfileBinding>inflateInternal(inflater, R.layout.activity_edit_profile, null, false, component);
  }

  public static ActivityEditProfileBinding bind(@NonNull View view) {
    // Attaches to a view that has already been inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This is deprecated: use the method above.
   */
  @Deprecated
  public static ActivityEditProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the inherited static ViewDataBinding.bind with this layout's id and casts the result,
    // so the view has to be the root of activity_edit_profile.
    return (ActivityEditProfileBinding)bind(component, view, R.layout.activity_edit_profile);
  }
}
