/*
 * Concrete binding for tour_completion_dialog whose one job is to set five text views to
 * colorPrimary through DataBindingAdapter.setTextColor on each bind that invalidateAll triggers.
 * The constructor lets mapBindings fill a seventeen-slot array, passes the views to the
 * superclass, clears the tags used to find them, and calls invalidateAll. mDirtyFlags, touched
 * under the instance lock, holds one meaningful bit, 0x1, which executeBindings takes and clears
 * before colouring.
 */
package com.belsalin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.belsalin.R;

public class TourCompletionDialogBindingImpl extends TourCompletionDialogBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	/**
	 * Gives slots 6 to 16 by view id; slot 0 is the root and slots 1 to 5 are the tagged text
	 * views, found by tag.
	 */
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(com.belsalin.R.id.txtlblTourMain, 6);
		sViewsWithIds.put(com.belsalin.R.id.llPlayStore, 7);
		sViewsWithIds.put(com.belsalin.R.id.icRateUsPlayStore, 8);
		sViewsWithIds.put(com.belsalin.R.id.llFacebook, 9);
		sViewsWithIds.put(com.belsalin.R.id.icLikeUsFB, 10);
		sViewsWithIds.put(com.belsalin.R.id.llTwitter, 11);
		sViewsWithIds.put(com.belsalin.R.id.icFollowUsTW, 12);
		sViewsWithIds.put(com.belsalin.R.id.llShare, 13);
		sViewsWithIds.put(com.belsalin.R.id.icShareApp, 14);
		sViewsWithIds.put(com.belsalin.R.id.btnCommentTripAdvisor, 15);
		sViewsWithIds.put(com.belsalin.R.id.btnRemindMeLater, 16);
	}

	/**
	 * All bits set at start, so hasPendingBindings is true before the first invalidateAll.
	 */
	private long mDirtyFlags = -1;

	public TourCompletionDialogBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// 17 equals the highest slot, 16, plus one; adding a view with an id needs both a new
		// table entry and a larger count.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
	}

	private TourCompletionDialogBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Arguments follow field order, not slot order: txtlblTourMain comes last but is slot 6,
		// and relativeMain, slot 0, is eleventh.
		super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[6]
        );

		// Only the root and the five text views in slots 1 to 5 carried tags for mapBindings;
		// views found by id are left alone.
		this.relativeMain.setTag(null);
		this.txtlblFollowUsTW.setTag(null);
		this.txtlblLikeUsFB.setTag(null);
		this.txtlblRateUsPlayStore.setTag(null);
		this.txtlblShareApp.setTag(null);
		this.txtlblTourDesc.setTag(null);

		setRootTag(root);

		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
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
			dirtyFlags = mDirtyFlags;
			// Clearing inside the lock lets an invalidateAll that lands mid-bind set the bit again
			// for a later pass.
			mDirtyFlags = 0;
		}
		if ((dirtyFlags & 0x1L) != 0) {
						// txtlblTourMain, found by id, is not recoloured here.
						com.belsalin.utils.DataBindingAdapter.setTextColor(this.txtlblFollowUsTW, getColorFromResource(this.txtlblFollowUsTW, R.color.colorPrimary));
			com.belsalin.utils.DataBindingAdapter.setTextColor(this.txtlblLikeUsFB, getColorFromResource(this.txtlblLikeUsFB, R.color.colorPrimary));
			com.belsalin.utils.DataBindingAdapter.setTextColor(this.txtlblRateUsPlayStore, getColorFromResource(this.txtlblRateUsPlayStore, R.color.colorPrimary));
			com.belsalin.utils.DataBindingAdapter.setTextColor(this.txtlblShareApp, getColorFromResource(this.txtlblShareApp, R.color.colorPrimary));
			com.belsalin.utils.DataBindingAdapter.setTextColor(this.txtlblTourDesc, getColorFromResource(this.txtlblTourDesc, R.color.colorPrimary));

		}
	}
}
