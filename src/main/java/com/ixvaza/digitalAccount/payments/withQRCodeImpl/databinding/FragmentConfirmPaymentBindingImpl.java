/*
 * Concrete confirm-payment binding that pushes three observable values of ConfirmPaymentViewModel
 * into the views and sends three button clicks back to it. Each source of change owns one bit of
 * mDirtyFlags: slots 0 to 2 for currentBalance, qrPaymentData and hasFunds, bit 3 for replacing
 * the view model, and bit 4 for a full invalidate. A change sets its bit and asks for a rebind.
 * executeBindings then takes and clears all bits, re-reads only the values whose masks match,
 * re-registers their observers and updates the affected views. Clicks arrive in
 * _internalCallbackOnClick with a source id fixed in the constructor, and each one calls the
 * current view model.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.digitalAccount.payments.withQRCodeImpl.BR;
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.R;

import app.state.ObservableValue;

public class FragmentConfirmPaymentBindingImpl extends FragmentConfirmPaymentBinding implements com.ixvaza.digitalAccount.payments.withQRCodeImpl.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that executeBindings never updates but that are exposed as fields get fixed slots
        // 8 to 12. mapBindings finds slots 0 to 7 from the tags on bound views, which is why the
        // constructor clears those tags afterwards.
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.v_white, 9);
        sViewsWithIds.put(R.id.card, 10);
        sViewsWithIds.put(R.id.tv_total_label, 11);
        sViewsWithIds.put(R.id.iv_logo, 12);
    }
    // variables
    @Nullable
    private final android.view.View.OnClickListener mConfirmCallback;
    /**
     * The three click listeners are built once in the constructor and reused. Each forwards to
     * _internalCallbackOnClick with its own source id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCancelCallback;
    @Nullable
    private final android.view.View.OnClickListener mBackCallback;

    public FragmentConfirmPaymentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the number of view slots, indices 0 to 12. mapBindings fills them into the
        // bindings array, which the private constructor casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentConfirmPaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots, matching the ids 0, 1 and 2 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[7]
            , (com.ixvaza.viewutils.customviews.ProgressButtonView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[9]
            );
        // Once mapBindings has used the tags to find these views, clearing them leaves the views'
        // tags free for other code.
        this.btCancel.setTag(null);
        this.btConfirm.setTag(null);
        this.clRoot.setTag(null);
        this.ibBack.setTag(null);
        this.tvAvailableAmount.setTag(null);
        this.tvStoreName.setTag(null);
        this.tvTotal.setTag(null);
        this.tvUnavailableAmount.setTag(null);
        // setRootTag stores this binding on the root view, so a later bind on that view can return
        // it.
        setRootTag(root);
        // listeners
        mConfirmCallback = new com.ixvaza.digitalAccount.payments.withQRCodeImpl.generated.callback.OnClickListener(this, 2);
        // Source ids are 1 for back, 2 for confirm and 3 for cancel; these numbers must match the
        // cases in _internalCallbackOnClick.
        mCancelCallback = new com.ixvaza.digitalAccount.payments.withQRCodeImpl.generated.callback.OnClickListener(this, 3);
        mBackCallback = new com.ixvaza.digitalAccount.payments.withQRCodeImpl.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings attaches the listeners and reads all
        // three values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. Bit 4 alone is enough because every mask in
                // executeBindings contains 0x10; for example, 0x10 & 0x19 is nonzero, so all
                // values are re-read and the listeners are set again.
                mDirtyFlags = 0x10L;
        }
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits count, since it holds no nested bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id returns false, so the caller knows the
        // variable was not used.
        if (BR.viewModel == variableId) {
            setViewModel((com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.confirm.ConfirmPaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.confirm.ConfirmPaymentViewModel ViewModel) {
        // The model is stored before bit 3 is set, so the rebind reads the new one. 0x8 is part of
        // masks 0x19, 0x1a and 0x1c, so all three observables are re-read and re-registered
        // against the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding that the viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateLiveDataRegistration; an unknown slot
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentBalance((ObservableValue<com.model.ixvaza.model.MaterialMoney>) object, fieldId);
            case 1 :
                return onChangeViewModelQrPaymentData((ObservableValue<com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentData>) object, fieldId);
            case 2 :
                return onChangeViewModelHasFunds((ObservableValue<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentBalance(ObservableValue<com.model.ixvaza.model.MaterialMoney> ViewModelCurrentBalance, int fieldId) {
        // Only BR._all marks bit 0 dirty. Returning true asks the base class to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQrPaymentData(ObservableValue<com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentData> ViewModelQrPaymentData, int fieldId) {
        // Same rule as the balance slot, marking bit 1 for the QR payment data.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasFunds(ObservableValue<java.lang.Boolean> ViewModelHasFunds, int fieldId) {
        // Same rule, marking bit 2 so the unavailable-amount view is refreshed.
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
        // Bits are copied and cleared under the lock. A change that arrives while the views are
        // being updated therefore sets new bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableValue<com.model.ixvaza.model.MaterialMoney> viewModelCurrentBalance = null;
        com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentData viewModelQrPaymentDataGetValue = null;
        com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.confirm.ConfirmPaymentViewModel viewModel = mViewModel;
        ObservableValue<com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentData> viewModelQrPaymentData = null;
        ObservableValue<java.lang.Boolean> viewModelHasFunds = null;
        com.model.ixvaza.model.MaterialMoney viewModelCurrentBalanceGetValue = null;
        java.lang.Boolean viewModelHasFundsGetValue = null;
        java.lang.String qrPaymentDataMerchantName = null;
        boolean viewModelHasFundsGetValueNot = false;
        com.model.ixvaza.model.MaterialMoney qrPaymentDataPaymentAmount = null;
        com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentData.QRPaymentAmount qrPaymentDataPayment = null;

        // 0x1f covers bits 0 to 4; when none of them is set, no value is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is bits 0, 3 and 4: the balance changed, the view model was replaced, or
            // everything was invalidated.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentBalance
                        viewModelCurrentBalance = viewModel.getCurrentBalance();
                    }
                    // Slot 0 is registered even when the value is null, which replaces the
                    // previous observer. As a result, the old balance of a replaced view model no
                    // longer triggers rebinds.
                    updateLiveDataRegistration(0, viewModelCurrentBalance);


                    if (viewModelCurrentBalance != null) {
                        // read viewModel.currentBalance.getValue()
                        viewModelCurrentBalanceGetValue = viewModelCurrentBalance.getValue();
                    }
            }
            // 0x1a is bits 1, 3 and 4, for the QR payment data.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.qrPaymentData
                        viewModelQrPaymentData = viewModel.getQrPaymentData();
                    }
                    updateLiveDataRegistration(1, viewModelQrPaymentData);


                    if (viewModelQrPaymentData != null) {
                        // read viewModel.qrPaymentData.getValue()
                        viewModelQrPaymentDataGetValue = viewModelQrPaymentData.getValue();
                    }


                    // A null anywhere along viewModel, qrPaymentData, its value or payment leaves
                    // both merchant name and amount null. Those nulls are still passed to the
                    // views below.
                    if (viewModelQrPaymentDataGetValue != null) {
                        // read viewModel.qrPaymentData.getValue().payment
                        qrPaymentDataPayment = viewModelQrPaymentDataGetValue.getPayment();
                        // read viewModel.qrPaymentData.getValue().merchantName
                        qrPaymentDataMerchantName = viewModelQrPaymentDataGetValue.getMerchantName();
                    }


                    if (qrPaymentDataPayment != null) {
                        // read viewModel.qrPaymentData.getValue().payment.amount
                        qrPaymentDataPaymentAmount = qrPaymentDataPayment.getAmount();
                    }
            }
            // 0x1c is bits 2, 3 and 4, for the funds flag.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasFunds
                        viewModelHasFunds = viewModel.getHasFunds();
                    }
                    updateLiveDataRegistration(2, viewModelHasFunds);


                    // safeUnbox turns a null Boolean into false, so with no value the negation is
                    // true. For example, a null hasFunds gives true for tvUnavailableAmount, while
                    // hasFunds true gives false.
                    if (viewModelHasFunds != null) {
                        // read viewModel.hasFunds.getValue()
                        viewModelHasFundsGetValue = viewModelHasFunds.getValue();
                    }


                    // read !viewModel.hasFunds.getValue()
                    viewModelHasFundsGetValueNot = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasFundsGetValue);
            }
        }
        // Listeners are set only on bit 4, after invalidateAll. Replacing the view model needs no
        // new listeners, because each click reads mViewModel at the moment it happens.
        if ((dirtyFlags & 0x10L) != 0) {

            this.btCancel.setOnClickListener(mCancelCallback);
            this.btConfirm.setOnClickListener(mConfirmCallback);
            this.ibBack.setOnClickListener(mBackCallback);
        }
        // Views are updated after all reads. Each block uses the same mask as its read block, so a
        // view changes only when its source did.
        if ((dirtyFlags & 0x19L) != 0) {

            com.ixvaza.digitalAccount.payments.withQRCodeImpl.util.BindingAdaptersKt.bindAvailableFunds(this.tvAvailableAmount, viewModelCurrentBalanceGetValue, null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStoreName, qrPaymentDataMerchantName);
            // tvTotal gets the payment amount, which is null when any link in the chain was null;
            // it updates together with the merchant name because both come from the same read.
            com.ixvaza.utils.CommonBindingsAdapterKt.bindAmount(this.tvTotal, qrPaymentDataPaymentAmount, null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // tvUnavailableAmount gets the negated funds flag computed above.
            com.ixvaza.viewutils.dataBinding.BindingAdaptersKt.setIsVisible(this.tvUnavailableAmount, viewModelHasFundsGetValueNot);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mViewModel into a local before the null check, so a concurrent
        // setViewModel cannot change it between the check and the call. A click with no view model
        // does nothing.
        switch(sourceId) {
            // Source id 2 is the confirm button.
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.confirm.ConfirmPaymentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onConfirmPayment();
                }
                break;
            }
            // Source id 3 is the cancel button.
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.confirm.ConfirmPaymentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onCancelRequested();
                }
                break;
            }
            // Source id 1 is the back button.
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.confirm.ConfirmPaymentViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.backRequested();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.currentBalance
        flag 1 (0x2L): viewModel.qrPaymentData
        flag 2 (0x4L): viewModel.hasFunds
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
