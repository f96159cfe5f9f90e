/*
 * Declares the two views of the join layout, the status text and the room list, and the static
 * ways to create this binding. The inflate overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal with R.layout.activity_join_tour. bind wraps a view that has
 * already been inflated. The fields are final and are set once through the protected constructor,
 * which ActivityJoinTourBindingImpl calls with views found by id.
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
 * Binding for activity_join_tour: the status line and room list of JoinTourActivity.
 */
public abstract class ActivityJoinTourBinding extends ViewDataBinding {
  @NonNull
  public final android.support.v7.widget.RecyclerView rvRooms;

  @NonNull
  public final android.widget.TextView tvInfo;

  /**
   * The parameters are rvRooms then tvInfo; the Impl supplies bindings[2] then bindings[1] to
   * match.
   */
  protected ActivityJoinTourBinding(Object _bindingComponent, View _root, int _localFieldCount, android.support.v7.widget.RecyclerView rvRooms, android.widget.TextView tvInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvRooms = rvRooms;
    this.tvInfo = tvInfo;
  }

  @NonNull
  public static ActivityJoinTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, a non-null root only lends its layout parameters, and the caller
    // adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This is deprecated: use the method above.
   */
  @Deprecated
  @NonNull
  public static ActivityJoinTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityJoinTourBinding>inflateInternal(inflater, R.layout.activity_join_tour, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityJoinTourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This is deprecated: use the method above.
   */
  @Deprecated
  @NonNull
  public static ActivityJoinTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return a detached root view.
    return ViewDataBinding.<ActivityJoinTourBinding>inflateInternal(inflater, R.layout.activity_join_tour, null, false, component);
  }

  public static ActivityJoinTourBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This is deprecated: use the method above.
   */
  @Deprecated
  public static ActivityJoinTourBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the join layout id to choose the binding for the view; a view from another layout will
    // not cast to this type.
    return (ActivityJoinTourBinding)bind(component, view, R.layout.activity_join_tour);
  }
}
