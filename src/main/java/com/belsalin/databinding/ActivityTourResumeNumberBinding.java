/*
 * Abstract binding for activity_tour_resume_number that exposes four views: an EditText, a
 * LinearLayout, a RecyclerView and a ViewPager. The concrete subclass casts them out of the mapped
 * view array and hands them to the protected constructor, which stores each in a final public
 * field. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_tour_resume_number; the overloads without a
 * component add DataBindingUtil.getDefaultComponent().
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
 * Binding for activity_tour_resume_number: the point board and indoor map pager of TourResumeOptionsNumber.
 */
public abstract class ActivityTourResumeNumberBinding extends ViewDataBinding {
  /**
   * Assigned once from slot 2 of the mapped views.
   */
  @NonNull
  public final android.widget.EditText edtPointNumber;

  /**
   * Assigned once from slot 1 of the mapped views.
   */
  @NonNull
  public final android.widget.LinearLayout llBoard;

  /**
   * Assigned once from slot 3 of the mapped views.
   */
  @NonNull
  public final android.support.v7.widget.RecyclerView resumePointsList;

  /**
   * Assigned once from slot 4 of the mapped views.
   */
  @NonNull
  public final android.support.v4.view.ViewPager vpIndoorMap;

  /**
   * Takes the four views in field-name order, so the subclass passes bindings[2], [1], [3], [4] in
   * that sequence.
   */
  protected ActivityTourResumeNumberBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText edtPointNumber, android.widget.LinearLayout llBoard, android.support.v7.widget.RecyclerView resumePointsList, android.support.v4.view.ViewPager vpIndoorMap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtPointNumber = edtPointNumber;
    this.llBoard = llBoard;
    this.resumePointsList = resumePointsList;
    this.vpIndoorMap = vpIndoorMap;
  }

  @NonNull
  public static ActivityTourResumeNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This is deprecated: use the method above.
   */
  @Deprecated
  @NonNull
  public static ActivityTourResumeNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityTourResumeNumberBinding>inflateInternal(inflater, R.layout.activity_tour_resume_number, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTourResumeNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This is deprecated: use the method above.
   */
  @Deprecated
  @NonNull
  public static ActivityTourResumeNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityTourResumeNumberBinding>inflateInternal(inflater, R.layout.activity_tour_resume_number, null, false, component);
  }

  public static ActivityTourResumeNumberBinding bind(@NonNull View view) {
    // Passes the default component to the overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This is deprecated: use the method above.
   */
  @Deprecated
  public static ActivityTourResumeNumberBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_tour_resume_number.
    return (ActivityTourResumeNumberBinding)bind(component, view, R.layout.activity_tour_resume_number);
  }
}
