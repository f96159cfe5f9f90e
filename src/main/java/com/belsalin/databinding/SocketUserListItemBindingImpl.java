/*
 * Binds socket_user_list_item's views to the fields of SocketUserListItemBinding and sets the
 * user-name text color from the colorPrimary color resource on a full rebind. mapBindings fills
 * four slots: the root ConstraintLayout at 0, the user-name text at 1 through its binding tag, and
 * the arrow image and inner LinearLayout at 2 and 3 through sViewsWithIds. The constructor clears
 * the two binding tags and calls invalidateAll, which sets bit 0x2 and requests a rebind that
 * executeBindings then carries out.
 */
package com.belsalin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belsalin.BR;
import com.belsalin.R;

/**
 * Data Binding implementation class for {@link SocketUserListItemBinding} class
 */
public class SocketUserListItemBindingImpl extends SocketUserListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null    ;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 and 1 are not listed because the root and the user-name text are reached through
        // binding tags.
        sViewsWithIds.put(R.id.ivArrow, 2);
        sViewsWithIds.put(R.id.llMain, 3);
    }

    public SocketUserListItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root, user-name text, arrow image and inner LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SocketUserListItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Only the two tagged views, slots 0 and 1, have binding tags to clear.
        this.clTop.setTag(null);
        this.tvUserName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings tests.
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
        // Any other id leaves mPixel unchanged and returns false, telling the caller the variable
        // does not belong to this layout.
        if (BR.pixel == variableId) {
            setPixel((Float) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPixel(@Nullable Float Pixel) {
        // Only stores the value for getPixel; executeBindings does not read mPixel.
        this.mPixel = Pixel;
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
        // Example: the first pass after construction sees 0x2 and sets the color; a pass with
        // flags 0 leaves the text color as it is.
        if ((dirtyFlags & 0x2L) != 0) {
                com.belsalin.utils.DataBindingAdapter.setTextColor(this.tvUserName, getColorFromResource(this.tvUserName, R.color.colorPrimary));
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
