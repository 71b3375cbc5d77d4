/*
 * Binds a bill-payment confirmation screen to a BillPaymentViewModel. The view model's company,
 * billToPay and billAmount LiveData, plus its account id, are read and written as text into the
 * confirmation TextViews, and a throttled click on the confirm button calls payBill. Changes
 * arrive through setViewmodel, or through onFieldChange from the three observed LiveData slots,
 * and each sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears
 * those bits under the instance lock and refreshes only the views whose bit group is set.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;

import model.MaterialMoneyHelper;

import app.payments.BillPaymentViewModel;

/**
 * Implements the OnClickListener.Listener callback so the click wrapper held in mCallback2 routes
 * back into _internalCallbackOnClick.
 */
public class FragmentConfirmServiceBillBindingImpl extends FragmentConfirmServiceBillBinding implements com.ixvaza.mpossdk.generated.callback.OnClickListener.Listener {

    /**
     * This layout has no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id that has no binding expression to its slot in the bindings array:
        // slots 11 to 22 come from here, while slots 0 to 10 are the views whose tags are cleared
        // in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 11);
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.pending_receipt_confirmation_company_title, 13);
        sViewsWithIds.put(R.id.pending_receipt_confirmation_service_title, 14);
        sViewsWithIds.put(R.id.pending_receipt_confirmation_receipt_title, 15);
        sViewsWithIds.put(R.id.pending_receipt_confirmation_supply_number_title, 16);
        sViewsWithIds.put(R.id.pending_receipt_confirmation_emission_title, 17);
        sViewsWithIds.put(R.id.pending_receipt_confirmation_expiration_title, 18);
        sViewsWithIds.put(R.id.pending_receipt_confirmation_gross_amount_title, 19);
        sViewsWithIds.put(R.id.pending_receipt_confirmation_customer_comission_title, 20);
        sViewsWithIds.put(R.id.pending_receipt_confirmation_net_amount_to_pay_title, 21);
        sViewsWithIds.put(R.id.pending_receipt_confirmation_description, 22);
    }
    /**
     * The only click wrapper, for the confirm button. The constructor builds it with source id 1,
     * and it is attached only during a full refresh.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentConfirmServiceBillBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the total slot count, covering indices 0 through 22, the highest index put into
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentConfirmServiceBillBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 3 as the local field count, one for each observed LiveData slot (0 company, 1
        // billToPay, 2 billAmount). Each view is then cast from its slot and handed to the
        // superclass constructor in parameter order.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[11]
            , (com.ixvaza.viewutils.customviews.ProgressButtonView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (androidx.appcompat.widget.Toolbar) bindings[12]
            );
        // Clears the tags on the eleven views found in slots 0 to 10 once they have been looked
        // up; the root gets its own tag from setRootTag.
        this.btnPendingReceiptConfirmationConfirmPayment.setTag(null);
        this.clRootPendingReceiptsConfirmation.setTag(null);
        this.pendingReceiptConfirmationCompany.setTag(null);
        this.pendingReceiptConfirmationCustomerComission.setTag(null);
        this.pendingReceiptConfirmationEmission.setTag(null);
        this.pendingReceiptConfirmationExpiration.setTag(null);
        this.pendingReceiptConfirmationGrossAmount.setTag(null);
        this.pendingReceiptConfirmationNetAmountToPay.setTag(null);
        this.pendingReceiptConfirmationReceipt.setTag(null);
        this.pendingReceiptConfirmationService.setTag(null);
        this.pendingReceiptConfirmationSupplyNumber.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings fills every text and attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x10 rather than ORing it in. Every mask tested in executeBindings
                // includes 0x10, so this one bit makes all sections run, including the listener
                // setup that only this bit triggers.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including one set by a LiveData change that
            // executeBindings has not handled yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewmodel id is handled; any other id leaves the binding unchanged and returns
        // false. A value of another type makes the cast throw ClassCastException.
        if (BR.viewmodel == variableId) {
            setViewmodel((BillPaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable BillPaymentViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x8 stands for the view model itself. It is part of every section mask in
            // executeBindings, so a new view model rereads all four sources and re-registers the
            // three LiveData slots.
            mDirtyFlags |= 0x8L;
        }
        // Notifies listeners of this binding's viewmodel property, then schedules executeBindings
        // through requestRebind.
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings:
        // 0 for company, 1 for billToPay and 2 for billAmount. Any other id is ignored and returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelCompany((androidx.lifecycle.LiveData<com.model.ixvaza.mitaVan.model.Company>) object, fieldId);
            case 1 :
                return onChangeViewmodelBillToPay((androidx.lifecycle.LiveData<com.model.ixvaza.mitaVan.model.BillToPay>) object, fieldId);
            case 2 :
                return onChangeViewmodelBillAmount((androidx.lifecycle.LiveData<com.model.ixvaza.model.MaterialMoney>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelCompany(androidx.lifecycle.LiveData<com.model.ixvaza.mitaVan.model.Company> ViewmodelCompany, int fieldId) {
        // Only fieldId BR._all sets bit 0x1 and returns true so the caller rebinds; any other
        // field id returns false and nothing is redrawn.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelBillToPay(androidx.lifecycle.LiveData<com.model.ixvaza.mitaVan.model.BillToPay> ViewmodelBillToPay, int fieldId) {
        // Same rule as the company slot, but sets the billToPay bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelBillAmount(androidx.lifecycle.LiveData<com.model.ixvaza.model.MaterialMoney> ViewmodelBillAmount, int fieldId) {
        // Same rule again, setting the billAmount bit 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A change that arrives while the views
        // are being updated then sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BillPaymentViewModel viewmodel = mViewmodel;
        java.lang.String viewmodelCompanyServicesGetName = null;
        java.lang.String viewmodelBillToPayCustomerComissionResult = null;
        java.lang.String viewmodelCompanyGetName = null;
        java.lang.String viewmodelBillToPayEmissionValue = null;
        java.lang.String viewmodelAccountId = null;
        com.model.ixvaza.model.MaterialMoney viewmodelBillAmountValue = null;
        com.model.ixvaza.mitaVan.model.Company viewmodelCompanyValue = null;
        java.lang.String viewmodelBillToPayReceiptValue = null;
        java.lang.String viewmodelBillAmountResult = null;
        java.lang.String viewmodelBillToPayExpirationResult = null;
        java.lang.String viewmodelBillToPayEmissionResult = null;
        com.model.ixvaza.mitaVan.model.BillToPay viewmodelBillToPayValue = null;
        com.model.ixvaza.model.MaterialMoney viewmodelBillToPayClientFeeAmount = null;
        com.model.ixvaza.model.MaterialMoney viewmodelBillToPayAmount = null;
        androidx.lifecycle.LiveData<com.model.ixvaza.mitaVan.model.BillToPay> viewmodelBillToPay = null;
        androidx.lifecycle.LiveData<com.model.ixvaza.model.MaterialMoney> viewmodelBillAmount = null;
        boolean viewmodelBillToPayExpirationValueNull = false;
        boolean viewmodelBillToPayEmissionNull = false;
        androidx.lifecycle.LiveData<com.model.ixvaza.mitaVan.model.Company> viewmodelCompany = null;
        java.lang.String viewmodelBillToPayAmountResult = null;
        java.lang.String viewmodelBillToPayExpirationValue = null;
        com.model.ixvaza.mitaVan.model.Service viewmodelCompanyServicesGet = null;
        java.util.List<com.model.ixvaza.mitaVan.model.Service> viewmodelCompanyServices = null;

        // 0x1f covers the five base bits. Each nested mask combines 0x10 (full refresh) and 0x8
        // (new view model) with one source bit. For example, a billAmount change alone (0x4) fails
        // 0x19, 0x1a and 0x18 but passes 0x1c, so only the gross amount text is updated.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x10 | 0x8 | 0x1: the company section reruns on a full refresh, a new view
            // model or a company change.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.company
                        viewmodelCompany = viewmodel.getCompany();
                    }
                    // Ties slot 0 to the LiveData just read, so its later changes come back
                    // through onFieldChange case 0. This step runs even when the view model is
                    // null and the LiveData stays null.
                    updateLiveDataRegistration(0, viewmodelCompany);


                    if (viewmodelCompany != null) {
                        // read viewmodel.company.getValue()
                        viewmodelCompanyValue = viewmodelCompany.getValue();
                    }


                    if (viewmodelCompanyValue != null) {
                        // read viewmodel.company.value.services
                        viewmodelCompanyServices = viewmodelCompanyValue.getServices();
                        // read viewmodel.company.value.name
                        viewmodelCompanyGetName = viewmodelCompanyValue.getName();
                    }


                    // The empty check keeps get(0) from throwing. Only the first service's name is
                    // shown, and with no services the service text is set to null.
                    if (viewmodelCompanyServices != null && !viewmodelCompanyServices.isEmpty()) {
                        // read viewmodel.company.value.services.get(0)
                        viewmodelCompanyServicesGet = viewmodelCompanyServices.get(0);
                    }


                    if (viewmodelCompanyServicesGet != null) {
                        // read viewmodel.company.value.services.get(0).name
                        viewmodelCompanyServicesGetName = viewmodelCompanyServicesGet.getName();
                    }
            }
            // 0x1a is 0x10 | 0x8 | 0x2: reruns on a full refresh, a new view model or a billToPay
            // change.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.billToPay
                        viewmodelBillToPay = viewmodel.getBillToPay();
                    }
                    updateLiveDataRegistration(1, viewmodelBillToPay);


                    if (viewmodelBillToPay != null) {
                        // read viewmodel.billToPay.getValue()
                        viewmodelBillToPayValue = viewmodelBillToPay.getValue();
                    }


                    // When billToPay or its value is null, every field read here stays null; the
                    // two dates are turned into "-" further down.
                    if (viewmodelBillToPayValue != null) {
                        // read viewmodel.billToPay.value.emission
                        viewmodelBillToPayEmissionValue = viewmodelBillToPayValue.getIssueDate();
                        // read viewmodel.billToPay.value.receipt
                        viewmodelBillToPayReceiptValue = viewmodelBillToPayValue.getTitle();
                        // read viewmodel.billToPay.value.clientFeeAmount
                        viewmodelBillToPayClientFeeAmount = viewmodelBillToPayValue.getClientFeeAmount();
                        // read viewmodel.billToPay.value.amount
                        viewmodelBillToPayAmount = viewmodelBillToPayValue.getTotalAmount();
                        // read viewmodel.billToPay.value.expiration
                        viewmodelBillToPayExpirationValue = viewmodelBillToPayValue.getExpirationDate();
                    }


                    // read viewmodel.billToPay.value.emission == null
                    viewmodelBillToPayEmissionNull = (viewmodelBillToPayEmissionValue) == (null);
                    // read viewmodel.billToPay.value.clientFeeAmount.asString(@"-")
                    viewmodelBillToPayCustomerComissionResult = MaterialMoneyHelper.asString(viewmodelBillToPayClientFeeAmount, "-");
                    // read viewmodel.billToPay.value.amount.asString(@"-")
                    viewmodelBillToPayAmountResult = MaterialMoneyHelper.asString(viewmodelBillToPayAmount, "-");
                    // read viewmodel.billToPay.value.expiration == null
                    viewmodelBillToPayExpirationValueNull = (viewmodelBillToPayExpirationValue) == (null);
                // Records in the local copy which branch each date ternary takes: 0x40 for a null
                // emission and 0x20 otherwise, 0x100 for a null expiration and 0x80 otherwise.
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewmodelBillToPayEmissionNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewmodelBillToPayExpirationValueNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
            // accountId has no observed slot, so it is reread only when 0x10 or 0x8 is set, that
            // is on a full refresh or after setViewmodel.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.accountId
                        viewmodelAccountId = viewmodel.getAccountId();
                    }
            }
            // 0x1c adds the billAmount bit 0x4. The value is taken from viewmodel.getTotalAmount()
            // and formatted by MaterialMoneyHelper.asString, with "-" passed as the second
            // argument.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.billAmount
                        viewmodelBillAmount = viewmodel.getTotalAmount();
                    }
                    // Ties slot 2 to the bill amount LiveData, matching onFieldChange case 2.
                    updateLiveDataRegistration(2, viewmodelBillAmount);


                    if (viewmodelBillAmount != null) {
                        // read viewmodel.billAmount.getValue()
                        viewmodelBillAmountValue = viewmodelBillAmount.getValue();
                    }


                    // read viewmodel.billAmount.value.asString(@"-")
                    viewmodelBillAmountResult = MaterialMoneyHelper.asString(viewmodelBillAmountValue, "-");
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {

                // read viewmodel.billToPay.value.expiration == null ? @"-" : viewmodel.billToPay.value.expiration
                viewmodelBillToPayExpirationResult = ((viewmodelBillToPayExpirationValueNull) ? ("-") : (viewmodelBillToPayExpirationValue));
                // read viewmodel.billToPay.value.emission == null ? @"-" : viewmodel.billToPay.value.emission
                viewmodelBillToPayEmissionResult = ((viewmodelBillToPayEmissionNull) ? ("-") : (viewmodelBillToPayEmissionValue));
        }
        // The throttled listener is attached only on a full refresh (0x10). Replacing the view
        // model keeps the same mCallback2, which reads mViewmodel at click time.
        if ((dirtyFlags & 0x10L) != 0) {

            com.ixvaza.view.extensions.ViewExtensionsKt.setOnThrottledClickListener(this.btnPendingReceiptConfirmationConfirmPayment, mCallback2);
        }
        // Company name and first service name; both are null when the company LiveData or its
        // value is null.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pendingReceiptConfirmationCompany, viewmodelCompanyGetName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pendingReceiptConfirmationService, viewmodelCompanyServicesGetName);
        }
        // The net amount view shows billToPay's total amount and the receipt view its title.
        // Emission and expiration show their dates, or "-" when a date is null.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pendingReceiptConfirmationCustomerComission, viewmodelBillToPayCustomerComissionResult);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pendingReceiptConfirmationEmission, viewmodelBillToPayEmissionResult);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pendingReceiptConfirmationExpiration, viewmodelBillToPayExpirationResult);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pendingReceiptConfirmationNetAmountToPay, viewmodelBillToPayAmountResult);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pendingReceiptConfirmationReceipt, viewmodelBillToPayReceiptValue);
        }
        // The gross amount view takes the view model's own total amount, not the value inside
        // billToPay.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pendingReceiptConfirmationGrossAmount, viewmodelBillAmountResult);
        }
        // The supply number view shows the view model's accountId.
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pendingReceiptConfirmationSupplyNumber, viewmodelAccountId);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;
        // viewmodel
        BillPaymentViewModel viewmodel = mViewmodel;



        // Copies mViewmodel to a local before the null check, so the checked reference is the one
        // used; with no view model the click does nothing. sourceId is not checked because
        // mCallback2, with id 1, is the only wrapper.
        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        if (viewmodelJavaLangObjectNull) {


            viewmodel.payBill();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.company
        flag 1 (0x2L): viewmodel.billToPay
        flag 2 (0x4L): viewmodel.billAmount
        flag 3 (0x8L): viewmodel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewmodel.billToPay.value.emission == null ? @"-" : viewmodel.billToPay.value.emission
        flag 6 (0x40L): viewmodel.billToPay.value.emission == null ? @"-" : viewmodel.billToPay.value.emission
        flag 7 (0x80L): viewmodel.billToPay.value.expiration == null ? @"-" : viewmodel.billToPay.value.expiration
        flag 8 (0x100L): viewmodel.billToPay.value.expiration == null ? @"-" : viewmodel.billToPay.value.expiration
    flag mapping end*/
}
