/*
 * Binds a payment-success summary layout to a PaymentSuccessViewModel and fills four text views
 * with the initial balance, the payment total shown as a negative amount, the commission and the
 * resulting balance. Callers set the view model through setViewmodel or setVariable. That marks
 * the binding dirty and asks for a rebind, and the framework later calls executeBindings on its
 * own schedule. executeBindings reads viewmodel.payment, observes that LiveData under local field
 * slot 0 and formats each amount with MaterialMoneyHelper. Later changes to the LiveData come back
 * through onFieldChange and set flag 0x1. Every flag falls inside the 0x7 mask, so any change
 * refreshes all four texts together.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;

import model.MaterialMoneyHelper;

import app.payments.PaymentSuccessViewModel;

public class SuccessSummaryDetailsBottomSheetBindingImpl extends SuccessSummaryDetailsBottomSheetBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids that carry no binding expression to fixed slots 5 to 10 of the bindings
        // array, so mapBindings can place them without layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_initialBalanceLabel, 6);
        sViewsWithIds.put(R.id.tv_paymentAmountLabel, 7);
        sViewsWithIds.put(R.id.tv_feeLabel, 8);
        sViewsWithIds.put(R.id.v_separator, 9);
        sViewsWithIds.put(R.id.tv_balanceResultLabel, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SuccessSummaryDetailsBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 11 slots (0 to 10): slot 0 is the root, slots 1 to 4 hold the bound text
        // views and slots 5 to 10 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SuccessSummaryDetailsBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields, and it matches the single LiveData
        // registered in slot 0 by executeBindings. The casts that follow must keep the slot order
        // that the superclass constructor expects.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views, so the views are free for
        // other uses of setTag.
        this.mboundView0.setTag(null);
        this.tvBalanceResult.setTag(null);
        this.tvFee.setTag(null);
        this.tvInitialBalance.setTag(null);
        this.tvPaymentAmount.setTag(null);
        setRootTag(root);
        // Forces the first bind. Before any view model is set, every text gets a formatting call
        // with a null amount.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs the flag, replacing the all-ones initial value of
            // mDirtyFlags. The value 0x4 still passes the 0x7 mask in executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // No included bindings exist, so the dirty flags alone decide whether work is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewmodel is accepted. Any other id leaves the state unchanged and returns false
        // so the caller can tell the variable does not belong to this layout.
        if (BR.viewmodel == variableId) {
            setViewmodel((PaymentSuccessViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable PaymentSuccessViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Flag 1 marks the view model itself as changed. For example, flags of 0 become 0x2,
            // and 0x2 & 0x7 is nonzero, so the next executeBindings rebinds.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the payment LiveData that executeBindings registers. Any other slot reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelPayment((androidx.lifecycle.LiveData<com.model.ixvaza.mitaVan.model.CompanySuccessPayment>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelPayment(androidx.lifecycle.LiveData<com.model.ixvaza.mitaVan.model.CompanySuccessPayment> ViewmodelPayment, int fieldId) {
        // LiveData updates arrive with BR._all. Any other field id is ignored and returns false,
        // so no rebind is scheduled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flags under the same lock the setters use. A change made while
        // binding runs therefore sets a fresh flag and triggers another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelPaymentInitialBalanceEmpty = null;
        com.model.ixvaza.mitaVan.model.CompanySuccessPayment viewmodelPaymentGetValue = null;
        com.model.ixvaza.model.MaterialMoney viewmodelPaymentInitialBalance = null;
        java.lang.String viewmodelPaymentPaymentTotalAsNegativeString = null;
        com.model.ixvaza.model.MaterialMoney viewmodelPaymentCurrentBalance = null;
        androidx.lifecycle.LiveData<com.model.ixvaza.mitaVan.model.CompanySuccessPayment> viewmodelPayment1 = null;
        java.lang.String viewmodelPaymentCurrentBalanceAsString = null;
        java.lang.String viewmodelPaymentCommissionAsString = null;
        com.model.ixvaza.model.MaterialMoney viewmodelPaymentPaymentTotal = null;
        com.model.ixvaza.model.MaterialMoney viewmodelPaymentCommission = null;
        PaymentSuccessViewModel viewmodel = mViewmodel;

        // Any of the three flags recomputes every derived string, because all four texts depend on
        // the same payment value.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.payment
                    viewmodelPayment1 = viewmodel.getPayment();
                }
                // Runs even when the view model or its payment is null, so the observer always
                // tracks the current LiveData in slot 0 rather than a stale one.
                updateLiveDataRegistration(0, viewmodelPayment1);


                if (viewmodelPayment1 != null) {
                    // read viewmodel.payment.getValue()
                    viewmodelPaymentGetValue = viewmodelPayment1.getValue();
                }


                // A null payment value leaves all four amounts null, so each helper call receives
                // null and its "-" fallback argument.
                if (viewmodelPaymentGetValue != null) {
                    // read viewmodel.payment.getValue().initialBalance
                    viewmodelPaymentInitialBalance = viewmodelPaymentGetValue.getInitialBalance();
                    // read viewmodel.payment.getValue().paymentTotal
                    viewmodelPaymentPaymentTotal = viewmodelPaymentGetValue.getPaymentTotal();
                    // read viewmodel.payment.getValue().commission
                    viewmodelPaymentCommission = viewmodelPaymentGetValue.getCommission();
                    // read viewmodel.payment.getValue().currentBalance
                    viewmodelPaymentCurrentBalance = viewmodelPaymentGetValue.getCurrentBalance();
                }

                // format initialBalance, "-" when missing
                viewmodelPaymentInitialBalanceEmpty = MaterialMoneyHelper.asString(viewmodelPaymentInitialBalance, "-");
                // format paymentTotal as a negative amount, "-" when missing
                viewmodelPaymentPaymentTotalAsNegativeString = MaterialMoneyHelper.asNegativeString(viewmodelPaymentPaymentTotal, "-");
                // format commission, "-" when missing
                viewmodelPaymentCommissionAsString = MaterialMoneyHelper.asString(viewmodelPaymentCommission, "-");
                // format currentBalance, "-" when missing
                viewmodelPaymentCurrentBalanceAsString = MaterialMoneyHelper.asString(viewmodelPaymentCurrentBalance, "-");
        }
        // Uses the same mask as the computation above, so the views are written only when the
        // strings were just recomputed.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBalanceResult, viewmodelPaymentCurrentBalanceAsString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFee, viewmodelPaymentCommissionAsString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvInitialBalance, viewmodelPaymentInitialBalanceEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPaymentAmount, viewmodelPaymentPaymentTotalAsNegativeString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.payment
        flag 1 (0x2L): viewmodel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
