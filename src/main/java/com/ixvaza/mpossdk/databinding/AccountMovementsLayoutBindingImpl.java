/*
 * Binds the movements screen to a WalletViewModel, and only the back button uses it. A click on
 * ibBack passes through a shared callback object to _internalCallbackOnClick, which asks the
 * current view model to handle the back request. The listener is installed on full invalidation,
 * not on view model changes, because the click handler reads the view model at click time. The
 * other views carry no bound values and are left to callers.
 */
package com.ixvaza.mpossdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;

 public class AccountMovementsLayoutBindingImpl extends AccountMovementsLayoutBinding implements com.ixvaza.mpossdk.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions are located by id into slots 2 to 7;
        // slots 0 and 1, the root and the back button, are found by binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_movementsLabel, 2);
        sViewsWithIds.put(R.id.cl_tabs, 3);
        sViewsWithIds.put(R.id.tv_tabsTitle, 4);
        sViewsWithIds.put(R.id.tl_tabs, 5);
        sViewsWithIds.put(R.id.fl_list, 6);
        sViewsWithIds.put(R.id.rv_movements, 7);
    }
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback43;

    public AccountMovementsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover the root, the back button and the six id-only views mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AccountMovementsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageButton) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Only the two tag-located views need their tags cleared; the id-only views keep theirs.
        this.clRoot.setTag(null);
        this.ibBack.setTag(null);
        setRootTag(root);
        // listeners
        mCallback43 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With one variable, the invalidate-all flag is bit 0x2 here.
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
        // viewModel is the only variable this layout accepts; any other id yields false.
        if (BR.viewModel == variableId) {
            setViewModel((wallet.home.WalletViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable wallet.home.WalletViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Sets only bit 0x1, which executeBindings never tests, so changing the view model
            // does not reinstall the click listener; the listener picks up the new value on the
            // next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // True on the first pass and after each invalidateAll only.
        if ((dirtyFlags & 0x2L) != 0) {

            this.ibBack.setOnClickListener(mCallback43);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        wallet.home.WalletViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model set, a back click does nothing.
        if (viewModelJavaLangObjectNull) {




            viewModel.backRequestedByUser();
        }
    }
    /**
     * Replaced with 0x2 by the constructor's invalidateAll before the first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
