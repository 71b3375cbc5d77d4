/*
 * Implements the receipt binding by observing four LiveData values of the ShareReceiptViewModel
 * and writing the company logo, destination balance, starting amount and balance panel visibility
 * into the views. Each change source sets one bit in mDirtyFlags: the view model setter, the
 * LiveData callbacks routed through onFieldChange, and invalidateAll. executeBindings later takes
 * and clears those bits under the object lock and recomputes only the views whose masks intersect
 * them, re-registering each LiveData it reads. The included receipt-state binding is invalidated,
 * given the lifecycle owner and executed together with this one.
 */
package com.ixvaza.mpossdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;

import model.MaterialMoneyHelper;

import app.payments.ShareReceiptViewModel;

public class CompanySuccessReceiptViewBindingImpl extends CompanySuccessReceiptViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots: index 0 is the root, and its include of receipt_state_view fills
        // slot 5 with that layout's binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"receipt_state_view"},
            new int[] {5},
            new int[] {com.ixvaza.mpossdk.R.layout.receipt_state_view});
        // The label has an id but no expression, so it is found by id into slot 6; slots 1 to 4
        // are the bound views located through their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.tv_rechargeBalanceAmountLabel, 6);
    }

    public CompanySuccessReceiptViewBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CompanySuccessReceiptViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields match onFieldChange cases 0 to 4: the included binding and the four
        // LiveData values.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.ixvaza.mpossdk.databinding.ReceiptStateViewBinding) bindings[5]
            );
        // The tags that located the bound views are cleared once the views are mapped; the label
        // was found by id and keeps its tag.
        this.clContainer.setTag(null);
        this.ivCompanyIcon.setTag(null);
        this.tvRechargeBalanceAmount.setTag(null);
        this.tvRechargestartingBalanceAmount.setTag(null);
        this.vBalanceRectagle.setTag(null);
        setContainedBinding(this.vReceiptRectagle);
        // Records this binding on the root, then forces a full first pass so every view is filled
        // before any change arrives.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-refresh bit and every mask in executeBindings contains it, so
                // it is assigned rather than ORed: one pass already recomputes all views.
                mDirtyFlags = 0x40L;
        }
        vReceiptRectagle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included binding keeps its own flags, so it is asked separately.
        if (vReceiptRectagle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewmodel variable belongs to this layout; any other id returns false and
        // changes nothing.
        if (BR.viewmodel == variableId) {
            setViewmodel((ShareReceiptViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable ShareReceiptViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x20 is in every mask, so a new view model recomputes all four LiveData-driven
            // views and re-registers their observers.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner so its LiveData follows the same lifecycle as
        // this binding's.
        vReceiptRectagle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration or to the included binding;
        // each case sets its own dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeVReceiptRectagle((com.ixvaza.mpossdk.databinding.ReceiptStateViewBinding) object, fieldId);
            case 1 :
                return onChangeViewmodelHasDestinationBalance((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewmodelCompany((androidx.lifecycle.LiveData<com.model.ixvaza.mitaVan.model.Company>) object, fieldId);
            case 3 :
                return onChangeViewmodelPayment((androidx.lifecycle.LiveData<com.model.ixvaza.mitaVan.model.CompanySuccessPayment>) object, fieldId);
            case 4 :
                return onChangeViewmodelCardData((androidx.lifecycle.LiveData<com.model.ixvaza.mitaVan.model.GarlaNorData>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVReceiptRectagle(com.ixvaza.mpossdk.databinding.ReceiptStateViewBinding VReceiptRectagle, int fieldId) {
        // Only a whole-object change (BR._all) marks the binding dirty; other field ids return
        // false and trigger no rebind. Bit 0x1 is in none of the masks, because the included
        // binding is executed on every pass anyway.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelHasDestinationBalance(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelHasDestinationBalance, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelCompany(androidx.lifecycle.LiveData<com.model.ixvaza.mitaVan.model.Company> ViewmodelCompany, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPayment(androidx.lifecycle.LiveData<com.model.ixvaza.mitaVan.model.CompanySuccessPayment> ViewmodelPayment, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelCardData(androidx.lifecycle.LiveData<com.model.ixvaza.mitaVan.model.GarlaNorData> ViewmodelCardData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving during this pass sets fresh
            // bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelPaymentDestinationCurrentBalanceBalancePlaceholder = null;
        com.model.ixvaza.mitaVan.model.CompanySuccessPayment viewmodelPaymentGetDataItItem = null;
        java.lang.String viewmodelCardDataAmountBalancePlaceholder = null;
        androidx.lifecycle.LiveData<com.model.ixvaza.mitaVan.model.Company> viewmodelCompany = null;
        com.model.ixvaza.mitaVan.model.Company company = null;
        java.lang.Boolean viewmodelHasDestinationBalanceGetValue = null;
        boolean viewmodelHasDestinationBalanceSafeUnbox = false;
        androidx.lifecycle.LiveData<com.model.ixvaza.mitaVan.model.GarlaNorData> viewmodelCardData = null;
        com.model.ixvaza.mitaVan.model.GarlaNorData viewmodelCardDataItItem = null;
        java.lang.String companyLogoUrl = null;
        java.lang.String rechargesummaryInitialAmountViewmodelCardDataAmountBalanceInAmountRechargePlaceholder = null;
        // The view model is read once so the whole pass works from one instance even if the setter
        // runs meanwhile.
        ShareReceiptViewModel viewmodel = mViewmodel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelHasDestinationBalance = null;
        androidx.lifecycle.LiveData<com.model.ixvaza.mitaVan.model.CompanySuccessPayment> viewmodelPayment = null;

        int balanceVisibility = 0;
        // The starting amount depends on cardData (0x10), the view model (0x20) or a full refresh
        // (0x40). Example: a cardData update sets 0x10, and 0x10 & 0x70 is non-zero, so this block
        // runs while the payment, visibility and logo blocks are skipped.
        if ((dirtyFlags & 0x70L) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.cardData
                    viewmodelCardData = viewmodel.getCardData();
                }
                // Registering in slot 4 replaces whatever LiveData that slot held before, so an
                // old view model's cardData stops driving this view.
                updateLiveDataRegistration(4, viewmodelCardData);


                if (viewmodelCardData != null) {
                    // read viewmodel.cardData.getValue()
                    viewmodelCardDataItItem = viewmodelCardData.getValue();
                }

                // read viewmodel.cardData.getValue().getAmount()
                viewmodelCardDataAmountBalancePlaceholder = MaterialMoneyHelper.asString(viewmodelCardDataItItem != null ? viewmodelCardDataItItem.getAmount() : null, "-");

                // Whatever MaterialMoneyHelper.asString returns for the amount, which is null when
                // cardData or its value is missing, becomes the format argument of
                // recharge_summary_initial_amount.
                rechargesummaryInitialAmountViewmodelCardDataAmountBalanceInAmountRechargePlaceholder = getRoot().getContext().getString(R.string.recharge_summary_initial_amount, viewmodelCardDataAmountBalancePlaceholder);
        }
        // The destination balance depends on payment (0x08), the view model or a full refresh.
        if ((dirtyFlags & 0x68L) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.payment
                    viewmodelPayment = viewmodel.getPayment();
                }
                updateLiveDataRegistration(3, viewmodelPayment);


                if (viewmodelPayment != null) {
                    // read viewmodel.payment.getValue()
                    viewmodelPaymentGetDataItItem = viewmodelPayment.getValue();
                }
            // read viewmodel.payment.getValue().getDestinationCurrentBalance()
                viewmodelPaymentDestinationCurrentBalanceBalancePlaceholder = MaterialMoneyHelper.asString(viewmodelPaymentGetDataItItem != null ? viewmodelPaymentGetDataItItem.getDestinationCurrentBalance() : null, "-");
        }
        // 0x7e covers bits 0x02 to 0x40, so any change to the view model or its LiveData except
        // the included binding enters here; the two inner checks narrow it to visibility and logo.
        if ((dirtyFlags & 0x7eL) != 0) {


            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.hasDestinationBalance
                        viewmodelHasDestinationBalance = viewmodel.getHasDestinationBalance();
                    }
                    updateLiveDataRegistration(1, viewmodelHasDestinationBalance);


                    if (viewmodelHasDestinationBalance != null) {
                        // read viewmodel.hasDestinationBalance.getValue()
                        viewmodelHasDestinationBalanceGetValue = viewmodelHasDestinationBalance.getValue();
                    }

                    // read viewmodel.hasDestinationBalance.safeUnbox()
                    viewmodelHasDestinationBalanceSafeUnbox = safeUnbox(viewmodelHasDestinationBalanceGetValue);
                if((dirtyFlags & 0x62L) != 0) {
                    if(viewmodelHasDestinationBalanceSafeUnbox) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    // safeUnbox turns a null Boolean into false, so a missing or unset value hides
                    // the balance panel, and GONE means it takes no space.
                    balanceVisibility = viewmodelHasDestinationBalanceSafeUnbox ? View.VISIBLE : View.GONE;
            }
            // The logo depends on company (0x04), the view model or a full refresh; a null company
            // leaves the URL null.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.company
                        viewmodelCompany = viewmodel.getCompany();
                    }
                    updateLiveDataRegistration(2, viewmodelCompany);


                    if (viewmodelCompany != null) {
                        // read viewmodel.company.getValue()
                        company = viewmodelCompany.getValue();
                    }
                if (company != null) {
                    // read viewmodel.company.getValue().getLogoUrl()
                    companyLogoUrl = company.getLogoUrl();
                }
            }
        }
        // Views are written only after all values are computed, each behind the same mask that
        // produced its value, so untouched views are not rewritten.
        if ((dirtyFlags & 0x64L) != 0) {

            com.ixvaza.viewutils.dataBinding.BindingAdaptersKt.loadImageUrl(this.ivCompanyIcon, companyLogoUrl);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRechargeBalanceAmount, viewmodelPaymentDestinationCurrentBalanceBalancePlaceholder);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRechargestartingBalanceAmount, rechargesummaryInitialAmountViewmodelCardDataAmountBalanceInAmountRechargePlaceholder);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.vBalanceRectagle.setVisibility(balanceVisibility);
        }
        // The included binding runs its own pending bindings on every pass, whatever bits were set
        // here.
        executeBindingsOn(vReceiptRectagle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vReceiptRectagle
        flag 1 (0x2L): viewmodel.hasDestinationBalance
        flag 2 (0x4L): viewmodel.company
        flag 3 (0x8L): viewmodel.payment
        flag 4 (0x10L): viewmodel.cardData
        flag 5 (0x20L): viewmodel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewmodel.hasDestinationBalance.safeUnbox() ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewmodel.hasDestinationBalance.safeUnbox() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
