/*
 * Keeps the cash-in options screen in step with a CashInOptionsViewModel. It shows or hides the
 * cash and transfer option rows from two observable Boolean flags, fills their fixed titles and
 * descriptions, and sends back and option clicks to the view model. setViewModel, invalidateAll
 * and the onChange handlers record pending work as bits in mDirtyFlags. executeBindings takes and
 * clears those bits under the instance lock and redoes only the work whose mask they hit. The two
 * included item bindings are invalidated, given the lifecycle owner and executed together with
 * this one.
 */
package com.ixvaza.featureCashIn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.featureCashIn.BR;
import com.ixvaza.featureCashIn.R;

import app.state.ObservableValue;

public class FragmentCashInOptionsBindingImpl extends FragmentCashInOptionsBinding implements com.ixvaza.featureCashIn.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are seven binding slots in all. Slot 2, the LinearLayout, holds two
        // item_cash_in_option includes stored in slots 3 and 4, and tv_title and v_white are
        // placed in slots 5 and 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(2, 
            new String[] {"item_cash_in_option", "item_cash_in_option"},
            new int[] {3, 4},
            new int[] {com.ixvaza.featureCashIn.R.layout.item_cash_in_option,
                com.ixvaza.featureCashIn.R.layout.item_cash_in_option});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixvaza.featureCashIn.R.id.tv_title, 5);
        sViewsWithIds.put(com.ixvaza.featureCashIn.R.id.v_white, 6);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    /**
     * The field names do not match the callback ids: mCallback2 carries id 3 (cash option),
     * mCallback3 id 1 (back button) and mCallback1 id 2 (transfer option).
     * _internalCallbackOnClick switches on these ids.
     */
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;

    public FragmentCashInOptionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order decides the roles: slot 4 becomes itemCashInCash and slot 3 becomes
     * itemCashInTransfer. The 4 is the count of observed fields, matching cases 0 to 3 in
     * onFieldChange.
     */
    private FragmentCashInOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (com.ixvaza.featureCashIn.databinding.ItemCashInOptionBinding) bindings[4]
            , (com.ixvaza.featureCashIn.databinding.ItemCashInOptionBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            );
        this.clRoot.setTag(null);
        this.ibBack.setTag(null);
        setContainedBinding(this.itemCashInCash);
        setContainedBinding(this.itemCashInTransfer);
        this.layoutCashInOptions.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.ixvaza.featureCashIn.generated.callback.OnClickListener(this, 3);
        mCallback3 = new com.ixvaza.featureCashIn.generated.callback.OnClickListener(this, 1);
        mCallback1 = new com.ixvaza.featureCashIn.generated.callback.OnClickListener(this, 2);
        // Must come after the listeners are created, because the first executeBindings pass
        // installs them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x20. That bit falls in the 0x34 mask, the 0x38 mask and the
                // static-setup test, so the next pass rereads both observables and reapplies texts
                // and listeners. Overwriting the other pending bits loses nothing, since this one
                // covers their work.
                mDirtyFlags = 0x20L;
        }
        // The included bindings keep their own dirty state, so they are invalidated separately.
        itemCashInTransfer.invalidateAll();
        itemCashInCash.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (itemCashInTransfer.hasPendingBindings()) {
            return true;
        }
        if (itemCashInCash.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted, and any other id returns false without side effects. A
        // non-null variable of another type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.ixvaza.featureCashIn.presentation.cashIn.CashInOptionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ixvaza.featureCashIn.presentation.cashIn.CashInOptionsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 falls in both 0x34 and 0x38, so a new view model makes the next pass reread
            // and re-register both observables. The static texts and listeners, which are gated on
            // 0x20, are left alone.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Hands the same owner to both includes so that they observe with it as well.
        super.setLifecycleOwner(lifecycleOwner);
        itemCashInTransfer.setLifecycleOwner(lifecycleOwner);
        itemCashInCash.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 and 1 are the includes, and slots 2 and 3 are the observables registered in
        // executeBindings. A return of true marks that a rebind is needed, and an unknown slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeItemCashInCash((com.ixvaza.featureCashIn.databinding.ItemCashInOptionBinding) object, fieldId);
            case 1 :
                return onChangeItemCashInTransfer((com.ixvaza.featureCashIn.databinding.ItemCashInOptionBinding) object, fieldId);
            case 2 :
                return onChangeViewModelFeatureCashinPresentationCashInCashInOptionsViewModelIsCVUMethodEnabled((ObservableValue<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelFeatureCashinPresentationCashInCashInOptionsViewModelIsCashMethodEnabled((ObservableValue<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemCashInCash(com.ixvaza.featureCashIn.databinding.ItemCashInOptionBinding ItemCashInCash, int fieldId) {
        // Only a whole-object change (BR._all) counts here. No mask in executeBindings tests 0x1,
        // so this bit only triggers a pass, which still runs executeBindingsOn for the includes.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemCashInTransfer(com.ixvaza.featureCashIn.databinding.ItemCashInOptionBinding ItemCashInTransfer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFeatureCashinPresentationCashInCashInOptionsViewModelIsCVUMethodEnabled(ObservableValue<java.lang.Boolean> ViewModelFeatureCashinPresentationCashInCashInOptionsViewModelIsCVUMethodEnabled, int fieldId) {
        // Bit 0x4 hits only the 0x34 mask, so a new isCVUMethodEnabled value refreshes just the
        // transfer row's visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFeatureCashinPresentationCashInCashInOptionsViewModelIsCashMethodEnabled(ObservableValue<java.lang.Boolean> ViewModelFeatureCashinPresentationCashInCashInOptionsViewModelIsCashMethodEnabled, int fieldId) {
        // Bit 0x8 hits only the 0x38 mask, so a new isCashMethodEnabled value refreshes just the
        // cash row's visibility.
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
        // Copying and clearing the bits under the lock keeps a change that arrives during binding:
        // it sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidStringFeatureCashInOptionCashDescriptionViewMRootResourcesGetString = null;
        java.lang.Boolean viewModelIsCashMethodEnabledGetValue = null;
        com.ixvaza.featureCashIn.presentation.cashIn.CashInOptionsViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelIsCVUMethodEnabledGetValue = null;
        ObservableValue<java.lang.Boolean> viewModelIsCVUMethodEnabled = null;
        java.lang.String androidStringFeatureCashInOptionTransferDescriptionViewMRootResourcesGetString = null;
        ObservableValue<java.lang.Boolean> viewModelIsCashMethodEnabled = null;

        // Example: dirty 0x4 gives 0x4 & 0x34 = 4, so this block runs, and 0x4 & 0x38 = 0, so the
        // cash block below is skipped.
        if ((dirtyFlags & 0x34L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isCVUMethodEnabled
                    viewModelIsCVUMethodEnabled = viewModel.isCVUMethodEnabled();
                }
                // This call runs even when the view model or the observable is null, so slot 2 is
                // rebound to whatever the view model now returns. Updates from that observable
                // come back through onFieldChange case 2.
                updateLiveDataRegistration(2, viewModelIsCVUMethodEnabled);


                if (viewModelIsCVUMethodEnabled != null) {
                    // read viewModel.isCVUMethodEnabled.getValue()
                    viewModelIsCVUMethodEnabledGetValue = viewModelIsCVUMethodEnabled.getValue();
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isCashMethodEnabled
                    viewModelIsCashMethodEnabled = viewModel.isCashMethodEnabled();
                }
                // Same handling for slot 3 and isCashMethodEnabled, whose updates arrive as
                // onFieldChange case 3.
                updateLiveDataRegistration(3, viewModelIsCashMethodEnabled);


                if (viewModelIsCashMethodEnabled != null) {
                    // read viewModel.isCashMethodEnabled.getValue()
                    viewModelIsCashMethodEnabledGetValue = viewModelIsCashMethodEnabled.getValue();
                }
        }
        // Only invalidateAll sets 0x20, so titles, descriptions and click listeners are applied on
        // the first pass and after each full invalidation, never on a view-model change.
        if ((dirtyFlags & 0x20L) != 0) {

            this.ibBack.setOnClickListener(mCallback3);
            this.itemCashInCash.setTitle(getRoot().getResources().getString(R.string.feature_cash_in_option_cash_title));
            androidStringFeatureCashInOptionCashDescriptionViewMRootResourcesGetString = getRoot().getResources().getString(R.string.feature_cash_in_option_cash_description);
            this.itemCashInCash.setDescription(androidStringFeatureCashInOptionCashDescriptionViewMRootResourcesGetString);
            // The option rows get throttled click listeners on their include roots, while the back
            // button gets a plain listener.
            com.ixvaza.view.extensions.ViewExtensionsKt.setOnThrottledClickListener(this.itemCashInCash.getRoot(), mCallback2);
            this.itemCashInTransfer.setTitle(getRoot().getResources().getString(R.string.feature_cash_in_option_transfer_title));
            androidStringFeatureCashInOptionTransferDescriptionViewMRootResourcesGetString = getRoot().getResources().getString(R.string.feature_cash_in_option_transfer_description);
            this.itemCashInTransfer.setDescription(androidStringFeatureCashInOptionTransferDescriptionViewMRootResourcesGetString);
            com.ixvaza.view.extensions.ViewExtensionsKt.setOnThrottledClickListener(this.itemCashInTransfer.getRoot(), mCallback1);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Cash row visibility follows isCashMethodEnabled. The Boolean is null when there is
            // no view model or no observable.
            com.ixvaza.viewutils.dataBinding.BindingAdaptersKt.setIsVisible(this.itemCashInCash.getRoot(), viewModelIsCashMethodEnabledGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Transfer row visibility follows isCVUMethodEnabled.
            com.ixvaza.viewutils.dataBinding.BindingAdaptersKt.setIsVisible(this.itemCashInTransfer.getRoot(), viewModelIsCVUMethodEnabledGetValue);
        }
        // The includes are bound last, after their titles, descriptions and visibility have been
        // set above.
        executeBindingsOn(itemCashInTransfer);
        executeBindingsOn(itemCashInCash);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mViewModel into a local once and then checks it, so a click does nothing
        // while no view model is set. Id 1 calls backRequested, id 2 calls
        // onCashInWithTransferRequested and id 3 calls onCashInWithCashRequested.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.ixvaza.featureCashIn.presentation.cashIn.CashInOptionsViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.backRequested();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.ixvaza.featureCashIn.presentation.cashIn.CashInOptionsViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onCashInWithTransferRequested();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.ixvaza.featureCashIn.presentation.cashIn.CashInOptionsViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onCashInWithCashRequested();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemCashInCash
        flag 1 (0x2L): itemCashInTransfer
        flag 2 (0x4L): viewModel.isCVUMethodEnabled
        flag 3 (0x8L): viewModel.isCashMethodEnabled
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
