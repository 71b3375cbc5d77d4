/*
 * Shows a plan's assumed flag in the checkbox and its installment's name and financing rate in the
 * two labels, and writes checkbox changes back into the plan. Pending work is kept as bits in
 * mDirtyFlags: 0x1 means a new plan was set, 0x2 means a full invalidation. executeBindings reads
 * and clears these bits, then pushes values to the views. Tapping the container clicks the
 * checkbox, and that change reaches plan.setAssumed through the inverse listener. Listeners are
 * installed only on full invalidation, so setting a new plan does not install them again.
 */
package com.ixvaza.mpossdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;

import financing2.FinancingCostPlan;

public class FinancingCostPlanItemBindingImpl extends FinancingCostPlanItemBinding implements com.ixvaza.mpossdk.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Click callback with source id 1, which forwards to _internalCallbackOnClick; it is attached
     * to the container.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback81;
    /**
     * Installed on the checkbox in executeBindings and run whenever its checked state changes; it
     * does nothing while no plan is set.
     */
    private InverseBindingListener checkboxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of plan.isAssumed(): plan.setAssumed(checkbox.isChecked())
            boolean checkboxAndroidChecked = checkbox.isChecked();
            FinancingCostPlan plan = mPlan;

            boolean planJavaLangObjectNull = (plan) != (null);
            if (planJavaLangObjectNull) {
                plan.setAssumed(((boolean) (checkboxAndroidChecked)));
            }
        }
    };

    public FinancingCostPlanItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects four views into an array indexed 0 container, 1 checkbox, 2 name, 3
        // financingRate, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FinancingCostPlanItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is registered, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears each mapped view's tag now that the view is held in a field.
        this.checkbox.setTag(null);
        this.container.setTag(null);
        this.financingRate.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        mCallback81 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 1);
        // Schedules the first bind with only the full-invalidation bit, so the first pass both
        // sets values and installs listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops any pending plan bit. 0x2 alone still
                // matches the 0x3 mask, so values are recomputed as well.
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
        if (BR.plan == variableId) {
            setPlan((financing2.FinancingCostPlan) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlan(@Nullable financing2.FinancingCostPlan Plan) {
        this.mPlan = Plan;
        synchronized(this) {
            // Bit 0x1 refreshes the checkbox and labels on the next pass but leaves listeners
            // alone, since those need bit 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.plan);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copies and clears the bits under the lock, so a setPlan that arrives during this
            // pass raises a fresh bit that is kept for the next pass.
            mDirtyFlags = 0;
        }
            boolean planIsAssumed = false;
            String stringGetStringR1stringFinancingCostAdapterRate = null;
            Double installmentFinancialRate = null;
            String installmentName = null;
            boolean Plan_isAssumed = false;
            financing2.FinancingCostPlan Plan = mPlan;
            java.lang.Double planInstallmentFinancialRate = null;
            boolean Plan_InstallmentJavaLangObjectNull = false;
            double Plan_InstallmentFinancialRateDouble100_0 = 0;
            financing2.Installment2 Plan_Installment = null;

            if ((dirtyFlags & 0x3L) != 0) {
                // With a null plan the checkbox ends up unchecked, the name null, and the rate
                // text is built from 0.0.
                if (Plan != null) {
                    Plan_isAssumed = Plan.getAssumed();
                    Plan_Installment = Plan.getInstallment();
                }

                Plan_InstallmentJavaLangObjectNull = (Plan_Installment) != (null);
                if (Plan_InstallmentJavaLangObjectNull) {
                    planInstallmentFinancialRate = Plan_Installment.getFinancialRate();
                }
                if (Plan_InstallmentJavaLangObjectNull) {
                    installmentName = Plan_Installment.getName();
                }

                planIsAssumed = Plan_isAssumed;

                installmentFinancialRate = (planInstallmentFinancialRate);
                // rate is stored as a fraction and shown as a percentage; a missing rate counts as 0
                Plan_InstallmentFinancialRateDouble100_0 = ViewDataBinding.safeUnbox(installmentFinancialRate) * 100.0;

                // For example, a financial rate of 0.025 reaches the string resource as the format
                // argument 2.5.
                stringGetStringR1stringFinancingCostAdapterRate = getRoot().getContext().getString(R.string.financing_cost_adapter_rate, Plan_InstallmentFinancialRateDouble100_0);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkbox, planIsAssumed);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.financingRate, stringGetStringR1stringFinancingCostAdapterRate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, installmentName);
        }
        // Runs only on full invalidation. The checkbox gets the inverse listener and no app change
        // listener, and the container gets the click callback.
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkbox, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkboxandroidCheckedAttrChanged);
            this.container.setOnClickListener(mCallback81);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        android.widget.CheckBox checkbox = this.checkbox;
        boolean checkboxJavaLangObjectNull = (checkbox) != (null);
        if (checkboxJavaLangObjectNull) {
            checkbox.performClick();
        }
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
