/*
 * Implements the withdraw sheet's bindings by recording changes in a dirty-flag bit mask and
 * applying them to the views in one pass. Setters set a bit and call requestRebind directly;
 * observed LiveData values set a bit by returning true from onFieldChange. executeBindings
 * snapshots and clears the mask, recomputes only the expressions whose bits are set, and then
 * pushes the results into the sheet's own views and its two included layout bindings. Bit 0x1000
 * forces everything to be recomputed and is set by invalidateAll, which the constructor calls.
 * Button taps come back through the Function0Impl holders and _internalCallbackInvoke, which
 * forward to the transfer view model.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.generated.callback.Function0;
import com.ixvaza.viewutils.dataBinding.BindingAdaptersKt;
import com.model.ixvaza.model.MaterialCurrency;
import com.model.ixvaza.model.MaterialMoney;

import kotlin.Unit;

import app.state.ObservableValue;

import app.deposit.transfer.TransferViewModel2;

import model.MaterialMoneyHelper;

import utils.AmountEditTextBindingAdapterKt;

/**
 * Acts as the listener for the continue-button callback object, so a tap arrives in
 * _internalCallbackInvoke together with its source id.
 */
public class WalletWithdrawBottomSheetBindingImpl extends WalletWithdrawBottomSheetBinding implements Function0.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six binding slots: the root at slot 0 contains the two included layouts at slots 3 and
        // 4, which the constructor casts to the external-account and cash-out bindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"layout_withdraw_external_account_info", "layout_cash_out_buttons"},
            new int[] {3, 4},
            new int[] {com.ixvaza.mpossdk.R.layout.layout_withdraw_external_account_info,
                com.ixvaza.mpossdk.R.layout.layout_cash_out_buttons});
        sViewsWithIds = new android.util.SparseIntArray();
        // Only til_amount is mapped by id, into slot 5; the constructor reads the title and the
        // amount field from slots 1 and 2.
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.til_amount, 5);
    }
    /**
     * Listener holders are kept across rebinds: executeBindings creates each one once and
     * afterwards only swaps the view model stored inside it.
     */
    private com.ixvaza.mpossdk.databinding.WalletWithdrawBottomSheetBindingImpl.Function0Impl mWalletTransferViewModelBackRequestedKotlinJvmFunctionsFunction0;
    private com.ixvaza.mpossdk.databinding.WalletWithdrawBottomSheetBindingImpl.Function0Impl1 mWalletTransferViewModelOnEditBankAccountKotlinJvmFunctionsFunction0;
    /**
     * Continue-button callback, created once with source id 1; it is handed to the included
     * buttons only on a full rebind.
     */
    @NonNull
    private final kotlin.jvm.functions.Function0<kotlin.Unit> mCallback116;

    /**
     * mapBindings walks the inflated root and fills a six-element array using sIncludes and
     * sViewsWithIds; the private constructor then casts the entries to the typed fields.
     */
    public WalletWithdrawBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WalletWithdrawBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observable slots, matching the ids 0 to 9 that onFieldChange
        // handles.
        super(bindingComponent, root, 10
            , (com.ixvaza.view.text.AmountEditText) bindings[2]
            , (com.ixvaza.mpossdk.databinding.LayoutCashOutButtonsBinding) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.ixvaza.mpossdk.databinding.LayoutWithdrawExternalAccountInfoBinding) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.aetAmount.setTag(null);
        // setContainedBinding links each included binding to this one, so its rebinds are driven
        // from this binding; setRootTag records this binding on the root view.
        setContainedBinding(this.cashOutButtons);
        this.clRoot.setTag(null);
        setContainedBinding(this.layoutWithdrawThirdParty);
        this.tvWithdrawTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback116 = new Function0(this, 1);
        // The field initializer's all-ones value is replaced here by 0x1000 alone, which is enough
        // to run every section of the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        layoutWithdrawThirdParty.invalidateAll();
        cashOutButtons.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutWithdrawThirdParty.hasPendingBindings()) {
            return true;
        }
        if (cashOutButtons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.zeroMoney == variableId) {
            setZeroMoney((com.model.ixvaza.model.MaterialMoney) variable);
        }
        else if (BR.currentAmount == variableId) {
            setCurrentAmount((androidx.lifecycle.LiveData<com.model.ixvaza.model.MaterialMoney>) variable);
        }
        else if (BR.walletTransferViewModel == variableId) {
            setWalletTransferViewModel((TransferViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setZeroMoney(@Nullable com.model.ixvaza.model.MaterialMoney ZeroMoney) {
        this.mZeroMoney = ZeroMoney;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.zeroMoney);
        super.requestRebind();
    }
    @Override
    public void setCurrentAmount(@Nullable androidx.lifecycle.LiveData<com.model.ixvaza.model.MaterialMoney> CurrentAmount) {
        // Replaces whatever LiveData was registered in slot 9, so later value changes arrive as
        // onFieldChange case 9. The LiveData is only observed once a lifecycle owner is set
        // through setLifecycleOwner.
        updateLiveDataRegistration(9, CurrentAmount);
        this.mCurrentAmount = CurrentAmount;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.currentAmount);
        super.requestRebind();
    }
    @Override
    public void setWalletTransferViewModel(@Nullable TransferViewModel2 WalletTransferViewModel) {
        // Bit 0x800 is part of every view-model mask, so a new view model re-reads all of its
        // observables and refreshes both listener holders on the next pass.
        this.mWalletTransferViewModel = WalletTransferViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.walletTransferViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.layoutWithdrawThirdParty.setLifecycleOwner(lifecycleOwner);
        this.cashOutButtons.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutWithdrawThirdParty((com.ixvaza.mpossdk.databinding.LayoutWithdrawExternalAccountInfoBinding) object, fieldId);
            case 1 :
                return onChangeWalletTransferViewModelLoading((ObservableValue<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeWalletTransferViewModelBankAccountIdentifier((ObservableValue<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeWalletTransferViewModelBankAccountNameInitials((ObservableValue<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeWalletTransferViewModelBankName((ObservableValue<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeWalletTransferViewModelSelectedCurrency((androidx.lifecycle.LiveData<com.model.ixvaza.model.MaterialCurrency>) object, fieldId);
            case 6 :
                return onChangeCashOutButtons((com.ixvaza.mpossdk.databinding.LayoutCashOutButtonsBinding) object, fieldId);
            case 7 :
                return onChangeWalletTransferViewModelBankAccountName((ObservableValue<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeWalletTransferViewModelIsWithdrawal((ObservableValue<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeCurrentAmount((androidx.lifecycle.LiveData<com.model.ixvaza.model.MaterialMoney>) object, fieldId);
        }
        return false;
    }
    /**
     * Like each handler below, it marks its bit only for a whole-object change (BR._all); a change
     * reported for a single property id returns false and is ignored.
     */
    private boolean onChangeLayoutWithdrawThirdParty(com.ixvaza.mpossdk.databinding.LayoutWithdrawExternalAccountInfoBinding LayoutWithdrawThirdParty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWalletTransferViewModelLoading(ObservableValue<java.lang.Boolean> WalletTransferViewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWalletTransferViewModelBankAccountIdentifier(ObservableValue<java.lang.String> WalletTransferViewModelBankAccountIdentifier, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWalletTransferViewModelBankAccountNameInitials(ObservableValue<java.lang.String> WalletTransferViewModelBankAccountNameInitials, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWalletTransferViewModelBankName(ObservableValue<java.lang.String> WalletTransferViewModelBankName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWalletTransferViewModelSelectedCurrency(androidx.lifecycle.LiveData<com.model.ixvaza.model.MaterialCurrency> WalletTransferViewModelSelectedCurrency, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCashOutButtons(com.ixvaza.mpossdk.databinding.LayoutCashOutButtonsBinding CashOutButtons, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWalletTransferViewModelBankAccountName(ObservableValue<java.lang.String> WalletTransferViewModelBankAccountName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWalletTransferViewModelIsWithdrawal(ObservableValue<java.lang.Boolean> WalletTransferViewModelIsWithdrawal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCurrentAmount(androidx.lifecycle.LiveData<com.model.ixvaza.model.MaterialMoney> CurrentAmount, int fieldId) {
        // Sets the same bit 0x200 as setCurrentAmount, so a new value and a new LiveData object
        // lead to the same recomputation of the continue-button state.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the mask under the lock, so changes arriving during this pass set
        // fresh bits and schedule another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied into locals once, so a setter running concurrently cannot change them
        // partway through the pass.
        MaterialMoney zeroMoney = mZeroMoney;
        LiveData<MaterialMoney> currentAmount = mCurrentAmount;
        java.lang.String zeroMoneyAsString = null;
        MaterialMoney currentAmountValue = null;
        boolean continueIsEnabled = false;
        java.lang.String bankNameGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxWalletTransferViewModelLoadingGet = false;
        TransferViewModel2 walletTransferViewModel = mWalletTransferViewModel;
        ObservableValue<java.lang.Boolean> walletTransferViewModelLoading = null;
        java.lang.Boolean walletTransferViewModelLoadingGet = null;
        Function0Impl walletTransferViewModelBackRequestedKotlinJvmFunctionsFunction0 = null;
        Function0Impl1 walletTransferViewModelOnEditBankAccountKotlinJvmFunctionsFunction0 = null;
        ObservableValue<java.lang.String> walletTransferViewModelBankAccountIdentifier = null;
        java.lang.String walletTransferViewModelBankAccountIdentifierGet = null;
        ObservableValue<java.lang.String> walletTransferViewModelBankAccountNameInitials = null;
        java.lang.String walletTransferViewModelBankAccountNameInitialsGet = null;
        ObservableValue<java.lang.String> walletTransferViewModelBankName = null;
        LiveData<MaterialCurrency> walletTransferViewModelSelectedCurrency = null;
        MaterialCurrency walletTransferViewModelSelectedCurrencyValue = null;
        ObservableValue<java.lang.String> walletTransferViewModelBankAccountName = null;
        java.lang.String walletTransferViewModelBankAccountNameGet = null;
        ObservableValue<java.lang.Boolean> walletTransferViewModelIsWithdrawal = null;
        java.lang.Boolean walletTransferViewModelIsWithdrawalGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxWalletTransferViewModelIsWithdrawalGet = false;
        boolean notIsWithdrawal = false;
        java.lang.String tvWithdrawTitleText = null;

        // 0x1400 is the full-rebind bit 0x1000 plus the zeroMoney bit 0x400.
        if ((dirtyFlags & 0x1400L) != 0) {
            // read MaterialMoneyHelper.asString(zeroMoney, "")
            zeroMoneyAsString = MaterialMoneyHelper.asString(zeroMoney, "");
        }
        // A null LiveData or a null value counts as nonzero, so the continue button starts enabled
        // before any amount arrives; a zero amount disables it.
        if ((dirtyFlags & 0x1200L) != 0) {
            if (currentAmount != null) {
                // read currentAmount.getValue()
                currentAmountValue = currentAmount.getValue();
            }
            // the continue button is enabled unless the amount is zero
            continueIsEnabled = !(currentAmountValue != null ? currentAmountValue.isZero() : false);
        }
        // 0x19be combines the full-rebind bit, the view-model bit 0x800 and the bit of each
        // observable read below, so a change to zeroMoney or currentAmount alone skips this whole
        // block.
        if ((dirtyFlags & 0x19beL) != 0) {
            // Each sub-block re-reads one observable when its own bit, the view-model bit or the
            // full bit is set.
            if ((dirtyFlags & 0x1802L) != 0) {
                if (walletTransferViewModel != null) {
                    // read walletTransferViewModel.loading
                    walletTransferViewModelLoading = walletTransferViewModel.getLoading();
                }
                // Re-registering moves the slot-1 observer to the current view model's loading
                // value, or clears it when the view model is null.
                updateLiveDataRegistration(1, walletTransferViewModelLoading);

                // The external-account layout is enabled exactly when not loading. A null
                // observable or null value unboxes to false, so the layout stays enabled; for
                // example, loading true gives enabled false.
                if (walletTransferViewModelLoading != null) {
                    // read walletTransferViewModel.loading.getValue()
                    walletTransferViewModelLoadingGet = walletTransferViewModelLoading.getValue();
                }
                // read !androidx.databinding.ViewDataBinding.safeUnbox(walletTransferViewModel.loading.getValue())
                androidxDatabindingViewDataBindingSafeUnboxWalletTransferViewModelLoadingGet = ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!ViewDataBinding.safeUnbox(walletTransferViewModelLoadingGet)));
            }
            // The holders are refreshed only when the view model itself changes or on a full
            // rebind. With a null view model both locals stay null, and the click listeners are
            // cleared below.
            if ((dirtyFlags & 0x1800L) != 0 && walletTransferViewModel != null) {
                // read walletTransferViewModel::backRequested
                walletTransferViewModelBackRequestedKotlinJvmFunctionsFunction0 = (((mWalletTransferViewModelBackRequestedKotlinJvmFunctionsFunction0 == null) ? (mWalletTransferViewModelBackRequestedKotlinJvmFunctionsFunction0 = new Function0Impl()) : mWalletTransferViewModelBackRequestedKotlinJvmFunctionsFunction0).setValue(walletTransferViewModel));
                // read walletTransferViewModel::onEditBankAccount
                walletTransferViewModelOnEditBankAccountKotlinJvmFunctionsFunction0 = (((mWalletTransferViewModelOnEditBankAccountKotlinJvmFunctionsFunction0 == null) ? (mWalletTransferViewModelOnEditBankAccountKotlinJvmFunctionsFunction0 = new Function0Impl1()) : mWalletTransferViewModelOnEditBankAccountKotlinJvmFunctionsFunction0).setValue(walletTransferViewModel));
            }
            if ((dirtyFlags & 0x1804L) != 0) {
                if (walletTransferViewModel != null) {
                    // read walletTransferViewModel.bankAccountIdentifier
                    walletTransferViewModelBankAccountIdentifier = walletTransferViewModel.getBankAccountIdentifier();
                }
                updateLiveDataRegistration(2, walletTransferViewModelBankAccountIdentifier);

                if (walletTransferViewModelBankAccountIdentifier != null) {
                    // read walletTransferViewModel.bankAccountIdentifier.getValue()
                    walletTransferViewModelBankAccountIdentifierGet = walletTransferViewModelBankAccountIdentifier.getValue();
                }
            }
            if ((dirtyFlags & 0x1808L) != 0) {
                if (walletTransferViewModel != null) {
                    // read walletTransferViewModel.bankAccountNameInitials
                    walletTransferViewModelBankAccountNameInitials = walletTransferViewModel.getBankAccountNameInitials();
                }
                updateLiveDataRegistration(3, walletTransferViewModelBankAccountNameInitials);

                if (walletTransferViewModelBankAccountNameInitials != null) {
                    // read walletTransferViewModel.bankAccountNameInitials.getValue()
                    walletTransferViewModelBankAccountNameInitialsGet = walletTransferViewModelBankAccountNameInitials.getValue();
                }
            }
            if ((dirtyFlags & 0x1810L) != 0) {
                if (walletTransferViewModel != null) {
                    // read walletTransferViewModel.bankName
                    walletTransferViewModelBankName = walletTransferViewModel.getBankName();
                }
                updateLiveDataRegistration(4, walletTransferViewModelBankName);

                if (walletTransferViewModelBankName != null) {
                    // read walletTransferViewModel.bankName.getValue()
                    bankNameGet = walletTransferViewModelBankName.getValue();
                }
            }
            // The selected currency's value goes to bindPaymentButtonTotal on the amount field; a
            // null LiveData or null value passes null.
            if ((dirtyFlags & 0x1820L) != 0) {
                if (walletTransferViewModel != null) {
                    // read walletTransferViewModel.selectedCurrency
                    walletTransferViewModelSelectedCurrency = walletTransferViewModel.getSelectedCurrency();
                }
                updateLiveDataRegistration(5, walletTransferViewModelSelectedCurrency);

                if (walletTransferViewModelSelectedCurrency != null) {
                    // read walletTransferViewModel.selectedCurrency.getValue()
                    walletTransferViewModelSelectedCurrencyValue = walletTransferViewModelSelectedCurrency.getValue();
                }
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                if (walletTransferViewModel != null) {
                    // read walletTransferViewModel.bankAccountName
                    walletTransferViewModelBankAccountName = walletTransferViewModel.getBankAccountName();
                }
                updateLiveDataRegistration(7, walletTransferViewModelBankAccountName);

                if (walletTransferViewModelBankAccountName != null) {
                    // read walletTransferViewModel.bankAccountName.getValue()
                    walletTransferViewModelBankAccountNameGet = walletTransferViewModelBankAccountName.getValue();
                }
            }
            // A null isWithdrawal unboxes to false, which gives the third-party title, a shown
            // avatar and a visible external-account layout.
            if ((dirtyFlags & 0x1900L) != 0) {
                if (walletTransferViewModel != null) {
                    // read walletTransferViewModel.isWithdrawal
                    walletTransferViewModelIsWithdrawal = walletTransferViewModel.isWithdrawal();
                }
                updateLiveDataRegistration(8, walletTransferViewModelIsWithdrawal);

                if (walletTransferViewModelIsWithdrawal != null) {
                    // read walletTransferViewModel.isWithdrawal.getValue()
                    walletTransferViewModelIsWithdrawalGet = walletTransferViewModelIsWithdrawal.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(walletTransferViewModel.isWithdrawal.getValue())
                androidxDatabindingViewDataBindingSafeUnboxWalletTransferViewModelIsWithdrawalGet = ViewDataBinding.safeUnbox(walletTransferViewModelIsWithdrawalGet);
                if ((dirtyFlags & 0x1900L) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxWalletTransferViewModelIsWithdrawalGet) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }

                // For example, isWithdrawal true gives wallet_withdraw_dialog_title with the
                // account layout and avatar hidden; false gives
                // wallet_third_party_transfer_dialog_title with both shown.
                tvWithdrawTitleText = tvWithdrawTitle.getResources().getString(androidxDatabindingViewDataBindingSafeUnboxWalletTransferViewModelIsWithdrawalGet ? com.ixvaza.mpossdk.R.string.wallet_withdraw_dialog_title : com.ixvaza.mpossdk.R.string.wallet_third_party_transfer_dialog_title);
                notIsWithdrawal = !androidxDatabindingViewDataBindingSafeUnboxWalletTransferViewModelIsWithdrawalGet;
            }
        }
        // Each view update below is guarded by the same mask that computed its value, so views
        // whose inputs did not change are left alone.
        if ((dirtyFlags & 0x1400L) != 0) {
            aetAmount.setHint(zeroMoneyAsString);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            AmountEditTextBindingAdapterKt.bindPaymentButtonTotal(this.aetAmount, walletTransferViewModelSelectedCurrencyValue);
        }
        if ((dirtyFlags & 0x1800L) != 0) {
            this.cashOutButtons.setOnCancelClickListener(walletTransferViewModelBackRequestedKotlinJvmFunctionsFunction0);
            this.layoutWithdrawThirdParty.setOnEditClickListener(walletTransferViewModelOnEditBankAccountKotlinJvmFunctionsFunction0);
        }
        // The constant texts and the continue callback are set only on a full rebind, because no
        // variable feeds them.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.cashOutButtons.setCancelText(getRoot().getResources().getString(com.ixvaza.mpossdk.R.string.action_go_back));
            this.cashOutButtons.setOnContinueClickListener(mCallback116);
            this.cashOutButtons.setContinueText(getRoot().getResources().getString(com.ixvaza.mpossdk.R.string.transfer));
        }
        if ((dirtyFlags & 0x1200L) != 0) {
            this.cashOutButtons.setContinueIsEnabled(continueIsEnabled);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            // The enabled state goes on the included layout's root view, not through a variable of
            // the included binding.
            this.layoutWithdrawThirdParty.getRoot().setEnabled(androidxDatabindingViewDataBindingSafeUnboxWalletTransferViewModelLoadingGet);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            this.layoutWithdrawThirdParty.setInitials(walletTransferViewModelBankAccountNameInitialsGet);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            this.layoutWithdrawThirdParty.setShowAvatar(notIsWithdrawal);
            // The same negated flag drives both the avatar and the visibility of the whole
            // external-account layout.
            BindingAdaptersKt.setIsVisible(this.layoutWithdrawThirdParty.getRoot(), notIsWithdrawal);
            TextViewBindingAdapter.setText(this.tvWithdrawTitle, tvWithdrawTitleText);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            this.layoutWithdrawThirdParty.setOwnerName(walletTransferViewModelBankAccountNameGet);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            this.layoutWithdrawThirdParty.setIdentifier(walletTransferViewModelBankAccountIdentifierGet);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            this.layoutWithdrawThirdParty.setBankName(bankNameGet);
        }
        // The included bindings run their own pending updates last, after receiving the values set
        // above in this pass.
        executeBindingsOn(layoutWithdrawThirdParty);
        executeBindingsOn(cashOutButtons);
    }
    @Override
    public final Unit _internalCallbackInvoke(int sourceId) {
        // localize variables for thread safety
        // currentAmount
        androidx.lifecycle.LiveData<com.model.ixvaza.model.MaterialMoney> currentAmount = mCurrentAmount;
        // walletTransferViewModel
        TransferViewModel2 walletTransferViewModel = mWalletTransferViewModel;
        // walletTransferViewModel != null && currentAmount != null
        boolean walletTransferViewModelConfirmAmountCapabilitiesMoneyCurrentAmountJavaLangObjectNull = false;
        // currentAmount.getValue()
        com.model.ixvaza.model.MaterialMoney capabilitiesMoneyCurrentAmountValue = null;

        walletTransferViewModelConfirmAmountCapabilitiesMoneyCurrentAmountJavaLangObjectNull = ((walletTransferViewModel) != (null)) && ((currentAmount) != (null));
        if (walletTransferViewModelConfirmAmountCapabilitiesMoneyCurrentAmountJavaLangObjectNull) {
            // read currentAmount.getValue()
            capabilitiesMoneyCurrentAmountValue = currentAmount.getValue();
            walletTransferViewModel.confirmAmount(capabilitiesMoneyCurrentAmountValue);
        }
        return null;
    }
    // Listener Stub Implementations
    public static class Function0Impl implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        private TransferViewModel2 value;
        /**
         * Returns null for a null view model, so the caller installs no listener; otherwise it
         * returns this same holder, which is reused on every rebind.
         */
        public Function0Impl setValue(TransferViewModel2 value) {
            this.value = value;
            return ((value) == (null)) ? (null) : (this);
        }
        @Override
        public kotlin.Unit invoke() {
            // value is non-null here, because executeBindings calls setValue only with a non-null
            // view model before handing the holder out.
            this.value.backRequested();
            return null;
        }
    }
    /**
     * Follows the same pattern as Function0Impl, forwarding to onEditBankAccount as the edit
     * listener of the external-account layout.
     */
    public static class Function0Impl1 implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        private TransferViewModel2 value;
        public Function0Impl1 setValue(TransferViewModel2 value) {
            this.value = value;
            return ((value) == (null)) ? (null) : (this);
        }
        @Override
        public kotlin.Unit invoke() {
            this.value.onEditBankAccount();
            return null;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -0x1L;
    /* flag mapping
        flag 0 (0x1L): layoutWithdrawThirdParty
        flag 1 (0x2L): walletTransferViewModel.loading
        flag 2 (0x4L): walletTransferViewModel.bankAccountIdentifier
        flag 3 (0x8L): walletTransferViewModel.bankAccountNameInitials
        flag 4 (0x10L): walletTransferViewModel.bankName
        flag 5 (0x20L): walletTransferViewModel.selectedCurrency
        flag 6 (0x40L): cashOutButtons
        flag 7 (0x80L): walletTransferViewModel.bankAccountName
        flag 8 (0x100L): walletTransferViewModel.isWithdrawal
        flag 9 (0x200L): currentAmount
        flag 10 (0x400L): zeroMoney
        flag 11 (0x800L): walletTransferViewModel
        flag 12 (0x1000L): null
        flag 13 (0x2000L): walletTransferViewModel.isWithdrawal is false
        flag 14 (0x4000L): walletTransferViewModel.isWithdrawal is true
    flag mapping end*/
}
