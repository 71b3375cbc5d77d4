/*
 * Connects the payment type selection fragment's root ConstraintLayout to the binding of its
 * included content layout, which sits in slot 1 of a two-slot view array. Invalidation,
 * pending-binding checks and lifecycle owner changes are all passed on to that included binding.
 * executeBindings only clears this object's bits and then runs the included binding's pending
 * work. The view model setter stores the reference without setting a dirty bit, so it does not
 * schedule a rebind by itself.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.mpossdk.BR;

import app.transactiontype.PaymentViewModel;

public class PaymentTypeOptionSelectionFragmentLayoutBindingImpl extends PaymentTypeOptionSelectionFragmentLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Two slots: slot 0 holds the root view and slot 1 receives the included content layout's
        // binding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        // Index 0 places the include inside the root view; the layout name, target slot 1 and
        // layout id must stay in line with the bindings[1] cast in the constructor.
        sIncludes.setIncludes(0, 
            new String[] {"payment_type_option_selection_content_layout"},
            new int[] {1},
            new int[] {com.ixvaza.mpossdk.R.layout.payment_type_option_selection_content_layout});
        sViewsWithIds = null;
    }

    public PaymentTypeOptionSelectionFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PaymentTypeOptionSelectionFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0, which onFieldChange maps to the included
        // content binding.
        super(bindingComponent, root, 1
            , (com.ixvaza.mpossdk.databinding.PaymentTypeOptionSelectionContentLayoutBinding) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Marks this object as the container of the included binding, so a rebind that the child
        // requests is routed through this parent.
        setContainedBinding(this.clContentRoot);
        this.clRoot.setTag(null);
        setRootTag(root);
        // Overwrites the field's initial all-ones value with the full-invalidation bit and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 replaces any earlier bits instead of OR-ing with them, because a full pass
                // covers everything.
                mDirtyFlags = 0x4L;
        }
        // The included layout keeps its own dirty bits, so it has to be invalidated separately.
        clContentRoot.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included layout counts as well, so this method reports both
        // levels.
        if (clContentRoot.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((PaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PaymentViewModel ViewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeClContentRoot((com.ixvaza.mpossdk.databinding.PaymentTypeOptionSelectionContentLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeClContentRoot(com.ixvaza.mpossdk.databinding.PaymentTypeOptionSelectionContentLayoutBinding ClContentRoot, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1; narrower field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so any lifecycle-aware observers it has follow
        // this fragment.
        clContentRoot.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // All bits are cleared at once because this layout has no expressions of its own.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work now, as part of this pass.
        executeBindingsOn(clContentRoot);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clContentRoot
        flag 2 (0x4L): null
    flag mapping end*/
}
