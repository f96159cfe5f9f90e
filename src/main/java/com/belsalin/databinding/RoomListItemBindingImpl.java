/*
 * Binds room_list_item's views to the fields of RoomListItemBinding and, on a full rebind, sets
 * the tour-name text color from the colorPrimary color resource. mapBindings fills five slots: 0
 * is the root ConstraintLayout, 1 is the tour-name text found by its binding tag, and 2 to 4 come
 * from the ids in sViewsWithIds. The constructor clears the tags on those two tagged views and
 * calls invalidateAll, which sets bit 0x4 and requests a rebind. executeBindings then clears the
 * flags and applies the color when that bit was set.
 */
package com.belsalin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belsalin.BR;
import com.belsalin.R;
import com.belsalin.model.RoomData;

/**
 * Data Binding implementation class for {@link RoomListItemBinding} class
 */
public class RoomListItemBindingImpl extends RoomListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null    ;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 and 1 are not listed because the root and the tour-name text are reached through
        // binding tags.
        sViewsWithIds.put(R.id.ivArrow, 2);
        sViewsWithIds.put(R.id.llMain, 3);
        sViewsWithIds.put(R.id.tvCreatedBy, 4);
    }

    public RoomListItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, the tour-name text and the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RoomListItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Only the two tagged views need their binding tags cleared; the id-mapped views carry
        // none.
        this.clTop.setTag(null);
        this.tvTourName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is tested in executeBindings, so setting it alone triggers the
                // color update.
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
        // Checks pixel first, then room; an unknown id leaves both fields untouched and returns
        // false.
        if (BR.pixel == variableId) {
            setPixel((Float) variable);
        }
        else if (BR.room == variableId) {
            // A value that is not a RoomData throws ClassCastException here, while null is stored.
            setRoom((RoomData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPixel(@Nullable Float Pixel) {
        this.mPixel = Pixel;
    }
    @Override
    public void setRoom(@Nullable RoomData Room) {
        // Only stores the value for getRoom; executeBindings does not read mRoom.
        this.mRoom = Room;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock makes hasPendingBindings return false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
        // Example: the first pass after construction sees 0x4, and 0x4 & 0x4 is nonzero, so the
        // color is set; a second pass with no new invalidation sees 0 and does nothing.
        if ((dirtyFlags & 0x4L) != 0) {
                com.belsalin.utils.DataBindingAdapter.setTextColor(this.tvTourName, getColorFromResource(this.tvTourName, R.color.colorPrimary));
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
