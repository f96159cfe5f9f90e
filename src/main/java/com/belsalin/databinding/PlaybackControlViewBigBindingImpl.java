/*
 * Concrete binding for playback_control_view_big. mapBindings gathers eleven views into an array
 * that the constructor passes to the base class. The constructor then clears the tags on the root
 * and the SeekBar and requests a first rebind. A dirty-flag long, guarded by this instance's lock,
 * tells executeBindings when to apply the colorPrimary progress tint to the SeekBar. That tint is
 * the only value this binding writes to a view.
 */
package com.belsalin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.belsalin.R;

public class PlaybackControlViewBigBindingImpl extends PlaybackControlViewBigBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids take slots 2 to 10; slot 0 is the root and slot 1 the SeekBar, which has no entry
        // here and whose tag the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivToggle, 2);
        sViewsWithIds.put(R.id.exo_position, 3);
        sViewsWithIds.put(R.id.exo_duration, 4);
        sViewsWithIds.put(R.id.clIcons, 5);
        sViewsWithIds.put(R.id.exo_rew, 6);
        sViewsWithIds.put(R.id.exo_play, 7);
        sViewsWithIds.put(R.id.dummy, 8);
        sViewsWithIds.put(R.id.exo_pause, 9);
        sViewsWithIds.put(R.id.exo_ffwd, 10);
    }

    public PlaybackControlViewBigBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size, covering slots 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private PlaybackControlViewBigBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, so slots are picked out of
        // order: clIcons is slot 5, clTop slot 0, sbVideoProgress slot 1.
        super(bindingComponent, root, 0
            , (android.support.constraint.ConstraintLayout) bindings[5]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.support.v7.widget.AppCompatImageButton) bindings[8]
            , (android.support.v7.widget.AppCompatTextView) bindings[4]
            , (android.support.v7.widget.AppCompatImageButton) bindings[10]
            , (android.support.v7.widget.AppCompatImageButton) bindings[9]
            , (android.support.v7.widget.AppCompatImageButton) bindings[7]
            , (android.support.v7.widget.AppCompatTextView) bindings[3]
            , (android.support.v7.widget.AppCompatImageButton) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.SeekBar) bindings[1]
            );
        this.clTop.setTag(null);
        // The SeekBar carries a layout tag like the root does, since it has a bound value; both
        // tags are cleared before setRootTag attaches this binding.
        this.sbVideoProgress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single bit that executeBindings tests, so the tint is reapplied on the
                // next rebind.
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
        boolean variableSet = true;
        // Returns true for any id though nothing is stored, since the layout declares no
        // variables.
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
            // Copying and clearing under one lock means an invalidateAll that arrives during this
            // pass stays pending for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // True on the first pass after construction and after each invalidateAll, since both leave
        // bit 0x1 set.
        if ((dirtyFlags & 0x1L) != 0) {
                // progress tint needs API 21
                if (getBuildSdkInt() >= 21) {
                    // getColorFromResource resolves colorPrimary through the seek bar's context,
                    // and Converters wraps that colour in a ColorStateList because
                    // setProgressTintList requires one.
                    this.sbVideoProgress.setProgressTintList(android.databinding.adapters.Converters.convertColorToColorStateList(getColorFromResource(this.sbVideoProgress, R.color.colorPrimary)));
                }
        }
    }
    /**
     * All bits set at first, so the first rebind would tint even before invalidateAll narrows the
     * value to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
