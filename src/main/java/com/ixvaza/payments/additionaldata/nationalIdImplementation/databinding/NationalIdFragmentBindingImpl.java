/*
 * Binds national_id_fragment to a NationalIdViewModel. The id field shows viewModel.nationalId and
 * writes edits back, the continue button's enabled state follows viewModel.canContinue, and a
 * click calls viewModel.continueRequested(). Changes are tracked in mDirtyFlags, with one bit each
 * for nationalId, canContinue, the view model itself and a setup bit. Setters and field-change
 * callbacks set bits and request a rebind; executeBindings takes and clears the bits and updates
 * only the views those bits affect. An included toolbar binding is kept as a child, and
 * invalidation, pending checks, the lifecycle owner and binding passes are forwarded to it.
 */
package com.ixvaza.payments.additionaldata.nationalIdImplementation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.state.ObservableValue;

import com.ixvaza.payments.additionaldata.nationalIdImplementation.BR;
import com.ixvaza.payments.additionaldata.nationalIdImplementation.R;
import com.ixvaza.commonresources.databinding.CenteredTitleToolbarBinding;

public class NationalIdFragmentBindingImpl extends NationalIdFragmentBinding implements com.ixvaza.payments.additionaldata.nationalIdImplementation.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are six slots: 0 is the root ConstraintLayout, 1 is etDni, 2 is continueButton, 3
        // is the included centered_title_toolbar declared inside slot 0, and 4 and 5 are imageView
        // and tv_hint, which are found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"centered_title_toolbar"},
            new int[] {3},
            new int[] {com.ixvaza.commonresources.R.layout.centered_title_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 4);
        sViewsWithIds.put(R.id.tv_hint, 5);
    }
    /**
     * One listener instance serves every continue click. It is created with source id 1 and routed
     * to _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final com.ixvaza.commonresources.databinding.CenteredTitleToolbarBinding mboundView3;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etDniandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // This is the inverse of the text binding: it reads the field's current text and writes it
        // into viewModel.nationalId. If the view model or nationalId is null, the typed text is
        // dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.nationalId.getValue()
            //         is viewModel.nationalId.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etDni);
            // localize variables for thread safety
            // viewModel
            com.ixvaza.payments.additionaldata.nationalIdImplementation.viewmodel.NationalIdViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.nationalId
            androidx.lifecycle.MutableLiveData viewModelNationalId = null;
            // viewModel.nationalId != null
            boolean viewModelNationalIdJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelNationalId = viewModel.getNationalId();

                viewModelNationalIdJavaLangObjectNull = (viewModelNationalId) != (null);
                if (viewModelNationalIdJavaLangObjectNull) {
                    viewModelNationalId.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.nationalId
        flag 1 (0x2L): viewModel.canContinue
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/

    public NationalIdFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NationalIdFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields can be observed, 0 for nationalId and 1 for canContinue. These match
        // the indexes used with updateLiveDataRegistration and in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.Button) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.clRoot.setTag(null);
        this.continueButton.setTag(null);
        this.etDni.setTag(null);
        this.mboundView3 = (com.ixvaza.commonresources.databinding.CenteredTitleToolbarBinding) bindings[3];
        // Registering the toolbar as a contained binding ties its rebinding to this binding.
        setContainedBinding(this.mboundView3);
        setRootTag(root);
        // listeners
        mCallback1 = new com.ixvaza.payments.additionaldata.nationalIdImplementation.generated.callback.OnClickListener(this, 1);
        // This must run after mCallback1 is assigned, because the first pass attaches that
        // listener to the button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the setup bit is set here. The first pass still reads both fields because
                // masks 0xd and 0xe both include 0x8.
                mDirtyFlags = 0x8L;
        }
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding also counts as pending when only the toolbar has unbound changes.
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id leaves the binding unchanged and returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.ixvaza.payments.additionaldata.nationalIdImplementation.viewmodel.NationalIdViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ixvaza.payments.additionaldata.nationalIdImplementation.viewmodel.NationalIdViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass re-read nationalId and canContinue from the new model
            // and move their observers to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same owner so that it can observe its own LiveData.
        mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Both handlers set their bit only for BR._all and then return true, which makes
                // the runtime schedule a rebind. Any other field id returns false.
                return onChangeViewModelNationalId((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCanContinue((ObservableValue<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNationalId(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewModelNationalId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanContinue(ObservableValue<java.lang.Boolean> ViewModelCanContinue, int fieldId) {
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
            // Flags are read and cleared under the lock, so a change arriving during the pass sets
            // a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNationalIdGetValue = null;
        java.lang.Boolean viewModelCanContinueGetValue = null;
        boolean viewModelCanContinueGetValueBoolean = false;
        com.ixvaza.payments.additionaldata.nationalIdImplementation.viewmodel.NationalIdViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelNationalId = null;
        ObservableValue<java.lang.Boolean> viewModelCanContinue = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd covers nationalId, viewModel and setup. For example, if only nationalId
            // changed the flags are 0x1: 0x1 & 0xd is nonzero and 0x1 & 0xe is zero, so only the
            // text is refreshed.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nationalId
                        viewModelNationalId = viewModel.getNationalId();
                    }
                    // Registration runs even when viewModelNationalId is null, so slot 0's
                    // observer is replaced or dropped whenever the model changes.
                    updateLiveDataRegistration(0, viewModelNationalId);


                if (viewModelNationalId != null) {
                    // read viewModel.nationalId.getValue()
                    viewModelNationalIdGetValue = viewModelNationalId.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.canContinue
                        viewModelCanContinue = viewModel.getCanContinue();
                    }
                    updateLiveDataRegistration(1, viewModelCanContinue);


                if (viewModelCanContinue != null) {
                    // read viewModel.canContinue.getValue()
                    viewModelCanContinueGetValue = viewModelCanContinue.getValue();
                }


                // read safeUnbox(viewModel.canContinue.getValue())
                viewModelCanContinueGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCanContinueGetValue);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Gets false when the view model or its value is null, because safeUnbox turns a null
            // Boolean into false, leaving the button disabled.
            this.continueButton.setEnabled(viewModelCanContinueGetValueBoolean);
        }
        // Bit 0x8 is set only by invalidateAll, so the click listener, the text watcher and the
        // toolbar title are applied once per invalidation rather than on every data change.
        if ((dirtyFlags & 0x8L) != 0) {

            com.ixvaza.viewutils.extensions.ButtonExtensionsKt.setOnThrottledClickListener(this.continueButton, mCallback1);
            // Only the inverse-binding listener is passed; the before, on and after text callbacks
            // are null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etDni, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etDniandroidTextAttrChanged);
            this.mboundView3.setToolbarTitle(getRoot().getResources().getString(R.string.client_national_id));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etDni, viewModelNationalIdGetValue);
        }
        // Runs the toolbar's pending bindings after this binding's own views are updated.
        executeBindingsOn(mboundView3);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.ixvaza.payments.additionaldata.nationalIdImplementation.viewmodel.NationalIdViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not checked because mCallback1 is the only callback. A click while the view
        // model is null does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.continueRequested();
        }
    }
}
