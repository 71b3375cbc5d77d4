/*
 * Keeps the amount-input screen's views in step with four observable values on
 * ServicePaymentViewModel: whether the user may continue, whether the list is loading, the service
 * account number and the selected service. Change callbacks and setViewModel only OR bits into
 * mDirtyFlags under lock and request a rebind. executeBindings takes and clears the bits, rereads
 * the affected values, re-registers observers under local ids 0 to 3, and updates only the views
 * whose inputs changed. Back and continue clicks come through _internalCallbackOnClick and call
 * the view model only when one is set.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.state.ObservableValue;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;

import payments.servicepay.ServicePaymentViewModel;

import service.binding.AccountIdExtensionsKt;

import walletpay.ServiceSelection;

/**
 * Binds the service amount-input screen to a ServicePaymentViewModel. Dirty bits: 0x1 canContinue,
 * 0x2 quateZoLoading, 0x4 serviceAccountNumber, 0x8 service, 0x10 the view model itself, and
 * 0x20 full invalidation.
 */
public class ServicesInputAmountFragmentLayoutBindingImpl extends ServicesInputAmountFragmentLayoutBinding implements com.ixvaza.mpossdk.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_root, 7);
        sViewsWithIds.put(R.id.cl_whiteBkg, 8);
        sViewsWithIds.put(R.id.cv_card, 9);
        sViewsWithIds.put(R.id.tv_title, 10);
        // View ids without binding expressions go to slots 7 to 11; slots 0 to 6 are found from
        // the layout's binding tags.
        sViewsWithIds.put(R.id.rv_quateZo, 11);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback98;
    /**
     * Both listeners are created once in the constructor and attached only on a full invalidation;
     * they look up the view model when clicked.
     */
    private final android.view.View.OnClickListener mCallback97;

    public ServicesInputAmountFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array and covers slots 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ServicesInputAmountFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed values, matching local ids 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[3]
            , (com.ixvaza.viewutils.customviews.ProgressButtonView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the binding tags that were used to find these views during mapping, since the
        // references are now held in fields.
        this.accountNumber.setTag(null);
        this.bContinue.setTag(null);
        this.ibBack.setTag(null);
        this.ivCard.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.pbListLoading.setTag(null);
        this.tvNotice.setTag(null);
        setRootTag(root);
        // listeners
        mCallback98 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 2);
        // Source id 1 belongs to the back button and id 2 to continue, matching where
        // executeBindings attaches them.
        mCallback97 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x20 instead of OR-ing works because every mask in executeBindings
                // contains 0x20.
                mDirtyFlags = 0x20L;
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
        // Any other variable id leaves the binding untouched and returns false.
        if (BR.viewModel == variableId) {
            setViewModel((ServicePaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ServicePaymentViewModel ViewModel) {
        // Bit 0x10 appears in masks 0x31, 0x32, 0x3c and 0x38, so a new view model refreshes every
        // bound view.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that was used in updateLiveDataRegistration; an unknown id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCanContinue((ObservableValue<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelQuateZoLoading((ObservableValue<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelServiceAccountNumber((ObservableValue<com.model.ixvaza.digitalWallet.selreRen.AccountId>) object, fieldId);
            case 3 :
                return onChangeViewModelService((ObservableValue<ServiceSelection>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCanContinue(ObservableValue<java.lang.Boolean> ViewModelCanContinue, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit; other field ids return false and
        // request no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQuateZoLoading(ObservableValue<java.lang.Boolean> ViewModelQuateZoLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelServiceAccountNumber(ObservableValue<com.model.ixvaza.digitalWallet.selreRen.AccountId> ViewModelServiceAccountNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelService(ObservableValue<ServiceSelection> ViewModelService, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under one lock lets a change made during the pass set
            // new bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelQuateZoLoadingIsVisibleAndroidViewViewGONEViewVISIBLE = 0;
        ObservableValue<ServiceSelection> viewModelService = null;
        java.lang.String viewModelServiceAccountNumberToStringViewModelServiceGetValue = null;
        ServiceSelection viewModelServiceGetValue = null;
        boolean viewModelCanContinueGetValue = false;
        boolean viewModelQuateZoLoadingGetValue = false;
        ObservableValue<java.lang.Boolean> viewModelQuateZoLoading = null;
        com.model.ixvaza.digitalWallet.selreRen.AccountId viewModelServiceAccountNumberGetValue = null;
        ServicePaymentViewModel viewModel = mViewModel;
        ObservableValue<com.model.ixvaza.digitalWallet.selreRen.AccountId> viewModelServiceAccountNumber = null;
        ObservableValue<java.lang.Boolean> viewModelCanContinue = null;

        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 means canContinue 0x1, view model 0x10 or full 0x20.
            if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.canContinue
                        viewModelCanContinue = viewModel.getCanContinue();
                    }
                    updateLiveDataRegistration(0, viewModelCanContinue);


                    // safeUnbox turns a null Boolean into false, so a missing view model or an
                    // unset value leaves bContinue disabled.
                    if (viewModelCanContinue != null) {
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.canContinue.getValue())
                        viewModelCanContinueGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCanContinue.getValue());
                    }
            }
            // 0x32 selects the loading bit plus the view model and full bits; a loading change
            // alone gives 0x2 & 0x32 = 0x2.
            if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getQuateZoLoading()
                        viewModelQuateZoLoading = viewModel.getQuateZoLoading();
                    }
                    updateLiveDataRegistration(1, viewModelQuateZoLoading);


                    // A true value shows pbListLoading, while false or null hides it with GONE,
                    // which removes it from the layout instead of leaving a blank space.
                    if (viewModelQuateZoLoading != null) {
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getQuateZoLoading().getValue())
                        viewModelQuateZoLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelQuateZoLoading.getValue());
                    }


                    if((dirtyFlags & 0x32L) != 0) {
                        if(viewModelQuateZoLoadingGetValue) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getQuateZoLoading().getValue()) ? android.view.View.VISIBLE : android.view.View.GONE
                    viewModelQuateZoLoadingIsVisibleAndroidViewViewGONEViewVISIBLE = ((viewModelQuateZoLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The account number and the service are read together because the displayed number is
            // formatted from both, so a change to either (0x4 or 0x8) recomputes it.
            if ((dirtyFlags & 0x3cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getServiceAccountNumber()
                        viewModelServiceAccountNumber = viewModel.getServiceAccountNumber();
                        // read viewModel.getService()
                        viewModelService = viewModel.getService();
                    }
                    // Both registrations run even when the view model is null, so observers left
                    // from an earlier view model are released.
                    updateLiveDataRegistration(2, viewModelServiceAccountNumber);
                    updateLiveDataRegistration(3, viewModelService);


                    // formatAccountNumber below receives null for whichever value is missing; how
                    // that is shown is up to that function.
                    if (viewModelServiceAccountNumber != null) {
                        // read viewModel.getServiceAccountNumber().getValue()
                        viewModelServiceAccountNumberGetValue = viewModelServiceAccountNumber.getValue();
                    }
                    if (viewModelService != null) {
                        // read viewModel.getService().getValue()
                        viewModelServiceGetValue = viewModelService.getValue();
                    }


                    // read AccountIdExtensionsKt.toDisplayString(viewModel.getServiceAccountNumber().getValue(), viewModel.getService().getValue())
                    viewModelServiceAccountNumberToStringViewModelServiceGetValue = AccountIdExtensionsKt.formatAccountNumber(viewModelServiceAccountNumberGetValue, viewModelServiceGetValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {

            // Uses the same mask that computed the value, so the button never gets the default
            // false from a branch that was skipped.
            this.bContinue.setEnabled(viewModelCanContinueGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.pbListLoading.setVisibility(viewModelQuateZoLoadingIsVisibleAndroidViewViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Continue uses callback id 2 and back uses id 1.
            this.bContinue.setOnClickListener(mCallback98);
            this.ibBack.setOnClickListener(mCallback97);
        }
        if ((dirtyFlags & 0x3cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountNumber, viewModelServiceAccountNumberToStringViewModelServiceGetValue);
        }
        // 0x38 leaves out the account-number bit 0x4: with dirty 0x4, the test 0x4 & 0x3c passes
        // but 0x4 & 0x38 = 0, so only the number text changes while the card image and notice stay
        // as they are.
        if ((dirtyFlags & 0x38L) != 0) {

            service.binding.ServiceBindingAdapters.setServiceCardAssetSmall(this.ivCard, viewModelServiceGetValue);
            service.binding.ServiceBindingAdapters.setServiceRechargeNoticeText(this.tvNotice, viewModelServiceGetValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                ServicePaymentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // mViewModel is copied into a local before the null check so the check and the
                // call use the same reference; a click without a view model does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.backRequestedByUser();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                ServicePaymentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onContinueRequested();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
