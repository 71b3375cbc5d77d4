/*
 * Shows one charge option row: the option's amount goes into a TextView and the selection flag
 * into the root's selected state. Each setter raises its own dirty bit and requests a rebind, and
 * invalidateAll raises a third. executeBindings copies and clears the flags under the lock, then
 * updates both views if any of the three bits is set.
 */
package com.ixvaza.mpossdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;
import walletpay.MoneyOperationState.Amount2;

/**
 * Two views, the root and one TextView, both found by position because there is no id table.
 */
public class ChargeOptionItemLayoutBindingImpl extends ChargeOptionItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ChargeOptionItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: index 0 is the root FrameLayout and index 1 the TextView that shows the amount.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ChargeOptionItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The TextView has no id mapping; it is found by its binding tag, and the tag is then
        // cleared.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies above the two variable bits 0x1 and 0x2 and forces a full rebind.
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
        // Tries the two known ids in turn; an unknown id returns false.
        if (BR.isSelected == variableId) {
            setIsSelected((Boolean) variable);
        }
        else if (BR.option == variableId) {
            setOption((Amount2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsSelected(@Nullable Boolean IsSelected) {
        // Raises bit 0x1, notifies listeners of BR.isSelected, and then asks for a rebind so the
        // root's selected state follows.
        this.mIsSelected = IsSelected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isSelected);
        super.requestRebind();
    }

    public void setOption(@Nullable Amount2 Option) {
        // Bit 0x2 marks the option as changed before the rebind request.
        this.mOption = Option;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.option);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Neither variable is observed, so no field change is reported.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot decides which updates run, while later setters raise new bits for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The option's amount, and the row marked while it is the chosen one.
        if ((dirtyFlags & 0x7L) != 0) {
            // A null option sends null as the amount rather than calling getAmount.
            com.ixvaza.utils.CommonBindingsAdapterKt.bindAmount(this.mboundView1, mOption != null ? mOption.getAmount() : null, null);
            // safeUnbox turns a null mIsSelected into false, so the row shows as not selected.
            this.mboundView0.setSelected(androidx.databinding.ViewDataBinding.safeUnbox(mIsSelected));
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
