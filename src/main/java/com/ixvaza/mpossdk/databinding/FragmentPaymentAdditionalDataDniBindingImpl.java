/*
 * Binds the etDni entry screen to a PaymentAdditionalDataDniViewModel. The view model's
 * getDniInput LiveData holds a ValidatedField: its formatted value fills the etDni text box, and
 * its error message is shown on the enclosing TextInputLayout. Typed text flows back through an
 * inverse-binding listener into that same field, and the continue button forwards clicks to
 * onContinueRequested. Notifications from the view model, the LiveData and the field each set a
 * bit in mDirtyFlags. executeBindings later takes and clears those bits, re-registers observers on
 * the current LiveData and field, and refreshes only the views whose inputs changed.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;

import app.payment.dni.PaymentAdditionalDataDniViewModel;

import app.state.ObservableLiveData;
import app.state.ValidatedField;

public class FragmentPaymentAdditionalDataDniBindingImpl extends FragmentPaymentAdditionalDataDniBinding implements com.ixvaza.mpossdk.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that have no binding expression to slots 4–9 of the bindings
        // array; slots 0–3 are the views located through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_root, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.iv_icon, 6);
        sViewsWithIds.put(R.id.tv_hint, 7);
        sViewsWithIds.put(R.id.guideline_left, 8);
        sViewsWithIds.put(R.id.guideline_right, 9);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etDniandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when etDni's text changes and copies the text into formattedValue of the field
        // currently held by getDniInput; if the view model, the LiveData or its value is null, the
        // edit is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.formDni.getValue().formattedValue
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etDni);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.formDni != null
            boolean viewModelFormDniJavaLangObjectNull = false;
            // viewModel.formDni.getValue()
            ValidatedField viewModelFormDniGetValue = null;
            // viewModel
            PaymentAdditionalDataDniViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                androidx.lifecycle.LiveData viewModelFormDni = viewModel.getDniInput();

                viewModelFormDniJavaLangObjectNull = (viewModelFormDni) != (null);
                if (viewModelFormDniJavaLangObjectNull) {



                    viewModelFormDniGetValue = ((ValidatedField)(viewModelFormDni.getValue()));

                    boolean viewModelFormDniGetValueJavaLangObjectNull = (viewModelFormDniGetValue) != (null);
                    if (viewModelFormDniGetValueJavaLangObjectNull) {




                        viewModelFormDniGetValue.setFormattedValue(((java.lang.String) (text)));
                    }
                }
            }
        }
    };
    // all bindings are dirty until the first executeBindings
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the inflated tree into a 10-slot array, matching the highest slot 9 used
     * in sViewsWithIds.
     */
    public FragmentPaymentAdditionalDataDniBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * A local field count of 2 matches the two observed slots handled in onFieldChange: 0 for the
     * ValidatedField and 1 for the LiveData.
     */
    private FragmentPaymentAdditionalDataDniBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.Button) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the layout tags that mapBindings used to find these views.
        this.continueButton.setTag(null);
        this.etDni.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.textfield.TextInputLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback24 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial flags with the single 0x20 bit, which every mask in
        // executeBindings includes, so the first pass reads everything and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit, and it is the only bit that makes executeBindings
                // attach the click and text listeners.
                mDirtyFlags = 0x20L;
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

    /**
     * Returns false for any id other than BR.viewModel, telling the caller this binding has no
     * such variable.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((PaymentAdditionalDataDniViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PaymentAdditionalDataDniViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 marks the view model as replaced; observers on the old LiveData and field
            // are swapped at the next executeBindings, not here.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration;
        // returning true asks the base class for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFormDniGetValue((ValidatedField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelFormDni((ObservableLiveData<ValidatedField<String>>) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-object change sets 0x1, errorMsg sets 0x8 and formattedValue sets 0x10; any other
     * property id returns false and triggers no rebind.
     */
    private boolean onChangeViewModelFormDniGetValue(ValidatedField<String> ViewModelFormDniGetValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.errorMsg) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.formattedValue) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFormDni(ObservableLiveData<ValidatedField<String>> ViewModelFormDni, int fieldId) {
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
        // Takes and clears the flags under the lock, so a notification that arrives during this
        // pass sets fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelFormDniGetValueErrorMsg = null;
        ValidatedField<String> viewModelFormDniGetValue = null;
        PaymentAdditionalDataDniViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData viewModelFormDni = null;
        java.lang.String viewModelFormDniFormattedValue = null;

        // 0x3f covers all six bits, so any change re-reads the view model → LiveData → field
        // chain.
        if ((dirtyFlags & 0x3fL) != 0) {



                if (viewModel != null) {
                    // read viewModel.formDni
                    viewModelFormDni = viewModel.getDniInput();
                }
                // Observes the current LiveData in slot 1; passing null when there is no view
                // model drops the previous observer.
                updateLiveDataRegistration(1, viewModelFormDni);


                if (viewModelFormDni != null) {
                    // read viewModel.formDni.getValue()
                    viewModelFormDniGetValue = (ValidatedField<String>) viewModelFormDni.getValue();
                }
                updateRegistration(0, viewModelFormDniGetValue);
        // 0x2f is every bit except 0x10. Example: a formattedValue notification sets only 0x10,
        // and 0x10 & 0x2f is 0, so the error message is neither re-read nor reapplied.
        if ((dirtyFlags & 0x2fL) != 0) {

                if (viewModelFormDniGetValue != null) {
                    // read viewModel.formDni.getValue().ErrorMsg
                    viewModelFormDniGetValueErrorMsg = viewModelFormDniGetValue.getErrorMsg();
                }
        }
        // 0x37 is every bit except 0x8, so an errorMsg-only change leaves the text box untouched.
        if ((dirtyFlags & 0x37L) != 0) {

                if (viewModelFormDniGetValue != null) {
                    // read viewModel.formDni.getValue().FormattedValue
                    viewModelFormDniFormattedValue = viewModelFormDniGetValue.getFormattedValue();
                }
        }
        }
        // Listeners are attached only on a full refresh; replacing the view model does not
        // reattach them.
        if ((dirtyFlags & 0x20L) != 0) {

            this.continueButton.setOnClickListener(mCallback24);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etDni, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etDniandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x37L) != 0) {

            // With no field the text is set to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etDni, viewModelFormDniFormattedValue);
        }
        if ((dirtyFlags & 0x2fL) != 0) {

            // With no field the error message passed is null.
            com.ixvaza.utils.BindingAdapterUtils.setError(this.mboundView1, viewModelFormDniGetValueErrorMsg);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        PaymentAdditionalDataDniViewModel viewModel = mViewModel;



        // The click is ignored while no view model is set; sourceId is not checked because the
        // only callback uses id 1.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onContinueRequested();
        }
    }

}
