/*
 * Keeps the input-id screen in step with its view model. The inputDni field shows
 * viewModel.documentInputForm.value.formattedValue and its errorMsg, typing writes the text back
 * and clears the error, and the continue button calls onContinueRequested. Observers on the
 * DniInputForm value (slot 0) and on the documentInputForm LiveData (slot 1) set bits in
 * mDirtyFlags. requestRebind later runs executeBindings, which takes and clears those bits and
 * updates only the views whose masks match. Listener setup and the description run only after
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

public class PayWithIdInputIdFragmentBindingImpl extends PayWithIdInputIdFragmentBinding implements com.ixvaza.featurePaymentWithId.generated.callback.AfterTextChanged.Listener, com.ixvaza.featurePaymentWithId.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views with no bound expression to their slots in the mapBindings array:
     * toolbar to 4 and idInputLayout to 5, while slots 0 to 3 hold the tagged views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.idInputLayout, 5);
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
    private InverseBindingListener dniInputandroidTextAttrChanged = new InverseBindingListener() {
        // Inverse of the text binding: on each edit it copies inputDni's text into the current
        // DniInputForm through setFormattedValue, and it does nothing when the view model, its
        // LiveData or the LiveData's value is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.documentInputForm.formattedValue
            //         is viewModel.documentInputForm.setFormattedValue((java.lang.String) text)
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputDni);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.documentInputForm.getValue()
            com.ixvaza.featurePaymentWithId.ui.inputId.model.DniInputForm viewModelDocumentInputFormGetValue = null;
            // viewModel.documentInputForm != null
            boolean viewModelDocumentInputFormJavaLangObjectNull = false;
            // viewModel
            com.ixvaza.featurePaymentWithId.ui.inputId.viewModel.PayWithIdInputIdViewModel viewModel = mViewModel;
            // viewModel.documentInputForm
            androidx.lifecycle.LiveData<com.ixvaza.featurePaymentWithId.ui.inputId.model.DniInputForm> viewModelDocumentInputForm = null;
            // viewModel.documentInputForm.getValue() != null
            boolean viewModelDocumentInputFormGetValueJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelDocumentInputForm = viewModel.getDocumentInputForm();

                viewModelDocumentInputFormJavaLangObjectNull = (viewModelDocumentInputForm) != (null);
                if (viewModelDocumentInputFormJavaLangObjectNull) {




                    viewModelDocumentInputFormGetValue = viewModelDocumentInputForm.getValue();

                    viewModelDocumentInputFormGetValueJavaLangObjectNull = (viewModelDocumentInputFormGetValue) != (null);
                    if (viewModelDocumentInputFormGetValueJavaLangObjectNull) {




                        // If the form then reports formattedValue, the rebind calls setText with
                        // the same string. TextViewBindingAdapter skips that call when the text is
                        // unchanged, so an edit does not loop back into the field.
                        viewModelDocumentInputFormGetValue.setFormattedValue(((java.lang.String) (text)));
                    }
                }
            }
        }
    };


    public PayWithIdInputIdFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots, and the indices fixed here decide which cast in the private
        // constructor receives which view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private PayWithIdInputIdFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves two local fields: slot 0 for the DniInputForm value and slot 1 for the
        // documentInputForm LiveData, matching the ids that onFieldChange dispatches on.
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
        this.inputDni.setTag(null);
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
            setViewModel((com.ixvaza.featurePaymentWithId.ui.inputId.viewModel.PayWithIdInputIdViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ixvaza.featurePaymentWithId.ui.inputId.viewModel.PayWithIdInputIdViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass re-read documentInputForm and move both observers to the
            // new view model's objects.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration (0) or updateLiveDataRegistration
        // (1); a true return schedules a rebind and a false one ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDocumentInputFormValue((com.ixvaza.featurePaymentWithId.ui.inputId.model.DniInputForm) object, fieldId);
            case 1 :
                return onChangeViewModelDocumentInputForm((androidx.lifecycle.LiveData<com.ixvaza.featurePaymentWithId.ui.inputId.model.DniInputForm>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDocumentInputFormValue(com.ixvaza.featurePaymentWithId.ui.inputId.model.DniInputForm ViewModelDocumentInputFormValue, int fieldId) {
        // A change reported as BR._all sets 0x1, which refreshes both text and error. A
        // formattedValue change sets only 0x8 and an errorMsg change only 0x10, and any other
        // property returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
    private boolean onChangeViewModelDocumentInputForm(androidx.lifecycle.LiveData<com.ixvaza.featurePaymentWithId.ui.inputId.model.DniInputForm> ViewModelDocumentInputForm, int fieldId) {
        // A LiveData change arrives as BR._all, and bit 0x2 makes the next pass re-read the whole
        // chain.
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
        // Bits: 0x1 whole form, 0x2 LiveData, 0x4 view model, 0x8 formattedValue, 0x10 errorMsg,
        // 0x20 full invalidation. The field's all-ones start is replaced by 0x20 when the
        // constructor calls invalidateAll.
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change arriving mid-pass sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.ixvaza.featurePaymentWithId.ui.inputId.model.DniInputForm> viewModelDocumentInputForm = null;
        java.lang.String viewModelDocumentInputFormValueFormattedValue = null;
        java.lang.Integer viewModelDocumentInputFormValueErrorMsg = null;
        com.ixvaza.featurePaymentWithId.ui.inputId.viewModel.PayWithIdInputIdViewModel viewModel = mViewModel;
        com.ixvaza.featurePaymentWithId.ui.inputId.model.DniInputForm viewModelDocumentInputFormValue = null;

        // 0x3f covers all six bits, so any pending change re-reads the chain and renews both
        // registrations.
        if ((dirtyFlags & 0x3fL) != 0) {



                if (viewModel != null) {
                    // read viewModel.documentInputForm
                    viewModelDocumentInputForm = viewModel.getDocumentInputForm();
                }
            // Re-registering slot 1 with the current LiveData, or with null, drops the observer on
            // any earlier LiveData, so only the current view model's form triggers updates.
            updateLiveDataRegistration(1, viewModelDocumentInputForm);


            if (viewModelDocumentInputForm != null) {
                // read viewModel.documentInputForm.value
                viewModelDocumentInputFormValue = viewModelDocumentInputForm.getValue();
            }
            // Slot 0 follows the current form value the same way, so property changes on a
            // replaced form stop counting.
            updateRegistration(0, viewModelDocumentInputFormValue);


            // 0x37 is every bit except 0x8. For example, a pass with only 0x8 set gives 0x8 & 0x37
            // = 0, so a text-only change leaves the error untouched.
            if ((dirtyFlags & 0x37L) != 0) {
                if (viewModelDocumentInputFormValue != null) {
                    // read viewModel.documentInputForm.value.errorMsg
                    viewModelDocumentInputFormValueErrorMsg = viewModelDocumentInputFormValue.getErrorMsg();
                }
            }
            // 0x2f is every bit except 0x10, so an errorMsg-only change (0x10 & 0x2f = 0) does not
            // rewrite the text.
            if ((dirtyFlags & 0x2fL) != 0) {
                if (viewModelDocumentInputFormValue != null) {
                    // read viewModel.documentInputForm.value.formattedValue
                    viewModelDocumentInputFormValueFormattedValue = viewModelDocumentInputFormValue.getFormattedValue();
                }
            }
        }
        // Only invalidateAll sets 0x20, so the click listener, cursor handling, text watcher and
        // description are set on the first pass and on explicit invalidation, never on data
        // changes.
        if ((dirtyFlags & 0x20L) != 0) {

            this.buttonContinue.setOnClickListener(mContinueClickCallback);
            com.ixvaza.viewutils.dataBinding.BindingAdaptersKt.handleCursorPosition(this.inputDni, com.ixvaza.viewutils.dataBinding.CursorPosition.KEEP);
            // One watcher serves both directions: the inverse listener copies the text into the
            // form, and the after-text callback then clears the form's error.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputDni, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)mAfterTextChangedCallback, (androidx.databinding.InverseBindingListener)dniInputandroidTextAttrChanged);
            TextView textViewDescription = this.textViewDescription;
            // The description comes from a string resource and is shown through setHtmlText; it
            // binds no view-model data.
            com.ixvaza.viewutils.dataBinding.BindingAdaptersKt.setHtmlText(textViewDescription, textViewDescription.getResources().getString(R.string.payment_with_id_input_id_suggest));
        }
        if ((dirtyFlags & 0x2fL) != 0) {

            // When any link of the chain is null this passes null, which leaves the field empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputDni, viewModelDocumentInputFormValueFormattedValue);
        }
        if ((dirtyFlags & 0x37L) != 0) {

            // errorMsg is an Integer that stays null when the form is absent; setErrorResource
            // receives it as is.
            com.ixvaza.viewutils.dataBinding.BindingAdaptersKt.setErrorResource(this.inputDni, viewModelDocumentInputFormValueErrorMsg);
        }
    }
    // callback impls
    public final void _internalCallbackAfterTextChanged(int sourceId , android.text.Editable editable) {
        // localize variables for thread safety
        // viewModel.documentInputForm
        androidx.lifecycle.LiveData<com.ixvaza.featurePaymentWithId.ui.inputId.model.DniInputForm> viewModelDocumentInputForm = null;
        // viewModel.documentInputForm != null
        boolean viewModelDocumentInputFormJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.documentInputForm.getValue()
        com.ixvaza.featurePaymentWithId.ui.inputId.model.DniInputForm viewModelDocumentInputFormGetValue = null;
        // viewModel
        com.ixvaza.featurePaymentWithId.ui.inputId.viewModel.PayWithIdInputIdViewModel viewModel = mViewModel;
        // viewModel.documentInputForm.getValue() != null
        boolean viewModelDocumentInputFormGetValueJavaLangObjectNull = false;



        // Runs after each edit and clears the form's error through resetError, or does nothing
        // when the view model, its LiveData or the value is null.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelDocumentInputForm = viewModel.getDocumentInputForm();

            viewModelDocumentInputFormJavaLangObjectNull = (viewModelDocumentInputForm) != (null);
            if (viewModelDocumentInputFormJavaLangObjectNull) {




                viewModelDocumentInputFormGetValue = viewModelDocumentInputForm.getValue();

                viewModelDocumentInputFormGetValueJavaLangObjectNull = (viewModelDocumentInputFormGetValue) != (null);
                if (viewModelDocumentInputFormGetValueJavaLangObjectNull) {




                    viewModelDocumentInputFormGetValue.resetError();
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
        com.ixvaza.featurePaymentWithId.ui.inputId.viewModel.PayWithIdInputIdViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onContinueRequested();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
