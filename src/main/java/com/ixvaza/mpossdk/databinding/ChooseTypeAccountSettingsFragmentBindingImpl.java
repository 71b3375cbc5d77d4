/*
 * Keeps the views of the choose_type_account_settings_fragment layout in step with an
 * AccountSelectionViewModel, tracking what changed in a bit mask and redrawing only the views that
 * depend on it. setViewmodel and the four LiveData observers (second, first and third option flags
 * and the account summary) each set their own bit in mDirtyFlags and ask for a rebind.
 * executeBindings later takes a snapshot of the mask, reads fresh values from the view model, and
 * writes texts, visibilities and, on a full refresh, click listeners. Clicks on the three
 * clickable views arrive in _internalCallbackOnClick, which forwards each one to a view-model
 * method. After construction, every method that touches mDirtyFlags does so under the binding's
 * own monitor.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;
import com.model.ixvaza.model.SubsidiaryAccount;

import app.account2.AccountSelectionViewModel;

public class ChooseTypeAccountSettingsFragmentBindingImpl extends ChooseTypeAccountSettingsFragmentBinding implements com.ixvaza.mpossdk.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no bound expressions are mapped by id into fixed slots 19 to 24
        // of the bindings array. This comes after the tagged views, which fill slots 0 to 18.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.accountContainer, 19);
        sViewsWithIds.put(R.id.accountTypeCardView, 20);
        sViewsWithIds.put(R.id.accountImageView, 21);
        sViewsWithIds.put(R.id.accountName, 22);
        sViewsWithIds.put(R.id.cvuLabel, 23);
        sViewsWithIds.put(R.id.imageView5, 24);
    }
    /**
     * Bits 0x1, 0x2, 0x4 and 0x8 mark a change in LiveData slots 0 to 3, 0x10 marks a new view
     * model and 0x20 a full refresh. executeBindings tests combinations of these, such as 0x31
     * (slot 0, model or refresh). The all-ones start value is replaced by invalidateAll at the end
     * of the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    /**
     * These views have no ids and are reached only by their index in the bindings array. The view
     * in slot 3 takes its visibility from the third-option LiveData, the one in slot 4 from the
     * second-option LiveData, and the one in slot 5 is hidden for an occasional subsidiary.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    @NonNull
    private final android.view.View mboundView5;
    /**
     * Three click listeners are built once in the constructor with source ids 2, 3 and 1. Each one
     * routes back to _internalCallbackOnClick with its id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback79;
    @Nullable
    private final android.view.View.OnClickListener mCallback80;
    @Nullable
    private final android.view.View.OnClickListener mCallback78;

    public ChooseTypeAccountSettingsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a 25-slot array: tagged views go in by their
        // tag number, and the rest go in through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ChooseTypeAccountSettingsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots. It matches the four cases of onFieldChange and
        // the ids passed to updateLiveDataRegistration.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.cardview.widget.CardView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            );
        // Clears the layout tags that mapBindings read, now that each view is held in a field.
        this.CUIT.setTag(null);
        this.CUITLabel.setTag(null);
        this.DNI.setTag(null);
        this.DNILabel.setTag(null);
        this.accountDescription.setTag(null);
        this.clMiCbu.setTag(null);
        this.cvu.setTag(null);
        this.frameLayout.setTag(null);
        this.ingresosBrutos.setTag(null);
        this.ingresosBrutosLabel.setTag(null);
        this.mail.setTag(null);
        this.mailLabel.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.razonSocial.setTag(null);
        this.razonSocialLabel.setTag(null);
        this.tvRequestClose.setTag(null);
        this.upgradeAccountButton.setTag(null);
        // Stores this binding on the root view, so the binding can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback79 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 2);
        mCallback80 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 3);
        mCallback78 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 1);
        // Requests the first bind with only the full-refresh bit set. Since 0x20 lies in every
        // mask that executeBindings tests, the first pass writes every view and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than ORing into it, because bit 0x20 alone already
                // selects every branch of executeBindings.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts only BR.viewmodel and returns false for any other id. A value of the wrong type
        // fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.viewmodel == variableId) {
            setViewmodel((AccountSelectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable AccountSelectionViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x10 lies in the masks 0x30 through 0x38, so the next pass re-reads every value
            // derived from the view model and re-registers all four LiveData slots.
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of this binding's own viewmodel property before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the slot id that was given to updateLiveDataRegistration. An unknown slot
        // returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelGetShowUpgradeAccountFromMposAction((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewmodelGetShowUpgradeAccountAction((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewmodelGetShowUpgradeAccount((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewmodelSubsidiaryAccount((MediatorLiveData<SubsidiaryAccount>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelGetShowUpgradeAccountFromMposAction(MutableLiveData<java.lang.Boolean> ViewmodelGetShowUpgradeAccountFromMposAction, int fieldId) {
        // Only a whole-object change (BR._all) counts. Bit 0x1 then makes the next pass recompute
        // just mboundView4's visibility, and returning true asks for that rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelGetShowUpgradeAccountAction(MutableLiveData<java.lang.Boolean> ViewmodelGetShowUpgradeAccountAction, int fieldId) {
        // Same pattern with bit 0x2, which drives only upgradeAccountButton's visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelGetShowUpgradeAccount(MutableLiveData<java.lang.Boolean> ViewmodelGetShowUpgradeAccount, int fieldId) {
        // Same pattern with bit 0x4, which drives only mboundView3's visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelSubsidiaryAccount(MediatorLiveData<SubsidiaryAccount> ViewmodelSubsidiaryAccount, int fieldId) {
        // Same pattern with bit 0x8, which refreshes every account-summary text and its
        // visibility.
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
            // The mask is taken and cleared under the lock. A change that arrives while views are
            // being written therefore sets fresh bits and schedules another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so the whole pass uses one view-model instance even if
        // setViewmodel runs meanwhile.
        AccountSelectionViewModel viewmodel = mViewmodel;
        java.lang.String viewmodelSubsidiaryAccountDocumentNumber = null;
        java.lang.String viewmodelSubsidiaryAccountIdFiscal = null;
        java.lang.String viewmodelFormattedDescription = null;
        java.lang.String viewmodelSubsidiaryAccountTaxCondition = null;
        java.lang.String viewmodelSubsidiaryAccountEmail = null;
        java.lang.String viewmodelSubsidiaryAccountCvu = null;
        java.lang.String viewmodelSubsidiaryAccountLegalName = null;
        // These 0 defaults equal View.VISIBLE. Each visibility is written only under the same mask
        // that computes it, so a default never reaches a view.
        int viewmodelDocumentNumberVisibility = 0;
        int viewmodelTaxConditionVisibility = 0;
        int viewmodelShowUpgradeAccountActionVisibility = 0;
        int viewmodelShowUpgradeAccountVisibility = 0;
        int viewmodelShowUpgradeAccountFromMposActionVisibility = 0;
        int viewmodelDescriptionVisibility = 0;
        int viewmodelIdFiscalVisibility = 0;
        int viewmodelOccasionalSubsidiaryVisibility = 0;
        int viewmodelWalletVisibility = 0;
        int viewmodelCvuVisibility = 0;
        int viewmodelEmailVisibility = 0;
        int viewmodelLegalNameVisibility = 0;

        // 0x3f covers all six change bits. If none of them is set, nothing below is recomputed and
        // no view is touched.
        if ((dirtyFlags & 0x3fL) != 0) {

            // Plain getters, not backed by LiveData, are re-read only on a new view model or a
            // full refresh, because nothing notifies the binding when their values change.
            if ((dirtyFlags & 0x30L) != 0) {
                boolean viewmodelIsOccasionalSubsidiary = false;
                boolean viewmodelIsWalletEnabled = false;

                // With a null view model the flags stay false and the description stays null. The
                // occasional-subsidiary view then stays visible and the close-request text is
                // hidden.
                if (viewmodel != null) {
                    viewmodelIsOccasionalSubsidiary = viewmodel.isOccasionalSubsidiary();
                    viewmodelIsWalletEnabled = viewmodel.isWalletEnabled();
                    viewmodelFormattedDescription = viewmodel.getFormattedDescription();
                }
                if((dirtyFlags & 0x30L) != 0) {
                    if(viewmodelIsOccasionalSubsidiary) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0x30L) != 0) {
                    if(viewmodelIsWalletEnabled) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                viewmodelOccasionalSubsidiaryVisibility = ((viewmodelIsOccasionalSubsidiary) ? (View.GONE) : (View.VISIBLE));
                viewmodelWalletVisibility = ((viewmodelIsWalletEnabled) ? (View.VISIBLE) : (View.GONE));

                // a null description counts as present, only an empty one hides it
                boolean viewmodelHasFormattedDescription = !((viewmodelFormattedDescription != null) ? viewmodelFormattedDescription.isEmpty() : false);
                if((dirtyFlags & 0x30L) != 0) {
                    if(viewmodelHasFormattedDescription) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                viewmodelDescriptionVisibility = ((viewmodelHasFormattedDescription) ? (View.VISIBLE) : (View.GONE));
            }

            // Example: when only the second-option LiveData changes, the mask is 0x1. This block
            // runs, the 0x30 block above does not, and only mboundView4's visibility is written.
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData<java.lang.Boolean> viewmodelGetShowUpgradeAccountFromMposAction = null;

                if (viewmodel != null) {
                    viewmodelGetShowUpgradeAccountFromMposAction = viewmodel.getSecondOptionEnabled();
                }
                // Re-registering on each pass moves the observer in slot 0 to whatever LiveData
                // the current view model returns, or drops it when there is none.
                updateLiveDataRegistration(0, viewmodelGetShowUpgradeAccountFromMposAction);

                // safeUnbox turns a null or unset value into false, so the view stays hidden until
                // the LiveData holds true.
                boolean viewmodelShowUpgradeAccountFromMposActionValue = androidx.databinding.ViewDataBinding.safeUnbox((viewmodelGetShowUpgradeAccountFromMposAction != null) ? viewmodelGetShowUpgradeAccountFromMposAction.getValue() : null);
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewmodelShowUpgradeAccountFromMposActionValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                viewmodelShowUpgradeAccountFromMposActionVisibility = ((viewmodelShowUpgradeAccountFromMposActionValue) ? (View.VISIBLE) : (View.GONE));
            }

            if ((dirtyFlags & 0x32L) != 0) {
                LiveData<java.lang.Boolean> viewmodelGetShowUpgradeAccountAction = null;

                if (viewmodel != null) {
                    viewmodelGetShowUpgradeAccountAction = viewmodel.getFirstOptionEnabled();
                }
                // Slot 1 follows the view model's first-option LiveData and controls only
                // upgradeAccountButton.
                updateLiveDataRegistration(1, viewmodelGetShowUpgradeAccountAction);

                boolean viewmodelShowUpgradeAccountActionValue = androidx.databinding.ViewDataBinding.safeUnbox((viewmodelGetShowUpgradeAccountAction != null) ? viewmodelGetShowUpgradeAccountAction.getValue() : null);
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewmodelShowUpgradeAccountActionValue) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }

                viewmodelShowUpgradeAccountActionVisibility = ((viewmodelShowUpgradeAccountActionValue) ? (View.VISIBLE) : (View.GONE));
            }

            if ((dirtyFlags & 0x34L) != 0) {
                LiveData<java.lang.Boolean> viewmodelGetShowUpgradeAccount = null;

                if (viewmodel != null) {
                    viewmodelGetShowUpgradeAccount = viewmodel.getThirdOptionEnabled();
                }
                // Slot 2 follows the third-option LiveData and controls only mboundView3.
                updateLiveDataRegistration(2, viewmodelGetShowUpgradeAccount);

                boolean viewmodelShowUpgradeAccountValue = androidx.databinding.ViewDataBinding.safeUnbox((viewmodelGetShowUpgradeAccount != null) ? viewmodelGetShowUpgradeAccount.getValue() : null);
                if((dirtyFlags & 0x34L) != 0) {
                    if(viewmodelShowUpgradeAccountValue) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }

                viewmodelShowUpgradeAccountVisibility = ((viewmodelShowUpgradeAccountValue) ? (View.VISIBLE) : (View.GONE));
            }

            if ((dirtyFlags & 0x38L) != 0) {
                LiveData<SubsidiaryAccount> viewmodelSubsidiaryAccountData = null;
                SubsidiaryAccount viewmodelSubsidiaryAccount = null;
                boolean viewmodelSubsidiaryAccountHasDocumentNumber = false;
                boolean viewmodelSubsidiaryAccountHasTaxCondition = false;
                boolean viewmodelSubsidiaryAccountHasIdFiscal = false;
                boolean viewmodelSubsidiaryAccountHasCvu = false;
                boolean viewmodelSubsidiaryAccountHasEmail = false;
                boolean viewmodelSubsidiaryAccountHasLegalName = false;

                if (viewmodel != null) {
                    viewmodelSubsidiaryAccountData = viewmodel.getAccountSummary();
                }
                // Slot 3 observes the account summary, so a new SubsidiaryAccount value re-runs
                // only the 0x38 work.
                updateLiveDataRegistration(3, viewmodelSubsidiaryAccountData);

                // If the LiveData is absent or holds no value yet, every has* flag stays false, so
                // all six label-and-value groups are hidden and given null text.
                if (viewmodelSubsidiaryAccountData != null) {
                    viewmodelSubsidiaryAccount = viewmodelSubsidiaryAccountData.getValue();
                }

                if (viewmodelSubsidiaryAccount != null) {
                    viewmodelSubsidiaryAccountHasDocumentNumber = viewmodelSubsidiaryAccount.hasDocumentNumber();
                    viewmodelSubsidiaryAccountIdFiscal = viewmodelSubsidiaryAccount.getIdFiscal();
                    viewmodelSubsidiaryAccountLegalName = viewmodelSubsidiaryAccount.getLegalName();
                    viewmodelSubsidiaryAccountHasTaxCondition = viewmodelSubsidiaryAccount.hasTaxCondition();
                    viewmodelSubsidiaryAccountHasIdFiscal = viewmodelSubsidiaryAccount.hasIdFiscal();
                    viewmodelSubsidiaryAccountHasCvu = viewmodelSubsidiaryAccount.hasCvu();
                    viewmodelSubsidiaryAccountTaxCondition = viewmodelSubsidiaryAccount.getTaxCondition();
                    viewmodelSubsidiaryAccountEmail = viewmodelSubsidiaryAccount.getEmail();
                    viewmodelSubsidiaryAccountHasEmail = viewmodelSubsidiaryAccount.hasEmail();
                    viewmodelSubsidiaryAccountDocumentNumber = viewmodelSubsidiaryAccount.getDocumentNumber();
                    viewmodelSubsidiaryAccountHasLegalName = viewmodelSubsidiaryAccount.hasLegalName();
                    viewmodelSubsidiaryAccountCvu = viewmodelSubsidiaryAccount.getCvu();
                }
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewmodelSubsidiaryAccountHasDocumentNumber) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewmodelSubsidiaryAccountHasTaxCondition) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewmodelSubsidiaryAccountHasIdFiscal) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewmodelSubsidiaryAccountHasCvu) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewmodelSubsidiaryAccountHasEmail) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewmodelSubsidiaryAccountHasLegalName) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }

                viewmodelDocumentNumberVisibility = ((viewmodelSubsidiaryAccountHasDocumentNumber) ? (View.VISIBLE) : (View.GONE));
                viewmodelTaxConditionVisibility = ((viewmodelSubsidiaryAccountHasTaxCondition) ? (View.VISIBLE) : (View.GONE));
                viewmodelCvuVisibility = ((viewmodelSubsidiaryAccountHasCvu) ? (View.VISIBLE) : (View.GONE));
                viewmodelEmailVisibility = ((viewmodelSubsidiaryAccountHasEmail) ? (View.VISIBLE) : (View.GONE));
                viewmodelLegalNameVisibility = ((viewmodelSubsidiaryAccountHasLegalName) ? (View.VISIBLE) : (View.GONE));
                viewmodelIdFiscalVisibility = ((viewmodelSubsidiaryAccountHasIdFiscal) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Each label and its value share one visibility, so a missing field hides both. The CVU
        // field instead hides its whole container, clMiCbu, while its text is still written.
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.CUIT, viewmodelSubsidiaryAccountIdFiscal);
            this.CUIT.setVisibility(viewmodelIdFiscalVisibility);
            this.CUITLabel.setVisibility(viewmodelIdFiscalVisibility);
            TextViewBindingAdapter.setText(this.DNI, viewmodelSubsidiaryAccountDocumentNumber);
            this.DNI.setVisibility(viewmodelDocumentNumberVisibility);
            this.DNILabel.setVisibility(viewmodelDocumentNumberVisibility);
            this.clMiCbu.setVisibility(viewmodelCvuVisibility);
            TextViewBindingAdapter.setText(this.cvu, viewmodelSubsidiaryAccountCvu);
            TextViewBindingAdapter.setText(this.ingresosBrutos, viewmodelSubsidiaryAccountTaxCondition);
            this.ingresosBrutos.setVisibility(viewmodelTaxConditionVisibility);
            this.ingresosBrutosLabel.setVisibility(viewmodelTaxConditionVisibility);
            TextViewBindingAdapter.setText(this.mail, viewmodelSubsidiaryAccountEmail);
            this.mail.setVisibility(viewmodelEmailVisibility);
            this.mailLabel.setVisibility(viewmodelEmailVisibility);
            TextViewBindingAdapter.setText(this.razonSocial, viewmodelSubsidiaryAccountLegalName);
            this.razonSocial.setVisibility(viewmodelLegalNameVisibility);
            this.razonSocialLabel.setVisibility(viewmodelLegalNameVisibility);
        }
        // The description text is written even when its view ends up hidden.
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.accountDescription, viewmodelFormattedDescription);
            this.accountDescription.setVisibility(viewmodelDescriptionVisibility);
            this.mboundView5.setVisibility(viewmodelOccasionalSubsidiaryVisibility);
            this.tvRequestClose.setVisibility(viewmodelWalletVisibility);
        }
        // Listeners are attached only on a full refresh, because the callback objects never
        // change; a new view model is picked up at click time instead.
        if ((dirtyFlags & 0x20L) != 0) {
            this.clMiCbu.setOnClickListener(mCallback79);
            this.tvRequestClose.setOnClickListener(mCallback80);
            this.upgradeAccountButton.setOnClickListener(mCallback78);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.mboundView3.setVisibility(viewmodelShowUpgradeAccountVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.mboundView4.setVisibility(viewmodelShowUpgradeAccountFromMposActionVisibility);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.upgradeAccountButton.setVisibility(viewmodelShowUpgradeAccountActionVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The ids match those given to the listeners in the constructor: 1 for
        // upgradeAccountButton, 2 for clMiCbu and 3 for tvRequestClose.
        switch(sourceId) {
            case 2: {
                boolean viewModelJavaLangObjectNull = false;
                // mViewmodel is read at click time, so a click while no view model is set does
                // nothing.
                AccountSelectionViewModel viewmodel = mViewmodel;

                viewModelJavaLangObjectNull = (viewmodel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewmodel.refresh();
                }
                break;
            }
            case 3: {
                boolean viewModelJavaLangObjectNull = false;
                AccountSelectionViewModel viewmodel = mViewmodel;

                viewModelJavaLangObjectNull = (viewmodel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewmodel.loadCloseAccountData();
                }
                break;
            }
            case 1: {
                AccountSelectionViewModel viewmodel = mViewmodel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewmodel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewmodel.publishHostUrl();
                }
                break;
            }
        }
    }
}
