/*
 * Declares the abstract binding for the tour_completion_dialog layout: seventeen final view
 * references (six image views, four linear layouts, a relative layout and six text views) and the
 * usual static factories. Unlike the list-item bindings it has no bindable variable, so subclasses
 * implement no setter. The component-less inflate and bind overloads pass DataBindingUtil's
 * default component to the overloads that take one. Those inflate the layout resource through
 * ViewDataBinding.inflateInternal or wrap an existing view, and the constructor only stores the
 * views handed to it, in declaration order.
 */
package com.belsalin.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class TourCompletionDialogBinding extends android.databinding.ViewDataBinding {

  // views
  @NonNull
  public final android.widget.ImageView btnCommentTripAdvisor;
  @NonNull
  public final android.widget.ImageView btnRemindMeLater;
  @NonNull
  public final android.widget.ImageView icFollowUsTW;
  @NonNull
  public final android.widget.ImageView icLikeUsFB;
  @NonNull
  public final android.widget.ImageView icRateUsPlayStore;
  @NonNull
  public final android.widget.ImageView icShareApp;
  @NonNull
  public final android.widget.LinearLayout llFacebook;
  @NonNull
  public final android.widget.LinearLayout llPlayStore;
  @NonNull
  public final android.widget.LinearLayout llShare;
  @NonNull
  public final android.widget.LinearLayout llTwitter;
  @NonNull
  public final android.widget.RelativeLayout relativeMain;
  @NonNull
  public final android.widget.TextView txtlblFollowUsTW;
  @NonNull
  public final android.widget.TextView txtlblLikeUsFB;
  @NonNull
  public final android.widget.TextView txtlblRateUsPlayStore;
  @NonNull
  public final android.widget.TextView txtlblShareApp;
  @NonNull
  public final android.widget.TextView txtlblTourDesc;
  @NonNull
  public final android.widget.TextView txtlblTourMain;

	/**
	 * Parameters come in the same order as the fields, so a caller must pass the seventeen views
	 * in exactly this sequence; two views of one type swapped would still compile and land in the
	 * wrong fields.
	 */
	protected TourCompletionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
  ,android.widget.ImageView btnCommentTripAdvisor
  ,android.widget.ImageView btnRemindMeLater
  ,android.widget.ImageView icFollowUsTW
  ,android.widget.ImageView icLikeUsFB
  ,android.widget.ImageView icRateUsPlayStore
  ,android.widget.ImageView icShareApp
  ,android.widget.LinearLayout llFacebook
  ,android.widget.LinearLayout llPlayStore
  ,android.widget.LinearLayout llShare
  ,android.widget.LinearLayout llTwitter
  ,android.widget.RelativeLayout relativeMain
  ,android.widget.TextView txtlblFollowUsTW
  ,android.widget.TextView txtlblLikeUsFB
  ,android.widget.TextView txtlblRateUsPlayStore
  ,android.widget.TextView txtlblShareApp
  ,android.widget.TextView txtlblTourDesc
  ,android.widget.TextView txtlblTourMain
    ) {
		// _localFieldCount is 0 from TourCompletionDialogBindingImpl, which observes no fields.
		super(_bindingComponent, _root, _localFieldCount);
    this.btnCommentTripAdvisor = btnCommentTripAdvisor;
    this.btnRemindMeLater = btnRemindMeLater;
    this.icFollowUsTW = icFollowUsTW;
    this.icLikeUsFB = icLikeUsFB;
    this.icRateUsPlayStore = icRateUsPlayStore;
    this.icShareApp = icShareApp;
    this.llFacebook = llFacebook;
    this.llPlayStore = llPlayStore;
    this.llShare = llShare;
    this.llTwitter = llTwitter;
    this.relativeMain = relativeMain;
    this.txtlblFollowUsTW = txtlblFollowUsTW;
    this.txtlblLikeUsFB = txtlblLikeUsFB;
    this.txtlblRateUsPlayStore = txtlblRateUsPlayStore;
    this.txtlblShareApp = txtlblShareApp;
    this.txtlblTourDesc = txtlblTourDesc;
    this.txtlblTourMain = txtlblTourMain;
  }

  /**
   * When _attachToRoot is true and _root is given, the root view is added to _root; otherwise the
   * caller adds getRoot() itself.
   */
  public static @NonNull
  TourCompletionDialogBinding inflate(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _root, boolean _attachToRoot
) {
    return inflate(_inflater, _root, _attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static @NonNull
  TourCompletionDialogBinding inflate(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _root, boolean _attachToRoot, @Nullable Object _bindingComponent) {
    // The result type holds because inflateInternal builds the binding class registered for
    // tour_completion_dialog.
    return ViewDataBinding.inflateInternal(_inflater, com.belsalin.R.layout.tour_completion_dialog, _root, _attachToRoot, _bindingComponent);
  }

  /**
   * Inflates with no parent and never attaches.
   */
  public static @NonNull
  TourCompletionDialogBinding inflate(@NonNull LayoutInflater _inflater) {
    return inflate(_inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes null and false to inflateInternal, so layout parameters from a parent are not applied.
   */
  @Deprecated
  public static @NonNull
  TourCompletionDialogBinding inflate(@NonNull LayoutInflater _inflater, @Nullable Object _bindingComponent) {
    return ViewDataBinding.inflateInternal(_inflater, com.belsalin.R.layout.tour_completion_dialog, null, false, _bindingComponent);
  }

  /**
   * Wraps a view already inflated from tour_completion_dialog; the cast in the component overload
   * holds only when the binding for that layout id is this type.
   */
  public static
  TourCompletionDialogBinding bind(@NonNull View _view) {
    return bind(_view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static
  TourCompletionDialogBinding bind(@NonNull View v, @Nullable Object _bindingComponent) {
    return (TourCompletionDialogBinding)bind(_bindingComponent, v, com.belsalin.R.layout.tour_completion_dialog);
  }

}
