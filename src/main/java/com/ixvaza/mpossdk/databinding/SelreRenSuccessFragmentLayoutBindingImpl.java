/*
 * Keeps the success screen's views in step with three observable values exposed by
 * JalvoNoViewModel (details, operation and service) and with the view model reference itself.
 * Setters and change callbacks only OR bits into mDirtyFlags under the object's lock and then ask
 * for a rebind. executeBindings later takes and clears those bits in one step, rereads only the
 * values whose bits are set, re-registers observers under local ids 0 to 2, and pushes the results
 * into the views. Clicks on the finish and see-receipt buttons come back through
 * _internalCallbackOnClick with a source id and are forwarded to the view model when one is set.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.state.ObservableValue;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;
import com.model.ixvaza.model.MaterialMoney;

import walletpay.MoneyOperationState;
import walletpay.ServiceOperationPaymentResponse;
import walletpay.ServiceSelection;

/**
 * Binds the payment success screen to a JalvoNoViewModel. Dirty bits: 0x1 details, 0x2
 * operation, 0x4 service, 0x8 the view model itself, and 0x10 full invalidation.
 */
public class SelreRenSuccessFragmentLayoutBindingImpl extends SelreRenSuccessFragmentLayoutBinding implements com.ixvaza.mpossdk.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are used, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids that have no binding expression to the fixed slots 11 to 16 of the
        // bindings array; slots 0 to 10 are filled from the layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_root, 11);
        sViewsWithIds.put(R.id.v_topBkg, 12);
        sViewsWithIds.put(R.id.iv_check, 13);
        sViewsWithIds.put(R.id.tv_successText, 14);
        sViewsWithIds.put(R.id.cv_detail, 15);
        sViewsWithIds.put(R.id.cv_moreInfo, 16);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Inner container that is bound only for the extra-info visibility adapter and is not exposed
     * in the parent class.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView6;
    // listeners
    private final android.view.View.OnClickListener mCallback25;
    /**
     * Both click listeners are created once in the constructor and attached only on a full
     * invalidation, so the same instances persist across rebinds.
     */
    private final android.view.View.OnClickListener mCallback26;

    public SelreRenSuccessFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the bindings array, one slot for each index from 0 to 16 that the
        // private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private SelreRenSuccessFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 matches the number of observed values, registered through updateLiveDataRegistration
        // and dispatched in onFieldChange under ids 0, 1 and 2.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[12]
            );
        // Clears the binding tags that were used to locate these views during mapping, since the
        // references are now held in fields.
        this.bSeeReceipt.setTag(null);
        this.ibFinish.setTag(null);
        this.ivExtraLogo.setTag(null);
        this.ivLogo.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.tvAmount.setTag(null);
        this.tvExtraTitle.setTag(null);
        this.tvLinkInfo.setTag(null);
        this.tvOperationNumber.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback25 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 1);
        // The ids 1 and 2 are the sourceId values _internalCallbackOnClick switches on: 1 calls
        // finish and 2 asks for the receipt.
        mCallback26 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 2);
        // Runs after every field is set; the field initializer has already set mDirtyFlags to all
        // ones, and this call replaces that with the full-invalidation bit 0x10 and schedules the
        // first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, because 0x10 alone passes every mask test in
                // executeBindings: each mask there includes that bit.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, even a single change bit, means executeBindings has work left.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((jalvono.viewmodel.JalvoNoViewModel) variable);
        }
        else {
            // Returning false for an unknown id tells the caller that the variable does not belong
            // to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jalvono.viewmodel.JalvoNoViewModel ViewModel) {
        // The field is written before the lock is taken; bit 0x8 is part of masks 0x19, 0x1a and
        // 0x1c, so a new view model causes all three observables to be reread on the next pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that was passed to updateLiveDataRegistration for that
        // observable; an id outside 0 to 2 reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelChargeOption((ObservableValue<MoneyOperationState.Amount2>) object, fieldId);
            case 1 :
                return onChangeViewModelOperationInfo((ObservableValue<ServiceOperationPaymentResponse>) object, fieldId);
            case 2 :
                return onChangeViewModelService((ObservableValue<ServiceSelection>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelChargeOption(ObservableValue<MoneyOperationState.Amount2> ViewModelChargeOption, int fieldId) {
        // Only a whole-object change (BR._all) marks the details bit; any other field id is
        // ignored and returns false, so no rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOperationInfo(ObservableValue<ServiceOperationPaymentResponse> ViewModelOperationInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelService(ObservableValue<ServiceSelection> ViewModelService, int fieldId) {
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
        synchronized(this) {
            // Copying and clearing the flags inside one lock means a change that arrives during
            // the pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableValue<ServiceSelection> viewModelService = null;
        boolean viewModelOperationInfoMovementIdJavaLangObjectNull = false;
        java.lang.String viewModelOperationInfoOpId = null;
        jalvono.viewmodel.JalvoNoViewModel viewModel = mViewModel;
        ServiceSelection viewModelServiceGetValue = null;
        ObservableValue<ServiceOperationPaymentResponse> viewModelOperationInfo = null;
        MoneyOperationState.Amount2 viewModelChargeOptionGetValue = null;
        java.lang.String viewModelOperationInfoOpIdToStringTvOperationNumberAndroidStringOperationNumberViewModelOperationInfoOpId = null;
        ObservableValue<MoneyOperationState.Amount2> viewModelChargeOption = null;
        com.model.ixvaza.digitalWallet.selreRen.Company viewModelServiceCompany = null;
        ServiceOperationPaymentResponse viewModelOperationInfoGetValue = null;
        MaterialMoney viewModelChargeOptionGetValueAmount = null;
        java.lang.Integer viewModelOperationInfoMovementId = null;

        // 0x1f covers every bit, so none of the reads below run when the pass started with no
        // flags set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 means details 0x1, view model 0x8 or full 0x10; for example, a details change
            // alone gives 0x1 & 0x19 = 0x1 and rereads only the amount chain.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getDetails()
                        viewModelChargeOption = viewModel.getDetails();
                    }
                    // Runs even when the value is null, so an observer left on an earlier view
                    // model's details is dropped and a new non-null one is watched under id 0.
                    updateLiveDataRegistration(0, viewModelChargeOption);


                    if (viewModelChargeOption != null) {
                        // read viewModel.getDetails().getValue()
                        viewModelChargeOptionGetValue = viewModelChargeOption.getValue();
                    }


                    // Each step of the chain is null-guarded, so a missing view model, details
                    // value or amount leaves the amount null, and the text adapter receives null.
                    if (viewModelChargeOptionGetValue != null) {
                        // read viewModel.getDetails().getValue().getAmount()
                        viewModelChargeOptionGetValueAmount = viewModelChargeOptionGetValue.getAmount();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getOperation()
                        viewModelOperationInfo = viewModel.getOperation();
                    }
                    updateLiveDataRegistration(1, viewModelOperationInfo);


                    if (viewModelOperationInfo != null) {
                        // read viewModel.getOperation().getValue()
                        viewModelOperationInfoGetValue = viewModelOperationInfo.getValue();
                    }


                    // Both ids come from the same response; when the response is null they stay
                    // null, so the receipt-button flag becomes false and the operation-number
                    // string is formatted with a null argument.
                    if (viewModelOperationInfoGetValue != null) {
                        // read viewModel.getOperation().getValue().getMovementId()
                        viewModelOperationInfoMovementId = viewModelOperationInfoGetValue.getMovementId();
                        // read viewModel.getOperation().getValue().getOpId()
                        viewModelOperationInfoOpId = viewModelOperationInfoGetValue.getOpId();
                    }


                    // read viewModel.getOperation().getValue().getMovementId() != null
                    viewModelOperationInfoMovementIdJavaLangObjectNull = (viewModelOperationInfoMovementId) != (null);
                    // read tvOperationNumber.getResources().getString(R.string.operation_number, viewModel.getOperation().getValue().getOpId())
                    viewModelOperationInfoOpIdToStringTvOperationNumberAndroidStringOperationNumberViewModelOperationInfoOpId = tvOperationNumber.getResources().getString(R.string.operation_number, viewModelOperationInfoOpId);
            }
            // As with the other groups, the service is reread when its own bit 0x4, the view model
            // bit or the full bit is set.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getService()
                        viewModelService = viewModel.getService();
                    }
                    updateLiveDataRegistration(2, viewModelService);


                    if (viewModelService != null) {
                        // read viewModel.getService().getValue()
                        viewModelServiceGetValue = viewModelService.getValue();
                    }


                    if (viewModelServiceGetValue != null) {
                        // read viewModel.getService().getValue().getCompany()
                        viewModelServiceCompany = viewModelServiceGetValue.getCompany();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {

            // Listeners are attached only on a full invalidation and not on view model changes,
            // because they read mViewModel at click time.
            this.bSeeReceipt.setOnClickListener(mCallback26);
            this.ibFinish.setOnClickListener(mCallback25);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Guarded by 0x1a, the same condition that computed these values, so the views never
            // receive defaults from a branch that did not run; bSeeReceipt is shown only when a
            // movement id exists.
            com.ixvaza.viewutils.dataBinding.BindingAdaptersKt.setIsVisible(this.bSeeReceipt, viewModelOperationInfoMovementIdJavaLangObjectNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOperationNumber, viewModelOperationInfoOpIdToStringTvOperationNumberAndroidStringOperationNumberViewModelOperationInfoOpId);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Six of the seven service adapters receive the whole ServiceSelection (null when no
            // service is set); the circle background receives only the company.
            service.binding.ServiceBindingAdapters.setExtraInfoLogo(this.ivExtraLogo, viewModelServiceGetValue);
            service.binding.ServiceBindingAdapters.setServiceLogoForPaySuccess(this.ivLogo, viewModelServiceGetValue);
            service.binding.ServiceBindingAdapters.setServiceLogoCircleBackground(this.ivLogo, viewModelServiceCompany);
            service.binding.ServiceBindingAdapters.setExtraInfoVisibility(this.mboundView6, viewModelServiceGetValue);
            service.binding.ServiceBindingAdapters.setExtraInfoDescription(this.tvExtraTitle, viewModelServiceGetValue);
            service.binding.ServiceBindingAdapters.setLinkInfoText(this.tvLinkInfo, viewModelServiceGetValue);
            service.binding.ServiceBindingAdapters.setServiceSuccessTitle(this.tvTitle, viewModelServiceGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The adapter receives the MaterialMoney object itself and does the text conversion.
            com.ixvaza.viewutils.dataBinding.BindingAdaptersKt.setText(this.tvAmount, viewModelChargeOptionGetValueAmount);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId comes from the OnClickListener instances created with 1 for ibFinish and 2 for
        // bSeeReceipt.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                jalvono.viewmodel.JalvoNoViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // mViewModel is read once into a local, so the null check and the call see the
                // same reference; a click made before a view model is set does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.finish();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                jalvono.viewmodel.JalvoNoViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.velneLorRequested();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
