/*
 * Builds the tutorial screen's binding from an inflated view tree. The static id table tells
 * mapBindings which array slot each id-bearing view takes. The private constructor casts those
 * slots into the superclass fields. The dirty-flag methods only track whether a rebind is due,
 * since the layout has no expressions.
 */
package com.belsalin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.belsalin.R;

/**
 * Concrete binding with no variables and no expressions; slot 0 is the root, the views with
 * ids follow in document order.
 */
public class ActivityMainTutorialsBindingImpl extends ActivityMainTutorialsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot here must match the index the constructor reads. For example,
        // R.id.btn_GetStarted at 4 comes back as bindings[4], cast to Button and passed as the
        // first view argument.
        sViewsWithIds.put(R.id.relViewPager, 1);
        sViewsWithIds.put(R.id.viewpagerTours, 2);
        sViewsWithIds.put(R.id.viewPagerCountDots, 3);
        sViewsWithIds.put(R.id.btn_GetStarted, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityMainTutorialsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 5 is the root in slot 0 plus the four ids in the table, so a new id needs
        // both a table entry and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityMainTutorialsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.support.v4.view.ViewPager) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag the layout gave the root, so the only tag left is the one setRootTag
        // writes next.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending, so hasPendingBindings reports true until the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with bit 0 alone, the single flag this
                // binding has.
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
        // There are no variables, so nothing is stored and any id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
