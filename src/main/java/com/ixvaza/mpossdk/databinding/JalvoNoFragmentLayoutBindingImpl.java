/*
 * Implements the movement details binding. The constructor maps the inflated view tree into the
 * base-class fields. Changes are tracked as bits in mDirtyFlags, and each rebind reads the current
 * AccountMovement from viewModel.movement and pushes its parts through binding adapters into the
 * views. setViewModel and notifications from the observed movement holder only set bits and
 * request a rebind. executeBindings later takes and clears those bits under the object lock, then
 * reapplies every data binding if any of the three bits is set. Click listeners are attached only
 * on passes that follow invalidateAll, and clicks route back through _internalCallbackOnClick.
 */
package com.ixvaza.mpossdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;
import com.ixvaza.mpossdk.generated.callback.OnClickListener;
import com.ixvaza.utils.CommonBindingsAdapterKt;
import com.ixvaza.viewutils.dataBinding.BindingAdaptersKt;
import com.model.ixvaza.model.MaterialMoney;

import velnelor.VelneLorViewModel;

import app.movement.binding.MovementBindingAdapters;

import app.state.ObservableValue;

import java.util.List;

import app.account.AccountMovement;
import app.account.FinancialCost;
import app.account.MovementCharges;
import app.account.VelneLor;
import app.account.Movement;
import app.account.TaxDetail;

/**
 * Binds VelneLorViewModel to the fragment layout. It observes viewModel.movement and
 * forwards back and origin-button clicks to the view model.
 */
public class JalvoNoFragmentLayoutBindingImpl extends JalvoNoFragmentLayoutBinding implements OnClickListener.Listener {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists the views that have an id but no binding expression. Each gets a fixed slot from
        // 25 to 32 in the bindings array; slots 0 to 24 are found through their layout tags
        // instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_white, 25);
        sViewsWithIds.put(R.id.tv_totalAmountLabel, 26);
        sViewsWithIds.put(R.id.tv_commissionAmountLabel, 27);
        sViewsWithIds.put(R.id.rv_tax_details, 28);
        sViewsWithIds.put(R.id.v_amountsSeparator, 29);
        sViewsWithIds.put(R.id.tv_netAmountLabel, 30);
        sViewsWithIds.put(R.id.v_originButtonSeparator, 31);
        sViewsWithIds.put(R.id.iv_rightArrow, 32);
    }
    /**
     * Fired by ibBack with source id 1 once it is attached in executeBindings.
     */
    @Nullable
    private final View.OnClickListener mCallback37;
    /**
     * Fired by clOriginButton with source id 2.
     */
    @Nullable
    private final View.OnClickListener mCallback38;

    public JalvoNoFragmentLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root into an array of 33 slots, which covers the highest index
        // used, 32.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private JalvoNoFragmentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: only slot 0, the movement holder, is observed. Each cast
        // takes the slot whose view matches that constructor parameter. For example, bindings[0]
        // is the root SwipeRefreshLayout and bindings[8] is clMovementOrigin.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[8]
            , (ConstraintLayout) bindings[22]
            , (ConstraintLayout) bindings[1]
            , (Group) bindings[9]
            , (AppCompatImageButton) bindings[2]
            , (ImageView) bindings[3]
            , (AppCompatImageView) bindings[32]
            , (LinearLayout) bindings[7]
            , (RecyclerView) bindings[28]
            , (SwipeRefreshLayout) bindings[0]
            , (ToggleButton) bindings[20]
            , (TextView) bindings[27]
            , (TextView) bindings[12]
            , (TextView) bindings[16]
            , (TextView) bindings[15]
            , (TextView) bindings[18]
            , (TextView) bindings[17]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[30]
            , (TextView) bindings[21]
            , (TextView) bindings[24]
            , (TextView) bindings[23]
            , (TextView) bindings[19]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[26]
            , (TextView) bindings[11]
            , (View) bindings[29]
            , (View) bindings[10]
            , (View) bindings[31]
            , (View) bindings[25]
            );
        // Views found by tag have that tag cleared once they are mapped. The id-only views from
        // sViewsWithIds (for example ivRightArrow and rvTaxDetails) do not appear in this list.
        this.clMovementOrigin.setTag(null);
        this.clOriginButton.setTag(null);
        this.clRoot.setTag(null);
        this.groupMovementAmount.setTag(null);
        this.ibBack.setTag(null);
        this.ivIcon.setTag(null);
        this.llExtraInfo.setTag(null);
        this.srlSwipe.setTag(null);
        this.tbShowTaxDetails.setTag(null);
        this.tvCommissionAmountValue.setTag(null);
        this.tvFinancialCostAmountValue.setTag(null);
        this.tvFinancialCostLabel.setTag(null);
        this.tvFinancialCostTaxAmountValue.setTag(null);
        this.tvFinancialCostTaxLabel.setTag(null);
        this.tvMovementDate.setTag(null);
        this.tvMovementLabel.setTag(null);
        this.tvMovementValue.setTag(null);
        this.tvNetAmountValue.setTag(null);
        this.tvOriginDate.setTag(null);
        this.tvOriginLabel.setTag(null);
        this.tvRetentionsLabel.setTag(null);
        this.tvTaxAmountLabel.setTag(null);
        this.tvTaxAmountValue.setTag(null);
        this.tvTotalAmountValue.setTag(null);
        this.vMovementOriginSeparator.setTag(null);
        // Stores this binding on the root view so later bind calls on that view can find it.
        setRootTag(root);
        // The listeners are created before invalidateAll so the first pass can attach them.
        mCallback37 = new OnClickListener(this, 1);
        mCallback38 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so the all-ones starting value collapses to 0x4.
                // Because 0x4 falls inside both masks used in executeBindings, the next pass still
                // rebinds all data and attaches the listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true while any dirty bit remains unprocessed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted. Returning false for any other id tells the caller
        // this layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((VelneLorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VelneLorViewModel ViewModel) {
        // The field is written before the dirty bit is set, so the pass that follows reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass recompute all data bindings, but it does not reattach
            // the click listeners, which need bit 0x4.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable ever registered, so any other slot is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModelMovement((ObservableValue<AccountMovement>) object, fieldId);
    }
    private boolean onChangeViewModelMovement(ObservableValue<AccountMovement> ViewModelMovement, int fieldId) {
        // Only a whole-object change (BR._all) marks the movement dirty and returns true so the
        // base class schedules a rebind. Any other field id returns false.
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
            // The bits are copied and cleared under the lock. A change that arrives during this
            // pass therefore sets fresh bits and gets a pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VelneLorViewModel viewModel = mViewModel;
        ObservableValue<AccountMovement> viewModelMovement = null;
        AccountMovement viewModelMovementValue = null;
        MovementCharges viewModelMovementCharges = null;
        Movement viewModelMovementOrigin = null;
        FinancialCost viewModelMovementFinancialCost = null;
        List<VelneLor> viewModelMovementExtraDetails = null;
        List<TaxDetail> viewModelMovementTaxDetails = null;
        MaterialMoney viewModelMovementChargesGross = null;
        MaterialMoney viewModelMovementChargesTax = null;
        MaterialMoney viewModelMovementChargesCommission = null;
        MaterialMoney viewModelMovementFinancialCostAmount = null;
        MaterialMoney viewModelMovementFinancialCostTax = null;
        boolean viewModelMovementExtraDetailsIsNotEmpty = false;
        boolean viewModelMovementTaxDetailsIsNotEmpty = false;
        boolean viewModelMovementChargesTaxIsNotZero = false;
        boolean viewModelMovementFinancialCostAmountIsNotZero = false;
        boolean viewModelMovementFinancialCostTaxIsNotZero = false;


        // Mask 0x7 covers the movement, the view model and invalidateAll, so any of them
        // recomputes every derived value. Missing links stay at their null or false defaults and
        // flow on to the adapters as such.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.movement
                    viewModelMovement = viewModel.getMovement();
                }
            // Points the slot 0 registration at whatever holder the current model returns. When
            // the model is swapped, the observer moves to the new model's movement.
            updateLiveDataRegistration(0, viewModelMovement);


                if (viewModelMovement != null) {
                    // read viewModel.movement.value
                    viewModelMovementValue = viewModelMovement.getValue();
                }


                // Each nested read is guarded, so a null parent leaves all of its children null.
                if (viewModelMovementValue != null) {
                    // read viewModel.movement.value.charges
                    viewModelMovementCharges = viewModelMovementValue.getCharges();
                    // read viewModel.movement.value.origin
                    viewModelMovementOrigin = viewModelMovementValue.getOrigin();
                    // read viewModel.movement.value.financialCost
                    viewModelMovementFinancialCost = viewModelMovementValue.getFinancialCost();
                    // read viewModel.movement.value.extraDetails
                    viewModelMovementExtraDetails = viewModelMovementValue.getExtraDetails();
                    // read viewModel.movement.value.taxDetails
                    viewModelMovementTaxDetails = viewModelMovementValue.getTaxDetails();
                }


                if (viewModelMovementCharges != null) {
                    // read viewModel.movement.value.charges.gross
                    viewModelMovementChargesGross = viewModelMovementCharges.getGross();
                    // read viewModel.movement.value.charges.tax
                    viewModelMovementChargesTax = viewModelMovementCharges.getTax();
                    // read viewModel.movement.value.charges.commission
                    viewModelMovementChargesCommission = viewModelMovementCharges.getCommission();
                }


                if (viewModelMovementFinancialCost != null) {
                    // read viewModel.movement.value.financialCost.amount
                    viewModelMovementFinancialCostAmount = viewModelMovementFinancialCost.getCommission();
                    // read viewModel.movement.value.financialCost.tax
                    viewModelMovementFinancialCostTax = viewModelMovementFinancialCost.getTax();
                }


                // Each visibility flag is the negation of an emptiness check. For example, a tax
                // details list with two entries gives isEmpty false, which shows both the toggle
                // and the retentions label.
                boolean viewModelMovementExtraDetailsIsEmpty = viewModelMovementExtraDetails != null ? viewModelMovementExtraDetails.isEmpty() : false;
                boolean viewModelMovementTaxDetailsIsEmpty = viewModelMovementTaxDetails != null ? viewModelMovementTaxDetails.isEmpty() : false;
                viewModelMovementExtraDetailsIsNotEmpty = !viewModelMovementExtraDetailsIsEmpty;
                viewModelMovementTaxDetailsIsNotEmpty = !viewModelMovementTaxDetailsIsEmpty;


                // The same negation applies to money values. A charges tax whose isZero is true
                // hides tvTaxAmountLabel and tvTaxAmountValue; a non-zero tax leaves both visible.
                boolean viewModelMovementChargesTaxIsZero = viewModelMovementChargesTax != null ? viewModelMovementChargesTax.isZero() : false;
                boolean viewModelMovementFinancialCostAmountIsZero = viewModelMovementFinancialCostAmount != null ? viewModelMovementFinancialCostAmount.isZero() : false;
                boolean viewModelMovementFinancialCostTaxIsZero = viewModelMovementFinancialCostTax != null ? viewModelMovementFinancialCostTax.isZero() : false;
                viewModelMovementChargesTaxIsNotZero = !viewModelMovementChargesTaxIsZero;
                viewModelMovementFinancialCostAmountIsNotZero = !viewModelMovementFinancialCostAmountIsZero;
                viewModelMovementFinancialCostTaxIsNotZero = !viewModelMovementFinancialCostTaxIsZero;
        }
        // The values computed above are applied under the same 0x7 mask.
        if ((dirtyFlags & 0x7L) != 0) {

            MovementBindingAdapters.bindMovementOriginDetailVisibility(this.clMovementOrigin, viewModelMovementOrigin);
            MovementBindingAdapters.bindOriginalSaleDateVisibility(this.clOriginButton, viewModelMovementOrigin);
            // Both clRoot and srlSwipe take their color from the same movement value.
            MovementBindingAdapters.bindMovementColor(this.clRoot, viewModelMovementValue);
            MovementBindingAdapters.bindMovementOriginSaleDetailVisibility(this.groupMovementAmount, viewModelMovementOrigin);
            // Boolean.TRUE is passed as the adapter's extra argument for the icon.
            MovementBindingAdapters.bindVelneLorIcon(this.ivIcon, viewModelMovementValue, Boolean.TRUE);
            MovementBindingAdapters.bindJalvoNo(this.llExtraInfo, viewModelMovementExtraDetails);
            MovementBindingAdapters.bindMovementColor(this.srlSwipe, viewModelMovementValue);
            BindingAdaptersKt.setIsVisible(this.tbShowTaxDetails, viewModelMovementTaxDetailsIsNotEmpty);
            CommonBindingsAdapterKt.bindNegativeAmount(this.tvCommissionAmountValue, viewModelMovementChargesCommission, null);
            // Visibility and text are set by separate adapters, so the financial cost value still
            // receives its amount while it is hidden.
            BindingAdaptersKt.setIsVisible(this.tvFinancialCostAmountValue, viewModelMovementFinancialCostAmountIsNotZero);
            CommonBindingsAdapterKt.bindNegativeAmount(this.tvFinancialCostAmountValue, viewModelMovementFinancialCostAmount, null);
            BindingAdaptersKt.setIsVisible(this.tvFinancialCostLabel, viewModelMovementFinancialCostAmountIsNotZero);
            BindingAdaptersKt.setIsVisible(this.tvFinancialCostTaxAmountValue, viewModelMovementFinancialCostTaxIsNotZero);
            CommonBindingsAdapterKt.bindNegativeAmount(this.tvFinancialCostTaxAmountValue, viewModelMovementFinancialCostTax, null);
            BindingAdaptersKt.setIsVisible(this.tvFinancialCostTaxLabel, viewModelMovementFinancialCostTaxIsNotZero);
            MovementBindingAdapters.bindMovementAvailableDate(this.tvMovementDate, viewModelMovementValue);
            MovementBindingAdapters.bindMovementFullDescription(this.tvMovementLabel, viewModelMovementValue);
            // The movement row and the net amount row format the same AccountMovement. The top row
            // passes 0.5F as the adapter's extra argument, while the net row passes null.
            MovementBindingAdapters.bindMovementAmount(this.tvMovementValue, viewModelMovementValue, 0.5F);
            MovementBindingAdapters.bindMovementAmount(this.tvNetAmountValue, viewModelMovementValue, null);
            MovementBindingAdapters.bindOriginalSaleDate(this.tvOriginDate, viewModelMovementOrigin);
            MovementBindingAdapters.bindOriginalSaleTitle(this.tvOriginLabel, viewModelMovementOrigin);
            BindingAdaptersKt.setIsVisible(this.tvRetentionsLabel, viewModelMovementTaxDetailsIsNotEmpty);
            BindingAdaptersKt.setIsVisible(this.tvTaxAmountLabel, viewModelMovementChargesTaxIsNotZero);
            BindingAdaptersKt.setIsVisible(this.tvTaxAmountValue, viewModelMovementChargesTaxIsNotZero);
            CommonBindingsAdapterKt.bindNegativeAmount(this.tvTaxAmountValue, viewModelMovementChargesTax, null);
            // The total is formatted with bindAmount, whereas commission, tax and the financial
            // costs use bindNegativeAmount.
            CommonBindingsAdapterKt.bindAmount(this.tvTotalAmountValue, viewModelMovementChargesGross, null);
            BindingAdaptersKt.setIsVisible(this.vMovementOriginSeparator, viewModelMovementExtraDetailsIsNotEmpty);
        }
        // Only invalidateAll sets 0x4. Listeners are therefore attached on the first pass and
        // after later invalidateAll calls, but not on ordinary data changes. They read mViewModel
        // at click time, so they need no rebinding when the model changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.clOriginButton.setOnClickListener(mCallback38);
            this.ibBack.setOnClickListener(mCallback37);
        }
    }

    // source 1: back button, source 2: origin button
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        if (sourceId == 1) {
            // The model is read when the click happens. If no model is set, the click does
            // nothing.
            VelneLorViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.backRequestedByUser();
            }
        } else if (sourceId == 2) {
            // Same null check as the back button; the origin click is dropped while no model is
            // set.
            VelneLorViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onOriginButtonClicked();
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.movement
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
