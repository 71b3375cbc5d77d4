/*
 * Fills one voucher type row from a SelectableItem: the description text, the radio button's
 * checked state and its label. setVoucherType stores the item, sets a dirty bit and requests a
 * rebind. executeBindings then snapshots and clears the bits under a lock and copies the item's
 * values into the views. invalidateAll sets a separate bit so a full refresh reaches the same
 * code.
 */
package com.ixvaza.featureVoucherConfig.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.featureVoucherConfig.BR;

import billing.SelectableItem;

public class VoucherTypeItemBindingImpl extends VoucherTypeItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, the three views are found only through their binding tags: slot 0 is
        // the root, slot 1 the radio button and slot 2 the description.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public VoucherTypeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private VoucherTypeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.RadioButton) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The binding tags are needed only while mapping, so they are cleared once the views are
        // resolved, and setRootTag then attaches this binding to the root.
        this.mboundView0.setTag(null);
        this.voucherTypeItemDescription.setTag(null);
        this.voucherTypeItemRadioButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full refresh and bit 0x1 is set by setVoucherType. Both fall
                // under the 0x3 mask in executeBindings.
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
        if (BR.voucherType == variableId) {
            setVoucherType((SelectableItem) variable);
        }
        else {
            // Any id other than BR.voucherType returns false, which tells the caller this layout
            // has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVoucherType(@Nullable SelectableItem VoucherType) {
        this.mVoucherType = VoucherType;
        synchronized(this) {
            // The bit is set before notifying and requesting a rebind, so the pass that follows
            // sees the change even if it runs immediately.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.voucherType);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means a set that arrives during this pass
            // leaves its bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean voucherTypeIsSelectedVoucherTypeSelected = false;
        java.lang.String voucherTypeDescription = null;
        java.lang.String voucherTypeLabel = null;
        billing.SelectableItem voucherType = mVoucherType;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item keeps the defaults: both texts null and the button unchecked. For
                // example, after setVoucherType(null), dirtyFlags is 0x1, and 0x1 & 0x3 is
                // nonzero, so the views are reset to those defaults.
                if (voucherType != null) {
                    // read voucherType.description
                    voucherTypeDescription = voucherType.getDescription();
                    // read voucherType.isSelected
                    voucherTypeIsSelectedVoucherTypeSelected = voucherType.isSelected();
                    // read voucherType.label
                    voucherTypeLabel = voucherType.getLabel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.voucherTypeItemDescription, voucherTypeDescription);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.voucherTypeItemRadioButton, voucherTypeIsSelectedVoucherTypeSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.voucherTypeItemRadioButton, voucherTypeLabel);
        }
    }
}
