/*
 * Connects a bottom-sheet layout to a DeliveryAddressViewModel. It shows either the address
 * section or a progress bar, depending on whether the address value is present, enables the
 * reprint button from the canAdvance value, and passes the two button clicks back to the view
 * model. Setting the view model, or a change in either observed value, sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears those bits under the object's lock
 * and updates only the views whose inputs changed. Bit 0x1 tracks canAdvance, 0x2 the address, 0x4
 * the view model itself and 0x8 a full invalidation.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;
import com.model.ixvaza.model.Address;

import app.state.ObservableValue;

import app.delivery.DeliveryAddressViewModel;

public class AskAddressBottomSheetBindingImpl extends AskAddressBottomSheetBinding implements com.ixvaza.mpossdk.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the views that no expression updates, with their slot in the bindings array: slots 6,
     * 7 and 8 are handed to the superclass and never touched again here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_reprintTitle, 6);
        sViewsWithIds.put(R.id.iv_icon, 7);
        sViewsWithIds.put(R.id.tv_addressTitle, 8);
    }
    // every binding starts out dirty
    private long mDirtyFlags = -1L;
    /**
     * Both click listeners are built once in the constructor. mCallback2 carries source id 2 and
     * goes on bReprint. mCallback1 carries source id 1 and goes on bChangeAddress.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    // State Setter
    @Override
    public void setViewModel(@Nullable DeliveryAddressViewModel viewModel) {
        // Bit 0x4 lies inside both masks 0xd and 0xe, so the next pass rereads canAdvance and the
        // address from the new model and moves the observers onto its values.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel belongs to this layout; any other id returns false so the caller knows
        // the variable was not taken.
        if (BR.viewModel == variableId) {
            setViewModel((DeliveryAddressViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public boolean hasPendingBindings() {
        // True right after construction as well, because invalidateAll leaves bit 0x8 set until
        // the first executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public AskAddressBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 9-slot array: slots 0 to 5 hold views that expressions update, and 6
        // to 8 hold the ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AskAddressBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 is canAdvance and slot 1 is the
        // address, the same ids used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[4]
            , (com.ixvaza.viewutils.customviews.ProgressButtonView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        this.bChangeAddress.setTag(null);
        this.bReprint.setTag(null);
        this.clAddress.setTag(null);
        this.clRoot.setTag(null);
        this.pbAddress.setTag(null);
        this.tvAddress.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 1);
        // Runs last, once the listeners exist, so the first pass can install them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 lies in both 0xd and 0xe, so a full invalidation
                // rereads both values as well as installing the click listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; an unknown slot reports no
        // change and no rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCanAdvance((ObservableValue<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelAddress((ObservableValue<Address>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCanAdvance(ObservableValue<Boolean> ViewModelCanAdvance, int fieldId) {
        // Only a whole-value change (BR._all) counts; returning true tells the base class that
        // this binding needs a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddress(ObservableValue<Address> ViewModelAddress, int fieldId) {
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
        // Copying and then zeroing under the lock means a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableValue<Boolean> viewModelCanAdvance = null;
        boolean viewModelCanAdvanceGet = false;
        int viewModelAddressVISIBLETINVISIBLE = 0;
        int viewModelAddressGONEVISIBLE = 0;
        boolean viewModelAddressNull = false;
        Address viewModelAddressGet = null;
        DeliveryAddressViewModel viewModel = mViewModel;
        ObservableValue<Address> viewModelAddress = null;

        // 0xf covers all four input bits; with none set, no value is read.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd means canAdvance, the view model or a full invalidation. For example, after
            // setViewModel only 0x4 is set, and 0x4 & 0xd is nonzero, so canAdvance is read again.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.canAdvance
                        viewModelCanAdvance = viewModel.getCanAdvance();
                    }
                    // Runs even when the value is null, so that slot 0 stops following the value
                    // of a model that was replaced or removed.
                    updateLiveDataRegistration(0, viewModelCanAdvance);


                    if (viewModelCanAdvance != null) {
                        // read viewModel.canAdvance.getValue()
                        viewModelCanAdvanceGet = ViewDataBinding.safeUnbox(viewModelCanAdvance.getValue());
                    }
            }
            // 0xe means the address, the view model or a full invalidation.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.address
                        viewModelAddress = viewModel.getAddressWrapper();
                    }
                    updateLiveDataRegistration(1, viewModelAddress);


                    if (viewModelAddress != null) {
                        // read viewModel.address.getValue()
                        viewModelAddressGet = viewModelAddress.getValue();
                    }


                    // read !(viewModel.address.getValue() == null)
                    viewModelAddressNull = !(viewModelAddressGet == null);
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelAddressNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelAddressNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewModel.address.getValue() != null ? View.GONE : View.VISIBLE
                    viewModelAddressGONEVISIBLE = viewModelAddressNull ? android.view.View.GONE : android.view.View.VISIBLE;
                    // read viewModel.address.getValue() != null ? View.VISIBLE : View.INVISIBLE
                    viewModelAddressVISIBLETINVISIBLE = viewModelAddressNull ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            }
        }
        // The callbacks never change, so the listeners are attached only on a full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {

            this.bChangeAddress.setOnClickListener(mCallback1);
            this.bReprint.setOnClickListener(mCallback2);
        }
        // viewModelCanAdvanceGet stays false when there is no model or no value, because safeUnbox
        // maps null to false, so the button is disabled.
        if ((dirtyFlags & 0xdL) != 0) {

            this.bReprint.setEnabled(viewModelCanAdvanceGet);
        }
        // With an address, clAddress is VISIBLE and pbAddress is GONE. Without one, including when
        // there is no model, clAddress is INVISIBLE and keeps its space while the progress bar
        // shows. bindAddress receives the Address, which may be null.
        if ((dirtyFlags & 0xeL) != 0) {

            this.clAddress.setVisibility(viewModelAddressVISIBLETINVISIBLE);
            this.pbAddress.setVisibility(viewModelAddressGONEVISIBLE);
            com.ixvaza.utils.CommonBindingsAdapterKt.bindAddress(this.tvAddress, viewModelAddressGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source 1 (the change-address button) asks the model for a new address, and source 2
        // (reprint) continues. mViewModel is read at click time, and with no model the click does
        // nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                DeliveryAddressViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.requestAddressRefresh();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                DeliveryAddressViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onContinue();
                }
                break;
            }
        }
    }
}
