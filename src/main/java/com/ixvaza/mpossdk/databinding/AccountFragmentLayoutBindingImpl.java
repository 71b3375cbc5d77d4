/*
 * Keeps an account screen's views in step with a WalletViewModel. It reads the user, current
 * balance, wallet account features and balance visibility from the model, then writes the
 * greeting, the balance, the button visibility and the show-balance icon. Six click targets call
 * back into model methods. Each observable the model exposes is registered under a local field id,
 * so a change reaches onFieldChange, which sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears the bits under the instance lock and recomputes only the
 * groups whose mask they hit. The included movements layout shares this layout's view model,
 * lifecycle owner, invalidation and pending state, and is bound after it.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import wallet.HidableBalance;
import wallet.WalletAccountFeatures;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;
import com.ixvaza.viewutils.dataBinding.BindingAdaptersKt;
import com.model.ixvaza.model.UserSession;

import wallet.home.WalletViewModel;

import main.view.home2.HomeViewModel;

import androidx.appcompat.content.res.AppCompatResources;

import app.state.ObservableValue;

import app.account.AccountBalance;

import app.movement.binding.MovementBindingAdapters;

/**
 * Implements the click-listener callback interface so that every listener built in the constructor
 * reports back here with its numeric source id.
 */
public class AccountFragmentLayoutBindingImpl extends AccountFragmentLayoutBinding implements com.ixvaza.mpossdk.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twenty binding slots: slot 1 hosts an include of account_movements_layout, and that
        // include's binding fills slot 10 and becomes lMovements.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1, 
            new String[] {"account_movements_layout"},
            new int[] {10},
            new int[] {com.ixvaza.mpossdk.R.layout.account_movements_layout});
        // Views found only by resource id take slots 11 to 19; the lower slots are reached through
        // layout tags, which the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.srl_swipe, 11);
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.guideline, 12);
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.cl_accountData, 13);
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.tv_balanceAmountLabel, 14);
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.tv_pendingBalanceAmountLabel, 15);
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.iv_caretPendingBalance, 16);
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.iv_card, 17);
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.iv_cardArrow, 18);
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.layout_actions, 19);
    }
    /**
     * Each listener is fixed to one source id (58→1, 59→2, 60→3, 61→4, 62→5, 63→6);
     * _internalCallbackOnClick decides what each id calls.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback59;
    @Nullable
    private final android.view.View.OnClickListener mCallback62;
    @Nullable
    private final android.view.View.OnClickListener mCallback63;
    @Nullable
    private final android.view.View.OnClickListener mCallback60;
    @Nullable
    private final android.view.View.OnClickListener mCallback58;
    @Nullable
    private final android.view.View.OnClickListener mCallback61;

    public AccountFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree once and fills a 20-element array indexed by
        // the slots above; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private AccountFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 5 covers local field ids 0 to 4, the ids used by updateLiveDataRegistration
        // and switched on in onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (android.widget.ImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (com.ixvaza.mpossdk.databinding.AccountMovementsLayoutBinding) bindings[10]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            );
        this.buttonCashIn.setTag(null);
        this.buttonCashOut.setTag(null);
        this.buttonWithdraw.setTag(null);
        this.clCards.setTag(null);
        this.clPendingBalance.setTag(null);
        this.clRoot.setTag(null);
        this.coordinator.setTag(null);
        this.ibShowBalance.setTag(null);
        // Registers the included binding as contained, so rebind requests from it are routed
        // through this binding.
        setContainedBinding(this.lMovements);
        this.tvBalanceAmount.setTag(null);
        this.tvUserName.setTag(null);
        // Stores this binding on the root view so a later lookup on the same view finds it.
        setRootTag(root);
        // listeners
        mCallback59 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 2);
        mCallback62 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 5);
        mCallback63 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 6);
        mCallback60 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 3);
        mCallback58 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 1);
        mCallback61 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 4);
        // Invalidating last makes the first executeBindings run every group, including attaching
        // the listeners created just above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-refresh bit: it falls inside every mask checked in
                // executeBindings, and it alone attaches the click listeners. Assigning rather
                // than OR-ing also replaces the all-ones start value.
                mDirtyFlags = 0x80L;
        }
        // The included layout is invalidated together with this one so both redraw fully on the
        // next pass.
        lMovements.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, since executeBindings also
        // runs it.
        if (lMovements.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so a caller setting a variable by id can tell this layout does
        // not declare it.
        if (BR.homeViewModel == variableId) {
            setHomeViewModel((HomeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((WalletViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHomeViewModel(@Nullable HomeViewModel HomeViewModel) {
        this.mHomeViewModel = HomeViewModel;
    }
    @Override
    public void setViewModel(@Nullable WalletViewModel ViewModel) {
        // Replacing the model sets bit 0x40, which every data mask (0xc1, 0xc2, 0xc4, 0xd0, 0xc0)
        // includes. The next pass therefore re-reads all four observables from the new model and
        // re-registers them. Listeners are not reattached, because they read mViewModel when
        // clicked.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout gets the same lifecycle owner so the observable values bound there
        // are watched under the same lifecycle.
        this.lMovements.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration (0, 1, 2, 4) or 3 for the
        // included layout, and each handler turns it into one dirty bit. An unknown id returns
        // false, which requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUser((ObservableValue<UserSession>) object, fieldId);
            case 1 :
                return onChangeViewModelCurrentBalance((ObservableValue<HidableBalance>) object, fieldId);
            case 2 :
                return onChangeViewModelWalletAccountFeatures((ObservableValue<WalletAccountFeatures>) object, fieldId);
            case 3 :
                return onChangeLMovements((com.ixvaza.mpossdk.databinding.AccountMovementsLayoutBinding) object, fieldId);
            case 4 :
                return onChangeViewModelShowBalance((ObservableValue<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUser(ObservableValue<UserSession> ViewModelUser, int fieldId) {
        // Only a whole-object change (BR._all) marks the group dirty; any other field id returns
        // false and causes no rebind. The sibling handlers below follow the same rule with their
        // own bits.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentBalance(ObservableValue<HidableBalance> ViewModelCurrentBalance, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 passes only mask 0xc2, so flags of exactly 0x2 rewrite
                    // tvBalanceAmount and nothing else.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWalletAccountFeatures(ObservableValue<WalletAccountFeatures> ViewModelWalletAccountFeatures, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLMovements(com.ixvaza.mpossdk.databinding.AccountMovementsLayoutBinding LMovements, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowBalance(ObservableValue<java.lang.Boolean> ViewModelShowBalance, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x10 passes only mask 0xd0, so it swaps just the eye icon on
                    // ibShowBalance.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the same lock the setters use means a change
        // landing mid-pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserSession viewModelUserGetValue = null;
        java.lang.String viewModelUserFirstName = null;
        android.graphics.drawable.Drawable ViewModelShowBalanceJavaLangObjectNullableAndroidGraphicsDrawableDrawable = null;
        HidableBalance viewModelCurrentBalanceGetValue = null;
        WalletAccountFeatures viewModelWalletAccountFeaturesGetValue = null;
        boolean viewModelWalletAccountFeaturesCashInAvailable = false;
        boolean viewModelWalletAccountFeaturesTransferAvailable = false;
        // The model is read once into a local, so every group in this pass uses the same instance
        // even if setViewModel runs meanwhile.
        WalletViewModel viewModel = mViewModel;
        boolean viewModelCurrentBalanceHIDDENBoolean = false;
        boolean viewModelWalletAccountFeaturesCardsAvailable = false;
        java.lang.String viewModelUserFirstNameIxvazaAndroidGetStringIntJavaLangStringR_string_account_name_greeting1 = null;
        ObservableValue<UserSession> viewModelUser = null;
        ObservableValue<HidableBalance> viewModelCurrentBalance = null;
        AccountBalance viewModelCurrentBalanceBALANCE = null;
        boolean viewModelWalletAccountFeaturesWithDrawAvailable = false;
        boolean viewModelShowBalanceJavaLangObjectNullableBoolean = false;
        ObservableValue<WalletAccountFeatures> viewModelWalletAccountFeatures = null;
        ObservableValue<java.lang.Boolean> viewModelShowBalance = null;
        java.lang.Boolean viewModelShowBalanceJavaLangObjectNullable = null;
        int viewModelWalletAccountFeaturesCardsAvailableViewGONEViewVISIBLE = 0;

        // 0xd7 is the union of the four data groups' masks. It leaves out 0x8, so a change flagged
        // only for the included layout skips all of these reads.
        if ((dirtyFlags & 0xd7L) != 0) {


            // Greeting group, entered on bit 0x1 (user), 0x40 (model replaced) or 0x80 (full
            // refresh).
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getUser()
                        viewModelUser = viewModel.getUser();
                    }
                    // Registration runs even when the observable is null, which drops the watch
                    // held under field id 0. A non-null observable then reports its changes as
                    // field 0.
                    updateLiveDataRegistration(0, viewModelUser);


                    if (viewModelUser != null) {
                        // read viewModel.user.getValue()
                        viewModelUserGetValue = viewModelUser.getValue();
                    }


                    // With no model, no user value or no first name, null is passed as the format
                    // argument of account_name_greeting, and tvUserName is still written whenever
                    // this group runs.
                    if (viewModelUserGetValue != null) {
                        // read viewModel.user.value.firstName
                        viewModelUserFirstName = viewModelUserGetValue.getFirstName();
                    }
                // read R.string.account_name_greeting
                viewModelUserFirstNameIxvazaAndroidGetStringIntJavaLangStringR_string_account_name_greeting1 = getRoot().getContext().getString(com.ixvaza.mpossdk.R.string.account_name_greeting, viewModelUserFirstName);
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getCurrentBalance()
                        viewModelCurrentBalance = viewModel.getCurrentBalance();
                    }
                    updateLiveDataRegistration(1, viewModelCurrentBalance);


                    if (viewModelCurrentBalance != null) {
                        // read viewModel.currentBalance.getValue()
                        viewModelCurrentBalanceGetValue = viewModelCurrentBalance.getValue();
                    }


                    // With no balance value, hidden stays false and balance stays null, and both
                    // are still handed to bindBalance.
                    if (viewModelCurrentBalanceGetValue != null) {
                        // read viewModel.currentBalance.value.isHidden()
                        viewModelCurrentBalanceHIDDENBoolean = viewModelCurrentBalanceGetValue.isHidden();
                        // read viewModel.currentBalance.value.balance
                        viewModelCurrentBalanceBALANCE = viewModelCurrentBalanceGetValue.getBalance();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getWalletFeatures()
                        viewModelWalletAccountFeatures = viewModel.getWalletFeatures();
                    }
                    updateLiveDataRegistration(2, viewModelWalletAccountFeatures);


                    if (viewModelWalletAccountFeatures != null) {
                        // read viewModel.walletAccountFeatures.getValue()
                        viewModelWalletAccountFeaturesGetValue = viewModelWalletAccountFeatures.getValue();
                    }


                    // Without a features value all four flags stay false, so all three buttons are
                    // passed false and clCards is set to GONE.
                    if (viewModelWalletAccountFeaturesGetValue != null) {
                        // read viewModel.walletAccountFeatures.value.withDrawAvailable
                        viewModelWalletAccountFeaturesWithDrawAvailable = viewModelWalletAccountFeaturesGetValue.getWithDrawAvailable();
                        // read viewModel.walletAccountFeatures.value.cardsAvailable
                        viewModelWalletAccountFeaturesCardsAvailable = viewModelWalletAccountFeaturesGetValue.getCardsAvailable();
                        // read viewModel.walletAccountFeatures.value.cashInAvailable
                        viewModelWalletAccountFeaturesCashInAvailable = viewModelWalletAccountFeaturesGetValue.getCashInAvailable();
                        // read viewModel.walletAccountFeatures.value.transferAvailable
                        viewModelWalletAccountFeaturesTransferAvailable = viewModelWalletAccountFeaturesGetValue.getTransferAvailable();
                    }


                    if ((dirtyFlags & 0xc4L) != 0) {
                        if (viewModelWalletAccountFeaturesCardsAvailable) {
                            dirtyFlags |= 0x200L;
                        }
                        else {
                            dirtyFlags |= 0x100L;
                        }
                    }


                    // read viewModel.walletAccountFeatures.value.cardsAvailable ? View.VISIBLE : View.GONE
                    viewModelWalletAccountFeaturesCardsAvailableViewGONEViewVISIBLE = ((viewModelWalletAccountFeaturesCardsAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Visibility group. safeUnbox turns a null Boolean into false, so with no model or no
            // value the icon is eye_24, and a true value gives eyeclosed_24.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getBalanceVisibility()
                        viewModelShowBalance = viewModel.getBalanceVisibility();
                    }
                    updateLiveDataRegistration(4, viewModelShowBalance);


                    if (viewModelShowBalance != null) {
                        // read viewModel.balanceVisibleData.getValue()
                        viewModelShowBalanceJavaLangObjectNullable = viewModelShowBalance.getValue();
                    }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.balanceVisibleData.getValue())
                viewModelShowBalanceJavaLangObjectNullableBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowBalanceJavaLangObjectNullable);


                if ((dirtyFlags & 0xd0L) != 0) {
                    if (viewModelShowBalanceJavaLangObjectNullableBoolean) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                }


                // The drawable is resolved with ibShowBalance's own context, so it takes that
                // view's theme.
                if (viewModelShowBalanceJavaLangObjectNullableBoolean) {
                        // read R.drawable.eyeclosed_24
                        ViewModelShowBalanceJavaLangObjectNullableAndroidGraphicsDrawableDrawable = AppCompatResources.getDrawable(ibShowBalance.getContext(), R.drawable.eyeclosed_24);
                }
                else {
                        // read R.drawable.eye_24
                        ViewModelShowBalanceJavaLangObjectNullableAndroidGraphicsDrawableDrawable = AppCompatResources.getDrawable(ibShowBalance.getContext(), R.drawable.eye_24);
                }
            }
        }
        // Writes run only after all reads. Each block repeats the mask of the group that produced
        // its values, so it never writes default values for a group that was not read.
        if ((dirtyFlags & 0xc4L) != 0) {

            // Cash-in follows cashInAvailable, cash-out follows transferAvailable and withdraw
            // follows withDrawAvailable, while clCards takes VISIBLE or GONE directly.
            BindingAdaptersKt.setIsVisible(this.buttonCashIn, viewModelWalletAccountFeaturesCashInAvailable);
            BindingAdaptersKt.setIsVisible(this.buttonCashOut, viewModelWalletAccountFeaturesTransferAvailable);
            BindingAdaptersKt.setIsVisible(this.buttonWithdraw, viewModelWalletAccountFeaturesWithDrawAvailable);
            this.clCards.setVisibility(viewModelWalletAccountFeaturesCardsAvailableViewGONEViewVISIBLE);
        }
        // Listeners are attached only on a full refresh (0x80). Three buttons go through
        // setOnThrottledClickListener; the cards, pending-balance and eye targets get a plain
        // listener.
        if ((dirtyFlags & 0x80L) != 0) {

            com.ixvaza.view.extensions.ViewExtensionsKt.setOnThrottledClickListener(this.buttonCashIn, mCallback63);
            com.ixvaza.view.extensions.ViewExtensionsKt.setOnThrottledClickListener(this.buttonCashOut, mCallback62);
            com.ixvaza.view.extensions.ViewExtensionsKt.setOnThrottledClickListener(this.buttonWithdraw, mCallback61);
            this.clCards.setOnClickListener(mCallback60);
            this.clPendingBalance.setOnClickListener(mCallback59);
            this.ibShowBalance.setOnClickListener(mCallback58);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ibShowBalance, ViewModelShowBalanceJavaLangObjectNullableAndroidGraphicsDrawableDrawable);
        }
        // The included layout receives the same model whenever it is replaced or on a full
        // refresh.
        if ((dirtyFlags & 0xc0L) != 0) {

            this.lMovements.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            MovementBindingAdapters.bindBalance(this.tvBalanceAmount, viewModelCurrentBalanceBALANCE, 0.47f, viewModelCurrentBalanceHIDDENBoolean, null);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, viewModelUserFirstNameIxvazaAndroidGetStringIntJavaLangStringR_string_account_name_greeting1);
        }
        // The included layout is bound last, after it has received the model above, so its pass
        // sees the current model.
        executeBindingsOn(lMovements);
    }
    /**
     * Dispatches by source id: 1 (eye button) calls refreshLocalSettings, 2 (pending balance)
     * refreshWallet, 3 (cards) refreshCardsRequest, 4 (withdraw) requestTransferAction, 5
     * (cash-out) requestWalletFlow and 6 (cash-in) requestCreditMovements. With no model set, a
     * click does nothing, and an id outside 1 to 6 is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        WalletViewModel viewModel = mViewModel;



        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = false;
                // This case reads mViewModel into its own local, so the null check and the call
                // still use a single reference.
                WalletViewModel viewModel1 = mViewModel;


                viewModelJavaLangObjectNull1 = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull1) {



                    viewModel1.refreshLocalSettings();
                }
                break;
            }
            case 2: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.refreshWallet();
                }
                break;
            }
            case 3: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.refreshCardsRequest();
                }
                break;
            }
            case 4: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.requestTransferAction();
                }
                break;
            }
            case 5: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.requestWalletFlow();
                }
                break;
            }
            case 6: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.requestCreditMovements();
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.user
        flag 1 (0x2L): viewModel.currentBalance
        flag 2 (0x4L): viewModel.walletAccountFeatures
        flag 3 (0x8L): lMovements
        flag 4 (0x10L): viewModel.showBalance
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.walletAccountFeatures.value.cardsAvailable ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.walletAccountFeatures.value.cardsAvailable ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.showBalance.getValue() ? @drawable/eyeclosed_24 : @drawable/eye_24
        flag 11 (0x800L): viewModel.showBalance.getValue() ? @drawable/eyeclosed_24 : @drawable/eye_24
    flag mapping end*/
}
