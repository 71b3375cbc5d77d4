/*
 * Binds the account-entry layout to a ServiceViewModel in both directions. It shows the formatted
 * account number from accountInput, sets the input type, card image, hint and description from
 * service, enables the next button from canContinue, and sets the title from serviceState. Every
 * edit of the EditText is written back through AccountNumberViewModel.setAccountNumber. Five
 * sources are observed under local ids 0 to 4, and each one sets its own bit in mDirtyFlags.
 * executeBindings copies and clears those bits under the lock and refreshes only the views whose
 * mask matches. Back and next clicks share one callback method keyed by source id.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import service.binding.AccountNumberViewModel;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;

import app.state.ObservableValue;

import app.state.ObservableLiveData;

import walletpay.ServiceSelection;

import services.ServiceViewModel;

import service.binding.ServiceBindingAdapters;

public class ServicesInputAccountFragmentLayoutBindingImpl extends ServicesInputAccountFragmentLayoutBinding implements com.ixvaza.mpossdk.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only cv_card, placed in slot 8, has an id without a binding expression; slots 0 to 7 are
        // the tagged views that the constructor cleans up.
        sViewsWithIds.put(R.id.cv_card, 8);
    }
    /**
     * mCallback114 carries source id 2 and is set on bNext, while mCallback113 carries id 1 and is
     * set on ibBack; _internalCallbackOnClick switches on these ids.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback114;
    @NonNull
    private final android.view.View.OnClickListener mCallback113;
    /**
     * Runs when the EditText's text changes once setTextWatcher has installed it; it stops without
     * effect if the view model, the accountInput LiveData or its value is null.
     */
    private androidx.databinding.InverseBindingListener accountNumberandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back to viewModel.accountInput.getValue()
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(accountNumber);
            // viewModel
            ServiceViewModel viewModel = null;
            // viewModel.getAccountInput()
            LiveData viewModelAccountInput = null;
            // viewModel.accountInput.getValue()
            AccountNumberViewModel viewModelAccountInputGetValue = null;
            // viewModel.accountInput.getValue() != null
            boolean viewModelAccountInputGetValueJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModel = mViewModel;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelAccountInput = viewModel.getAccountInput();
                // The same boolean is reused, first to test the LiveData and then its current
                // value.
                viewModelAccountInputGetValueJavaLangObjectNull = (viewModelAccountInput) != (null);
                if (viewModelAccountInputGetValueJavaLangObjectNull) {




                    viewModelAccountInputGetValue = (AccountNumberViewModel) viewModelAccountInput.getValue();

                    viewModelAccountInputGetValueJavaLangObjectNull = (viewModelAccountInputGetValue) != (null);
                    if (viewModelAccountInputGetValueJavaLangObjectNull) {




                        // If the AccountNumberViewModel then notifies formatedAccountNumber,
                        // onFieldChange sets bit 0x40 and the next pass writes the formatted text
                        // back into the field.
                        viewModelAccountInputGetValue.setAccountNumber(((java.lang.String) (callbackArg0)));
                    }
                }
            }
        }
    };

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x80.
     */
    private long mDirtyFlags = -1L;

    public ServicesInputAccountFragmentLayoutBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, covering slots 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ServicesInputAccountFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observed local fields, ids 0 to 4, matching the cases in onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.EditText) bindings[5]
            , (com.ixvaza.viewutils.customviews.ProgressButtonView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.accountNumber.setTag(null);
        this.bNext.setTag(null);
        this.clRoot.setTag(null);
        this.ibBack.setTag(null);
        this.ivCard.setTag(null);
        this.tvCardHint.setTag(null);
        this.tvContent.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        mCallback114 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 2);
        mCallback113 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 lies inside every mask (0xa1, 0xe6, 0xa8, 0xb0) and also gates the one-time
                // setup of the cursor handling, the text watcher and the click listeners; for
                // example 0x80 & 0xb0 = 0x80.
                mDirtyFlags = 0x80L;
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
        if (BR.viewModel == variableId) {
            setViewModel((ServiceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ServiceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is also inside all four masks, so a new view model re-reads every source and
            // moves every observer to it.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the registrations in executeBindings: 0 canContinue, 1 the
        // AccountNumberViewModel value, 2 the accountInput LiveData, 3 serviceState and 4 service.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCanContinue((ObservableValue<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelMServiceAccountNumberGetValue((AccountNumberViewModel) object, fieldId);
            case 2 :
                return onChangeViewModelMServiceAccountNumber((ObservableLiveData<AccountNumberViewModel>) object, fieldId);
            case 3 :
                return onChangeViewModelTitle((ObservableValue<ServiceSelection>) object, fieldId);
            case 4 :
                return onChangeViewModelService((ObservableValue<ServiceSelection>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCanContinue(ObservableValue<java.lang.Boolean> ViewModelCanContinue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The value object itself is observed, so apart from a whole-object change it also reacts to
     * formatedAccountNumber, with bit 0x40. Only the text mask 0xe6 contains that bit.
     */
    private boolean onChangeViewModelMServiceAccountNumberGetValue(AccountNumberViewModel ViewModelMServiceAccountNumberGetValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.formatedAccountNumber) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMServiceAccountNumber(ObservableLiveData<AccountNumberViewModel> ViewModelMServiceAccountNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableValue<ServiceSelection> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelService(ObservableValue<ServiceSelection> ViewModelService, int fieldId) {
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
            // Copying and clearing the flags in one lock keeps changes that arrive mid-pass for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ServiceViewModel viewModel = mViewModel;
        boolean servicesViewModelCanContinueGetValue = false;
        java.lang.String viewModelMServiceAccountNumberGetValueFormattedAccountNumber = null;
        ServiceSelection viewModelServiceGetValue = null;
        AccountNumberViewModel viewModelMServiceAccountNumberGetValue = null;
        ObservableValue<java.lang.Boolean> servicesViewModelCanContinue = null;
        LiveData viewModelMServiceAccountNumber = null;
        ObservableValue<ServiceSelection> viewModelTitle = null;
        ObservableValue<ServiceSelection> viewModelService = null;
        java.lang.Boolean servicesViewModelCanContinueGetValue1 = null;
        ServiceSelection viewModelTitleGetValue = null;

        if ((dirtyFlags & 0xffL) != 0) {


            // 0xa1 combines canContinue (0x1), viewModel (0x20) and the full-refresh bit (0x80).
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.canContinue
                        servicesViewModelCanContinue = viewModel.getCanContinue();
                    }
                    updateLiveDataRegistration(0, servicesViewModelCanContinue);


                    if (servicesViewModelCanContinue != null) {
                        // read viewModel.canContinue.getValue()
                        servicesViewModelCanContinueGetValue1 = servicesViewModelCanContinue.getValue();
                    }


                    // read ViewModel.canContinue.getValue()
                    servicesViewModelCanContinueGetValue = androidx.databinding.ViewDataBinding.safeUnbox(servicesViewModelCanContinueGetValue1);
            }
            // 0xe6 combines the value object (0x2), the accountInput LiveData (0x4), viewModel
            // (0x20), formatedAccountNumber (0x40) and the full-refresh bit (0x80).
            if ((dirtyFlags & 0xe6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.accountInput
                        viewModelMServiceAccountNumber = viewModel.getAccountInput();
                    }
                    updateLiveDataRegistration(2, viewModelMServiceAccountNumber);


                    if (viewModelMServiceAccountNumber != null) {
                        // read viewModel.accountInput.getValue()
                        viewModelMServiceAccountNumberGetValue = (AccountNumberViewModel) viewModelMServiceAccountNumber.getValue();
                    }
                    // When accountInput emits a different AccountNumberViewModel, bit 0x4 re-runs
                    // this block and the property observer for id 1 moves to the new object; a
                    // null value leaves it unregistered.
                    updateRegistration(1, viewModelMServiceAccountNumberGetValue);


                    if (viewModelMServiceAccountNumberGetValue != null) {
                        // read viewModel.accountInput.getValue().getFormattedAccountNumber()
                        viewModelMServiceAccountNumberGetValueFormattedAccountNumber = viewModelMServiceAccountNumberGetValue.getFormatedAccountNumber();
                    }
            }
            // 0xa8 combines serviceState (0x8), viewModel (0x20) and the full-refresh bit (0x80).
            if ((dirtyFlags & 0xa8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.serviceState
                        viewModelTitle = viewModel.getServiceState();
                    }
                    updateLiveDataRegistration(3, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.serviceState.getValue()
                        viewModelTitleGetValue = viewModelTitle.getValue();
                    }
            }
            // 0xb0 combines service (0x10), viewModel (0x20) and the full-refresh bit (0x80).
            if ((dirtyFlags & 0xb0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.service
                        viewModelService = viewModel.getService();
                    }
                    updateLiveDataRegistration(4, viewModelService);


                    if (viewModelService != null) {
                        // read viewModel.service.getValue()
                        viewModelServiceGetValue = viewModelService.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xe6L) != 0) {

            // TextViewBindingAdapter.setText leaves the field alone when the text is unchanged, so
            // writing back the user's own text does not reset the cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountNumber, viewModelMServiceAccountNumberGetValueFormattedAccountNumber);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // These run only on a full refresh because their arguments never change. The watcher
            // carries only the inverse listener, so the before, on and after text callbacks are
            // all null.
            com.ixvaza.viewutils.dataBinding.BindingAdaptersKt.handleCursorPosition(this.accountNumber, com.ixvaza.viewutils.dataBinding.CursorPosition.KEEP);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.accountNumber, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, accountNumberandroidTextAttrChanged);
            this.bNext.setOnClickListener(mCallback114);
            this.ibBack.setOnClickListener(mCallback113);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            // All four adapters get the same ServiceSelection, which is null when the view model,
            // service or its value is missing.
            ServiceBindingAdapters.setServiceInputType(this.accountNumber, viewModelServiceGetValue);
            ServiceBindingAdapters.setServiceCardAsset(this.ivCard, viewModelServiceGetValue);
            ServiceBindingAdapters.setServiceCardHintVisibility(this.tvCardHint, viewModelServiceGetValue);
            ServiceBindingAdapters.setServiceDescriptionText(this.tvContent, viewModelServiceGetValue);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            this.bNext.setEnabled(servicesViewModelCanContinueGetValue);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            ServiceBindingAdapters.setCarrierListTitle(this.tvTitle, viewModelTitleGetValue);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ServiceViewModel viewModel = mViewModel;



        // A source id other than 1 or 2 does nothing.
        switch(sourceId) {
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onContinueRequested();
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.backRequestedByUser();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.canContinue
        flag 1 (0x2L): viewModel.accountInput.getValue()
        flag 2 (0x4L): viewModel.accountInput
        flag 3 (0x8L): viewModel.serviceState
        flag 4 (0x10L): viewModel.service
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): viewModel.accountInput.getValue().getFormattedAccountNumber()
        flag 7 (0x80L): null
    flag mapping end*/
}
