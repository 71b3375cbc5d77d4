/*
 * Shows the identifier string in the account title text view. setIdentifier stores the value, sets
 * dirty bit 0x1 and schedules a rebind. executeBindings takes and clears the bits under the object
 * lock, and it writes the text when either 0x1 or the full-refresh bit 0x2 is set. No fields are
 * observed, so the title changes only through setIdentifier or setVariable.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;

public class LayoutWithdrawAccountInfoBindingImpl extends LayoutWithdrawAccountInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;


    static {
        sIncludes = null;
        // The bank account icon, the label and the edit icon are mapped by id to slots 2 to 4.
        // Slot 0 is the root ConstraintLayout and slot 1 is the title, as the constructor's casts
        // show.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_bankAccountIcon, 2);
        sViewsWithIds.put(R.id.tv_bankAccountLabel, 3);
        sViewsWithIds.put(R.id.iv_editBankAccountIcon, 4);
    }

    private long mDirtyFlags = -1L;
    public LayoutWithdrawAccountInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five binding slots are mapped: the root, the title and the three id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutWithdrawAccountInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.clRoot.setTag(null);
        this.tvBankAccountTitle.setTag(null);
        setRootTag(root);
        // Makes the first pass write the title even while the identifier is still null.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than ORed. Any pending 0x1 is covered, because the
                // 0x3 mask treats 0x2 as a full refresh.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false, which tells the caller this layout has no such
        // variable.
        if (BR.identifier == variableId) {
            setIdentifier((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIdentifier(@Nullable java.lang.String Identifier) {
        this.mIdentifier = Identifier;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.identifier);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so there are no field changes to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String identifier = mIdentifier;

        // For example, setIdentifier("x") leaves the flags at 0x1, and 0x1 & 0x3 is non-zero, so
        // the title is set to "x". A null identifier is also passed on to the text view.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBankAccountTitle, identifier);
        }
    }
    /* flag mapping
        flag 0 (0x1L): identifier
        flag 1 (0x2L): null
    flag mapping end*/
}
