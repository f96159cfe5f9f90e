/*
 * Declares the views of the invite layout and the static entry points that build a binding for it.
 * Each inflate overload without a component fills in DataBindingUtil.getDefaultComponent() and
 * forwards to its deprecated twin, which calls ViewDataBinding.inflateInternal with
 * R.layout.activity_invite_sync_tour. bind does the same for a view that is already inflated. The
 * view fields are final and are set once by the protected constructor, which
 * ActivityInviteSyncTourBindingImpl calls after locating the views.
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
 * Binding for activity_invite_sync_tour: the two contact lists and the invite button of
 * InviteSyncTourActivity.
 */
public abstract class ActivityInviteSyncTourBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnInvite;

  @NonNull
  public final android.support.v7.widget.RecyclerView rvHoiUsers;

  @NonNull
  public final android.support.v7.widget.RecyclerView rvNonHoiUsers;

  /**
   * Takes the views in the order button, rvHoiUsers, rvNonHoiUsers; the Impl passes bindings[2],
   * [1] and [3] to match this order rather than slot order.
   */
  protected ActivityInviteSyncTourBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnInvite, android.support.v7.widget.RecyclerView rvHoiUsers, android.support.v7.widget.RecyclerView rvNonHoiUsers) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnInvite = btnInvite;
    this.rvHoiUsers = rvHoiUsers;
    this.rvNonHoiUsers = rvNonHoiUsers;
  }

  @NonNull
  public static ActivityInviteSyncTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When a non-null root is given with attachToRoot false, the root only supplies layout
    // parameters and the caller must add the returned view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This is deprecated: use the method above.
   */
  @Deprecated
  @NonNull
  public static ActivityInviteSyncTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInviteSyncTourBinding>inflateInternal(inflater, R.layout.activity_invite_sync_tour, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInviteSyncTourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This is deprecated: use the method above.
   */
  @Deprecated
  @NonNull
  public static ActivityInviteSyncTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view has no parent until
    // the caller attaches it.
    return ViewDataBinding.<ActivityInviteSyncTourBinding>inflateInternal(inflater, R.layout.activity_invite_sync_tour, null, false, component);
  }

  public static ActivityInviteSyncTourBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This is deprecated: use the method above.
   */
  @Deprecated
  public static ActivityInviteSyncTourBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id given here selects the binding built for the view, so the view is expected to
    // come from activity_invite_sync_tour; otherwise the cast fails.
    return (ActivityInviteSyncTourBinding)bind(component, view, R.layout.activity_invite_sync_tour);
  }
}
