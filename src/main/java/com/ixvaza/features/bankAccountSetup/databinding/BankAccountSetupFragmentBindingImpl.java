/*
 * Binds a bank-account setup screen with seven views to a fragment and a BankAccountInfoViewModel.
 * Each setter stores its variable, sets a dirty bit and requests a rebind. executeBindings later
 * takes a snapshot of those bits, clears them, reads the view model's observable third-party flag
 * and uses it to choose the title, instructions, button text, illustration and instructions-button
 * visibility. The flag's observable is registered in slot 0, so when it changes it sets bit 0x1
 * and the views refresh without any setter call. Click listeners are attached on a full
 * invalidation and call back into _internalCallbackOnClick, which uses the source id to reach the
 * fragment or the view model.
 */
package com.ixvaza.features.bankAccountSetup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixvaza.features.bankAccountSetup.BR;
import com.ixvaza.features.bankAccountSetup.R;
import com.ixvaza.features.bankAccountSetup.generated.callback.OnClickListener;
import com.ixvaza.features.bankAccountSetup.model.ui.viewmodel.BankAccountInfoViewModel;
import com.ixvaza.viewutils.dataBinding.BindingAdaptersKt;

import app.state.ObservableValue;

public class BankAccountSetupFragmentBindingImpl extends BankAccountSetupFragmentBinding implements OnClickListener.Listener {

    /**
     * Both tables are null, so mapBindings gets no included layouts and no views found by id. Each
     * of the seven views reaches the constructor only through the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The three click callbacks are built once in the constructor and reused for the life of the
     * binding. Each one carries a source id: this callback has 2, mCallback9 has 3 and mCallback7
     * has 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    /**
     * Bit meanings: 0x1 means the observable third-party flag changed, 0x2 means the fragment was
     * set, 0x4 means the view model was set and 0x8 means full invalidation. Bits 0x10 to 0x800
     * are only ever set on the local copy inside executeBindings. The field starts at -1L, but the
     * constructor replaces that with 0x8 through invalidateAll. All reads and writes lock on this.
     */
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }


    public BankAccountSetupFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the size of the bindings array; it holds indices 0 to 6, one slot for each view
        // cast in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BankAccountSetupFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observable slot, id 0, which holds the view model's third-party
        // flag. Array index 0 is the root ConstraintLayout, 1 the back button, 2 the title, 3 the
        // instructions text, 4 the image, 5 the associate button and 6 the instructions button.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Each view's tag is cleared once mapping has found it, and setRootTag then ties the root
        // view to this binding.
        this.btAssociateAccount.setTag(null);
        this.btInstructions.setTag(null);
        this.clRoot.setTag(null);
        this.ibBackButtom.setTag(null);
        this.ivBankAccountSetup.setTag(null);
        this.tvInstructions.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new OnClickListener(this, 2);
        // Source ids 1, 2 and 3 are the cases _internalCallbackOnClick switches on: back button,
        // associate button and instructions button, in that order.
        mCallback9 = new OnClickListener(this, 3);
        mCallback7 = new OnClickListener(this, 1);
        // This makes the first executeBindings run every section, including the one that attaches
        // the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is assigned rather than ORed. 0x8 alone is enough, because both the 0xd
                // value mask and the 0x8 listener mask contain it.
                mDirtyFlags = 0x8L;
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
        if (BR.fragment == variableId) {
            setFragment((com.ixvaza.features.bankAccountSetup.ui.fragments.BankAccountSetupFragment) variable);
        }
        else if (BR.viewmodel == variableId) {
            setViewmodel((com.ixvaza.features.bankAccountSetup.model.ui.viewmodel.BankAccountInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.ixvaza.features.bankAccountSetup.ui.fragments.BankAccountSetupFragment Fragment) {
        // Bit 0x2 falls outside both masks tested in executeBindings, so a new fragment changes no
        // view. Clicks read mFragment at the moment they happen, so they still reach the new
        // fragment.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable com.ixvaza.features.bankAccountSetup.model.ui.viewmodel.BankAccountInfoViewModel Viewmodel) {
        // Bit 0x4 is inside the 0xd mask. Replacing the view model therefore re-reads its flag,
        // re-registers slot 0 and recomputes every text and image.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onThirdPartyTransferChanged((ObservableValue<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onThirdPartyTransferChanged(ObservableValue<java.lang.Boolean> ViewmodelThirdPartyTranfer, int fieldId) {
        // Only a change reported as BR._all marks the flag dirty. A change with any other field id
        // returns false and leaves the views as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock. A setter that runs during binding then
        // sets fresh bits for the next pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewmodelTranferthirdPartyTitle = null;
        java.lang.Boolean ViewmodelThirdPartyTranferValue = null;
        java.lang.String ViewmodelTranferthirdPartyText = null;
        boolean ViewmodelThirdPartyTranferValueBooleanutil = false;
        ObservableValue<java.lang.Boolean> ViewmodelThirdPartyTranfer = null;
        BankAccountInfoViewModel viewmodel = mViewmodel;
        java.lang.String ViewmodelTranferthirdPartyIsThirdPartyTranferTvInstructionsAndroidStringSetupBankAccountInstructionsThirdPartyTvInstructionsAndroidStringSetupBankAccountInstructions = null;
        android.graphics.drawable.Drawable ViewmodelIsThirdPartyTranferIvBankAccountSetupAndroidDrawableIllustrationCashOutExternalAccountTvInstructionsAndroidStringSetupBankAccountInstructionsThirdPartyBtAssociateAccountAndroidStringBankAccountSendMoneyTvTitleAndroidStringSetupBankAccountTitleWalletThirdPartyIvBankAccountSetupAndroidDrawableIllustrationCashOutExternalAccountIvBankAccountSetupAndroidDrawableBankAccountSetupBkg2 = null;

        // 0xd is 0x1 | 0x4 | 0x8, so this section runs when the flag changed, the view model was
        // replaced or everything was invalidated.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.thirdPartyTranfer
                    ViewmodelThirdPartyTranfer = viewmodel.isThirdPartyTranfer();
                }
            // Points slot 0 at the current observable, or at none when the view model is null, so
            // later value changes reach onFieldChange with id 0.
            updateLiveDataRegistration(0, ViewmodelThirdPartyTranfer);


            if (ViewmodelThirdPartyTranfer != null) {
                // read viewmodel.thirdPartyTranfer.value
                ViewmodelThirdPartyTranferValue = ViewmodelThirdPartyTranfer.getValue();
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.thirdPartyTranfer.value)
            ViewmodelThirdPartyTranferValueBooleanutil = androidx.databinding.ViewDataBinding.safeUnbox(ViewmodelThirdPartyTranferValue);
            // These branch bits are set only on the local copy, and no later test in this method
            // reads them.
            if((dirtyFlags & 0xdL) != 0) {
                // safeUnbox turns a null value into false. With no view model or no flag value,
                // the views get the non-third-party image and strings.
                if(ViewmodelThirdPartyTranferValueBooleanutil) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.thirdPartyTranfer.value) ? @drawable/illustration_cash_out_external_account : @drawable/bank_account_setup_bkg2
            ViewmodelIsThirdPartyTranferIvBankAccountSetupAndroidDrawableIllustrationCashOutExternalAccountTvInstructionsAndroidStringSetupBankAccountInstructionsThirdPartyBtAssociateAccountAndroidStringBankAccountSendMoneyTvTitleAndroidStringSetupBankAccountTitleWalletThirdPartyIvBankAccountSetupAndroidDrawableIllustrationCashOutExternalAccountIvBankAccountSetupAndroidDrawableBankAccountSetupBkg2 = AppCompatResources.getDrawable(this.ivBankAccountSetup.getContext(), ((ViewmodelThirdPartyTranferValueBooleanutil) ? (R.drawable.illustration_cash_out_external_account) : (R.drawable.bank_account_setup_bkg2)));
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.thirdPartyTranfer.value) ? @string/setup_bank_account_instructions_third_party : @string/setup_bank_account_instructions
            ViewmodelTranferthirdPartyIsThirdPartyTranferTvInstructionsAndroidStringSetupBankAccountInstructionsThirdPartyTvInstructionsAndroidStringSetupBankAccountInstructions = this.tvInstructions.getResources().getString((ViewmodelThirdPartyTranferValueBooleanutil) ? (R.string.setup_bank_account_instructions_third_party) : (R.string.setup_bank_account_instructions));
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.thirdPartyTranfer.value) ? @string/bank_account_send_money : @string/bank_account_associate_button
            ViewmodelTranferthirdPartyText = this.btAssociateAccount.getResources().getString((ViewmodelThirdPartyTranferValueBooleanutil) ? (R.string.bank_account_send_money) : (R.string.bank_account_associate_button));
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.thirdPartyTranfer.value) ? @string/setup_bank_account_title_wallet_third_party : @string/setup_bank_account_title_wallet
            ViewmodelTranferthirdPartyTitle = this.tvTitle.getResources().getString((ViewmodelThirdPartyTranferValueBooleanutil) ? (R.string.setup_bank_account_title_wallet_third_party) : (R.string.setup_bank_account_title_wallet));

        }
        // This is the same 0xd test as above, so the values computed there are always the ones
        // written here.
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.btAssociateAccount, ViewmodelTranferthirdPartyText);
            // Unlike the texts, visibility gets the boxed flag value itself, which can be null,
            // not the unboxed boolean.
            BindingAdaptersKt.setIsVisible(this.btInstructions, ViewmodelThirdPartyTranferValue);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivBankAccountSetup, ViewmodelIsThirdPartyTranferIvBankAccountSetupAndroidDrawableIllustrationCashOutExternalAccountTvInstructionsAndroidStringSetupBankAccountInstructionsThirdPartyBtAssociateAccountAndroidStringBankAccountSendMoneyTvTitleAndroidStringSetupBankAccountTitleWalletThirdPartyIvBankAccountSetupAndroidDrawableIllustrationCashOutExternalAccountIvBankAccountSetupAndroidDrawableBankAccountSetupBkg2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvInstructions, ViewmodelTranferthirdPartyIsThirdPartyTranferTvInstructionsAndroidStringSetupBankAccountInstructionsThirdPartyTvInstructionsAndroidStringSetupBankAccountInstructions);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, ViewmodelTranferthirdPartyTitle);
        }
        // Listeners are attached only when 0x8 is set, which happens on invalidateAll. Setting the
        // fragment or view model later keeps the same listener objects.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btAssociateAccount.setOnClickListener(mCallback8);
            this.btInstructions.setOnClickListener(mCallback9);
            this.ibBackButtom.setOnClickListener(mCallback7);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment
        com.ixvaza.features.bankAccountSetup.ui.fragments.BankAccountSetupFragment fragment = mFragment;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;
        // viewmodel
        BankAccountInfoViewModel viewmodel = mViewmodel;



        // Both fields were copied into locals before this switch. If the target for the source id
        // is null, the click does nothing.
        switch(sourceId) {
            case 1: {
                // viewmodel != null
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {



                    // Source id 1 comes from ibBackButtom.
                    viewmodel.backRequestedByUser();
                }
                break;
            }
            case 2: {
                // fragment != null
                viewmodelJavaLangObjectNull = (fragment) != (null);
                if (viewmodelJavaLangObjectNull) {



                    // Source id 2 comes from btAssociateAccount and goes to the fragment, not the
                    // view model.
                    fragment.showBottomSheet();
                }
                break;
            }
            case 3: {
                // viewmodel != null
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {



                    // Source id 3 comes from btInstructions.
                    viewmodel.onShowCashOutInstructions();
                }
                break;
            }
        }
    }
}
