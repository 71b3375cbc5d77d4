/*
 * Keeps the input-code screen in step with its view model. The text field shows
 * viewModel.codeInputForm.value.formattedValue and its errorMsg, typing writes the text back and
 * clears the error, and the continue button calls onContinueRequested. Observers on the
 * codeInputForm LiveData (slot 0) and on the form object itself (slot 1) set bits in mDirtyFlags.
 * requestRebind later runs executeBindings, which takes and clears those bits and updates only the
 * views whose masks match. One-time setup of listeners and the description runs only after
 * invalidateAll has set bit 0x20.
 */
package com.ixvaza.featurePaymentWithId.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.featurePaymentWithId.BR;
import com.ixvaza.featurePaymentWithId.R;

public class PayWithIdInputCodeFragmentBindingImpl extends PayWithIdInputCodeFragmentBinding implements com.ixvaza.featurePaymentWithId.generated.callback.AfterTextChanged.Listener, com.ixvaza.featurePaymentWithId.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that carry no bound expression to their slots in the array built by
     * mapBindings: toolbar to 4 and codeInputLayout to 5, while slots 0 to 3 hold the tagged
     * views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.codeInputLayout, 5);
    }
    /**
     * Wraps this binding with source id 2, so a click arrives in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mContinueClickCallback;
    /**
     * Wraps this binding with source id 1, so each finished edit arrives in
     * _internalCallbackAfterTextChanged.
     */
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mAfterTextChangedCallback;
    // listeners
    private InverseBindingListener codeInputandroidTextAttrChanged = new InverseBindingListener() {
        // Inverse of the text binding: on each edit it copies the field's text into the current
        // OTPInputForm through setFormattedValue, and it does nothing when the view model, its
        // LiveData or the LiveData's value is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.codeInputForm.formattedValue
            //         is viewModel.codeInputForm.setFormattedValue((java.lang.String) text)
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputCode);
            // localize variables for thread safety
            // viewModel
            com.ixvaza.featurePaymentWithId.ui.inputCode.viewModel.PayWithIdInputCodeViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.codeInputForm != null
            boolean viewModelCodeInputFormJavaLangObjectNull = false;
            // viewModel.codeInputForm.getValue()
            com.ixvaza.featurePaymentWithId.ui.inputCode.model.OTPInputForm viewModelCodeInputFormGetValue = null;
            // viewModel.codeInputForm
            androidx.lifecycle.LiveData<com.ixvaza.featurePaymentWithId.ui.inputCode.model.OTPInputForm> viewModelCodeInputForm = null;
            // viewModel.codeInputForm.getValue() != null
            boolean viewModelCodeInputFormGetValueJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCodeInputForm = viewModel.getCodeInputForm();

                viewModelCodeInputFormJavaLangObjectNull = (viewModelCodeInputForm) != (null);
                if (viewModelCodeInputFormJavaLangObjectNull) {




                    viewModelCodeInputFormGetValue = viewModelCodeInputForm.getValue();

                    viewModelCodeInputFormGetValueJavaLangObjectNull = (viewModelCodeInputFormGetValue) != (null);
                    if (viewModelCodeInputFormGetValueJavaLangObjectNull) {




                        // If the form then reports formattedValue, the resulting rebind calls
                        // setText with the same string. TextViewBindingAdapter skips that call
                        // when the text is unchanged, so an edit does not loop back into the
                        // field.
                        viewModelCodeInputFormGetValue.setFormattedValue(((java.lang.String) (text)));
                    }
                }
            }
        }
    };


    public PayWithIdInputCodeFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots, and the array indices fixed here decide which cast in the
        // private constructor receives which view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private PayWithIdInputCodeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves two local fields: slot 0 for the codeInputForm LiveData and slot 1 for the
        // OTPInputForm it holds, matching the ids that onFieldChange dispatches on.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        // The tags that marked these views for lookup are cleared once the views are mapped.
        this.buttonContinue.setTag(null);
        this.clRoot.setTag(null);
        this.inputCode.setTag(null);
        this.textViewDescription.setTag(null);
        // Links the root to this binding so a later bind on it finds this instance.
        setRootTag(root);
        // listeners
        mAfterTextChangedCallback = new com.ixvaza.featurePaymentWithId.generated.callback.AfterTextChanged(this, 1);
        // The source ids 1 and 2 are handed back to the callback methods, which ignore them
        // because each method handles a single source.
        mContinueClickCallback = new com.ixvaza.featurePaymentWithId.generated.callback.OnClickListener(this, 2);
        // Schedules the first full bind, which also installs the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x20 alone forces a complete pass: every mask
                // tested in executeBindings (0x3f, 0x37, 0x2f, 0x20) contains it.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a change that executeBindings has not yet applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel is the only variable; any other id returns false, so the caller learns this
        // layout does not declare it.
        if (BR.viewModel == variableId) {
            setViewModel((com.ixvaza.featurePaymentWithId.ui.inputCode.viewModel.PayWithIdInputCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ixvaza.featurePaymentWithId.ui.inputCode.viewModel.PayWithIdInputCodeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass re-read codeInputForm and move both observers to the new
            // view model's objects.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration or updateRegistration; a
        // true return schedules a rebind and a false one ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCodeInputForm((androidx.lifecycle.LiveData<com.ixvaza.featurePaymentWithId.ui.inputCode.model.OTPInputForm>) object, fieldId);
            case 1 :
                return onChangeViewModelCodeInputFormValue((com.ixvaza.featurePaymentWithId.ui.inputCode.model.OTPInputForm) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCodeInputForm(androidx.lifecycle.LiveData<com.ixvaza.featurePaymentWithId.ui.inputCode.model.OTPInputForm> ViewModelCodeInputForm, int fieldId) {
        // A LiveData change arrives as BR._all, and bit 0x1 makes the next pass re-read the whole
        // chain.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCodeInputFormValue(com.ixvaza.featurePaymentWithId.ui.inputCode.model.OTPInputForm ViewModelCodeInputFormValue, int fieldId) {
        // A change reported as BR._all sets 0x2, which refreshes both text and error. A
        // formattedValue change sets only 0x8 and an errorMsg change only 0x10, and any other
        // property returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.formattedValue) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.errorMsg) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits: 0x1 LiveData, 0x2 whole form, 0x4 view model, 0x8 formattedValue, 0x10 errorMsg,
        // 0x20 full invalidation. The field's all-ones start is replaced by 0x20 when the
        // constructor calls invalidateAll.
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change arriving mid-pass sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.ixvaza.featurePaymentWithId.ui.inputCode.model.OTPInputForm> viewModelCodeInputForm = null;
        com.ixvaza.featurePaymentWithId.ui.inputCode.viewModel.PayWithIdInputCodeViewModel viewModel = mViewModel;
        java.lang.String viewModelCodeInputFormValueFormattedValue = null;
        java.lang.Integer viewModelCodeInputFormValueErrorMsg = null;
        com.ixvaza.featurePaymentWithId.ui.inputCode.model.OTPInputForm viewModelCodeInputFormValue = null;

        // 0x3f covers all six bits, so any pending change re-reads the chain and renews both
        // registrations.
        if ((dirtyFlags & 0x3fL) != 0) {



                if (viewModel != null) {
                    // read viewModel.codeInputForm
                    viewModelCodeInputForm = viewModel.getCodeInputForm();
                }
            // Re-registering slot 0 with the current LiveData, or with null, drops the observer on
            // any earlier LiveData, so only the current view model's form triggers updates.
            updateLiveDataRegistration(0, viewModelCodeInputForm);


            if (viewModelCodeInputForm != null) {
                // read viewModel.codeInputForm.value
                viewModelCodeInputFormValue = viewModelCodeInputForm.getValue();
            }
            // Slot 1 follows the current form value the same way, so property changes on a
            // replaced form stop counting.
            updateRegistration(1, viewModelCodeInputFormValue);


            // 0x37 is every bit except 0x8. For example, a pass with only 0x8 set gives 0x8 & 0x37
            // = 0, so a text-only change leaves the error untouched.
            if ((dirtyFlags & 0x37L) != 0) {
                if (viewModelCodeInputFormValue != null) {
                    // read viewModel.codeInputForm.value.errorMsg
                    viewModelCodeInputFormValueErrorMsg = viewModelCodeInputFormValue.getErrorMsg();
                }
            }
            // 0x2f is every bit except 0x10, so an errorMsg-only change (0x10 & 0x2f = 0) does not
            // rewrite the text.
            if ((dirtyFlags & 0x2fL) != 0) {
                if (viewModelCodeInputFormValue != null) {
                    // read viewModel.codeInputForm.value.formattedValue
                    viewModelCodeInputFormValueFormattedValue = viewModelCodeInputFormValue.getFormattedValue();
                }
            }
        }
        // Only invalidateAll sets 0x20, so the click listener, cursor handling, text watcher and
        // description are set on the first pass and on explicit invalidation, never on data
        // changes.
        if ((dirtyFlags & 0x20L) != 0) {

            this.buttonContinue.setOnClickListener(mContinueClickCallback);
            com.ixvaza.viewutils.dataBinding.BindingAdaptersKt.handleCursorPosition(this.inputCode, com.ixvaza.viewutils.dataBinding.CursorPosition.KEEP);
            // One watcher serves both directions: the inverse listener copies the text into the
            // form, and the after-text callback then clears the form's error.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)mAfterTextChangedCallback, (androidx.databinding.InverseBindingListener)codeInputandroidTextAttrChanged);
            TextView textViewDescription = this.textViewDescription;
            // The description comes from a string resource and is shown through setHtmlText; it
            // binds no view-model data.
            com.ixvaza.viewutils.dataBinding.BindingAdaptersKt.setHtmlText(textViewDescription, textViewDescription.getResources().getString(R.string.payment_with_id_input_code_suggest));
        }
        if ((dirtyFlags & 0x2fL) != 0) {

            // When any link of the chain is null this passes null, which leaves the field empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputCode, viewModelCodeInputFormValueFormattedValue);
        }
        if ((dirtyFlags & 0x37L) != 0) {

            // errorMsg is an Integer that stays null when the form is absent; setErrorResource
            // receives it as is.
            com.ixvaza.viewutils.dataBinding.BindingAdaptersKt.setErrorResource(this.inputCode, viewModelCodeInputFormValueErrorMsg);
        }
    }
    // callback impls
    public final void _internalCallbackAfterTextChanged(int sourceId , android.text.Editable editable) {
        // localize variables for thread safety
        // viewModel
        com.ixvaza.featurePaymentWithId.ui.inputCode.viewModel.PayWithIdInputCodeViewModel viewModel = mViewModel;
        // viewModel.codeInputForm.getValue()
        com.ixvaza.featurePaymentWithId.ui.inputCode.model.OTPInputForm viewModelCodeInputFormGetValue = null;
        // viewModel.codeInputForm
        androidx.lifecycle.LiveData<com.ixvaza.featurePaymentWithId.ui.inputCode.model.OTPInputForm> viewModelCodeInputForm = null;
        // viewModel.codeInputForm.getValue() != null
        boolean viewModelCodeInputFormGetValueJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.codeInputForm != null
        boolean viewModelCodeInputFormJavaLangObjectNull = false;



        // Runs after each edit and clears the form's error through resetError, or does nothing
        // when the view model, its LiveData or the value is null.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelCodeInputForm = viewModel.getCodeInputForm();

            viewModelCodeInputFormJavaLangObjectNull = (viewModelCodeInputForm) != (null);
            if (viewModelCodeInputFormJavaLangObjectNull) {




                viewModelCodeInputFormGetValue = viewModelCodeInputForm.getValue();

                viewModelCodeInputFormGetValueJavaLangObjectNull = (viewModelCodeInputFormGetValue) != (null);
                if (viewModelCodeInputFormGetValueJavaLangObjectNull) {




                    viewModelCodeInputFormGetValue.resetError();
                }
            }
        }
    }
    /**
     * Continue click: forwards to onContinueRequested, and a click before a view model is set is
     * ignored.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.ixvaza.featurePaymentWithId.ui.inputCode.viewModel.PayWithIdInputCodeViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onContinueRequested();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
