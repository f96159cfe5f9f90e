/*
 * Fills the tour-detail binding from a 38-slot array built in one tree walk. The three unnamed
 * icons in slots 1, 2 and 4 are kept private, and theme colors plus a shaped drawable tint are
 * applied when bindings execute. State is a bit mask: 0x1 for shape, 0x2 for pixel and 0x4 for a
 * full refresh. The setters OR in their bit and invalidateAll sets 0x4; then executeBindings
 * copies and clears the mask under the lock before choosing which adapters to call. Colors are
 * applied only on a full refresh, while the promo-code drawable tint runs again whenever any bit
 * is set.
 */
package com.belsalin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.belsalin.BR;
import com.belsalin.R;

public class ActivityTourDetailBindingImpl extends ActivityTourDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids here cover slots 7 to 37. Slots 0 to 6 are not in this table: the constructor
        // reads the root from 0, the icons from 1, 2 and 4, ivValidity from 3, btnDownload from 5
        // and imgHavePromoCode from 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relMain, 7);
        sViewsWithIds.put(R.id.imgTourExtra, 8);
        sViewsWithIds.put(R.id.viewpagerToursDetails, 9);
        sViewsWithIds.put(R.id.viewPagerIndicator, 10);
        sViewsWithIds.put(R.id.viewPagerCountDots, 11);
        sViewsWithIds.put(R.id.txtlbltourdetailName, 12);
        sViewsWithIds.put(R.id.txtlbltourdetailTime, 13);
        sViewsWithIds.put(R.id.txtlbltourdetailTimeval, 14);
        sViewsWithIds.put(R.id.layout_distance, 15);
        sViewsWithIds.put(R.id.txtlbltourdetailDistance, 16);
        sViewsWithIds.put(R.id.txtlbltourdetailDistanceval, 17);
        sViewsWithIds.put(R.id.seperator_distance, 18);
        sViewsWithIds.put(R.id.llValidity_Sharelimit, 19);
        sViewsWithIds.put(R.id.txtlbltourdetailValidity, 20);
        sViewsWithIds.put(R.id.txtlbltourdetailValidityval, 21);
        sViewsWithIds.put(R.id.share_section_divider, 22);
        sViewsWithIds.put(R.id.share_section, 23);
        sViewsWithIds.put(R.id.txtlbltourdetailSharing, 24);
        sViewsWithIds.put(R.id.txtlbltourdetailSharingval, 25);
        sViewsWithIds.put(R.id.total_price, 26);
        sViewsWithIds.put(R.id.discounted_price, 27);
        sViewsWithIds.put(R.id.btnBuyTour, 28);
        sViewsWithIds.put(R.id.imgRemovePromoCode, 29);
        sViewsWithIds.put(R.id.linearCategoryView, 30);
        sViewsWithIds.put(R.id.id_gallery, 31);
        sViewsWithIds.put(R.id.txtlbltourdetailDesc, 32);
        sViewsWithIds.put(R.id.txtlbltourdetailDescval, 33);
        sViewsWithIds.put(R.id.txtlbltourdetailTips, 34);
        sViewsWithIds.put(R.id.txtlbltourdetailTipsval, 35);
        sViewsWithIds.put(R.id.seperator_map, 36);
        sViewsWithIds.put(R.id.ll_map, 37);
    }
    /**
     * These icons have no public field but are tinted in executeBindings, so they are kept here.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView4;

    public ActivityTourDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 is one more than the highest slot index, 37.
        this(bindingComponent, root, mapBindings(bindingComponent, root,
                38, sIncludes, sViewsWithIds));
    }
    private ActivityTourDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast slot must match the id table and the view type in the layout; a mismatch
        // throws ClassCastException at construction.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[28]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[29]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[36]
            , (android.widget.LinearLayout) bindings[23]
            , (android.view.View) bindings[22]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.support.v4.view.ViewPager) bindings[9]
            );
        // Each view that executeBindings colors has its tag reset to null once it has been taken
        // from the array.
        this.btnDownload.setTag(null);
        this.imgHavePromoCode.setTag(null);
        this.ivValidity.setTag(null);
        this.mainLayout.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit, so the first executeBindings applies both the colors and the
        // drawable tint.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. 0x4 on its own passes both the 0x4 test and the 0x7
                // test, so dropping pending shape or pixel bits loses no work.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Example: BR.shape with a String calls setShape and returns true, while an unknown id
        // returns false and changes nothing. A value of the wrong type throws ClassCastException
        // at the cast.
        if (BR.shape == variableId) {
            setShape((String) variable);
        }
        else if (BR.pixel == variableId) {
            setPixel((Float) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShape(@Nullable String Shape) {
        // The field is stored before the flag is raised, so a rebind that sees the flag also reads
        // the new value. notifyPropertyChanged(BR.shape) matches the id tested in setVariable.
        this.mShape = Shape;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.shape);
        super.requestRebind();
    }
    @Override
    public void setPixel(@Nullable Float Pixel) {
        // As in setShape, the value is stored before bit 0x2 is raised, so a rebind that sees the
        // bit reads the new value.
        this.mPixel = Pixel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.pixel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always returns false and field changes
        // never cause a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared in one locked step; a setter that runs after this
            // sets its bit again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String shape = mShape;
        // safeUnbox turns a null Float into 0, so an unset pixel reaches the adapter as 0f.
        float androidDatabindingViewDataBindingSafeUnboxPixel = 0;
        java.lang.Float pixel = mPixel;

        // 0x7 matches any of the three bits. Example: after only setPixel the mask is 0x2, so
        // pixel is unboxed and the drawable tint runs again, but the color block below is skipped.
        if ((dirtyFlags & 0x7L) != 0) {

                // read Pixel
                androidDatabindingViewDataBindingSafeUnboxPixel = android.databinding.ViewDataBinding.safeUnbox(pixel);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // getColorFromResource resolves colorPrimary through each view's own context.
            com.belsalin.utils.DataBindingAdapter.setBackgroundColor(this.btnDownload, getColorFromResource(btnDownload, R.color.colorPrimary));
            com.belsalin.utils.DataBindingAdapter.setTextColor(this.imgHavePromoCode, getColorFromResource(imgHavePromoCode, R.color.colorPrimary));
            com.belsalin.utils.DataBindingAdapter.setTintColor(this.ivValidity, getColorFromResource(ivValidity, R.color.colorPrimary));
            com.belsalin.utils.DataBindingAdapter.setTintColor(this.mboundView1, getColorFromResource(mboundView1, R.color.colorPrimary));
            com.belsalin.utils.DataBindingAdapter.setTintColor(this.mboundView2, getColorFromResource(mboundView2, R.color.colorPrimary));
            com.belsalin.utils.DataBindingAdapter.setTintColor(this.mboundView4, getColorFromResource(mboundView4, R.color.colorPrimary));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // shape may still be null here if setShape was never called.
            com.belsalin.utils.DataBindingAdapter.setDrawableTintColor(this.imgHavePromoCode, getColorFromResource(imgHavePromoCode, R.color.colorPrimary), androidDatabindingViewDataBindingSafeUnboxPixel, shape);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shape
        flag 1 (0x2L): Pixel
        flag 2 (0x4L): null
    flag mapping end*/
}
