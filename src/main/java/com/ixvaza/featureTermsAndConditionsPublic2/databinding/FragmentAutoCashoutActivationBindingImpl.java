/*
 * Concrete binding for the activation screen. It keeps the switch's checked state in step with the
 * view model's observable cashOutOption and sends clicks on the back button and the switch to the
 * view model. Bits in mDirtyFlags record what changed: bit 0 when cashOutOption emits, bit 1 when
 * the view model is replaced, bit 2 for a full rebind. executeBindings reads and clears the flags
 * under the lock and then applies only the updates those bits cover. The constructor creates two
 * click listeners once; the full-rebind pass attaches them, and both lead into
 * _internalCallbackOnClick with source ids 1 and 2.
 */
package com.ixvaza.featureTermsAndConditionsPublic2.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.featureTermsAndConditionsPublic2.BR;
import com.ixvaza.featureTermsAndConditionsPublic2.R;

import app.state.ObservableValue;

public class FragmentAutoCashoutActivationBindingImpl extends FragmentAutoCashoutActivationBinding implements com.ixvaza.featureTermsAndConditionsPublic2.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Indices 3 to 10 are views found only by id. Indices 0 to 2 are the root, the back button
        // and the switch, which the constructor's casts read from the tagged views.
        sViewsWithIds.put(R.id.ll_title, 3);
        sViewsWithIds.put(R.id.tv_prepaidCardTitle, 4);
        sViewsWithIds.put(R.id.separator_up, 5);
        sViewsWithIds.put(R.id.cl_switch, 6);
        sViewsWithIds.put(R.id.tv_blockTitle, 7);
        sViewsWithIds.put(R.id.tv_blockDescription, 8);
        sViewsWithIds.put(R.id.separator, 9);
        sViewsWithIds.put(R.id.tv_description_body, 10);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentAutoCashoutActivationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots cover indices 0 to 10, matching the highest index placed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentAutoCashoutActivationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable slot 0, which executeBindings uses for
        // cashOutOption.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[5]
            , (com.ixvaza.viewutils.customviews.SafeSwitch) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[4]
            );
        this.clRoot.setTag(null);

        this.ibBack.setTag(null);

        // The tags are cleared only on the three views that were found by binding tag: the root,
        // the back button and the switch.
        this.switchEnable.setTag(null);

        setRootTag(root);
        // listeners
        mCallback1 = new com.ixvaza.featureTermsAndConditionsPublic2.generated.callback.OnClickListener(this, 1);
        // The ids 1 and 2 given here must match the cases in _internalCallbackOnClick: 1 for the
        // back button, 2 for the switch.
        mCallback2 = new com.ixvaza.featureTermsAndConditionsPublic2.generated.callback.OnClickListener(this, 2);
        // Runs after both listeners exist, so the first executeBindings attaches listeners that
        // are not null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 2 (0x4). That bit is inside the 0x7 mask, so a full pass also
                // re-reads cashOutOption as well as attaching listeners.
                mDirtyFlags = 0x4L;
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
        // Only BR.viewModel is accepted; any other id leaves the binding unchanged and returns
        // false.
        if (BR.viewModel == variableId) {
            setViewModel((com.ixvaza.cashout.automatic.viewmodel.AutoCashOutActivationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ixvaza.cashout.automatic.viewmodel.AutoCashOutActivationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 1 falls under the 0x7 mask, so the next pass re-subscribes to the new model's
            // cashOutOption. It is outside the 0x4 check, so the listeners are not attached again.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that viewModel changed, before the rebind is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the one registered by updateLiveDataRegistration(0, ...) in
                // executeBindings; any other slot returns false.
                return onChangeViewModelCashOutOption((ObservableValue<com.ixvaza.cashout.automatic.api.AutomaticCashOutOption>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCashOutOption(ObservableValue<com.ixvaza.cashout.automatic.api.AutomaticCashOutOption> ViewModelCashOutOption, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0 and returns true; any other field id
        // changes nothing.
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
            // The flags are copied and reset inside the lock, so a change that arrives during this
            // pass sets new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.cashOutOption.enabled
        boolean viewModelCashOutOptionEnabled = false;
        // viewModel
        com.ixvaza.cashout.automatic.viewmodel.AutoCashOutActivationViewModel viewModel = mViewModel;
        // viewModel.cashOutOption.getValue()
        com.ixvaza.cashout.automatic.api.AutomaticCashOutOption viewModelCashOutOptionGetValue = null;
        // viewModel.cashOutOption.getValue().getEnabled()
        boolean viewModelCashOutOptionGetValueGetEnabled = false;
        // viewModel.cashOutOption
        ObservableValue<com.ixvaza.cashout.automatic.api.AutomaticCashOutOption> viewModelCashOutOption1 = null;

        // Any of bits 0, 1 or 2 causes the option to be read again from the current model.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.cashOutOption
                    viewModelCashOutOption1 = viewModel.getCashOutOption();
                }
                // Registers the ObservableValue in slot 0 so later emissions reach onFieldChange.
                // Passing null, when there is no model, drops the previous registration.
                updateLiveDataRegistration(0, viewModelCashOutOption1);


                if (viewModelCashOutOption1 != null) {
                    // read viewModel.cashOutOption.getValue()
                    viewModelCashOutOptionGetValue = viewModelCashOutOption1.getValue();
                }

                if ((viewModelCashOutOptionGetValue) != null) {
                    // read viewModel.cashOutOption.getValue().getEnabled()
                    viewModelCashOutOptionGetValueGetEnabled = viewModelCashOutOptionGetValue.getEnabled();
                }
                // Each missing link falls back to false. With no model, or a model whose option
                // value is null, the switch is set unchecked.
                viewModelCashOutOptionEnabled = viewModelCashOutOptionGetValueGetEnabled;
        }
        // Only a full rebind (bit 2) attaches the listeners, so replacing the model does not
        // attach them again; they read mViewModel when clicked.
        if ((dirtyFlags & 0x4L) != 0) {

            this.ibBack.setOnClickListener(mCallback1);
            this.switchEnable.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // This runs on every pass that re-read the option, so the switch reflects the latest
            // enabled value.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchEnable, viewModelCashOutOptionEnabled);
        }
    }
    // sourceId 1: back button, 2: enable switch
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.ixvaza.cashout.automatic.viewmodel.AutoCashOutActivationViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // switchEnabled.isChecked()
        boolean switchEnabledIsChecked = false;
        // switchEnabled
        com.ixvaza.viewutils.customviews.SafeSwitch switchEnabled = this.switchEnable;



        // sourceId is the id given to each listener in the constructor.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (switchEnabled != null) {

                    // switchEnabled.isChecked()
                    switchEnabledIsChecked = switchEnabled.isChecked();
                    // Both branches pass the switch's current checked state to the model: checked
                    // sends true, unchecked sends false. A click with no model is ignored.
                    if (switchEnabledIsChecked) {
                        if (viewModelJavaLangObjectNull) {
                            viewModel.changeAccountStatus((switchEnabled.isChecked()));
                        }
                    } else {
                        if (viewModelJavaLangObjectNull) {
                            viewModel.changeAccountStatus((switchEnabled.isChecked()));
                        }
                    }
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A back click before a model is set does nothing.
                if (viewModelJavaLangObjectNull) {

                    // viewModel.backRequested()
                    viewModel.backRequested();
                }
                break;
            }
        }
    }
    // bit 0: cashOutOption changed, bit 1: viewModel set, bit 2: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
