/*
 * Binds a SubsidiaryAccountViewModel's account to an account info screen. It writes the alias and
 * CVU texts and shows or hides their containers by hasAlias and hasCvu. No observable is
 * registered, so the views refresh only when setViewModel or invalidateAll requests a rebind, and
 * each pass reads getAccount once. Two copy buttons are wired on full refresh and call
 * refreshFirst or refreshSecond on whatever model is set at click time.
 */
package com.ixvaza.mpossdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.commonresources.databinding.MaterialToolbarBinding;
import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.generated.callback.OnClickListener;
import com.model.ixvaza.model.SubsidiaryAccount;

import subsidiary.SubsidiaryAccountViewModel;

public class AccountInfoFragmentBindingImpl extends AccountInfoFragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No includes; of the ten slots, 7 to 9 are found by resource id and the rest by layout
        // tag.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.toolbar_layout, 7);
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.cvuLabel, 8);
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.aliasLabel, 9);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback120;
    @Nullable
    private final View.OnClickListener mCallback119;

    public AccountInfoFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AccountInfoFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // A local field count of 0 means this layout watches no observables. When slot 7 is
        // absent, toolbarLayout is null rather than bound.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[9]
            , (ConstraintLayout) bindings[4]
            , (ConstraintLayout) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[8]
            , (ImageButton) bindings[6]
            , (ImageButton) bindings[3]
            , bindings[7] != null ? MaterialToolbarBinding.bind((View) bindings[7]) : null
            );
        this.alias.setTag(null);
        this.clAlias.setTag(null);
        this.clMiCbu.setTag(null);
        this.cvu.setTag(null);
        this.ivCopyClipboardAlias.setTag(null);
        this.ivCopyClipboardCbu.setTag(null);
        // The root ConstraintLayout in slot 0 has no field in the base class, so it is kept here
        // to clear its tag.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback120 = new OnClickListener(this, 2);
        mCallback119 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit: it passes mask 0x3 for the account data and alone
                // attaches the two listeners.
                mDirtyFlags = 0x2L;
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
            setViewModel((SubsidiaryAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SubsidiaryAccountViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 re-runs only the account group; the listeners need no rewiring because they
            // read mViewModel when clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable is registered under any local field id.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock lets a setViewModel that arrives mid-pass set fresh
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SubsidiaryAccount viewModelAccount = null;
        java.lang.String viewModelAccountAlias = null;
        int viewModelAccountHasAliasViewVISIBLEViewGONE = 0;
        boolean viewModelAccountHasAlias = false;
        boolean viewModelAccountHasCvu = false;
        int viewModelAccountHasCvuViewVISIBLEViewGONE = 0;
        java.lang.String viewModelAccountCvu = null;
        SubsidiaryAccountViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no model or no account, both has-flags stay false and both texts stay null,
                // so both containers go GONE and both texts are set to null.
                if (viewModel != null) {
                    // read viewModel.getAccount()
                    viewModelAccount = viewModel.getAccount();
                }


                if (viewModelAccount != null) {
                    // read viewModel.account.hasAlias()
                    viewModelAccountHasAlias = viewModelAccount.hasAlias();
                    // read viewModel.account.hasCvu()
                    viewModelAccountHasCvu = viewModelAccount.hasCvu();
                    // read viewModel.account.cvu
                    viewModelAccountCvu = viewModelAccount.getCvu();
                    // read viewModel.account.alias
                    viewModelAccountAlias = viewModelAccount.getAlias();
                }


                if ((dirtyFlags & 0x3L) != 0) {
                    if (viewModelAccountHasAlias) {
                        dirtyFlags |= 0x8L;
                    }
                    else {
                        dirtyFlags |= 0x4L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (viewModelAccountHasCvu) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }


                // read viewModel.account.hasAlias() ? View.VISIBLE : View.GONE
                viewModelAccountHasAliasViewVISIBLEViewGONE = ((viewModelAccountHasAlias) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.account.hasCvu() ? View.VISIBLE : View.GONE
                viewModelAccountHasCvuViewVISIBLEViewGONE = ((viewModelAccountHasCvu) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: an account with an alias but no CVU gives clAlias VISIBLE and clMiCbu GONE, and
        // cvu is still written with whatever getCvu returned.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.alias, viewModelAccountAlias);
            this.clAlias.setVisibility(viewModelAccountHasAliasViewVISIBLEViewGONE);
            this.clMiCbu.setVisibility(viewModelAccountHasCvuViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cvu, viewModelAccountCvu);
        }
        // Listener wiring runs only on full refresh: ivCopyClipboardAlias gets id 2 and
        // ivCopyClipboardCbu gets id 1.
        if ((dirtyFlags & 0x2L) != 0) {

            this.ivCopyClipboardAlias.setOnClickListener(mCallback120);
            this.ivCopyClipboardCbu.setOnClickListener(mCallback119);
        }
    }
    /**
     * Id 1 (the ivCopyClipboardCbu button) calls refreshFirst and id 2 (the ivCopyClipboardAlias
     * button) calls refreshSecond. A click with no model set does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        SubsidiaryAccountViewModel viewModel = mViewModel;



        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = false;
                // mViewModel is read into a local once, so the null check and the call use the
                // same reference even if the model is replaced meanwhile.
                SubsidiaryAccountViewModel viewModel1 = mViewModel;


                viewModelJavaLangObjectNull1 = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull1) {



                    viewModel1.refreshFirst();
                }
                break;
            }
            case 2: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.refreshSecond();
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewModel.account.hasAlias() ? View.VISIBLE : View.GONE
        flag 3 (0x8L): viewModel.account.hasAlias() ? View.VISIBLE : View.GONE
        flag 4 (0x10L): viewModel.account.hasCvu() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.account.hasCvu() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
