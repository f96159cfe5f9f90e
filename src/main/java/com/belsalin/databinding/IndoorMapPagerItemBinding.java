package com.belsalin.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belsalin.R;

/**
 * Binding for one indoor map page of IndoorMapPagerAdapter. It has no variables; the
 * markers are added to clImage at run time.
 */
public abstract class IndoorMapPagerItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clImage;

  @NonNull
  public final ImageView ivIndoorMap;

  protected IndoorMapPagerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clImage, ImageView ivIndoorMap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clImage = clImage;
    this.ivIndoorMap = ivIndoorMap;
  }

  @NonNull
  public static IndoorMapPagerItemBinding inflate(@NonNull LayoutInflater inflater,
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
  public static IndoorMapPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IndoorMapPagerItemBinding>inflateInternal(inflater, R.layout.indoor_map_pager_item, root, attachToRoot, component);
  }

  @NonNull
  public static IndoorMapPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static IndoorMapPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IndoorMapPagerItemBinding>inflateInternal(inflater, R.layout.indoor_map_pager_item, null, false, component);
  }

  /**
   * The view must be the root of an indoor_map_pager_item inflation.
   */
  public static IndoorMapPagerItemBinding bind(@NonNull View view) {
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
  public static IndoorMapPagerItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (IndoorMapPagerItemBinding)bind(component, view, R.layout.indoor_map_pager_item);
  }
}
