/*
 * Abstract binding for the activity_sharetour layout that holds the contact ListView and the
 * no-contacts TextView. The concrete subclass finds both views and hands them to the protected
 * constructor, which stores them in final public fields. Each static inflate and bind overload
 * resolves to ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_sharetour, with the default component filled in when none is given.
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
 * Binding for activity_sharetour: the contact list of ShareTourActivity.
 */
public abstract class ActivitySharetourBinding extends ViewDataBinding {
  /**
   * Assigned once from slot 2 of the mapped view array.
   */
  @NonNull
  public final android.widget.ListView listContacts;

  /**
   * Assigned once from slot 1 of the mapped view array.
   */
  @NonNull
  public final android.widget.TextView txtlblNoContacts;

  /**
   * Parameter order is the list first, then the label; the subclass passes bindings[2] then
   * bindings[1] to match.
   */
  protected ActivitySharetourBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ListView listContacts, android.widget.TextView txtlblNoContacts) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listContacts = listContacts;
    this.txtlblNoContacts = txtlblNoContacts;
  }

  @NonNull
  public static ActivitySharetourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This is deprecated: use the method above.
   */
  @Deprecated
  @NonNull
  public static ActivitySharetourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivitySharetourBinding>inflateInternal(inflater, R.layout.activity_sharetour, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySharetourBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This is deprecated: use the method above.
   */
  @Deprecated
  @NonNull
  public static ActivitySharetourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the view has no layout parameters from a parent.
    return ViewDataBinding.<ActivitySharetourBinding>inflateInternal(inflater, R.layout.activity_sharetour, null, false, component);
  }

  public static ActivitySharetourBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This is deprecated: use the method above.
   */
  @Deprecated
  public static ActivitySharetourBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view came from activity_sharetour, the layout id passed here.
    return (ActivitySharetourBinding)bind(component, view, R.layout.activity_sharetour);
  }
}
