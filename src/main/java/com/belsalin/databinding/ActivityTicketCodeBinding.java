package com.belsalin.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belsalin.R;

/**
 * Binding for the ticket code layout. It holds the four views that have ids, so callers reach them
 * without findViewById. Every field is final and is set once in the constructor.
 */
public abstract class ActivityTicketCodeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton bEnter;

  @NonNull
  public final AppCompatEditText etTicketCode;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View v;

  /**
   * _localFieldCount is passed to the base class, which sizes its observer slots from it. The
   * subclass passes 0 because this layout binds no observable fields.
   */
  protected ActivityTicketCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton bEnter, AppCompatEditText etTicketCode, AppCompatTextView tvTitle, View v) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bEnter = bEnter;
    this.etTicketCode = etTicketCode;
    this.tvTitle = tvTitle;
    this.v = v;
  }

  /**
   * Inflates with the app-wide default component. attachToRoot follows the LayoutInflater rules,
   * so it has no effect when root is null.
   */
  @NonNull
  public static ActivityTicketCodeBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityTicketCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource fixed here must be the one whose views this class declares. Otherwise
    // the casts in the subclass constructor fail at runtime.
    return ViewDataBinding.<ActivityTicketCodeBinding>inflateInternal(inflater, R.layout.activity_ticket_code, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against a container.
   */
  @NonNull
  public static ActivityTicketCodeBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityTicketCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTicketCodeBinding>inflateInternal(inflater, R.layout.activity_ticket_code, null, false, component);
  }

  /**
   * Wraps a view that is already inflated. The view must come from activity_ticket_code.
   */
  public static ActivityTicketCodeBinding bind(@NonNull View view) {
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
  public static ActivityTicketCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks the binding up by layout id and returns the general type, hence the
    // cast.
    return (ActivityTicketCodeBinding)bind(component, view, R.layout.activity_ticket_code);
  }
}
