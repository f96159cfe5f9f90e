/*
 * Declares the abstract binding for the sync_user_list_item layout, which differs from the
 * radio-button item by holding an AppCompatTextView tvInvite in its place. It keeps final
 * references to five views plus a bindable Float pixel and exposes static factories. The
 * component-less inflate and bind overloads pass DataBindingUtil's default component to the
 * overloads that take one. Those either inflate the layout resource through
 * ViewDataBinding.inflateInternal or wrap an existing view, and subclasses locate the views, pass
 * them in, and implement setPixel.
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

public abstract class SyncUserListItemBinding extends android.databinding.ViewDataBinding {

	// variables
  @Bindable
  protected Float mPixel;

  // views
  @NonNull
  public final android.support.constraint.ConstraintLayout clTop;
  @NonNull
  public final android.widget.LinearLayout llMain;
  @NonNull
  public final android.widget.TextView tvContactNumber;
  @NonNull
  public final android.support.v7.widget.AppCompatTextView tvInvite;
  @NonNull
  public final android.widget.TextView tvUserName;

	/**
	 * Only stores what it is given; SyncUserListItemBindingImpl passes 0 for _localFieldCount
	 * since it observes no fields.
	 */
	protected SyncUserListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
  ,android.support.constraint.ConstraintLayout cTop
  ,android.widget.LinearLayout lMain
  ,android.widget.TextView contactNumber
  ,android.support.v7.widget.AppCompatTextView invite
  ,android.widget.TextView userName
    ) {
		super(_bindingComponent, _root, _localFieldCount);
    this.clTop = cTop;
    this.llMain = lMain;
    this.tvContactNumber = contactNumber;
    this.tvInvite = invite;
    this.tvUserName = userName;
  }

  // getters
  public @Nullable Float getPixel() {
      // Null until setPixel has been called.
      return mPixel;
  }

  /**
   * When _root is null the inflated root gets no layout parameters from a parent.
   */
  public static @NonNull
  SyncUserListItemBinding inflate(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _root, boolean _attachToRoot
) {
    return inflate(_inflater, _root, _attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static @NonNull
  SyncUserListItemBinding inflate(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _root, boolean _attachToRoot, @Nullable Object _bindingComponent) {
    // The result type relies on inflateInternal returning the binding class registered for
    // sync_user_list_item.
    return ViewDataBinding.inflateInternal(_inflater, com.belsalin.R.layout.sync_user_list_item, _root, _attachToRoot, _bindingComponent);
  }

  /**
   * No parent and no attaching: the caller must place getRoot() in a view group.
   */
  public static @NonNull
  SyncUserListItemBinding inflate(@NonNull LayoutInflater _inflater) {
    return inflate(_inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static @NonNull
  SyncUserListItemBinding inflate(@NonNull LayoutInflater _inflater, @Nullable Object _bindingComponent) {
    return ViewDataBinding.inflateInternal(_inflater, com.belsalin.R.layout.sync_user_list_item, null, false, _bindingComponent);
  }

  public static
  SyncUserListItemBinding bind(@NonNull View _view) {
    return bind(_view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static
  SyncUserListItemBinding bind(@NonNull View v, @Nullable Object _bindingComponent) {
    // The cast holds only when the binding for this layout id is of this type.
    return (SyncUserListItemBinding)bind(_bindingComponent, v, com.belsalin.R.layout.sync_user_list_item);
  }

  // setters
  public abstract void setPixel(@Nullable Float pixel);

}
