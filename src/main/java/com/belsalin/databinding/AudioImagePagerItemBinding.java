package com.belsalin.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belsalin.R;

/**
 * Binding for one page of AudioImagePagerAdapter. It has no variables.
 */
public abstract class AudioImagePagerItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIndoorMap;

  protected AudioImagePagerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIndoorMap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIndoorMap = ivIndoorMap;
  }

  @NonNull
  public static AudioImagePagerItemBinding inflate(@NonNull LayoutInflater inflater,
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
  public static AudioImagePagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AudioImagePagerItemBinding>inflateInternal(inflater, R.layout.audio_image_pager_item, root, attachToRoot, component);
  }

  @NonNull
  public static AudioImagePagerItemBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static AudioImagePagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AudioImagePagerItemBinding>inflateInternal(inflater, R.layout.audio_image_pager_item, null, false, component);
  }

  /**
   * The view must be the root of an audio_image_pager_item inflation.
   */
  public static AudioImagePagerItemBinding bind(@NonNull View view) {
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
  public static AudioImagePagerItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (AudioImagePagerItemBinding)bind(component, view, R.layout.audio_image_pager_item);
  }
}
