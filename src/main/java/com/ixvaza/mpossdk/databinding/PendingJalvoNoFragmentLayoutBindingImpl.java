/*
 * Fills the pending movement details screen from a PendingMovementViewModel and routes its back
 * button to that view model. The view model's error and movement ObservableValues are registered
 * as local fields 0 and 1. A change in either of them, a new view model or a full invalidation
 * sets bits in mDirtyFlags. executeBindings then recomputes only the view groups whose mask
 * overlaps those bits. The error decides whether clRoot's contents are shown, and the movement
 * supplies the date text and every amount view. Dirty bits are changed under this object's lock,
 * and executeBindings takes and clears them in one step before it touches any view.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;
import com.model.ixvaza.model.MaterialMoney;

import app.account.PendingMovement;

import org.joda.time.base.AbstractDateTime;

import errors.FetchError;

import app.movement.PendingMovementViewModel;

import app.state.ObservableValue;

public class PendingJalvoNoFragmentLayoutBindingImpl extends PendingJalvoNoFragmentLayoutBinding implements com.ixvaza.mpossdk.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but get no bound values here take fixed slots 10 to 18; slots 0 to 9
        // hold the bound or tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 10);
        sViewsWithIds.put(R.id.v_white, 11);
        sViewsWithIds.put(R.id.tv_movementLabel, 12);
        sViewsWithIds.put(R.id.tv_totalAmountLabel, 13);
        sViewsWithIds.put(R.id.tv_commissionAmountLabel, 14);
        sViewsWithIds.put(R.id.tv_taxAmountLabel, 15);
        sViewsWithIds.put(R.id.tv_costForTaxLabel, 16);
        sViewsWithIds.put(R.id.v_amountsSeparator, 17);
        sViewsWithIds.put(R.id.tv_netAmountLabel, 18);
    }
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback82;

    public PendingJalvoNoFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots cover the tagged views 0 to 9 and the id-only views 10 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private PendingJalvoNoFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: 0 for viewModel.error and 1 for the movement observable. Each slot
        // index below must match the view's tag or its sViewsWithIds entry.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[11]
            );
        // Clears the tags that mapBindings used to find these views.
        this.clRoot.setTag(null);
        this.ibBack.setTag(null);
        this.srlSwipe.setTag(null);
        this.tvCommissionAmountValue.setTag(null);
        this.tvCostForTaxValue.setTag(null);
        this.tvMovementDate.setTag(null);
        this.tvMovementValue.setTag(null);
        this.tvNetAmountValue.setTag(null);
        this.tvTaxAmountValue.setTag(null);
        this.tvTotalAmountValue.setTag(null);
        setRootTag(root);
        // Source id 1 is the value that reaches _internalCallbackOnClick; the listener is created
        // before invalidateAll so the first pass, which runs the 0x8 branch, has it ready to
        // attach.
        mCallback82 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set, but the masks 0xd, 0xe and 0x8 all contain it, so a full pass
                // recomputes every view.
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
        if (BR.viewModel == variableId) {
            setViewModel((PendingMovementViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PendingMovementViewModel ViewModel) {
        // Stored before the bits are set, so the pass that follows reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both 0xd and 0xe, so a new view model refreshes the error and movement
            // views and re-registers both observables.
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners on this binding that its viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings instead of running it here.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids match the updateLiveDataRegistration calls in executeBindings: 0 is the error
        // observable and 1 the movement observable.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelError((ObservableValue<FetchError>) object, fieldId);
            case 1 :
                return onChangeViewModelPendingMovement((ObservableValue<PendingMovement>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelError(ObservableValue<FetchError> ViewModelError, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1; any other field id returns false and
        // causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPendingMovement(ObservableValue<PendingMovement> ViewModelPendingMovement, int fieldId) {
        // The same rule applies to the movement, which sets bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AbstractDateTime viewModelMovementAvailableAtDate = null;
        MaterialMoney viewModelMovementNet = null;
        // Read once, so the whole pass works with a single view model even if setViewModel is
        // called meanwhile.
        PendingMovementViewModel viewModel = mViewModel;
        ObservableValue<FetchError> viewModelError = null;
        FetchError viewModelErrorValue = null;
        ObservableValue<PendingMovement> viewModelPendingMovement = null;
        PendingMovement viewModelMovement = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelErrorGetValueGetTypeNoneI0 = false;
        MaterialMoney viewModelMovementGross = null;
        int viewModelAvailableAtDateDateDateDate1060 = 0;
        java.lang.String formatViewModelMovementAvailableAtDateFormatWithViewModelMovementAvailableAtDateDateDateDate106 = null;
        java.lang.String tvMovementDateText = null;
        MaterialMoney viewModelMovementTax = null;
        MaterialMoney viewModelMovementFinancialCost = null;
        MaterialMoney viewModelMovementCommission = null;

        // 0xe is 0x2, 0x4 and 0x8 (movement, view model, full invalidation). An error change
        // alone, 0x1, gives 0 here and skips all movement views.
        long dirtyFlagsRequirements = dirtyFlags & 0xeL;
        if (dirtyFlagsRequirements != 0) {
            // Needed only when the date text is rebuilt, which happens under the same condition
            // further down.
            viewModelAvailableAtDateDateDateDate1060 = R.string.pending_movement_detail_date;
        }

        // 0xd is 0x1, 0x4 and 0x8. A movement change alone, 0x2, gives 0 here and leaves clRoot's
        // visibility untouched.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.error
                    viewModelError = viewModel.getError();
                }
                // Runs even when viewModelError is null, so an earlier observable is dropped when
                // the view model changes; later changes of the new one arrive as local field 0.
                updateLiveDataRegistration(0, viewModelError);

                if (viewModelError != null) {
                    // read viewModel.error.value
                    viewModelErrorValue = viewModelError.getValue();
                }

                // A null error value leaves the flag false, the same as any type other than None.
                if (viewModelErrorValue != null) {
                    // contents are shown only when the error type is None
                    androidxDatabindingViewDataBindingSafeUnboxViewModelErrorGetValueGetTypeNoneI0 = viewModelErrorValue.getType() == FetchError.ErrorType.None;
                }
        }
        if (dirtyFlagsRequirements != 0) {

                if (viewModel != null) {
                    // read viewModel.pendingMovement
                    viewModelPendingMovement = viewModel.getMovement();
                }
                // Registers the movement observable as local field 1, replacing any earlier one,
                // including when it is null.
                updateLiveDataRegistration(1, viewModelPendingMovement);

                if (viewModelPendingMovement != null) {
                    // read viewModel.pendingMovement.value
                    viewModelMovement = viewModelPendingMovement.getValue();
                }

                // With no movement, every amount and the date stay null, and those nulls are still
                // passed to the adapters below.
                if (viewModelMovement != null) {
                    // read viewModel.movement.gross
                    viewModelMovementGross = viewModelMovement.getGross();
                    // read viewModel.movement.commission
                    viewModelMovementCommission = viewModelMovement.getCommission();
                    // read viewModel.movement.net
                    viewModelMovementNet = viewModelMovement.getNet();
                    // read viewModel.movement.tax
                    viewModelMovementTax = viewModelMovement.getTax();
                    // read viewModel.movement.financialCost
                    viewModelMovementFinancialCost = viewModelMovement.getFinancialCost();
                    // read viewModel.movement.availableAtDate
                    viewModelMovementAvailableAtDate = viewModelMovement.getAvailableAtDate();
                }

                // The Joda pattern gives a two-digit day, the literal word de, and the full month
                // name in the default locale.
                if (viewModelMovementAvailableAtDate != null) {
                    // read viewModel.movement.availableAtDate.formatWith("dd 'de' MMMM")
                    formatViewModelMovementAvailableAtDateFormatWithViewModelMovementAvailableAtDateDateDateDate106 = viewModelMovementAvailableAtDate.toString("dd 'de' MMMM");
                }

                // The formatted date, or null when there is none, is substituted into the string
                // resource.
                tvMovementDateText = getRoot()
                        .getContext()
                        .getString(viewModelAvailableAtDateDateDateDate1060, formatViewModelMovementAvailableAtDateFormatWithViewModelMovementAvailableAtDateDateDateDate106);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The flag computed above decides whether clRoot shows its contents.
            com.ixvaza.utils.CommonBindingsAdapterKt.bindShowContents(this.clRoot, androidxDatabindingViewDataBindingSafeUnboxViewModelErrorGetValueGetTypeNoneI0);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // 0x8 is set only by invalidateAll, so the listener is attached on full passes and
            // left in place on all others.
            this.ibBack.setOnClickListener(mCallback82);
        }
        if ((dirtyFlagsRequirements) != 0) {
            // Commission, financial cost and tax go through bindNegativeAmount; gross and net go
            // through bindAmount.
            com.ixvaza.utils.CommonBindingsAdapterKt.bindNegativeAmount(this.tvCommissionAmountValue, viewModelMovementCommission, null);
            com.ixvaza.utils.CommonBindingsAdapterKt.bindNegativeAmount(this.tvCostForTaxValue, viewModelMovementFinancialCost, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMovementDate, tvMovementDateText);
            // The net amount appears here as well as in tvNetAmountValue; this call passes 0.5F
            // where the other amount calls pass null.
            com.ixvaza.utils.CommonBindingsAdapterKt.bindAmount(this.tvMovementValue, viewModelMovementNet, 0.5F);
            com.ixvaza.utils.CommonBindingsAdapterKt.bindAmount(this.tvNetAmountValue, viewModelMovementNet, null);
            com.ixvaza.utils.CommonBindingsAdapterKt.bindNegativeAmount(this.tvTaxAmountValue, viewModelMovementTax, null);
            com.ixvaza.utils.CommonBindingsAdapterKt.bindAmount(this.tvTotalAmountValue, viewModelMovementGross, null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId is not checked because 1 is the only callback; with no view model the click is
        // ignored.
        PendingMovementViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.backRequestedByUser();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.error
        flag 1 (0x2L): viewModel.pendingMovement
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
