package com.belsalin.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belsalin.R;

/**
 * Binding for the home map fragment (HomeFragment). It has no variables.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCheckAvailablity;

  @NonNull
  public final TextView btnSuggestyourcity;

  @NonNull
  public final ImageView imgCloseDialogue;

  @NonNull
  public final RelativeLayout llNoPOIAvailable;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FloatingActionButton refreshMap;

  @NonNull
  public final RelativeLayout relativeMap;

  @NonNull
  public final RelativeLayout rlCity;

  @NonNull
  public final TextView tvInfo;

  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCheckAvailablity, TextView btnSuggestyourcity, ImageView imgCloseDialogue,
      RelativeLayout llNoPOIAvailable, RecyclerView recyclerView, FloatingActionButton refreshMap,
      RelativeLayout relativeMap, RelativeLayout rlCity, TextView tvInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCheckAvailablity = btnCheckAvailablity;
    this.btnSuggestyourcity = btnSuggestyourcity;
    this.imgCloseDialogue = imgCloseDialogue;
    this.llNoPOIAvailable = llNoPOIAvailable;
    this.recyclerView = recyclerView;
    this.refreshMap = refreshMap;
    this.relativeMap = relativeMap;
    this.rlCity = rlCity;
    this.tvInfo = tvInfo;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the method above instead.
   *
   * @deprecated This is deprecated
   */
  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the method above instead.
   *
   * @deprecated This is deprecated
   */
  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  /**
   * The view must be the root of an fragment_home inflation.
   */
  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the method above instead.
   *
   * @deprecated This is deprecated
   */
  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
