/*
 * Declares the abstract binding for the sync_hoi_user_list_item layout: final references to five
 * of its views, a bindable Float pixel value, and static factories. The inflate overloads without
 * a component argument fill in DataBindingUtil's default component and forward to the ones that
 * take it. Those hand the layout resource to ViewDataBinding.inflateInternal, while bind wraps a
 * view that is already inflated. The constructor only stores the views it is given, so a subclass
 * must find them first and must supply setPixel.
 */
package com.belsalin.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class SyncHoiUserListItemBinding extends android.databinding.ViewDataBinding {

	// variables
  @Bindable
  protected Float mPixel;

  // views
  @NonNull
  public final android.support.constraint.ConstraintLayout clTop;
  @NonNull
  public final android.widget.LinearLayout llMain;
  @NonNull
  public final android.support.v7.widget.AppCompatRadioButton rb;
  @NonNull
  public final android.widget.TextView tvContactNumber;
  @NonNull
  public final android.widget.TextView tvUserName;

	/**
	 * _localFieldCount goes straight to ViewDataBinding; SyncHoiUserListItemBindingImpl passes 0,
	 * as it observes no fields.
	 */
	protected SyncHoiUserListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
  ,android.support.constraint.ConstraintLayout cTop
  ,android.widget.LinearLayout lMain
  ,android.support.v7.widget.AppCompatRadioButton _rb
  ,android.widget.TextView contactNumber
  ,android.widget.TextView userName
    ) {
		super(_bindingComponent, _root, _localFieldCount);
    this.clTop = cTop;
    this.llMain = lMain;
    this.rb = _rb;
    this.tvContactNumber = contactNumber;
    this.tvUserName = userName;
  }

  // getters
  public @Nullable Float getPixel() {
      // Stays null until setPixel stores a value.
      return mPixel;
  }

  public static @NonNull
  SyncHoiUserListItemBinding inflate(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _root, boolean _attachToRoot
) {
    return inflate(_inflater, _root, _attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static @NonNull
  SyncHoiUserListItemBinding inflate(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _root, boolean _attachToRoot, @Nullable Object _bindingComponent) {
    // The result type holds only because inflateInternal builds the binding class registered for
    // sync_hoi_user_list_item.
    return ViewDataBinding.inflateInternal(_inflater, com.belsalin.R.layout.sync_hoi_user_list_item, _root, _attachToRoot, _bindingComponent);
  }

  /**
   * Inflates with no parent and never attaches, so the caller must add getRoot() to a view group
   * itself.
   */
  public static @NonNull
  SyncHoiUserListItemBinding inflate(@NonNull LayoutInflater _inflater) {
    return inflate(_inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static @NonNull
  SyncHoiUserListItemBinding inflate(@NonNull LayoutInflater _inflater, @Nullable Object _bindingComponent) {
    return ViewDataBinding.inflateInternal(_inflater, com.belsalin.R.layout.sync_hoi_user_list_item, null, false, _bindingComponent);
  }

  public static
  SyncHoiUserListItemBinding bind(@NonNull View _view) {
    return bind(_view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static
  SyncHoiUserListItemBinding bind(@NonNull View v, @Nullable Object _bindingComponent) {
    // The cast holds only when the binding found or built for this layout id is of this type.
    return (SyncHoiUserListItemBinding)bind(_bindingComponent, v, com.belsalin.R.layout.sync_hoi_user_list_item);
  }

  // setters
  public abstract void setPixel(@Nullable Float pixel);

}
