/*
 * Builds the registration binding from an inflated tree. Ten ids get slots 1 to 10, and
 * mapBindings fills an 11-slot array with the root ScrollView in slot 0. The constructor casts
 * each slot and passes them in the superclass's parameter order. The ScrollView root has no public
 * field, so it is held in mboundView0, and its tag is cleared.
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
 * Concrete binding with no variables and no expressions; slot 0 is the root, the views with
 * ids follow in document order.
 */
public class ActivityRegisterBindingImpl extends ActivityRegisterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // mainLayout is a child here in slot 1; the root ScrollView keeps slot 0.
        sViewsWithIds.put(R.id.mainLayout, 1);
        sViewsWithIds.put(R.id.edtUsername, 2);
        sViewsWithIds.put(R.id.edtUseremail, 3);
        sViewsWithIds.put(R.id.ccp, 4);
        sViewsWithIds.put(R.id.edtUsermobile, 5);
        sViewsWithIds.put(R.id.edtPassword, 6);
        sViewsWithIds.put(R.id.edtverifyPassword, 7);
        sViewsWithIds.put(R.id.llLanguage, 8);
        sViewsWithIds.put(R.id.txtlblChooseLanguage, 9);
        // The highest slot, 10, is read back as bindings[10], the first argument to the
        // superclass.
        sViewsWithIds.put(R.id.btnRegister, 10);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 11 is the root plus the ten ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class in the layout; a mismatch throws ClassCastException
        // while the binding is built.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (com.hbb20.CountryCodePicker) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's layout marker, so setRootTag's binding tag is what remains.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a pass pending for the first frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; it replaces the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        // Defers executeBindings to a scheduled pass instead of running it here.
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
        // There are no variables, so any id is reported as set and nothing is stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing together with the read makes hasPendingBindings false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
