/*
 * Fills the deposit detail screen from a LoginViewModel. The constructor maps the inflated views
 * and the included row bindings into fields. Setters and change callbacks record what changed as
 * bits in mDirtyFlags, and executeBindings later reads and clears those bits to decide what to
 * rewrite. Bits 0x1 to 0x100 belong to the rows, 0x200 to the view model's deposit state, 0x400 to
 * the view model itself and 0x800 to a full invalidation; higher bits are set only inside
 * executeBindings to pick branches. Each pass ends by running the rows' own pending bindings, so
 * values pushed into a row show in that same pass.
 */
package com.ixvaza.mpossdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.deposit.Deposit;
import app.state.ObservableValue;
import app.deposits2.LoginViewModel;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;
import com.ixvaza.utils.CommonBindingsAdapterKt;
import com.model.ixvaza.model.MaterialMoney;

/**
 * Binds a LoginViewModel to the deposit detail screen. The screen has nine
 * deposit_detail_item rows, each with its own binding. Row labels are set once, on a full rebind.
 * Amounts and the total label are refreshed whenever the view model or its deposit changes.
 */
public class DepositDetailBindingImpl extends DepositDetailBinding {

    /**
     * Tells mapBindings which slots of the 30-entry bindings array hold included
     * deposit_detail_item layouts. Under the views in slots 2, 5 and 6, the includes fill slot 16,
     * slots 8 to 13 and slots 14 to 15.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to their slots (7 and 17 to 29), so
     * mapBindings still places those views in the array for the superclass fields.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 30 here must match the array size that the public constructor passes to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        int depositDetailItem = R.layout.deposit_detail_item;
        sIncludes.setIncludes(2,
                new String[]{"deposit_detail_item"},
                new int[]{16},
                new int[]{depositDetailItem});
        sIncludes.setIncludes(5,
                new String[]{"deposit_detail_item", "deposit_detail_item", "deposit_detail_item", "deposit_detail_item",
                        "deposit_detail_item", "deposit_detail_item"},
                new int[]{8, 9, 10, 11, 12, 13},
                new int[]{depositDetailItem, depositDetailItem, depositDetailItem, depositDetailItem,
                        depositDetailItem, depositDetailItem});
        sIncludes.setIncludes(6,
                new String[]{"deposit_detail_item", "deposit_detail_item"},
                new int[]{14, 15},
                new int[]{depositDetailItem, depositDetailItem});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.waiting_selection_view, 7);
        sViewsWithIds.put(R.id.availableDate, 17);
        sViewsWithIds.put(R.id.divider, 18);
        sViewsWithIds.put(R.id.imageView4, 19);
        sViewsWithIds.put(R.id.lastUpdatedText, 20);
        sViewsWithIds.put(R.id.failDate, 21);
        sViewsWithIds.put(R.id.divider2, 22);
        sViewsWithIds.put(R.id.ll_depositMessages, 23);
        sViewsWithIds.put(R.id.header, 24);
        sViewsWithIds.put(R.id.taxesList, 25);
        sViewsWithIds.put(R.id.dividerGross, 26);
        sViewsWithIds.put(R.id.withHoldingTaxesList, 27);
        sViewsWithIds.put(R.id.dividerTotalTop, 28);
        sViewsWithIds.put(R.id.dividerTotalBottom, 29);
    }

    @NonNull
    private final ScrollView mboundView0;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x800 before
     * any binding runs.
     */
    private long mDirtyFlags = -1L;

    /**
     * Walks the inflated view tree once into a 30-slot array, then hands the array to the private
     * constructor, which casts each slot to the field type the superclass expects.
     */
    public DepositDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private DepositDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of local observable fields: ids 0 to 8 are the row bindings and 9
        // is the deposit state, matching the cases in onFieldChange. The argument order must
        // follow the superclass constructor's parameters, not the slot numbers.
        super(bindingComponent, root, 10
            , (AppCompatTextView) bindings[17]
            , (DepositDetailItemBinding) bindings[13]
            , (DepositDetailItemBinding) bindings[14]
            , (ConstraintLayout) bindings[4]
            , (LinearLayout) bindings[6]
            , (View) bindings[18]
            , (View) bindings[22]
            , (View) bindings[26]
            , (View) bindings[29]
            , (View) bindings[28]
            , (AppCompatTextView) bindings[21]
            , (FrameLayout) bindings[1]
            , (DepositDetailItemBinding) bindings[8]
            , (AppCompatTextView) bindings[24]
            , (AppCompatImageView) bindings[19]
            , (DepositDetailItemBinding) bindings[10]
            , (AppCompatTextView) bindings[20]
            , (LinearLayout) bindings[23]
            , (ConstraintLayout) bindings[2]
            , (DepositDetailItemBinding) bindings[9]
            , (LinearLayout) bindings[5]
            , (DepositDetailItemBinding) bindings[11]
            , (LinearLayout) bindings[25]
            , (DepositDetailItemBinding) bindings[12]
            , (AppCompatTextView) bindings[3]
            , (DepositDetailItemBinding) bindings[16]
            , (View) bindings[7]
            , (DepositDetailItemBinding) bindings[15]
            , (LinearLayout) bindings[27]
            );
        // Makes each included row a contained binding, so the row's rebind requests go through
        // this binding instead of being scheduled on their own.
        setContainedBinding(this.commissionDetail);
        setContainedBinding(this.commissionTaxDetail);
        // Clears the tags on the bound views, which served only to locate them while the bindings
        // array was built.
        this.dateDetailLayout.setTag(null);
        this.deductionsContainer.setTag(null);
        this.frameContainer.setTag(null);
        setContainedBinding(this.grossDetail);
        setContainedBinding(this.installmentCostsDetails);
        this.mainView.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.netDetail);
        this.notDeductionsContainer.setTag(null);
        setContainedBinding(this.taxDetail);
        setContainedBinding(this.tipDetail);
        this.totalAmount.setTag(null);
        setContainedBinding(this.totalDetail);
        setContainedBinding(this.withHoldingTaxDetail);
        // Tags the root with this binding so that DataBindingUtil lookups on the root view find
        // this instance.
        setRootTag(root);
        // Schedules the first full bind; row labels are set only on a pass that carries 0x800.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment rather than an OR is enough, since 0x800 alone makes
                // executeBindings recompute labels and every deposit value.
                mDirtyFlags = 0x800L;
        }
        // Each row is invalidated too, so its own flags force a full rebind of its label, sign and
        // amount text.
        grossDetail.invalidateAll();
        netDetail.invalidateAll();
        installmentCostsDetails.invalidateAll();
        taxDetail.invalidateAll();
        tipDetail.invalidateAll();
        commissionDetail.invalidateAll();
        commissionTaxDetail.invalidateAll();
        withHoldingTaxDetail.invalidateAll();
        totalDetail.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding or any row is dirty; the rows must be asked because a
     * row can be dirty while this binding's flags are zero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (grossDetail.hasPendingBindings()) {
            return true;
        }
        if (netDetail.hasPendingBindings()) {
            return true;
        }
        if (installmentCostsDetails.hasPendingBindings()) {
            return true;
        }
        if (taxDetail.hasPendingBindings()) {
            return true;
        }
        if (tipDetail.hasPendingBindings()) {
            return true;
        }
        if (commissionDetail.hasPendingBindings()) {
            return true;
        }
        if (commissionTaxDetail.hasPendingBindings()) {
            return true;
        }
        if (withHoldingTaxDetail.hasPendingBindings()) {
            return true;
        }
        if (totalDetail.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted; any other id returns false, so the caller learns the
        // variable is not part of this layout. A value of the wrong type fails with
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel viewModel) {
        // Stores the model before flagging 0x400, so the next executeBindings reads the new model;
        // the bind itself is deferred through requestRebind rather than run here.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Passes the owner down to every row; the deposit state is registered as LiveData in
     * executeBindings, and data binding observes LiveData only while an owner is set.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        grossDetail.setLifecycleOwner(lifecycleOwner);
        netDetail.setLifecycleOwner(lifecycleOwner);
        installmentCostsDetails.setLifecycleOwner(lifecycleOwner);
        taxDetail.setLifecycleOwner(lifecycleOwner);
        tipDetail.setLifecycleOwner(lifecycleOwner);
        commissionDetail.setLifecycleOwner(lifecycleOwner);
        commissionTaxDetail.setLifecycleOwner(lifecycleOwner);
        withHoldingTaxDetail.setLifecycleOwner(lifecycleOwner);
        totalDetail.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when a registered observable changes; localFieldId selects the dirty bit to set, and
     * returning true tells the base class a rebind is needed. Ids outside 0 to 9 fall through and
     * return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNetDetail((DepositDetailItemBinding) object, fieldId);
            case 1 :
                return onChangeTaxDetail((DepositDetailItemBinding) object, fieldId);
            case 2 :
                return onChangeCommissionTaxDetail((DepositDetailItemBinding) object, fieldId);
            case 3 :
                return onChangeTipDetail((DepositDetailItemBinding) object, fieldId);
            case 4 :
                return onChangeGrossDetail((DepositDetailItemBinding) object, fieldId);
            case 5 :
                return onChangeInstallmentCostsDetails((DepositDetailItemBinding) object, fieldId);
            case 6 :
                return onChangeWithHoldingTaxDetail((DepositDetailItemBinding) object, fieldId);
            case 7 :
                return onChangeTotalDetail((DepositDetailItemBinding) object, fieldId);
            case 8 :
                return onChangeCommissionDetail((DepositDetailItemBinding) object, fieldId);
            case 9 :
                return onChangeViewModelDeposit((ObservableValue<Deposit>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNetDetail(DepositDetailItemBinding netDetail, int fieldId) {
        // Reacts only to BR._all. A notification for a single row property, such as the
        // BR.labelStr sent by setLabelStr, returns false and sets nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // The bit only marks this binding dirty; the row's own output is produced when
                    // executeBindings reaches it through executeBindingsOn.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTaxDetail(DepositDetailItemBinding taxDetail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommissionTaxDetail(DepositDetailItemBinding commissionTaxDetail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTipDetail(DepositDetailItemBinding tipDetail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGrossDetail(DepositDetailItemBinding grossDetail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInstallmentCostsDetails(DepositDetailItemBinding installmentCostsDetails, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWithHoldingTaxDetail(DepositDetailItemBinding withHoldingTaxDetail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTotalDetail(DepositDetailItemBinding totalDetail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommissionDetail(DepositDetailItemBinding commissionDetail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fires when the deposit state registered as field 9 changes; 0x200 makes the next pass reread
     * the deposit and every amount.
     */
    private boolean onChangeViewModelDeposit(ObservableValue<Deposit> viewModelDeposit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change that arrives while the views
            // are being updated sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once per pass; a setViewModel call made during this pass takes effect
        // on the next pass.
        LoginViewModel viewModel = mViewModel;
        String retentionsLabel = null;
        String commissionTaxLabel = null;
        String taxLabel = null;
        String tipLabel = null;
        String commissionLabel = null;
        String installmentsCostLabel = null;
        String netLabel = null;
        String grossLabel = null;

        // 0x800: full rebind, the fixed item labels are read once
        if ((dirtyFlags & 0x800L) != 0) {
            retentionsLabel = getRoot().getContext().getString(R.string.retentions);
            commissionTaxLabel = getRoot().getContext().getString(R.string.commission_tax);
            taxLabel = getRoot().getContext().getString(R.string.Impuestos);
            tipLabel = getRoot().getContext().getString(R.string.Propina);
            commissionLabel = getRoot().getContext().getString(R.string.commission);
            installmentsCostLabel = getRoot().getContext().getString(R.string.instalments_cost);
            netLabel = getRoot().getContext().getString(R.string.Monto);
            grossLabel = getRoot().getContext().getString(R.string.gross_amount);
        }

        Deposit deposit = null;
        MaterialMoney tax = null;
        MaterialMoney commissionTax = null;
        MaterialMoney withHoldingTax = null;
        MaterialMoney commission = null;
        MaterialMoney grossAmount = null;
        MaterialMoney netAmount = null;
        boolean received = false;
        boolean dateHidden = false;
        MaterialMoney tip = null;
        MaterialMoney total = null;
        MaterialMoney installmentCosts = null;

        // 0xe00 is 0x200, 0x400 and 0x800 together, so a new deposit value, a new model or
        // invalidateAll each reread the deposit.
        if ((dirtyFlags & 0xe00L) != 0) {
            ObservableValue<Deposit> viewModelDeposit = null;
            if (viewModel != null) {
                // With a null model this stays null, the registration below drops any earlier
                // observable, and every amount below stays null.
                viewModelDeposit = viewModel.getDepositState();
            }
            // Registering again on every such pass keeps field 9 pointed at the current model's
            // state; a change to it comes back through onFieldChange case 9.
            updateLiveDataRegistration(9, viewModelDeposit);
            if (viewModelDeposit != null) {
                deposit = viewModelDeposit.getValue();
            }
            // A null deposit leaves every amount null and both flags false, so the total row gets
            // the total_amount_to_receive label and the date layout stays visible.
            if (deposit != null) {
                tax = deposit.getTaxAmount();
                commissionTax = deposit.getCommissionTaxAmount();
                withHoldingTax = deposit.getWithHoldingTaxAmount();
                commission = deposit.getCommissionAmount();
                grossAmount = deposit.getGrossAmount();
                netAmount = deposit.getNetAmount();
                received = deposit.isSuccess();
                dateHidden = deposit.isDateHidden();
                tip = deposit.getTipAmount();
                total = deposit.getTotal();
                installmentCosts = deposit.getCostPerInstallments();
            }
            // These bits choose which string is loaded below: 0x20000 for a successful deposit,
            // 0x10000 otherwise, so only one of the two resources is read per pass.
            if (received) {
                    dirtyFlags |= 0x20000L;
            }
            else {
                    dirtyFlags |= 0x10000L;
            }
            // 0x1000 marks a date that is not hidden, the only case in which isDateMissing is
            // asked.
            if (dateHidden) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
        }

        boolean dateMissing = false;
        // A hidden date leaves dateMissing false without harm, because hideDate is already true.
        // Example: dateHidden false and isDateMissing true give GONE; both false give VISIBLE.
        if ((dirtyFlags & 0x1000L) != 0 && deposit != null) {
            dateMissing = deposit.isDateMissing();
        }
        String amountToReceiveLabel = null;
        if ((dirtyFlags & 0x10000L) != 0) {
            amountToReceiveLabel = getRoot().getContext().getString(R.string.total_amount_to_receive);
        }
        String amountReceivedLabel = null;
        if ((dirtyFlags & 0x20000L) != 0) {
            amountReceivedLabel = getRoot().getContext().getString(R.string.total_amount_received);
        }

        int dateDetailVisibility = 0;
        String totalLabel = null;
        if ((dirtyFlags & 0xe00L) != 0) {
            boolean hideDate = dateHidden || dateMissing;
            // Example: after invalidateAll with a deposit whose isSuccess is true, 0x800 passes
            // the 0xe00 test, 0x20000 is set, amountReceivedLabel is loaded, and totalLabel
            // becomes that string.
            totalLabel = received ? amountReceivedLabel : amountToReceiveLabel;
            dirtyFlags |= hideDate ? 0x8000L : 0x4000L;
            dateDetailVisibility = hideDate ? View.GONE : View.VISIBLE;
        }

        // Commission, commission tax, installment costs and withholding rows are flagged negative,
        // so their rows format with asNegativeString. Gross, net, tax, tip and total keep the
        // default false; totalDetail gets its label in the block below instead.
        if ((dirtyFlags & 0x800L) != 0) {
            this.commissionDetail.setLabelStr(commissionLabel);
            this.commissionDetail.setIsNegative(true);
            this.commissionTaxDetail.setLabelStr(commissionTaxLabel);
            this.commissionTaxDetail.setIsNegative(true);
            this.grossDetail.setLabelStr(grossLabel);
            this.installmentCostsDetails.setLabelStr(installmentsCostLabel);
            this.installmentCostsDetails.setIsNegative(true);
            this.netDetail.setLabelStr(netLabel);
            this.taxDetail.setLabelStr(taxLabel);
            this.tipDetail.setLabelStr(tipLabel);
            this.withHoldingTaxDetail.setLabelStr(retentionsLabel);
            this.withHoldingTaxDetail.setIsNegative(true);
        }
        // The rows only store these values and mark themselves dirty; their text is written when
        // executeBindingsOn runs them at the end of this pass.
        if ((dirtyFlags & 0xe00L) != 0) {
            this.commissionDetail.setAmount(commission);
            this.commissionTaxDetail.setAmount(commissionTax);
            this.dateDetailLayout.setVisibility(dateDetailVisibility);
            this.grossDetail.setAmount(grossAmount);
            this.installmentCostsDetails.setAmount(installmentCosts);
            this.netDetail.setAmount(netAmount);
            this.taxDetail.setAmount(tax);
            this.tipDetail.setAmount(tip);
            // The same total is shown twice: in the totalAmount view through bindAmount, and in
            // the totalDetail row.
            CommonBindingsAdapterKt.bindAmount(this.totalAmount, total, null);
            this.totalDetail.setLabelStr(totalLabel);
            this.totalDetail.setAmount(total);
            this.withHoldingTaxDetail.setAmount(withHoldingTax);
        }
        // Runs each row's pending bindings now, so values set above appear in this pass; a row
        // whose flags are zero changes nothing.
        executeBindingsOn(grossDetail);
        executeBindingsOn(netDetail);
        executeBindingsOn(installmentCostsDetails);
        executeBindingsOn(taxDetail);
        executeBindingsOn(tipDetail);
        executeBindingsOn(commissionDetail);
        executeBindingsOn(commissionTaxDetail);
        executeBindingsOn(withHoldingTaxDetail);
        executeBindingsOn(totalDetail);
    }
}
