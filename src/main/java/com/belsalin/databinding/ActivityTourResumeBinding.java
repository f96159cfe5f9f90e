package com.belsalin.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belsalin.R;

/**
 * Binding for the resume-point list screen (TourResumeOptions). It has no variables.
 */
public abstract class ActivityTourResumeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView resumePointsList;

  protected ActivityTourResumeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView resumePointsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resumePointsList = resumePointsList;
  }

  @NonNull
  public static ActivityTourResumeBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityTourResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTourResumeBinding>inflateInternal(inflater, R.layout.activity_tour_resume, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTourResumeBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityTourResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTourResumeBinding>inflateInternal(inflater, R.layout.activity_tour_resume, null, false, component);
  }

  /**
   * The view must be the root of an activity_tour_resume inflation.
   */
  public static ActivityTourResumeBinding bind(@NonNull View view) {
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
  public static ActivityTourResumeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTourResumeBinding)bind(component, view, R.layout.activity_tour_resume);
  }
}
