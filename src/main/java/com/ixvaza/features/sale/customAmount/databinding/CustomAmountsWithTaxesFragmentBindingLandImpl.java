/*
 * Binds the landscape custom_amounts_with_taxes_fragment layout to its view model and numpad
 * handler. Setters and observer callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings then snapshots and clears those bits and touches only views whose inputs
 * changed. The add-description view carries one click callback, and its clickability tracks
 * viewModel.canAddDescription. Clicks return through _internalCallbackOnClick to the current view
 * model's addDescription. The included numpad binding follows this binding for invalidation,
 * pending checks, lifecycle owner and execution.
 */
package com.ixvaza.features.sale.customAmount.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.ixvaza.features.sale.customAmount.BR;
import com.ixvaza.features.sale.customAmount.R;

public class CustomAmountsWithTaxesFragmentBindingLandImpl extends CustomAmountsWithTaxesFragmentBinding implements com.ixvaza.features.sale.customAmount.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five binding slots: 0 root ConstraintLayout, 1 add-description view, 2 the included
        // numpad_view binding under the root, 3 guideline, 4 inputs list.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"numpad_view"},
            new int[] {2},
            new int[] {R.layout.numpad_view});
        // Views with an id but no binding expression are located by id into slots 3 and 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 3);
        sViewsWithIds.put(R.id.inputs, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public CustomAmountsWithTaxesFragmentBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings traverses the inflated tree once and fills the five-slot array unpacked by
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CustomAmountsWithTaxesFragmentBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count: slot 0 is the numpad and slot 1 the canAddDescription
        // LiveData, matching onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.ixvaza.features.sale.customAmount.databinding.NumpadViewBinding) bindings[2]
            );
        // Clears the tags mapBindings relied on to find these views.
        this.addDescription.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Sets this binding as the numpad's container, so the numpad's rebind requests are routed
        // through this binding.
        setContainedBinding(this.numpad);
        setRootTag(root);
        // listeners
        mCallback1 = new com.ixvaza.features.sale.customAmount.generated.callback.OnClickListener(this, 1);
        // Must come last so the first pass sees all fields assigned; it swaps the all-ones
        // starting flags for 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone forces a full pass since both masks in executeBindings, 0x1a and
                // 0x14, contain it.
                mDirtyFlags = 0x10L;
        }
        // The numpad is invalidated as well, because executeBindingsOn(numpad) applies only the
        // child's own dirty state.
        numpad.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with no dirty bits here, work is pending while the included numpad has unapplied
        // changes.
        if (numpad.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.onNumpadKeyClick == variableId) {
            setOnNumpadKeyClick((com.ixvaza.features.sale.customAmount.numpad.OnNumpadKeyClick) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.ixvaza.features.sale.customAmount.CustomAmountsWithTaxesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnNumpadKeyClick(@Nullable com.ixvaza.features.sale.customAmount.numpad.OnNumpadKeyClick OnNumpadKeyClick) {
        this.mOnNumpadKeyClick = OnNumpadKeyClick;
        synchronized(this) {
            // Bit 0x4 belongs to mask 0x14, so the next pass passes the handler, null included, to
            // numpad.setKeyListener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onNumpadKeyClick);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.ixvaza.features.sale.customAmount.CustomAmountsWithTaxesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 belongs to mask 0x1a, so the next pass rereads canAddDescription and moves
            // the LiveData registration to the new view model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the numpad binding's observers use the same lifecycle.
        numpad.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNumpad((com.ixvaza.features.sale.customAmount.databinding.NumpadViewBinding) object, fieldId);
            case 1 :
                return onChangeViewModelCanAddDescription((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNumpad(com.ixvaza.features.sale.customAmount.databinding.NumpadViewBinding Numpad, int fieldId) {
        // Only whole-object notices mark the numpad dirty; 0x1 is in neither mask, so the
        // resulting pass only reaches executeBindingsOn(numpad).
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanAddDescription(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCanAddDescription, int fieldId) {
        // LiveData updates come in as BR._all and set 0x2; returning true has the base class
        // schedule a rebind to read the new value.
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
        synchronized(this) {
            // Snapshot and clear under the lock: a change made during this pass sets new bits and
            // triggers another pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixvaza.features.sale.customAmount.numpad.OnNumpadKeyClick onNumpadKeyClick = mOnNumpadKeyClick;
        com.ixvaza.features.sale.customAmount.CustomAmountsWithTaxesViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelCanAddDescriptionGetValue = null;
        boolean safeUnboxViewModelCanAddDescriptionGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCanAddDescription = null;

        // Mask 0x1a joins full invalidation (0x10), a new view model (0x8) and a new
        // canAddDescription value (0x2); after a LiveData update dirtyFlags is 0x2, and 0x2 & 0x1a
        // is non-zero.
        if ((dirtyFlags & 0x1aL) != 0) {


                if (viewModel != null) {
                    // read viewModel.canAddDescription
                    viewModelCanAddDescription = viewModel.getCanAddDescription();
                }
                // Called with null too, releasing any observer on the previous view model's
                // LiveData.
                updateLiveDataRegistration(1, viewModelCanAddDescription);


                // A null view model, null LiveData or unset value all leave the Boolean null,
                // which safeUnbox maps to false.
                if (viewModelCanAddDescription != null) {
                    // read viewModel.canAddDescription.getValue()
                    viewModelCanAddDescriptionGetValue = viewModelCanAddDescription.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.canAddDescription.getValue())
                safeUnboxViewModelCanAddDescriptionGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCanAddDescriptionGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // setOnClick attaches mCallback1 and sets the view clickable only when
            // canAddDescription is true.
            ViewBindingAdapter.setOnClick(this.addDescription, mCallback1, safeUnboxViewModelCanAddDescriptionGetValue);
        }
        // 0x14 matches full invalidation or a new key handler; a new handler leaves 0x4, and 0x4 &
        // 0x14 is non-zero, but a canAddDescription change (0x2) skips this.
        if ((dirtyFlags & 0x14L) != 0) {

            this.numpad.setKeyListener(onNumpadKeyClick);
        }
        // Applies the numpad's pending bindings after this layout's own views, regardless of which
        // bits were set.
        executeBindingsOn(numpad);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.ixvaza.features.sale.customAmount.CustomAmountsWithTaxesViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Reads mViewModel once into a local so the check and the call share one instance; with no
        // view model the click is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.addDescription();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): numpad
        flag 1 (0x2L): viewModel.canAddDescription
        flag 2 (0x4L): onNumpadKeyClick
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
