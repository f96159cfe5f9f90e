/*
 * Holds the help layout's two typed views, a tutorial button and a WebView, plus static factories
 * that build this binding by inflating fragment_help or by wrapping an inflated root. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to their deprecated Object-typed
 * counterparts, which call ViewDataBinding to do the work.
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
 * Binding for fragment_help: the FAQ text and tutorial button of HelpFragment.
 */
public abstract class FragmentHelpBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnTutorial;

  @NonNull
  public final android.webkit.WebView webView;

  /**
   * Only a subclass calls this, passing the views its lookup found. Both fields are final, so the
   * references never change after construction.
   */
  protected FragmentHelpBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnTutorial, android.webkit.WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTutorial = btnTutorial;
    this.webView = webView;
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This is deprecated: use the method above.
   */
  @Deprecated
  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_help under root. When attachToRoot is false, root only supplies
    // layout params and the view is returned unattached.
    return ViewDataBinding.<FragmentHelpBinding>inflateInternal(inflater, R.layout.fragment_help, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This is deprecated: use the method above.
   */
  @Deprecated
  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHelpBinding>inflateInternal(inflater, R.layout.fragment_help, null, false, component);
  }

  public static FragmentHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This is deprecated: use the method above.
   */
  @Deprecated
  public static FragmentHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_help inflation for the runtime to return this
    // binding type to the cast.
    return (FragmentHelpBinding)bind(component, view, R.layout.fragment_help);
  }
}
