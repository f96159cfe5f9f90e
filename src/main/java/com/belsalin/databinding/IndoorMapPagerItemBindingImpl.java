/*
 * Holds the views of one indoor map page. The public constructor maps the inflated tree into an
 * array of slots, passes the two views with ids up to IndoorMapPagerItemBinding, and keeps the
 * root ZoomLayout in a private field. The layout has no variables or expressions, so the dirty
 * flag only records whether the first binding pass, which the constructor's invalidateAll
 * schedules, has run yet.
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
 * Concrete binding for indoor_map_pager_item; it has no variables, so it only exposes views.
 */
public class IndoorMapPagerItemBindingImpl extends IndoorMapPagerItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the casts in the private constructor: 1 is read as the
        // ConstraintLayout and 2 as the ImageView, while slot 0 always holds the root.
        sViewsWithIds.put(R.id.clImage, 1);
        sViewsWithIds.put(R.id.ivIndoorMap, 2);
    }
    @NonNull
    private final com.belsalin.utils.ZoomLayout mboundView0;

    public IndoorMapPagerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array size: the root plus two id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IndoorMapPagerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.constraint.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (com.belsalin.utils.ZoomLayout) bindings[0];
        // Clears the root's plain tag once mapBindings has read the tree, so that setRootTag on
        // the next line can link this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because only the pending first pass is tracked; it
                // replaces the all-ones start value, and hasPendingBindings reports true until
                // executeBindings resets it.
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
        // Returns true for any variable id and stores nothing, because this layout declares no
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
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock ends the pending state; with no expressions
        // there is nothing further to apply to the views.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
