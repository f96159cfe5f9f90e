/*
 * Connects the views of an inflated item layout to the typed view fields of
 * ResumetouroptionsItemBinding, with no bound variables or expressions. The public constructor has
 * mapBindings walk the view tree into a ten-slot array. The private constructor hands those slots
 * to the superclass, then calls invalidateAll to mark the binding dirty and request a rebind. The
 * later executeBindings pass only takes and clears the dirty flags, so it changes no view.
 */
package com.belsalin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belsalin.R;

/**
 * Data Binding implementation class for {@link ResumetouroptionsItemBinding} class
 */
public class ResumetouroptionsItemBindingImpl extends ResumetouroptionsItemBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null    ;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to its slot in the array built by mapBindings; slot 0 is the root
        // LinearLayout, so these ids fill slots 1 through 9.
        sViewsWithIds.put(R.id.relativeMain, 1);
        sViewsWithIds.put(R.id.txtlblResumePointName, 2);
        sViewsWithIds.put(R.id.linear, 3);
        sViewsWithIds.put(R.id.txtlblPointDistance, 4);
        sViewsWithIds.put(R.id.relative1, 5);
        sViewsWithIds.put(R.id.btnStartPoint, 6);
        sViewsWithIds.put(R.id.btnRecommendedPoint, 7);
        sViewsWithIds.put(R.id.btnResumePoint, 8);
        sViewsWithIds.put(R.id.btnAlreadyCovered, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ResumetouroptionsItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 is one slot for the root plus the nine id-mapped views, so the highest
        // index used, 9, fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ResumetouroptionsItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero tells ViewDataBinding there are no observed local fields, which matches
        // onFieldChange always returning false. Arguments follow the superclass constructor's
        // parameter order, not slot order; for example, slot 9, a Button, is passed first.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag removes the layout's binding marker before setRootTag records
        // this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a rebind is pending, and no code in this class tests
                // single bits, so one bit is enough.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings use, so the check
            // never sees a half-finished update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock makes hasPendingBindings report false after this pass; no
            // view here depends on the flags.
            mDirtyFlags = 0;
        }
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
