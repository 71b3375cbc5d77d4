/*
 * Connects the PIN change layout to PinChangeViewModel in both directions. The model's can-advance
 * value enables the next button, and its PIN value is pushed into the PIN field; edits in the
 * field are written back into the model's MutableLiveData. mDirtyFlags, guarded by
 * synchronized(this), uses these bits: 0x1 can-advance, 0x2 current PIN, 0x4 view model, 0x8 full
 * invalidation. Observer callbacks and setViewModel set bits and request a rebind; executeBindings
 * takes a snapshot, clears the bits, re-reads the affected values, re-registers observers and
 * updates views. Three click callbacks forward the back, forgot and next taps.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;

import app.state.ObservableValue;

import app.cardpin.PinChangeViewModel;

public class CardPinFragmentLayoutBindingImpl extends CardPinFragmentLayoutBinding implements com.ixvaza.mpossdk.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // tv_title, tv_content and tv_error have no binding expressions, so they get fixed slots
        // 5, 6 and 7.
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_content, 6);
        sViewsWithIds.put(R.id.tv_error, 7);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener pinInputtextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the PIN field reports a change through the listener set by setListeners. It
        // reads the field's text with bindPinTextInverse and stores it in getPinInput(). If the
        // model or its live data is null, the edit is not stored.
        @Override
        public void onChange() {
            // Inverse of viewModel.currentPin
            java.lang.String callbackArg0 = com.ixvaza.viewutils.customviews.PinTextInputKt.bindPinTextInverse(pinInput);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            PinChangeViewModel viewModel = mViewModel;
            // viewModel.getPinInput()
            androidx.lifecycle.MutableLiveData viewModelPinInput = null;
            // viewModel.getPinInput() != null
            boolean viewModelPinInputJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // executeBindings reads getPinInput() through updateLiveDataRegistration(1, ...),
                // so this is the same value. A write here notifies that observer, and the field is
                // then rebound through bindPinText.
                viewModelPinInput = viewModel.getPinInput();

                viewModelPinInputJavaLangObjectNull = (viewModelPinInput) != (null);
                if (viewModelPinInputJavaLangObjectNull) {




                    viewModelPinInput.setValue(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };

    // OnClickListener callbacks
    private final android.view.View.OnClickListener mCallback69;
    private final android.view.View.OnClickListener mCallback68;
    private final android.view.View.OnClickListener mCallback70;
    // General Binding Flags - Used to determine when a binding has changed
    private long mDirtyFlags = -1L;
    /**
     * Creates an instance of {@link CardPinFragmentLayoutBindingImpl} with given
     * {@link DataBindingComponent}.
     * @param bindingComponent DataBindingComponent used in this component
     * @param root The root View inflated from XML layout file
     */
    public CardPinFragmentLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 8 slots, indexes 0 through 7; bindings[0] is the root ScrollView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CardPinFragmentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two local fields are slot 0 for can-advance and slot 1 for the current PIN, matching
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[3]
            , (com.ixvaza.viewutils.customviews.ProgressButtonView) bindings[4]
            , (android.widget.ImageButton) bindings[1]
            , (com.ixvaza.viewutils.customviews.PinTextInput) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.bForgot.setTag(null);
        this.bNext.setTag(null);
        this.ibBack.setTag(null);
        // The root ScrollView has no public field in the parent, so it is kept here privately.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.pinInput.setTag(null);
        setRootTag(root);
        // listeners
        mCallback69 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 2);
        // Source ids are 1 for back (mCallback68), 2 for forgot (mCallback69) and 3 for next
        // (mCallback70).
        mCallback68 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 1);
        mCallback70 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 3);
        // Bit 0x8 is part of both masks 0xd and 0xe, so the first pass reads both observed values
        // and installs the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            setViewModel((PinChangeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PinChangeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks, so both values are re-read and the observers move to the
            // new model's values. Listeners stay as they are.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Unknown slots report no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCanAdvance((ObservableValue<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelCurrentPin((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCanAdvance(ObservableValue<java.lang.Boolean> ViewModelCanAdvance, int fieldId) {
        // Only BR._all counts as a change; returning true makes the binding schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 is only in mask 0xd, so only the next button's enabled state is
                    // recomputed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentPin(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewModelCurrentPin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 is only in mask 0xe, so only the PIN text is recomputed.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes made during this pass set
        // fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.getCanAdvance()
        ObservableValue<java.lang.Boolean> viewModelCanAdvance = null;
        // viewModel
        PinChangeViewModel viewModel = mViewModel;
        // viewModelCanAdvanceGetValue
        boolean viewModelCanAdvanceGetValue = false;
        // viewModelCurrentPinGetValue
        java.lang.String viewModelCurrentPinGetValue = null;
        // viewModel.getPinInput()
        androidx.lifecycle.LiveData<java.lang.String> viewModelCurrentPin = null;

        // 0xf matches any of the four flag bits.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getCanAdvance()
                        viewModelCanAdvance = viewModel.getCanAdvance();
                    }
                    // Re-registering moves the observer to the current model's value. A null value
                    // or null model unboxes to false, which disables the next button.
                    updateLiveDataRegistration(0, viewModelCanAdvance);


                    // read viewModelCanAdvance.getValue()
                    viewModelCanAdvanceGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCanAdvance != null ? viewModelCanAdvance.getValue() : null);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getPinInput()
                        viewModelCurrentPin = viewModel.getPinInput();
                    }
                    // Slot 1 follows getPinInput(), the same live data the field listener writes
                    // to.
                    updateLiveDataRegistration(1, viewModelCurrentPin);


                    // Without a model or live data, null is passed to bindPinText.
                    if (viewModelCurrentPin != null) {
                        // read viewModelCurrentPin.getValue()
                        viewModelCurrentPinGetValue = viewModelCurrentPin.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // This runs only on full invalidation, so setListeners installs the field's change
            // listener once.
            this.bForgot.setOnClickListener(mCallback69);
            this.bNext.setOnClickListener(mCallback70);
            this.ibBack.setOnClickListener(mCallback68);
            com.ixvaza.viewutils.customviews.PinTextInputKt.setListeners(this.pinInput, pinInputtextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // For example, a can-advance value of true enables the button, while false or null
            // disables it, so onAdvance cannot be tapped.
            this.bNext.setEnabled(viewModelCanAdvanceGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Pushes the model's PIN into the field whenever bit 1, 2 or 3 is dirty.
            com.ixvaza.viewutils.customviews.PinTextInputKt.bindPinText(this.pinInput, viewModelCurrentPinGetValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id the OnClickListener was created with; an unknown id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                PinChangeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Back button. A null model drops the tap.
                    viewModel.backRequestedByUser();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                PinChangeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Forgot button.
                    viewModel.onPinForgotten();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                PinChangeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Next button, which is only tappable while enabled by the can-advance value.
                    viewModel.onAdvance();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.canAdvance
        flag 1 (0x2L): viewModel.currentPin
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
