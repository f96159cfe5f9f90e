/*
 * Concrete binding for notification_list_item. It finds the layout's views through mapBindings,
 * stores the pixel value, and tracks pending work in mDirtyFlags, a long read and written only
 * while holding this instance's lock. invalidateAll sets a flag and requests a rebind.
 * executeBindings then takes and clears the flags, and setPixel stores its value without touching
 * them.
 */
package com.belsalin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.belsalin.BR;
import com.belsalin.R;

public class NotificationListItemBindingImpl extends NotificationListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is taken by the root
        // ConstraintLayout, so these four ids use slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivArrow, 1);
        sViewsWithIds.put(R.id.llMain, 2);
        sViewsWithIds.put(R.id.tvNotification, 3);
        sViewsWithIds.put(R.id.tvDate, 4);
    }

    public NotificationListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the bindings array size: the root in slot 0 plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NotificationListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // tvDate comes from slot 4 and tvNotification from slot 3, following the id table rather
        // than the parameter order; zero local fields means no observable is watched, matching
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.support.v7.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tag the layout put on the root, then setRootTag attaches this binding to the
        // root view before the first rebind is requested.
        this.clTop.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit ever set here; executeBindings tests no bit, so the value
                // counts only as non-zero for hasPendingBindings.
                mDirtyFlags = 0x2L;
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
        // Any id other than BR.pixel returns false so callers know it was not taken.
        if (BR.pixel == variableId) {
            setPixel((Float) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only assigns the field; no dirty bit is set and requestRebind is not called, so
     * hasPendingBindings is not changed by this call.
     */
    @Override
    public void setPixel(@Nullable Float Pixel) {
        this.mPixel = Pixel;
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
            // Taking and clearing the flags under one lock means a concurrent invalidateAll is
            // either consumed by this pass or stays pending for the next.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set and is replaced by 0x2 when the constructor calls invalidateAll,
     * since field initializers run before the constructor body.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
