/*
 * Concrete binding for package_alltours. It collects the views with mapBindings into a
 * fourteen-slot array and hands thirteen of them to the base constructor. It keeps the root
 * RelativeLayout in its own field. A dirty-flag long, guarded by this instance's lock, is set by
 * invalidateAll and cleared by executeBindings. No view values are written during binding, and
 * setVariable stores nothing.
 */
package com.belsalin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.belsalin.R;

public class PackageAlltoursBindingImpl extends PackageAlltoursBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each of the thirteen ids a slot from 1 to 13; slot 0 holds the root, so the array
        // needs one more entry than this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.relativeBottom, 2);
        sViewsWithIds.put(R.id.linear1, 3);
        sViewsWithIds.put(R.id.txtlblPromoSuccess, 4);
        sViewsWithIds.put(R.id.txtlblPromoSuccess1, 5);
        sViewsWithIds.put(R.id.txtlblPackagesRupees, 6);
        sViewsWithIds.put(R.id.txtlblPackageOldPrice, 7);
        sViewsWithIds.put(R.id.txtlblPackagePrice, 8);
        sViewsWithIds.put(R.id.LinearButton, 9);
        sViewsWithIds.put(R.id.btn_HavePromoCode, 10);
        sViewsWithIds.put(R.id.btn_RemovePromoCode, 11);
        sViewsWithIds.put(R.id.btn_BuyNow, 12);
        sViewsWithIds.put(R.id.bBuyNow, 13);
    }
    /**
     * The root view is kept here because the base class has no field for it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public PackageAlltoursBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array size: slot 0 for the root plus slots 1 to 13 from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private PackageAlltoursBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor's parameters, not the slot numbers:
        // LinearButton takes slot 9, bBuyNow 13, btnBuyNow 12, and recyclerView slot 1.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (android.support.v7.widget.AppCompatButton) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the tag that marked the root in the layout; setRootTag then attaches this
        // binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings report true; executeBindings checks
                // no particular bit.
                mDirtyFlags = 0x1L;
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
        // Reports true for any id even though nothing is stored, since this layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Swapping the flags to zero under the lock consumes the pending invalidation; nothing
        // else is done because no view has a bound expression.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
