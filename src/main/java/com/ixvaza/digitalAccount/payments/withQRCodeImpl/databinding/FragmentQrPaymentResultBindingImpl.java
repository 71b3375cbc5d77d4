/*
 * Concrete binding for the QR payment result screen: it maps the inflated views, watches two
 * observable values of the view model, and pushes payment status, response, data and a receipt
 * callback into the views and into the included merchant details card binding. Changes set bits in
 * mDirtyFlags under a lock, and requestRebind later leads to executeBindings, which snapshots and
 * clears the bits and rebinds only the groups whose bits are set. Clicks on the three wired views
 * come back through _internalCallbackOnClick as numbered sources and are routed to view model
 * methods.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.ixvaza.digitalAccount.payments.withQRCodeImpl.BR;

import app.state.ObservableValue;

public class FragmentQrPaymentResultBindingImpl extends FragmentQrPaymentResultBinding implements com.ixvaza.digitalAccount.payments.withQRCodeImpl.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 10 is the size of the array mapBindings fills: indices 0 to 7 are tagged views, 8 is the
        // included card binding and 9 the barrier.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // The merchant details card is included inside the view at index 1 (clRoot), and its
        // binding lands in slot 8.
        sIncludes.setIncludes(1, 
            new String[] {"layout_merchant_details_card"},
            new int[] {8},
            new int[] {com.ixvaza.digitalAccount.payments.withQRCodeImpl.R.layout.layout_merchant_details_card});
        sViewsWithIds = new android.util.SparseIntArray();
        // The barrier has no binding tag, so it is found by its id and placed at index 9.
        sViewsWithIds.put(com.ixvaza.digitalAccount.payments.withQRCodeImpl.R.id.barrier_background_top, 9);
    }
    @NonNull
    private final android.view.View.OnClickListener backClickListener;
    @NonNull
    private final android.view.View.OnClickListener closeClickListener;
    @NonNull
    private final android.view.View.OnClickListener continueClickListener;
    /**
     * Binding of the included card; it receives the payment response, the payment data and the
     * receipt callback, and is executed at the end of executeBindings.
     */
    @Nullable
    private final com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding.LayoutMerchantDetailsCardBinding mboundView81;

    // Listener Stubs
    private Function0Impl mShowDetailCallback;
    /**
     * Bits: 0x1 qrPaymentResponse changed, 0x2 qrPaymentData changed, 0x4 viewModel replaced, 0x8
     * full invalidate. It starts at -1 (all bits set) until the constructor's invalidateAll sets
     * it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public FragmentQrPaymentResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentQrPaymentResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves observable slot 0 for qrPaymentResponse and slot 1 for
        // qrPaymentData; the casts take each view from its index, with index 0, the ScrollView, as
        // the layout root.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Barrier) bindings[9]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[2]
            );
        // Clears the tags that mapBindings used to find each view; the barrier, which was found by
        // id, is not touched.
        this.btnContinue.setTag(null);
        this.btnHomeOrRetry.setTag(null);
        this.clRoot.setTag(null);
        this.ibClose.setTag(null);
        this.ivState.setTag(null);
        this.mboundView81 = (com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding.LayoutMerchantDetailsCardBinding) bindings[8];
        // Registers the card as a contained binding, so rebind requests from the card are routed
        // through this binding.
        setContainedBinding(this.mboundView81);
        this.scrollview.setTag(null);
        this.tvTitle.setTag(null);
        this.viewBackgroundTop.setTag(null);
        setRootTag(root);
        // listeners
        this.backClickListener = new com.ixvaza.digitalAccount.payments.withQRCodeImpl.generated.callback.OnClickListener(this, 3);
        this.closeClickListener = new com.ixvaza.digitalAccount.payments.withQRCodeImpl.generated.callback.OnClickListener(this, 1);
        this.continueClickListener = new com.ixvaza.digitalAccount.payments.withQRCodeImpl.generated.callback.OnClickListener(this, 2);
        // Must come after the listeners exist, because the first executeBindings sees bit 0x8 and
        // attaches them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x8 is enough, because every mask tested in executeBindings (0xf,
                // 0xc, 0xd, 0xe, 0x8) includes it, so every group is rebound.
                mDirtyFlags = 0x8L;
        }
        // The included card is invalidated too, so its own bindings rerun on the next pass.
        mboundView81.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included card counts as pending for this binding as well.
        if (mboundView81.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel is the only variable of this layout; any other id returns false, so the caller
        // can tell the value was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.paymentResult.QRPaymentResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.paymentResult.QRPaymentResultViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 is part of the 0xc, 0xd and 0xe masks, so a new view model refreshes the
            // callback, the response-driven views and the payment data together.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the card, so it observes its own values under the same
        // lifecycle.
        mboundView81.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings: 0 is
        // qrPaymentResponse and 1 is qrPaymentData; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelQrPaymentResponse((ObservableValue<com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentResponse>) object, fieldId);
            case 1 :
                return onChangeViewModelQrPaymentData((ObservableValue<com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentData>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelQrPaymentResponse(ObservableValue<com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentResponse> ViewModelQrPaymentResponse, int fieldId) {
        // Only a notification with BR._all sets bit 0x1; any other field id returns false and
        // causes no rebind.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeViewModelQrPaymentData(ObservableValue<com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentData> ViewModelQrPaymentData, int fieldId) {
        // Same rule as for the response, but it sets bit 0x2 for qrPaymentData.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under the lock, so a change that arrives during binding
            // sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.paymentResult.QRPaymentResultViewModel viewModel = this.viewModel;
        Function0Impl viewModelOnShowPaymentDetailRequestedKotlinJvmFunctionsFunction0 = null;
        ObservableValue<com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentResponse> viewModelQrPaymentResponse = null;
        com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentResponse qrPaymentResponseValue = null;
        com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentResponse.STATUS qrPaymentResponseStatus = null;
        boolean qrPaymentResponseStatusIsError = false;
        java.lang.String viewBtnHomeOrRetryAndroidStringRetryViewBtnHomeOrRetryAndroidStringGoHome = null;
        Function0Impl viewModelOnShowPaymentDetailRequestedKotlinJvmFunctionsFunction01 = null;
        ObservableValue<com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentData> viewModelQrPaymentData = null;
        com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentData qrPaymentDataValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xc means the view model was replaced or everything was invalidated; the show-detail
            // callback depends only on the view model reference.
            if ((dirtyFlags & 0xcL) != 0) {

                    // One Function0Impl is cached in mShowDetailCallback and reused, with setValue
                    // pointing it at the current view model; with a null view model both locals
                    // stay null and the card gets a null callback.
                    if (viewModel != null) {
                        // read viewModel::onShowPaymentDetailRequested
                        viewModelOnShowPaymentDetailRequestedKotlinJvmFunctionsFunction0 = (mShowDetailCallback == null) ? (mShowDetailCallback = new Function0Impl()) : mShowDetailCallback;
                        viewModelOnShowPaymentDetailRequestedKotlinJvmFunctionsFunction01 = viewModelOnShowPaymentDetailRequestedKotlinJvmFunctionsFunction0.setValue(viewModel);
                    }
            }
            // 0xd covers a new response value (0x1), a new view model (0x4) or a full invalidate
            // (0x8).
            if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.qrPaymentResponse
                    viewModelQrPaymentResponse = viewModel.getQrPaymentResponse();
                }
                // Called even when the observable is null, so slot 0 stops listening to a previous
                // view model's value and, when there is one, starts on the new one.
                updateLiveDataRegistration(0, viewModelQrPaymentResponse);


                if (viewModelQrPaymentResponse != null) {
                    // read viewModel.qrPaymentResponse.getValue()
                    qrPaymentResponseValue = viewModelQrPaymentResponse.getValue();
                }


                // Each link of the chain is null-checked; if the response or its status is
                // missing, the status stays null and isError stays false.
                if (qrPaymentResponseValue != null) {
                    // read viewModel.qrPaymentResponse.getValue().getStatus()
                    qrPaymentResponseStatus = qrPaymentResponseValue.getStatus();
                }


                // Example: if status.isError() is true, btnHomeOrRetry gets the retry string and
                // btnContinue's visibility gets true; a missing value or a non-error status gives
                // go_home and false.
                if (qrPaymentResponseStatus != null) {
                    // read viewModel.qrPaymentResponse.getValue().getStatus().isError()
                    qrPaymentResponseStatusIsError = qrPaymentResponseStatus.isError();
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(qrPaymentResponseStatusIsError) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read qrPaymentResponseStatus.isError() ? @string/retry : @string/go_home
                    viewBtnHomeOrRetryAndroidStringRetryViewBtnHomeOrRetryAndroidStringGoHome = ((qrPaymentResponseStatusIsError) ? (btnHomeOrRetry.getResources().getString(com.ixvaza.digitalAccount.payments.withQRCodeImpl.R.string.retry)) : (btnHomeOrRetry.getResources().getString(com.ixvaza.digitalAccount.payments.withQRCodeImpl.R.string.go_home)));
            }
            if ((dirtyFlags & 0xeL) != 0) {


                if (viewModel != null) {
                    // read viewModel.qrPaymentData
                    viewModelQrPaymentData = viewModel.getQrPaymentData();
                }
                // Slot 1 follows qrPaymentData the same way slot 0 follows the response.
                updateLiveDataRegistration(1, viewModelQrPaymentData);


                if (viewModelQrPaymentData != null) {
                    // read viewModel.qrPaymentData.getValue()
                    qrPaymentDataValue = viewModelQrPaymentData.getValue();
                }
            }
        }

        // Listeners are attached only when bit 0x8 is set, which invalidateAll does, including
        // from the constructor. btnContinue gets source 3 (backRequested), btnHomeOrRetry gets
        // source 2 (onContinueRequested) and ibClose gets source 1 (backRequested).
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnContinue.setOnClickListener(backClickListener);
            this.btnHomeOrRetry.setOnClickListener(continueClickListener);
            this.ibClose.setOnClickListener(closeClickListener);
        }
        // A null status is passed straight to the status adapters, which decide what to show for
        // it.
        if ((dirtyFlags & 0xdL) != 0) {

            com.ixvaza.viewutils.dataBinding.BindingAdaptersKt.setIsVisible(this.btnContinue, qrPaymentResponseStatusIsError);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnHomeOrRetry, viewBtnHomeOrRetryAndroidStringRetryViewBtnHomeOrRetryAndroidStringGoHome);
            com.ixvaza.digitalAccount.payments.withQRCodeImpl.util.BindingAdaptersKt.bindQrPaymentStatusIcon(this.ivState, qrPaymentResponseStatus);
            // The card receives the whole response value, which may be null.
            this.mboundView81.setQrPaymentResponse(qrPaymentResponseValue);
            com.ixvaza.digitalAccount.payments.withQRCodeImpl.util.BindingAdaptersKt.bindQrPaymentStatusBackgroundColor(this.scrollview, qrPaymentResponseStatus);
            com.ixvaza.digitalAccount.payments.withQRCodeImpl.util.BindingAdaptersKt.bindQrPaymentStatusTitle(this.tvTitle, qrPaymentResponseStatus);
            com.ixvaza.digitalAccount.payments.withQRCodeImpl.util.BindingAdaptersKt.bindQrPaymentStatusBackgroundColorFilter(this.viewBackgroundTop, qrPaymentResponseStatus);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.mboundView81.setQrPaymentData(qrPaymentDataValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Null when no view model is bound, because setValue returns null for it.
            this.mboundView81.setOnShowReceiptCallback(viewModelOnShowPaymentDetailRequestedKotlinJvmFunctionsFunction01);
        }
        // Runs the card's pending bindings now, after its variables were set above, so both
        // layouts update in the same pass.
        executeBindingsOn(mboundView81);
    }
    /**
     * Wraps the view model's onShowPaymentDetailRequested as a Kotlin Function0, which the card
     * holds as its receipt callback.
     */
    public static class Function0Impl implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        private com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.paymentResult.QRPaymentResultViewModel viewModel;
        public Function0Impl setValue(com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.paymentResult.QRPaymentResultViewModel value) {
            this.viewModel = value;
            // Returning null for a null view model lets the caller give the card no callback at
            // all, rather than this instance.
            return value == null ? null : this;
        }
        @Override
        public kotlin.Unit invoke() {
            this.viewModel.onShowPaymentDetailRequested();
            return null;
        }
    }
    /**
     * Handles source 3, the listener on btnContinue; the click is dropped while no view model is
     * bound.
     */
    private  void _internalCallbackOnClick3(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.paymentResult.QRPaymentResultViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.backRequested();
        }
    }
    /**
     * Handles source 2, the listener on btnHomeOrRetry, and asks the view model to continue when
     * one is bound.
     */
    private  void _internalCallbackOnClick1(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.paymentResult.QRPaymentResultViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onContinueRequested();
        }
    }
    /**
     * Handles source 1, the listener on ibClose, and is skipped while no view model is bound.
     */
    private  void _internalCallbackOnClick2(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.paymentResult.QRPaymentResultViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.backRequested();
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Source ids come from the OnClickListener constructors: 1 and 3 reach backRequested and 2
        // reaches onContinueRequested; unknown ids are ignored.
        switch(sourceId) {
            case 1: {
                _internalCallbackOnClick2(sourceId, callbackArg_0);
                break;
            }
            case 2: {
                _internalCallbackOnClick1(sourceId, callbackArg_0);
                break;
            }
            case 3: {
                _internalCallbackOnClick3(sourceId, callbackArg_0);
                break;
            }
        }
    }
}
