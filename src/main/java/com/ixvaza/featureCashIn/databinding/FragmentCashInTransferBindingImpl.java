/*
 * Binds the transfer screen to CashInTransferViewModel. It shows the subsidiary account's alias
 * and CVU in two included title/description rows, wires four throttled click listeners to view
 * model actions, and passes invalidation, pending checks, the lifecycle owner and binding
 * execution on to both included bindings. Dirty bits are: 0x1 alias row changed, 0x2 CVU row
 * changed, 0x4 subsidiaryAccount value changed, 0x8 new view model, and 0x10 full invalidation.
 * executeBindings takes and clears the bits, re-reads the account when any of 0x4, 0x8 or 0x10 is
 * set, sets titles and listeners only on full invalidation, and then runs both included bindings.
 */
package com.ixvaza.featureCashIn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.featureCashIn.BR;
import com.ixvaza.commonresources.databinding.LayoutTitleDescriptionRowBinding;

public class FragmentCashInTransferBindingImpl extends FragmentCashInTransferBinding implements com.ixvaza.featureCashIn.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Uses 13 binding slots; the two row layouts are included inside the view at slot 1
        // (clMiCvu) and stored at slots 6 and 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"layout_title_description_row", "layout_title_description_row"},
            new int[] {6, 7},
            new int[] {com.ixvaza.commonresources.R.layout.layout_title_description_row,
                com.ixvaza.commonresources.R.layout.layout_title_description_row});
        // Views found by id rather than by binding tag take slots 8 to 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixvaza.featureCashIn.R.id.cl_root, 8);
        sViewsWithIds.put(com.ixvaza.featureCashIn.R.id.tv_title, 9);
        sViewsWithIds.put(com.ixvaza.featureCashIn.R.id.tv_description, 10);
        sViewsWithIds.put(com.ixvaza.featureCashIn.R.id.iv_share, 11);
        sViewsWithIds.put(com.ixvaza.featureCashIn.R.id.text_share, 12);
    }
    /**
     * Source ids: mCallback2 is 1 for copy CBU, mCallback3 is 2 for copy alias, mCallback4 is 3
     * for share, and mCallback1 is 4 for the done button.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback1;

    private long mDirtyFlags = -1L;

    public FragmentCashInTransferBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentCashInTransferBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 is the alias row, 1 is the CVU row and 2 is the
        // subsidiaryAccount observable, matching onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (com.ixvaza.commonresources.databinding.LayoutTitleDescriptionRowBinding) bindings[7]
            , (com.ixvaza.commonresources.databinding.LayoutTitleDescriptionRowBinding) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            );
        this.btDone.setTag(null);
        this.clMiCvu.setTag(null);
        this.flRoot.setTag(null);
        this.ibCopyAlias.setTag(null);
        this.ibCopyCbu.setTag(null);
        // Registers the included row bindings with this binding so their changes can reach
        // onFieldChange.
        setContainedBinding(this.layoutAlias);
        setContainedBinding(this.layoutCvu);
        this.llShare.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.ixvaza.featureCashIn.generated.callback.OnClickListener(this, 1);
        mCallback3 = new com.ixvaza.featureCashIn.generated.callback.OnClickListener(this, 2);
        mCallback4 = new com.ixvaza.featureCashIn.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.ixvaza.featureCashIn.generated.callback.OnClickListener(this, 4);
        // Sets 0x10 so the first pass attaches listeners, sets titles and reads the account.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The included rows are invalidated as well, so their own bindings also run on the next
        // pass.
        layoutCvu.invalidateAll();
        layoutAlias.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in either included row counts as pending for this binding too.
        if (layoutCvu.hasPendingBindings()) {
            return true;
        }
        if (layoutAlias.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.ixvaza.featureCashIn.presentation.cashInTransfer.CashInTransferViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ixvaza.featureCashIn.presentation.cashInTransfer.CashInTransferViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 falls inside the 0x1c mask, so a new view model makes executeBindings re-read
            // the account and re-register its observable.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is passed to both rows so their observations follow the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        layoutCvu.setLifecycleOwner(lifecycleOwner);
        layoutAlias.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot an observable was registered under; slot 2 is registered in
        // executeBindings through updateLiveDataRegistration.
        switch (localFieldId) {
            case 0 :
                return onLayoutAliasChanged((com.ixvaza.commonresources.databinding.LayoutTitleDescriptionRowBinding) object, fieldId);
            case 1 :
                return onLayoutCvuChanged((com.ixvaza.commonresources.databinding.LayoutTitleDescriptionRowBinding) object, fieldId);
            case 2 :
                return onSubsidiaryAccountChanged((app.state.ObservableValue<com.model.ixvaza.model.SubsidiaryAccount>) object, fieldId);
        }
        return false;
    }
    private boolean onLayoutAliasChanged(com.ixvaza.commonresources.databinding.LayoutTitleDescriptionRowBinding LayoutAlias, int fieldId) {
        // Only BR._all marks the row dirty; any other field id returns false and schedules
        // nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLayoutCvuChanged(com.ixvaza.commonresources.databinding.LayoutTitleDescriptionRowBinding LayoutCvu, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubsidiaryAccountChanged(app.state.ObservableValue<com.model.ixvaza.model.SubsidiaryAccount> SubsidiaryAccount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Setting 0x4 makes the next pass read the account's alias and CVU again.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String subsidiaryAccountCvu = null;
        java.lang.String subsidiaryAccountAlias = null;
        app.state.ObservableValue<com.model.ixvaza.model.SubsidiaryAccount> subsidiaryAccount = null;
        com.model.ixvaza.model.SubsidiaryAccount subsidiaryAccountValue = null;
        com.ixvaza.featureCashIn.presentation.cashInTransfer.CashInTransferViewModel viewModel = mViewModel;

        // 0x1c is 0x4, 0x8 and 0x10 combined. For example, a new account value sets 0x4, and 0x4 &
        // 0x1c is non-zero, so both strings are re-read; a change in only the alias row (0x1)
        // skips this block.
        if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.subsidiaryAccount
                    subsidiaryAccount = viewModel.getSubsidiaryAccount();
                }
                // Points slot 2 at the current view model's observable, or at null when there is
                // none, so later value changes call onSubsidiaryAccountChanged.
                updateLiveDataRegistration(2, subsidiaryAccount);


                if (subsidiaryAccount != null) {
                    // read viewModel.subsidiaryAccount.getValue()
                    subsidiaryAccountValue = subsidiaryAccount.getValue();
                }


                // With no account value, both strings stay null and the rows receive null
                // descriptions.
                if (subsidiaryAccountValue != null) {
                    // read viewModel.subsidiaryAccount.getValue().cvu
                    subsidiaryAccountCvu = subsidiaryAccountValue.getCvu();
                    // read viewModel.subsidiaryAccount.getValue().alias
                    subsidiaryAccountAlias = subsidiaryAccountValue.getAlias();
                }
        }
        // Listeners and row titles are set only on full invalidation, since they do not depend on
        // the view model.
        if ((dirtyFlags & 0x10L) != 0) {

            com.ixvaza.view.extensions.ViewExtensionsKt.setOnThrottledClickListener(this.btDone, mCallback1);
            com.ixvaza.view.extensions.ViewExtensionsKt.setOnThrottledClickListener(this.ibCopyAlias, mCallback3);
            com.ixvaza.view.extensions.ViewExtensionsKt.setOnThrottledClickListener(this.ibCopyCbu, mCallback2);
            layoutAlias.setTitle(getRoot().getResources().getString(com.ixvaza.featureCashIn.R.string.alias));
            layoutCvu.setTitle(getRoot().getResources().getString(com.ixvaza.featureCashIn.R.string.number));
            com.ixvaza.view.extensions.ViewExtensionsKt.setOnThrottledClickListener(this.llShare, mCallback4);
        }
        // Uses the same mask as the read above, so descriptions are written exactly when the
        // strings were recomputed, even when they are null.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.layoutAlias.setDescription(subsidiaryAccountAlias);
            this.layoutCvu.setDescription(subsidiaryAccountCvu);
        }
        // Runs the rows after their descriptions are set, so the new text appears in this same
        // pass.
        executeBindingsOn(layoutCvu);
        executeBindingsOn(layoutAlias);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.ixvaza.featureCashIn.presentation.cashInTransfer.CashInTransferViewModel viewModel = mViewModel;

        // The source id identifies the clicked view: 1 is ibCopyCbu, 2 is ibCopyAlias, 3 is
        // llShare and 4 is btDone.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = false;

                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                // A click while no view model is set does nothing.
                if (viewModelJavaLangObjectNull1) {

                    viewModel.onCopyCbuRequested();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull2 = false;

                viewModelJavaLangObjectNull2 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull2) {

                    viewModel.onCopyAliasRequested();
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull3 = false;

                viewModelJavaLangObjectNull3 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull3) {

                    viewModel.onShareVirtualAccountDataRequested();
                }
                break;
            }
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull4 = false;

                viewModelJavaLangObjectNull4 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull4) {

                    // Reached from btDone through mCallback1, which carries source id 4.
                    viewModel.backRequested();
                }
                break;
            }
        }
    }
}
