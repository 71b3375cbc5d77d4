/*
 * Binds an installments view model to a layout that holds a switch, two text views and a divider.
 * The constructor maps the inflated views into a five-slot array, hands them to the superclass and
 * marks everything dirty. setViewModel and LiveData changes set bits in mDirtyFlags;
 * executeBindings later takes those bits under the lock, reads getShowCard from the view model,
 * sets the switch's checked state and, on a full invalidation, installs the check listener. User
 * toggles come back through _internalCallbackOnCheckedChanged into setAssumedEnabled, so the
 * switch reads one LiveData but writes through a different setter.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;

public class FinancingCostSwitchBindingImpl extends FinancingCostSwitchBinding implements com.ixvaza.mpossdk.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Views that have ids but no binding expressions are placed by id into slots 2 to 4 of the
        // bindings array; slot 0 is the root and slot 1 is the switch.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bill_title, 2);
        sViewsWithIds.put(R.id.bill_description, 3);
        sViewsWithIds.put(R.id.switch_divider, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback1;

    public FinancingCostSwitchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the size of the bindings array and is one more than the highest slot used, 4;
        // mapBindings fills the array from the root before the private constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FinancingCostSwitchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; its only slot, 0, holds the showCard
        // LiveData registered in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's and the switch's tags are reset to null once mapping has located those views.
        this.mboundView0.setTag(null);
        this.switchCompat.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.ixvaza.mpossdk.generated.callback.OnCheckedChangeListener(this, 1);
        // Sets flag 0x4 only, so the first executeBindings both reads the view model and attaches
        // the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: any pending bits are replaced by 0x4, which
                // the 0x7 mask in executeBindings still covers, so every binding is recomputed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false and leaves state untouched, so callers can tell this
        // layout doesn't declare it.
        if (BR.viewModel == variableId) {
            setViewModel((financing.installments.InstallmentsViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Index 0 is the slot passed to updateLiveDataRegistration; other indices fall
                // through to false.
                return onChangeViewModelShowInstallments((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowInstallments(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowInstallments, int fieldId) {
        // Only a whole-object change (BR._all) sets flag 0x1 and reports the change as handled;
        // other field ids are reported as unhandled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable financing.installments.InstallmentsViewModel2 ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x2 makes the next executeBindings call getShowCard again, so swapping view
            // models moves the registration to the new LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means any flag raised during this pass lands
            // in a fresh mDirtyFlags and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        financing.installments.InstallmentsViewModel2 viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowInstallments = null;
        java.lang.Boolean viewModelShowInstallmentsGetValue = null;
        boolean viewModelShowInstallmentsChecked = false;

        if ((dirtyFlags & 0x7L) != 0) {



                // read viewModel.showInstallments
                if (viewModel != null) {
                    viewModelShowInstallments = viewModel.getShowCard();
                }
                // Runs for null as well, keeping slot 0 in step with whatever the current view
                // model returns.
                updateLiveDataRegistration(0, viewModelShowInstallments);


                if (viewModelShowInstallments != null) {
                    // read viewModel.showInstallments.getValue()
                    viewModelShowInstallmentsGetValue = viewModelShowInstallments.getValue();
                }


                // a missing value leaves the switch unchecked
                viewModelShowInstallmentsChecked = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowInstallmentsGetValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchCompat, viewModelShowInstallmentsChecked);
        }
        // Only flag 0x4 installs the listener, so setViewModel and LiveData updates change the
        // checked state without re-setting listeners; the null InverseBindingListener means the
        // adapter has no two-way write-back.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchCompat, mCallback1, (androidx.databinding.InverseBindingListener)null);
        }
    }

    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton button, boolean checked) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        financing.installments.InstallmentsViewModel2 viewModel = mViewModel;



        // With no view model the toggle is ignored and nothing is written.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.setAssumedEnabled(checked);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModelShowInstallments
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
