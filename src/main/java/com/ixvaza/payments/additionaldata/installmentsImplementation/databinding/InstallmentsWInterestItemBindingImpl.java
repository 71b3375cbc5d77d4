/*
 * Concrete binding for a row that shows an installment with interest. It maps five views, and on
 * each binding pass reads the Installment's formatted name, receiving amount, total with interest
 * and financial rate. These go to three text setters. The rate is reduced to a "greater than zero"
 * boolean, which InstallmentBindingAdapterKt uses together with the total. setInstallment sets bit
 * 0x1 and invalidateAll sets bit 0x2; executeBindings clears both under the lock before doing the
 * work.
 */
package com.ixvaza.payments.additionaldata.installmentsImplementation.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixvaza.payments.additionaldata.installmentsImplementation.BR;
import com.ixvaza.payments.additionaldata.installmentsImplementation.R;

public class InstallmentsWInterestItemBindingImpl extends InstallmentsWInterestItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The click view takes slot 4, while slots 0 to 3 hold the root and the three bound text
        // views, so 5 slots are requested.
        sViewsWithIds.put(R.id.view_layout_click, 4);
    }

    public InstallmentsWInterestItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private InstallmentsWInterestItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the layout, not the parameter order: slot 2 is the earning text and
        // slot 1 the name.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[4]
            );
        // The tags of the bound views are cleared once the views are held; the unbound click view
        // keeps its tag.
        this.clRoot.setTag(null);
        this.tvInstallmentEarning.setTag(null);
        this.tvInstallmentName.setTag(null);
        this.tvInstallmentTotalPrice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, but executeBindings tests 0x3, so either bit triggers the full
                // update.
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
        com.model.ixvaza.model.MaterialMoney installmentReceivingAmount = null;
        java.lang.String tvInstallmentEarningResourcesInstallmentEarning = null;
        boolean installmentFinancialRateJavaLangDoubleDoubleValue0 = false;
        com.ixvaza.payments.services.installmentsPublic.models.Installment installment = mInstallment;
        java.lang.String installmentFormattedName = null;
        double installmentFinancialRate = 0.0;
        android.content.res.Resources tvInstallmentEarningResources = null;
        com.model.ixvaza.model.MaterialMoney installmentAmountWithInterest = null;

        // Runs for a new installment or a full invalidation.
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null installment the amounts and name stay null and the rate stays 0.0,
                // so the positive-rate flag is false.
                if (installment != null) {
                    // read com.ixvaza.payments.services.installmentsPublic.models.Installment.getReceivingAmount()
                    installmentReceivingAmount = installment.getReceivingAmount();
                    // read com.ixvaza.payments.services.installmentsPublic.models.Installment.getFinancialRate()
                    installmentFinancialRate = installment.getFinancialRate();
                    // read com.ixvaza.payments.services.installmentsPublic.models.Installment.formattedName()
                    installmentFormattedName = installment.formattedName();
                    // read com.ixvaza.payments.services.installmentsPublic.models.Installment.getAmountWithInterest()
                    installmentAmountWithInterest = installment.getAmountWithInterest();
                }


                // read installment.financialRate > 0.0
                installmentFinancialRateJavaLangDoubleDoubleValue0 = (installmentFinancialRate) > (0.0);
        }
        // Uses the same 0x3 mask, so every text is refreshed on each pass, and the earning label
        // is read again from the row's resources.
        if ((dirtyFlags & 0x3L) != 0) {

            // read android.widget.TextView.getResources()
            tvInstallmentEarningResources = tvInstallmentEarning.getResources();
            // read android.widget.TextView.getResources().getString(int)
            tvInstallmentEarningResourcesInstallmentEarning = tvInstallmentEarningResources.getString(R.string.installment_earning);


            // Combines the earning label with the receiving amount; a null amount is passed as is
            // when there is no installment.
            com.ixvaza.viewutils.dataBinding.BindingAdaptersKt.setText(this.tvInstallmentEarning, tvInstallmentEarningResourcesInstallmentEarning, installmentReceivingAmount);
            // Standard TextView setter, which receives the installment's formatted name or null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvInstallmentName, installmentFormattedName);
            // The flag is true only for a rate strictly above 0.0. For example, 0.015 gives true,
            // while 0.0, a negative rate or a null installment gives false.
            com.ixvaza.payments.additionaldata.installmentsImplementation.utils.InstallmentBindingAdapterKt.setText(this.tvInstallmentTotalPrice, installmentFinancialRateJavaLangDoubleDoubleValue0, installmentAmountWithInterest);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): installment
        flag 1 (0x2L): null
    flag mapping end*/
}
