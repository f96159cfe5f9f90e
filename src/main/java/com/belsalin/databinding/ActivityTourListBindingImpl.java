/*
 * Concrete binding for activity_tour_list that finds eleven views and evaluates no expressions. A
 * static table gives each id'd view its slot; the constructor has mapBindings fill an array of
 * that size, passes the casted slots to the base constructor, clears the root tag, tags the root
 * and calls invalidateAll. mDirtyFlags, read and written under this object's lock, carries the
 * pending-rebind state; executeBindings only clears it.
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
 * Concrete binding for activity_tour_list; it has no variables, so it only exposes views. The
 * root rlTop is slot 0.
 */
public class ActivityTourListBindingImpl extends ActivityTourListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 10 in this table; each index must stay below the array size passed to
        // mapBindings.
        sViewsWithIds.put(R.id.imgMainTour, 1);
        sViewsWithIds.put(R.id.view1, 2);
        sViewsWithIds.put(R.id.txtlblwalkingtour, 3);
        sViewsWithIds.put(R.id.txtlbltourname, 4);
        sViewsWithIds.put(R.id.layout_walk, 5);
        // Slots 6 to 9 hold the mode image, distance text, time text and type image, matching the
        // casts in the constructor.
        sViewsWithIds.put(R.id.imgTourMode, 6);
        sViewsWithIds.put(R.id.txtlbltourdistance, 7);
        sViewsWithIds.put(R.id.txtlbltourtime, 8);
        sViewsWithIds.put(R.id.imgTourType, 9);
        sViewsWithIds.put(R.id.txtlbltourlocations, 10);
    }

    public ActivityTourListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size: the root plus ten id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityTourListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: slot 1
        // (imgMainTour) comes first, slot 0 (rlTop) fifth and slot 2 (view1, cast to plain View)
        // last.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[2]
            );
        // rlTop is assigned inside super(), so clearing its tag must come after that call.
        this.rlTop.setTag(null);
        setRootTag(root);
        // Last step, after every view is stored; it marks bit 0 dirty and asks for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value with the single flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock covers only the read; true until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variableId is accepted and nothing is stored; the result is always true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so observed changes never schedule a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock; nothing reads the copy, so no views are updated.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
