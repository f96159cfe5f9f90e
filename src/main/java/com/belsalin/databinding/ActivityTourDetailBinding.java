/*
 * Declares typed handles for the tour-detail views and two bindable inputs, a shape name and a
 * pixel size. All static inflate and bind entry points end in inflateInternal or the base bind,
 * each with the activity_tour_detail layout. The concrete class fills the view fields from its
 * slot array. It also implements the two setters, so a change to shape or pixel re-tints the
 * promo-code drawable on the next rebind. View fields are final and set once in the constructor;
 * the bindable fields change only through the abstract setters.
 */
package com.belsalin.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belsalin.R;

public abstract class ActivityTourDetailBinding extends ViewDataBinding {
  /**
   * Pixel size for the promo-code drawable tint. It stays null until setPixel runs, and a null is
   * unboxed to 0 when bindings execute.
   */
  @Bindable
  protected Float mPixel;

  /**
   * Shape name passed as-is to the drawable tint adapter together with the pixel size; null until
   * setShape runs.
   */
  @Bindable
  protected String mShape;

  @NonNull
  public final Button btnBuyTour;

  /**
   * Gets colorPrimary as its background on a full rebind.
   */
  @NonNull
  public final Button btnDownload;

  @NonNull
  public final TextView discountedPrice;

  @NonNull
  public final LinearLayout idGallery;

  /**
   * Gets colorPrimary both as text color and as drawable tint. The drawable tint also depends on
   * shape and pixel.
   */
  @NonNull
  public final TextView imgHavePromoCode;

  @NonNull
  public final TextView imgRemovePromoCode;

  @NonNull
  public final ImageView imgTourExtra;

  /**
   * Tinted with colorPrimary on a full rebind.
   */
  @NonNull
  public final ImageView ivValidity;

  @NonNull
  public final LinearLayout layoutDistance;

  @NonNull
  public final LinearLayout linearCategoryView;

  @NonNull
  public final LinearLayout llMap;

  @NonNull
  public final LinearLayout llValiditySharelimit;

  /**
   * Taken from slot 0 of the binding array, the one slot of 0 to 6 that ends up public and is not
   * tinted.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final RelativeLayout relMain;

  @NonNull
  public final View seperatorDistance;

  @NonNull
  public final View seperatorMap;

  @NonNull
  public final LinearLayout shareSection;

  @NonNull
  public final View shareSectionDivider;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final TextView txtlbltourdetailDesc;

  @NonNull
  public final TextView txtlbltourdetailDescval;

  @NonNull
  public final TextView txtlbltourdetailDistance;

  @NonNull
  public final TextView txtlbltourdetailDistanceval;

  @NonNull
  public final TextView txtlbltourdetailName;

  @NonNull
  public final TextView txtlbltourdetailSharing;

  @NonNull
  public final TextView txtlbltourdetailSharingval;

  @NonNull
  public final TextView txtlbltourdetailTime;

  @NonNull
  public final TextView txtlbltourdetailTimeval;

  @NonNull
  public final TextView txtlbltourdetailTips;

  @NonNull
  public final TextView txtlbltourdetailTipsval;

  @NonNull
  public final TextView txtlbltourdetailValidity;

  @NonNull
  public final TextView txtlbltourdetailValidityval;

  @NonNull
  public final LinearLayout viewPagerCountDots;

  @NonNull
  public final RelativeLayout viewPagerIndicator;

  @NonNull
  public final ViewPager viewpagerToursDetails;

  /**
   * Parameters come in alphabetical field order, not slot order. The concrete class passes the
   * matching cast slot for each one, so any change in this order must be made there too. The local
   * field count passed in is 0, because no observable fields are tracked.
   */
  protected ActivityTourDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBuyTour, Button btnDownload, TextView discountedPrice, LinearLayout idGallery,
      TextView imgHavePromoCode, TextView imgRemovePromoCode, ImageView imgTourExtra,
      ImageView ivValidity, LinearLayout layoutDistance, LinearLayout linearCategoryView,
      LinearLayout llMap, LinearLayout llValiditySharelimit, LinearLayout mainLayout,
      RelativeLayout relMain, View seperatorDistance, View seperatorMap, LinearLayout shareSection,
      View shareSectionDivider, TextView totalPrice, TextView txtlbltourdetailDesc,
      TextView txtlbltourdetailDescval, TextView txtlbltourdetailDistance,
      TextView txtlbltourdetailDistanceval, TextView txtlbltourdetailName,
      TextView txtlbltourdetailSharing, TextView txtlbltourdetailSharingval,
      TextView txtlbltourdetailTime, TextView txtlbltourdetailTimeval, TextView txtlbltourdetailTips,
      TextView txtlbltourdetailTipsval, TextView txtlbltourdetailValidity,
      TextView txtlbltourdetailValidityval, LinearLayout viewPagerCountDots,
      RelativeLayout viewPagerIndicator, ViewPager viewpagerToursDetails) {
    // The base records the component, root and local field count before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBuyTour = btnBuyTour;
    this.btnDownload = btnDownload;
    this.discountedPrice = discountedPrice;
    this.idGallery = idGallery;
    this.imgHavePromoCode = imgHavePromoCode;
    this.imgRemovePromoCode = imgRemovePromoCode;
    this.imgTourExtra = imgTourExtra;
    this.ivValidity = ivValidity;
    this.layoutDistance = layoutDistance;
    this.linearCategoryView = linearCategoryView;
    this.llMap = llMap;
    this.llValiditySharelimit = llValiditySharelimit;
    this.mainLayout = mainLayout;
    this.relMain = relMain;
    this.seperatorDistance = seperatorDistance;
    this.seperatorMap = seperatorMap;
    this.shareSection = shareSection;
    this.shareSectionDivider = shareSectionDivider;
    this.totalPrice = totalPrice;
    this.txtlbltourdetailDesc = txtlbltourdetailDesc;
    this.txtlbltourdetailDescval = txtlbltourdetailDescval;
    this.txtlbltourdetailDistance = txtlbltourdetailDistance;
    this.txtlbltourdetailDistanceval = txtlbltourdetailDistanceval;
    this.txtlbltourdetailName = txtlbltourdetailName;
    this.txtlbltourdetailSharing = txtlbltourdetailSharing;
    this.txtlbltourdetailSharingval = txtlbltourdetailSharingval;
    this.txtlbltourdetailTime = txtlbltourdetailTime;
    this.txtlbltourdetailTimeval = txtlbltourdetailTimeval;
    this.txtlbltourdetailTips = txtlbltourdetailTips;
    this.txtlbltourdetailTipsval = txtlbltourdetailTipsval;
    this.txtlbltourdetailValidity = txtlbltourdetailValidity;
    this.txtlbltourdetailValidityval = txtlbltourdetailValidityval;
    this.viewPagerCountDots = viewPagerCountDots;
    this.viewPagerIndicator = viewPagerIndicator;
    this.viewpagerToursDetails = viewpagerToursDetails;
  }

  /**
   * Implemented to store the value, set dirty bit 0x2 and schedule a rebind. The getter below only
   * returns the stored field.
   */
  public abstract void setPixel(@Nullable Float pixel);

  @Nullable
  public Float getPixel() {
    // Returns the last value given to setPixel, or null if it was never called.
    return mPixel;
  }

  /**
   * Implemented to store the value, set dirty bit 0x1, notify BR.shape and schedule a rebind.
   */
  public abstract void setShape(@Nullable String shape);

  @Nullable
  public String getShape() {
    return mShape;
  }

  @NonNull
  public static ActivityTourDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil.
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
  public static ActivityTourDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends either here or in the two-argument form below, and both name the
    // same layout resource.
    return ViewDataBinding.<ActivityTourDetailBinding>inflateInternal(inflater, R.layout.activity_tour_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTourDetailBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityTourDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a tree that is not attached anywhere; the caller
    // must add the root to a container.
    return ViewDataBinding.<ActivityTourDetailBinding>inflateInternal(inflater, R.layout.activity_tour_detail, null, false, component);
  }

  public static ActivityTourDetailBinding bind(@NonNull View view) {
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
  public static ActivityTourDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of activity_tour_detail. The layout id passed to the base
    // bind decides which binding is built.
    return (ActivityTourDetailBinding)bind(component, view, R.layout.activity_tour_detail);
  }
}
