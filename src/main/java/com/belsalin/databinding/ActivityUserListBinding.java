/*
 * Abstract binding for activity_user_list that exposes two Buttons, a RecyclerView and a TextView
 * as final public fields. A subclass finds the views and passes them to the protected constructor
 * in field-name order. Every static inflate and bind overload resolves to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_user_list; the
 * overloads without a component add DataBindingUtil.getDefaultComponent().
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
 * Binding for activity_user_list: the member list, invite and start buttons of UserListActivity.
 */
public abstract class ActivityUserListBinding extends ViewDataBinding {
  /**
   * Final and set only in the constructor, so the reference cannot be replaced afterwards.
   */
  @NonNull
  public final android.widget.Button btnInvite;

  @NonNull
  public final android.widget.Button btnStartTour;

  /**
   * Set once by the constructor, like the other view fields.
   */
  @NonNull
  public final android.support.v7.widget.RecyclerView rvUsers;

  @NonNull
  public final android.widget.TextView tvInfo;

  /**
   * Arguments are stored as given, in the order btnInvite, btnStartTour, rvUsers, tvInfo; swapping
   * two of the same type would bind the wrong view.
   */
  protected ActivityUserListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnInvite, android.widget.Button btnStartTour, android.support.v7.widget.RecyclerView rvUsers, android.widget.TextView tvInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnInvite = btnInvite;
    this.btnStartTour = btnStartTour;
    this.rvUsers = rvUsers;
    this.tvInfo = tvInfo;
  }

  @NonNull
  public static ActivityUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This is deprecated: use the method above.
   */
  @Deprecated
  @NonNull
  public static ActivityUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityUserListBinding>inflateInternal(inflater, R.layout.activity_user_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This is deprecated: use the method above.
   */
  @Deprecated
  @NonNull
  public static ActivityUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the view gets no layout parameters from a parent.
    return ViewDataBinding.<ActivityUserListBinding>inflateInternal(inflater, R.layout.activity_user_list, null, false, component);
  }

  public static ActivityUserListBinding bind(@NonNull View view) {
    // Passes the default component to the deprecated overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This is deprecated: use the method above.
   */
  @Deprecated
  public static ActivityUserListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when view was inflated from activity_user_list, the layout id passed
    // here.
    return (ActivityUserListBinding)bind(component, view, R.layout.activity_user_list);
  }
}
