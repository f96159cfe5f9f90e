/*
 * Binds the resumetouroptions_item_new views to the fields of ResumetouroptionsItemNewBinding and
 * applies the colorPrimary color resource to two of them. The public constructor has mapBindings
 * fill a twelve-slot array from tagged views and the ids in sViewsWithIds. The private constructor
 * passes the slots up, clears the tags on the tagged views and calls invalidateAll, which sets bit
 * 0x2 and requests a rebind. executeBindings later takes the flags under the lock and, if 0x2 is
 * set, tints the start button and colors the point-name text.
 */
package com.belsalin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belsalin.BR;
import com.belsalin.R;

/**
 * Data Binding implementation class for {@link ResumetouroptionsItemNewBinding} class
 */
public class ResumetouroptionsItemNewBindingImpl extends ResumetouroptionsItemNewBinding {

    /**
     * No included layouts are mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null    ;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 and 2 are not listed: the point-name text and the start button are found through
        // their binding tags instead.
        sViewsWithIds.put(R.id.layout_point_number, 3);
        sViewsWithIds.put(R.id.txtlblResumePointNumber, 4);
        sViewsWithIds.put(R.id.relativeMain, 5);
        sViewsWithIds.put(R.id.linear, 6);
        sViewsWithIds.put(R.id.txtlblPointDistance, 7);
        sViewsWithIds.put(R.id.relative1, 8);
        sViewsWithIds.put(R.id.btnRecommendedPoint, 9);
        sViewsWithIds.put(R.id.btnResumePoint, 10);
        sViewsWithIds.put(R.id.btnAlreadyCovered, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ResumetouroptionsItemNewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: index 0 for the root, 1 and 2 for the tagged views, and 3 through 11 for
        // the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ResumetouroptionsItemNewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // The start button (slot 2), the root (slot 0) and the point-name text (slot 1) are the
        // tagged views; their binding tags are cleared once mapping has used them.
        this.btnStartPoint.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtlblResumePointName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings tests, so a full invalidation only needs to
                // set it.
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
            // A non-Float value fails this cast with ClassCastException, while null passes
            // through.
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
            // Copying then zeroing under the lock keeps any flag set by another thread during the
            // pass for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: right after construction the flags are 0x2, so 0x2 & 0x2 is nonzero and both
        // colors are applied; a later pass with no new invalidation sees 0 and skips them.
        if ((dirtyFlags & 0x2L) != 0) {
            // setBackgroundTintList exists only from API level 21, so older devices skip the
            // button tint.
            if (getBuildSdkInt() >= 21) {
                this.btnStartPoint.setBackgroundTintList(android.databinding.adapters.Converters.convertColorToColorStateList(getColorFromResource(this.btnStartPoint, R.color.colorPrimary)));
            }
                // This call sits outside the version check, so the text color is set at every API
                // level.
                com.belsalin.utils.DataBindingAdapter.setTextColor(this.txtlblResumePointName, getColorFromResource(this.txtlblResumePointName, R.color.colorPrimary));
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
