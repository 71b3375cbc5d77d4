/*
 * Implements the pending movements fragment binding: it holds one observable (the view model's
 * balance state), writes the balance into tvPendingAmountValue, and routes ibBack clicks to
 * viewModel.backRequestedByUser(). Changes set bits in mDirtyFlags under the object lock and
 * request a rebind. executeBindings then snapshots and clears the flags and redoes only the work
 * those bits select. Bit 0x1 is the observed balance, 0x2 a new view model, and 0x4 the full
 * initial bind.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.ixvaza.mpossdk.BR;

import app.account.AccountBalance;

import app.movement.binding.MovementBindingAdapters;

import dalmera.DalmeRaViewModel;

import app.state.ObservableValue;

public class DalmeRaFragmentLayoutBindingImpl extends DalmeRaFragmentLayoutBinding implements com.ixvaza.mpossdk.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions get fixed slots 3 to 7; slots 0 to 2 hold
        // the tagged views with expressions: the swipe root, the back button and the amount text.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.cl_root, 3);
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.tv_pendingAmountLabel, 4);
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.cl_list, 5);
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.tv_listTitle, 6);
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.rv_list, 7);
    }
    // listeners
    private final View.OnClickListener mCallback30;

    public DalmeRaFragmentLayoutBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings walks the root hierarchy and fills an 8-element array, indices 0 to 7, with
        // the views it finds for the slots above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DalmeRaFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable slot 0, which executeBindings uses for the
        // balance state.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageButton) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tags from the three expression views after they are captured, and
        // setRootTag then ties the root to this binding.
        this.ibBack.setTag(null);
        this.srlSwipe.setTag(null);
        this.tvPendingAmountValue.setTag(null);
        setRootTag(root);
        // listeners
        mCallback30 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 1);
        // Schedules the first bind, which sets the click listener and draws the initial balance.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because both blocks in executeBindings test masks that
                // include 0x4, so this bit alone forces a full pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones initial value that exists before
            // invalidateAll first runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is recognised; any other id leaves the binding unchanged and
        // returns false.
        if (BR.viewModel == variableId) {
            setViewModel((DalmeRaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DalmeRaViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings read getBalanceState() from the new model and
            // move observable slot 0 onto it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable; changes reported for any other slot
                // are ignored and return false.
                return onChangeViewModelPendingTotalAmount((ObservableValue<AccountBalance>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPendingTotalAmount(ObservableValue<AccountBalance> ViewModelPendingTotalAmount, int fieldId) {
        // Only whole-value notifications (BR._all) mark the balance dirty; any other field id
        // returns false and triggers no rebind.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a change that arrives during the bind
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DalmeRaViewModel viewModel = mViewModel;
        AccountBalance viewModelPendingTotalAmountGetValue = null;
        ObservableValue<AccountBalance> viewModelPendingTotalAmount = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // With a null model the slot stays null, so null is registered (dropping any
                // previous observation) and bindBalance receives a null balance.
                if (viewModel != null) {
                    // read viewModel.pendingTotalAmount
                    viewModelPendingTotalAmount = viewModel.getBalanceState();
                }
                // Re-registering on each pass keeps slot 0 on the current model's state, so after
                // a model swap the old observable stops driving this view.
                updateLiveDataRegistration(0, viewModelPendingTotalAmount);


                if (viewModelPendingTotalAmount != null) {
                    // read viewModel.pendingTotalAmount.getValue()
                    viewModelPendingTotalAmountGetValue = viewModelPendingTotalAmount.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.ibBack.setOnClickListener(mCallback30);
        }
        // Any of the three bits redraws the amount, so a balance change, a new model or a full
        // invalidate all reach bindBalance; the back listener above is set only on the 0x4 pass.
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            MovementBindingAdapters.bindBalance(this.tvPendingAmountValue, viewModelPendingTotalAmountGetValue, 0.47f, null, null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        DalmeRaViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A click that arrives while no model is set is dropped instead of throwing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // sourceId is not checked because this binding creates only one callback, with id 1.
            viewModel.backRequestedByUser();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.pendingTotalAmount
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
