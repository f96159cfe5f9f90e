/*
 * Concrete binding for sync_hoi_user_list_item. mapBindings gathers the layout's views into a
 * five-slot array, and the private constructor passes them to the superclass and schedules a first
 * bind. Pending work lives in mDirtyFlags, which is guarded by the instance lock in every method
 * that touches it. invalidateAll sets bit 0x2 and requests a rebind; executeBindings takes and
 * clears the flags, then paints tvUserName with colorPrimary when that bit was set. Storing pixel
 * marks nothing dirty.
 */
package com.belsalin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.belsalin.BR;
import com.belsalin.R;

public class SyncHoiUserListItemBindingImpl extends SyncHoiUserListItemBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	/**
	 * Maps view ids to slots 2 to 4 of the bindings array; the root (slot 0) and tvUserName (slot
	 * 1) are found by their layout tags instead.
	 */
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(com.belsalin.R.id.rb, 2);
		sViewsWithIds.put(com.belsalin.R.id.llMain, 3);
		sViewsWithIds.put(com.belsalin.R.id.tvContactNumber, 4);
	}

	/**
	 * Starting at -1 sets every bit, so hasPendingBindings is true even before invalidateAll runs.
	 */
	private long mDirtyFlags = -1;

	public SyncHoiUserListItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	private SyncHoiUserListItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Arguments follow the superclass parameter order, not slot order: tvUserName is slot 1
		// but goes last.
		super(bindingComponent, root, 0
        , (android.support.constraint.ConstraintLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[3]
        , (android.support.v7.widget.AppCompatRadioButton) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        );

		this.clTop.setTag(null);
		this.tvUserName.setTag(null);

		setRootTag(root);

		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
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
    		// Any id other than BR.pixel is refused with false; a non-Float value for pixel throws
    		// ClassCastException at the cast.
    		if (BR.pixel == variableId) {
      setPixel((Float) variable);
      variableSet= true;
      } else {
      variableSet= false;
      }

    		return variableSet;
	}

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
			// Copying and clearing under the lock lets an invalidation that arrives during the
			// bind set a fresh bit for the next pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		if ((dirtyFlags & 0x2L) != 0) {
						com.belsalin.utils.DataBindingAdapter.setTextColor(this.tvUserName, getColorFromResource(this.tvUserName, R.color.colorPrimary));

		}
	}
}
