/*
 * Connects a bank-account setup bottom sheet to a BankAccountSetupViewModel. It covers the fiscal
 * ID field, the bank account ID field with its hint, max length and input type, the title, the
 * fiscal ID visibility and an included buttons layout. Observed view-model values set bits in
 * mDirtyFlags through onFieldChange. executeBindings then takes a snapshot of those bits, clears
 * them, and refreshes only the view groups whose masks match. Text typed into either field flows
 * back through two inverse listeners, and clicks on continue, cancel and the end icon call
 * view-model methods. The view-model should be set with setViewmodel before any binding pass can
 * show real values.
 */
package com.ixvaza.features.bankAccountSetup.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixvaza.features.bankAccountSetup.BR;
import com.ixvaza.features.bankAccountSetup.generated.callback.Function0;
import com.ixvaza.features.bankAccountSetup.generated.callback.OnClickListener;
import com.ixvaza.features.bankAccountSetup.model.FiscalAccountForm;
import com.ixvaza.features.bankAccountSetup.model.ui.viewmodel.BankAccountSetupViewModel;
import com.ixvaza.viewutils.dataBinding.BindingAdaptersKt;
import com.ixvaza.viewutils.dataBinding.CursorPosition;
import com.ixvaza.viewutils.extensions.TextInputExtensionsKt;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.state.ObservableLiveData;
import app.state.ObservableValue;


import kotlin.Unit;

/**
 * Besides binding views, this class receives the two listener callbacks through the
 * Function0.Listener and OnClickListener.Listener methods declared below.
 */
public class BankAccountSetupBottomSheetBindingImpl extends BankAccountSetupBottomSheetBinding implements Function0.Listener, OnClickListener.Listener {

    /**
     * Describes the single included layout, the buttons layout, placed under root slot 0 at
     * binding slot 6.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Invoked by the fiscal ID field adapter and routed to _internalCallbackInvoke, which calls
     * onPerformRequest on the current view-model.
     */
    @Nullable
    private final kotlin.jvm.functions.Function0 mCallback56;
    /**
     * Clicks on the end icon of tilBankAccountId arrive in _internalCallbackOnClick, which asks
     * the view-model to show the alias instructions.
     */
    @Nullable
    private final View.OnClickListener mCallback57;
    /**
     * The continue and cancel holders are created lazily in executeBindings and reused, so each
     * pass only swaps the view-model they point at.
     */
    private ContinueActionImpl continueAction;
    private CancelActionImpl cancelAction;

    static {
        // The array has 8 slots, indexed 0 to 7, and these indices must match the casts in the
        // private constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_bank_account_setup_buttons"},
            new int[] {6},
            new int[] {com.ixvaza.features.bankAccountSetup.R.layout.layout_bank_account_setup_buttons});
        sViewsWithIds = new SparseIntArray();
        // The hint TextView gets slot 7 only so that it can be handed to the superclass, and no
        // expression targets it.
        sViewsWithIds.put(com.ixvaza.features.bankAccountSetup.R.id.txt_bank_account_id_hint, 7);
    }

    public BankAccountSetupBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills the 8-slot array consumed by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BankAccountSetupBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 6 is the local field count and matches the six onFieldChange cases, 0 to 5.
        super(bindingComponent, root, 6
            , (LayoutBankAccountSetupButtonsBinding) bindings[6]
            , (ConstraintLayout) bindings[0]
            , (TextInputEditText) bindings[5]
            , (TextInputEditText) bindings[3]
            , (TextInputLayout) bindings[2]
            , (TextInputLayout) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[7]
            );
        // Registering the included binding as a child lets its change notifications arrive as
        // local field 2.
        setContainedBinding(this.bankAccountButtons);
        // The views are now held in fields, so their tags are cleared here once mapping has
        // finished.
        this.clRoot.setTag(null);
        this.etFiscalId.setTag(null);
        this.tietBankAccountId.setTag(null);
        this.tilBankAccountId.setTag(null);
        this.tilFiscalId.setTag(null);
        this.tvWithdrawTitle.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback56 = new Function0(this, 2);
        this.mCallback57 = new OnClickListener(this, 1);
        // The first rebind sets bit 0x100, so every view group is bound once before any observer
        // fires.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than OR-ed, which leaves only the invalidate bit
                // 0x100. Every mask in executeBindings includes that bit, so a full pass results.
                mDirtyFlags = 0x100L;
        }
        bankAccountButtons.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bankAccountButtons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewmodel is accepted here, and any other id returns false so the caller knows
        // that it was not handled.
        boolean variableSet = true;
        if (BR.viewmodel == variableId) {
            setViewmodel((BankAccountSetupViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewmodel(@Nullable BankAccountSetupViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x40 is part of every group mask in executeBindings, so a new view-model rereads
            // every value and re-registers every observer.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewmodel);
        // This only schedules the pass, and executeBindings runs later.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout gets the same owner so that its LiveData observers follow the same
        // lifecycle.
        bankAccountButtons.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot passed to updateLiveDataRegistration or updateRegistration
        // in executeBindings, and slot 2 is the child binding. Returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelFiscalAccountForm((ObservableLiveData<FiscalAccountForm>) object, fieldId);
            case 1 :
                return onChangeViewmodelInputIsValid((ObservableValue<Boolean>) object, fieldId);
            case 2 :
                return onChangeBankAccountButtons((LayoutBankAccountSetupButtonsBinding) object, fieldId);
            case 3 :
                return onChangeViewmodelThirdPartyTransfer((ObservableValue<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewmodelFiscalAccountFormFormattedValue((FiscalAccountForm) object, fieldId);
            case 5 :
                return onChangeViewmodelBankAccountId((MediatorLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelFiscalAccountForm(ObservableLiveData<FiscalAccountForm> ViewmodelFiscalAccountForm, int fieldId) {
        // Only a whole-value notification counts here, and any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelInputIsValid(ObservableValue<Boolean> ViewmodelInputIsValid, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBankAccountButtons(LayoutBankAccountSetupButtonsBinding BankAccountButtons, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelThirdPartyTransfer(ObservableValue<Boolean> ViewmodelThirdPartyTransfer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelFiscalAccountFormFormattedValue(FiscalAccountForm ViewmodelFiscalAccountFormFormattedValue, int fieldId) {
        // Two bits apply here. 0x10 covers the form object as a whole and 0x80 covers its
        // formattedValue property. Both bits fall within mask 0x1d1, so either one refreshes the
        // etFiscalId text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.formattedValue) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelBankAccountId(MediatorLiveData<String> ViewmodelBankAccountId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives while the pass
        // runs then sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view-model is read once, so the whole pass works against one view-model even if
        // setViewmodel runs concurrently.
        BankAccountSetupViewModel viewmodel = mViewmodel;
        String viewmodelFiscalAccountFormFormattedValue = null;
        Boolean viewmodelInputIsValidGetValue = null;
        ContinueActionImpl viewmodelOnPerformRequest = null;
        CancelActionImpl viewmodelOnBackRequestedByUser = null;
        boolean viewmodelThirdPartyTransferValue = false;
        int tilFiscalIdVisibility = 0;
        String tvWithdrawTitleText = null;
        String bankAccountButtonsContinueText = null;
        String viewmodelBankAccountIdGetValue = null;
        int keyBoardInputType = 0;
        int bankAccountIdMaxLength = 0;

        // Mask 0x1fb covers every input bit except 0x4. The buttons child binds itself through
        // executeBindingsOn at the end of the pass.
        if ((dirtyFlags & 0x1fbL) != 0) {
                // Mask 0x1d1 holds the bits for the form LiveData (0x1), the form object (0x10),
                // formattedValue (0x80), the view-model (0x40) and invalidate-all (0x100).
                if ((dirtyFlags & 0x1d1L) != 0) {
                        LiveData<FiscalAccountForm> viewmodelFiscalAccountForm = null;
                        FiscalAccountForm viewmodelFiscalAccountFormValue = null;
                        if (viewmodel != null) {
                            // read viewmodel.fiscalAccountForm
                            viewmodelFiscalAccountForm = viewmodel.getFiscalAccountForm();
                        }
                        // The registration is redone on each pass so that slot 0 follows whatever
                        // LiveData the current view-model returns.
                        updateLiveDataRegistration(0, viewmodelFiscalAccountForm);

                        if (viewmodelFiscalAccountForm != null) {
                            // read viewmodel.fiscalAccountForm.value
                            viewmodelFiscalAccountFormValue = viewmodelFiscalAccountForm.getValue();
                        }
                        // The form object itself is also observed, on slot 4, so that its
                        // formattedValue notifications reach onFieldChange.
                        updateRegistration(4, viewmodelFiscalAccountFormValue);

                        if (viewmodelFiscalAccountFormValue != null) {
                            // read viewmodel.fiscalAccountForm.value.formattedValue
                            viewmodelFiscalAccountFormFormattedValue = viewmodelFiscalAccountFormValue.getFormattedValue();
                        }
                }
                if ((dirtyFlags & 0x142L) != 0) {
                        ObservableValue<Boolean> viewmodelInputIsValid = null;
                        if (viewmodel != null) {
                            // read viewmodel.inputIsValid
                            viewmodelInputIsValid = viewmodel.getInputIsValid();
                        }
                        updateLiveDataRegistration(1, viewmodelInputIsValid);

                        if (viewmodelInputIsValid != null) {
                            // read viewmodel.inputIsValid.value
                            viewmodelInputIsValidGetValue = viewmodelInputIsValid.getValue();
                        }
                }
                // Actions, input type and max length depend only on which view-model is set, hence
                // mask 0x140. With a null view-model the listeners stay null and both ints stay 0.
                if ((dirtyFlags & 0x140L) != 0 && viewmodel != null) {
                        ContinueActionImpl continueAction = this.continueAction;
                        if (continueAction == null) {
                            continueAction = new ContinueActionImpl();
                            this.continueAction = continueAction;
                        }
                        // setValue returns the holder itself for a non-null view-model, otherwise
                        // null.
                        viewmodelOnPerformRequest = continueAction.setValue(viewmodel);
                        keyBoardInputType = viewmodel.getKeyBoardInputType();
                        bankAccountIdMaxLength = viewmodel.getBankAccountIdMaxLength();
                        CancelActionImpl cancelAction = this.cancelAction;
                        if (cancelAction == null) {
                            cancelAction = new CancelActionImpl();
                            this.cancelAction = cancelAction;
                        }
                        viewmodelOnBackRequestedByUser = cancelAction.setValue(viewmodel);
                }
                if ((dirtyFlags & 0x148L) != 0) {
                        ObservableValue<Boolean> viewmodelThirdPartyTransfer = null;
                        if (viewmodel != null) {
                            // read viewmodel.isThirdPartyTransfer
                            viewmodelThirdPartyTransfer = viewmodel.isThirdPartyTransfer();
                        }
                        updateLiveDataRegistration(3, viewmodelThirdPartyTransfer);

                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isThirdPartyTransfer.getValue())
                        viewmodelThirdPartyTransferValue = ViewDataBinding.safeUnbox(viewmodelThirdPartyTransfer != null ? viewmodelThirdPartyTransfer.getValue() : null);
                        if ((dirtyFlags & 0x148L) != 0) {
                                if (viewmodelThirdPartyTransferValue) {
                                        // These bits record the branch taken. For example, false
                                        // sets 0x20000, which gates the alias-hint lookup below.
                                        dirtyFlags |= 0x400L | 0x4000L | 0x10000L | 0x40000L;
                                }
                                else {
                                        dirtyFlags |= 0x200L | 0x2000L | 0x8000L | 0x20000L;
                                }
                        }
                        // A third-party transfer hides the fiscal ID layout, and otherwise it is
                        // shown.
                        tilFiscalIdVisibility = viewmodelThirdPartyTransferValue ? View.GONE : View.VISIBLE;
                        tvWithdrawTitleText = tvWithdrawTitle.getResources().getString(viewmodelThirdPartyTransferValue
                                ? com.ixvaza.features.bankAccountSetup.R.string.cashout_bank_account_to_transfer
                                : com.ixvaza.features.bankAccountSetup.R.string.cashout_setup_withdrawal_bank_account);
                        // The continue label reads action_continue for a third-party transfer and
                        // associate otherwise.
                        bankAccountButtonsContinueText = getRoot().getResources().getString(viewmodelThirdPartyTransferValue
                                ? com.ixvaza.features.bankAccountSetup.R.string.action_continue
                                : com.ixvaza.features.bankAccountSetup.R.string.associate);
                }
                if ((dirtyFlags & 0x160L) != 0) {
                        LiveData<String> viewmodelBankAccountId = null;
                        if (viewmodel != null) {
                            // read viewmodel.bankAccountId
                            viewmodelBankAccountId = viewmodel.getBankAccountId();
                        }
                        updateLiveDataRegistration(5, viewmodelBankAccountId);

                        if (viewmodelBankAccountId != null) {
                            // read viewmodel.bankAccountId.value
                            viewmodelBankAccountIdGetValue = viewmodelBankAccountId.getValue();
                        }
                }
        }
        String tietBankAccountIdHint = null;
        // This block is reached only in the case where the transfer is not third-party, because
        // 0x20000 is set only at the else branch above.
        if ((dirtyFlags & 0x20000L) != 0) {
                boolean viewmodelAliasAccountActive = false;
                if (viewmodel != null) {
                    // read viewmodel.isAliasAccountActive
                    viewmodelAliasAccountActive = viewmodel.isAliasAccountActive();
                }
                if ((dirtyFlags & 0x20000L) != 0) {
                        dirtyFlags |= viewmodelAliasAccountActive ? 0x1000L : 0x800L;
                }
                Resources tietBankAccountIdResources = tietBankAccountId.getResources();
                // The hint reads bank_account_id_hint when an alias account is active and
                // bank_account_id_hint_no_alias otherwise.
                tietBankAccountIdHint = tietBankAccountIdResources.getString(viewmodelAliasAccountActive
                        ? com.ixvaza.features.bankAccountSetup.R.string.bank_account_id_hint
                        : com.ixvaza.features.bankAccountSetup.R.string.bank_account_id_hint_no_alias);
        }
        if ((dirtyFlags & 0x148L) != 0) {
                if (viewmodelThirdPartyTransferValue) {
                        // A third-party transfer gets its own hint, and otherwise the alias-based
                        // hint from above is kept.
                        tietBankAccountIdHint = tietBankAccountId.getResources().getString(com.ixvaza.features.bankAccountSetup.R.string.bank_account_id_hint_third_party);
                }
        }
        else {
                tietBankAccountIdHint = null;
        }
        // batch finished

        if ((dirtyFlags & 0x140L) != 0) {
                // With no view-model these listeners are null.
                this.bankAccountButtons.setOnCancelClickListener(viewmodelOnBackRequestedByUser);
                this.bankAccountButtons.setOnContinueClickListener(viewmodelOnPerformRequest);
                TextViewBindingAdapter.setMaxLength(this.tietBankAccountId, bankAccountIdMaxLength);
                if (ViewDataBinding.getBuildSdkInt() >= 3) {
                    this.tietBankAccountId.setInputType(keyBoardInputType);
                }
        }
        // Bit 0x100 is set only by invalidateAll, so this one-time setup runs once at construction
        // or after a full invalidate. It installs the text watchers and the click callbacks.
        if ((dirtyFlags & 0x100L) != 0) {
                this.bankAccountButtons.setCancelText(getRoot().getResources().getString(com.ixvaza.features.bankAccountSetup.R.string.action_go_back));
                BindingAdaptersKt.handleCursorPosition(this.etFiscalId, CursorPosition.KEEP);
                com.ixvaza.features.bankAccountSetup.model.utils.BindingAdaptersKt.bindPaymentButtonTotal(this.etFiscalId, this.mCallback56);
                // After each text change the watcher fires the inverse listener, which writes the
                // field's text back into the view-model.
                TextViewBindingAdapter.setTextWatcher(this.etFiscalId, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etFiscalIdandroidTextAttrChanged);
                TextViewBindingAdapter.setTextWatcher(this.tietBankAccountId, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, tietBankAccountIdandroidTextAttrChanged);
                TextInputExtensionsKt.setOnEndIconThrottledClickListener(this.tilBankAccountId, this.mCallback57);
        }
        if ((dirtyFlags & 0x148L) != 0) {
                this.bankAccountButtons.setContinueText(bankAccountButtonsContinueText);
                this.tietBankAccountId.setHint(tietBankAccountIdHint);
                this.tilFiscalId.setVisibility(tilFiscalIdVisibility);
                TextViewBindingAdapter.setText(this.tvWithdrawTitle, tvWithdrawTitleText);
        }
        if ((dirtyFlags & 0x142L) != 0) {
                // The enabled state follows inputIsValid, and its value is passed through
                // unchanged even when it is null.
                this.bankAccountButtons.setContinueIsEnabled(viewmodelInputIsValidGetValue);
        }
        if ((dirtyFlags & 0x1d1L) != 0) {
                TextViewBindingAdapter.setText(this.etFiscalId, viewmodelFiscalAccountFormFormattedValue);
        }
        if ((dirtyFlags & 0x160L) != 0) {
                TextViewBindingAdapter.setText(this.tietBankAccountId, viewmodelBankAccountIdGetValue);
        }
        // The child binding runs its pending bindings after the listeners and texts above have
        // been pushed into it.
        executeBindingsOn(bankAccountButtons);
    }

    // callback impls
    @Override
    public final Unit _internalCallbackInvoke(int sourceId ) {
        // localize variables for thread safety
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;
        // viewmodel
        BankAccountSetupViewModel viewmodel = mViewmodel;

        // mViewmodel is read into a local once, and the call is skipped when no view-model is set.
        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        if (viewmodelJavaLangObjectNull) {
            viewmodel.onPerformRequest();
        }
        return null;
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;
        // viewmodel
        BankAccountSetupViewModel viewmodel = mViewmodel;

        // Same pattern as above, with nothing happening when no view-model is set.
        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        if (viewmodelJavaLangObjectNull) {
            viewmodel.onShowCBUAliasInstructionsRequested();
        }
    }
    // Listener Stub Implementations
    public static class ContinueActionImpl implements kotlin.jvm.functions.Function0<Unit> {
        /**
         * The holder is handed out only when setValue returned it, that is for a non-null value,
         * so invoke can call through without a check.
         */
        private BankAccountSetupViewModel value;
        public ContinueActionImpl setValue(BankAccountSetupViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public Unit invoke() {
            // Does the same as mCallback56 and triggers onPerformRequest.
            this.value.onPerformRequest();
            return null;
        }
    }
    public static class CancelActionImpl implements kotlin.jvm.functions.Function0<Unit> {
        private BankAccountSetupViewModel value;
        public CancelActionImpl setValue(BankAccountSetupViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public Unit invoke() {
            // Backs the cancel button of the buttons layout.
            this.value.onBackRequestedByUser();
            return null;
        }
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener etFiscalIdandroidTextAttrChanged = new InverseBindingListener() {
        // Copies the current text into the form's formattedValue. If the view-model, the LiveData
        // or the form is missing, the edit is dropped without any error.
        @Override
        public void onChange() {
            // Inverse of viewmodel.fiscalAccountForm.value.formattedValue
            //         is viewmodel.fiscalAccountForm.value.setFormattedValue((java.lang.String) callbackArg_0)
            // localize variables for thread safety
            // viewmodel
            BankAccountSetupViewModel viewmodel = mViewmodel;
            // viewmodel.fiscalAccountForm
            LiveData<FiscalAccountForm> viewmodelFiscalAccountForm = null;
            // viewmodel.fiscalAccountForm.value
            FiscalAccountForm viewmodelFiscalAccountForm1 = null;
            String etFiscalIdGetTextComAndroidMaterialTextfieldTextInputEditText = null;

            etFiscalIdGetTextComAndroidMaterialTextfieldTextInputEditText = TextViewBindingAdapter.getTextString(etFiscalId);
            if (viewmodel != null) {
                viewmodelFiscalAccountForm = viewmodel.getFiscalAccountForm();
                if (viewmodelFiscalAccountForm != null) {
                    viewmodelFiscalAccountForm1 = viewmodelFiscalAccountForm.getValue();
                    if (viewmodelFiscalAccountForm1 != null) {
                        viewmodelFiscalAccountForm1.setFormattedValue(etFiscalIdGetTextComAndroidMaterialTextfieldTextInputEditText);
                    }
                }
            }
        }
    };
    /**
     * Writes typed text into bankAccountId through LiveData setValue, which must run on the main
     * thread. The resulting notification sets bit 0x20 and rebinds the field text.
     */
    private InverseBindingListener tietBankAccountIdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.bankAccountId.value
            //         is viewmodel.bankAccountId.setValue((java.lang.String) callbackArg_0)
            // localize variables for thread safety
            // viewmodel
            BankAccountSetupViewModel viewmodel = mViewmodel;
            // viewmodel.bankAccountId
            MutableLiveData<String> viewmodelBankAccountId = null;
            String tietBankAccountIdGetText = null;

            tietBankAccountIdGetText = TextViewBindingAdapter.getTextString(tietBankAccountId);
            if (viewmodel != null) {
                viewmodelBankAccountId = viewmodel.getBankAccountId();
                if (viewmodelBankAccountId != null) {
                    viewmodelBankAccountId.setValue(tietBankAccountIdGetText);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
