/*
 * Concrete binding for a row that shows an installment without interest. It maps three views and,
 * on each binding pass, writes the Installment's formatted name into the name text. setInstallment
 * sets dirty bit 0x1 and invalidateAll sets bit 0x2. executeBindings snapshots and clears the
 * flags under the lock, and either bit triggers the update because it tests mask 0x3.
 */
package com.ixvaza.payments.additionaldata.installmentsImplementation.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixvaza.payments.additionaldata.installmentsImplementation.BR;
import com.ixvaza.payments.additionaldata.installmentsImplementation.R;

public class InstallmentsWoInterestItemBindingImpl extends InstallmentsWoInterestItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The click view takes slot 2, while slot 0 is the root and slot 1 the name text, hence 3
        // slots.
        sViewsWithIds.put(R.id.view_layout_click, 2);
    }

    public InstallmentsWoInterestItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private InstallmentsWoInterestItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            );
        // Only the root and the bound name text have their tags cleared; the click view keeps its
        // tag.
        this.clRoot.setTag(null);
        this.tvInstallmentName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending 0x1, and the 0x3 test in executeBindings still
                // runs the name update.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Rows accept only BR.installment; any other id returns false.
        if (BR.installment == variableId) {
            setInstallment((com.ixvaza.payments.services.installmentsPublic.models.Installment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInstallment(com.ixvaza.payments.services.installmentsPublic.models.Installment Installment) {
        this.mInstallment = Installment;
        synchronized(this) {
            // ORs in 0x1, so a pending full-invalidate bit survives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.installment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a setInstallment that arrives during
            // the pass schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixvaza.payments.services.installmentsPublic.models.Installment installment = mInstallment;
        java.lang.String installmentFormattedName = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null installment leaves the name null, so the TextView is set to null instead
                // of keeping the previous row's name.
                if (installment != null) {
                    // read com.ixvaza.payments.services.installmentsPublic.models.Installment.formattedName()
                    installmentFormattedName = installment.formattedName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Standard TextView setter, which receives the formatted name or null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvInstallmentName, installmentFormattedName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): installment
        flag 1 (0x2L): null
    flag mapping end*/
}
