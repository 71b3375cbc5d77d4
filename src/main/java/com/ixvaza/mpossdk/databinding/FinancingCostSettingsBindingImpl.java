/*
 * Reads the view model's LiveData from getShowCard to set the visibility of the info label and the
 * list. It also hands the view model down to the included switch binding and makes the update
 * button call confirmInstallments. Pending work is kept as bits in mDirtyFlags: 0x1 the LiveData
 * changed, 0x2 the included binding changed, 0x4 a new view model, 0x8 a full invalidation.
 * executeBindings clears the bits, applies each update whose mask matches, and finally runs the
 * included binding's own pending bindings. Invalidation, pending checks and the lifecycle owner
 * are passed on to the included binding.
 */
package com.ixvaza.mpossdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;

public class FinancingCostSettingsBindingImpl extends FinancingCostSettingsBinding implements com.ixvaza.mpossdk.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six binding slots: the root in slot 0 includes financing_cost_switch, and that binding
        // lands in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"financing_cost_switch"},
            new int[] {4},
            new int[] {R.layout.financing_cost_switch});
        sViewsWithIds = new SparseIntArray();
        // The help label has an id but no binding expression, so it is found by id into slot 5 and
        // needs no tag cleared below.
        sViewsWithIds.put(R.id.financing_cost_help, 5);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback85;

    public FinancingCostSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FinancingCostSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 is the observed LiveData and slot 1 the included binding,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (com.ixvaza.mpossdk.databinding.FinancingCostSwitchBinding) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.Button) bindings[3]
            );
        this.clRoot.setTag(null);
        // Marks financingCostSwitch as contained in this binding, so it is rebound from here
        // through executeBindingsOn.
        setContainedBinding(this.financingCostSwitch);
        this.lblFinanceCostInfo.setTag(null);
        this.list.setTag(null);
        this.updateSettings.setTag(null);
        setRootTag(root);
        mCallback85 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The included binding is invalidated too, so a full refresh reaches both layouts.
        financingCostSwitch.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here as well.
        if (financingCostSwitch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((financing.installments.InstallmentsViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable financing.installments.InstallmentsViewModel2 ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner; data binding observes LiveData only while an
        // owner is set.
        financingCostSwitch.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowInstallments((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeFinancingCostSwitch((com.ixvaza.mpossdk.databinding.FinancingCostSwitchBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowInstallments(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowInstallments, int fieldId) {
        // Only whole-object changes set bit 0x1; any other field id is reported as no change.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFinancingCostSwitch(com.ixvaza.mpossdk.databinding.FinancingCostSwitchBinding FinancingCostSwitch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowInstallments = null;
        java.lang.Boolean viewModelShowInstallmentsGetValue = null;
        financing.installments.InstallmentsViewModel2 viewModel = mViewModel;
        int androidVisibility = 0;

        if ((dirtyFlags & 0xdL) != 0) {
                    // A null view model yields no LiveData, and registering null in slot 0 stops
                    // observing the previous one.
                    viewModelShowInstallments = (viewModel != null) ? viewModel.getShowCard() : null;
                    updateLiveDataRegistration(0, viewModelShowInstallments);

                    viewModelShowInstallmentsGetValue = (viewModelShowInstallments != null) ? viewModelShowInstallments.getValue() : null;
            if ((dirtyFlags & 0xdL) != 0) {
                if (androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowInstallmentsGetValue)) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // the info label and the list are only shown while installments are enabled
                androidVisibility = ((androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowInstallmentsGetValue)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Runs for a new view model or a full invalidation (mask 0xc), but not when only the
            // LiveData value changed.
            this.financingCostSwitch.setViewModel(viewModel);
        }
        // For example, a LiveData value of true shows both views. False, a null value or a missing
        // view model hides them with GONE, which takes no layout space.
        if ((dirtyFlags & 0xdL) != 0) {
            this.lblFinanceCostInfo.setVisibility(androidVisibility);
            this.list.setVisibility(androidVisibility);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The click listener is set only on full invalidation, which the constructor requests.
            this.updateSettings.setOnClickListener(mCallback85);
        }
        // Must come after setViewModel above, so the included binding applies the new view model
        // in this same pass.
        executeBindingsOn(financingCostSwitch);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        financing.installments.InstallmentsViewModel2 viewModel = mViewModel;

        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // sourceId is not checked because the update button is the only callback; with no view
            // model the click does nothing.
            viewModel.confirmInstallments();
        }
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll narrows this to 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
