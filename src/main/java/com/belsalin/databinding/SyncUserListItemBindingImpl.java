/*
 * Concrete binding for sync_user_list_item, built the same way as the radio-button variant.
 * mapBindings fills a five-slot view array from tags and the id table, and the constructor hands
 * it to the superclass, clears the used tags, and schedules a first bind. mDirtyFlags, touched
 * under the instance lock, tracks pending work. Only bit 0x2 is used: invalidateAll sets it and
 * executeBindings consumes it, then sets tvUserName's text colour to colorPrimary.
 */
package com.belsalin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.belsalin.BR;
import com.belsalin.R;

public class SyncUserListItemBindingImpl extends SyncUserListItemBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// tvInvite takes slot 2, the slot the radio button used in the other list item; it must
		// match the bindings[2] cast in the private constructor.
		sViewsWithIds.put(com.belsalin.R.id.tvInvite, 2);
		sViewsWithIds.put(com.belsalin.R.id.llMain, 3);
		sViewsWithIds.put(com.belsalin.R.id.tvContactNumber, 4);
	}

	private long mDirtyFlags = -1;

	public SyncUserListItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	private SyncUserListItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
        , (android.support.constraint.ConstraintLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.support.v7.widget.AppCompatTextView) bindings[2]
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
    		// Called outside the lock, after the flag is set, so the scheduled bind sees the new
    		// bit.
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
		// Returns false: with a local field count of 0 there is no observed field to react to.
		return false;
	}


	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		if ((dirtyFlags & 0x2L) != 0) {
						com.belsalin.utils.DataBindingAdapter.setTextColor(this.tvUserName, getColorFromResource(this.tvUserName, R.color.colorPrimary));

		}
	}
}
