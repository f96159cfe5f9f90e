/*
 * Abstract binding for the activity_scan_ticket layout that exposes only the root view, since it
 * declares no view fields. Every static factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_scan_ticket, and the result is cast back to this
 * type. The short overloads supply DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated overloads that take the component as an Object.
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
 * Binding for activity_scan_ticket: root view only; no screen uses it.
 */
public abstract class ActivityScanTicketBinding extends ViewDataBinding {
  /**
   * _localFieldCount tells the base class how many observable fields to track; the concrete
   * subclass passes 0.
   */
  protected ActivityScanTicketBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityScanTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the app-wide default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This is deprecated: use the method above.
   */
  @Deprecated
  @NonNull
  public static ActivityScanTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout parameters; with true the
    // inflated view is also added to root.
    return ViewDataBinding.<ActivityScanTicketBinding>inflateInternal(inflater, R.layout.activity_scan_ticket, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScanTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This is deprecated: use the method above.
   */
  @Deprecated
  @NonNull
  public static ActivityScanTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the new view gets no parent and no layout parameters from
    // one.
    return ViewDataBinding.<ActivityScanTicketBinding>inflateInternal(inflater, R.layout.activity_scan_ticket, null, false, component);
  }

  public static ActivityScanTicketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This is deprecated: use the method above.
   */
  @Deprecated
  public static ActivityScanTicketBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind picks the binding by this layout id, so the cast holds only for a view
    // inflated from activity_scan_ticket.
    return (ActivityScanTicketBinding)bind(component, view, R.layout.activity_scan_ticket);
  }
}
