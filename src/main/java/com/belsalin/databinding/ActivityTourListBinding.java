/*
 * Holds typed handles to the tour-list layout's views and offers static inflate and bind
 * factories. Each factory ends in inflateInternal or the base bind with activity_tour_list. No
 * bindable variables are declared, so an instance only gives direct view access after inflation.
 * Each non-deprecated overload fills in DataBindingUtil's default component and hands off to its
 * deprecated twin that takes an Object.
 */
package com.belsalin.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belsalin.R;

public abstract class ActivityTourListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgMainTour;

  @NonNull
  public final ImageView imgTourMode;

  @NonNull
  public final ImageView imgTourType;

  @NonNull
  public final LinearLayout layoutWalk;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView txtlbltourdistance;

  @NonNull
  public final TextView txtlbltourlocations;

  @NonNull
  public final TextView txtlbltourname;

  @NonNull
  public final TextView txtlbltourtime;

  @NonNull
  public final TextView txtlblwalkingtour;

  @NonNull
  public final View view1;

  /**
   * Parameters follow alphabetical field order, so whoever calls this must pass each view in that
   * order and not in layout order.
   */
  protected ActivityTourListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgMainTour, ImageView imgTourMode, ImageView imgTourType, LinearLayout layoutWalk,
      RelativeLayout rlTop, TextView txtlbltourdistance, TextView txtlbltourlocations,
      TextView txtlbltourname, TextView txtlbltourtime, TextView txtlblwalkingtour, View view1) {
    // The base records the component, root and local field count before the view fields are
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgMainTour = imgMainTour;
    this.imgTourMode = imgTourMode;
    this.imgTourType = imgTourType;
    this.layoutWalk = layoutWalk;
    this.rlTop = rlTop;
    this.txtlbltourdistance = txtlbltourdistance;
    this.txtlbltourlocations = txtlbltourlocations;
    this.txtlbltourname = txtlbltourname;
    this.txtlbltourtime = txtlbltourtime;
    this.txtlblwalkingtour = txtlblwalkingtour;
    this.view1 = view1;
  }

  @NonNull
  public static ActivityTourListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered with DataBindingUtil, or its default if none was set.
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
  public static ActivityTourListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths that take a component end here or in the two-argument form below, and
    // both use activity_tour_list.
    return ViewDataBinding.<ActivityTourListBinding>inflateInternal(inflater, R.layout.activity_tour_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTourListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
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
  public static ActivityTourListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller must add the returned root to a
    // container.
    return ViewDataBinding.<ActivityTourListBinding>inflateInternal(inflater, R.layout.activity_tour_list, null, false, component);
  }

  public static ActivityTourListBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one.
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
  public static ActivityTourListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of activity_tour_list. The layout id passed to the base
    // bind decides which binding is built.
    return (ActivityTourListBinding)bind(component, view, R.layout.activity_tour_list);
  }
}
