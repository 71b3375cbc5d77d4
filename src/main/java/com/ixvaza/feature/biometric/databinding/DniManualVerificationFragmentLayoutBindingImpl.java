/*
 * Keeps the manual entry layout and its view model in step in both directions. The form LiveData
 * from getDniForm and the form value it holds are observed as local fields 0 and 1, and each
 * change sets a bit in mDirtyFlags. executeBindings takes and clears those bits under the lock,
 * then refreshes only the views whose masks match. Text typed into the DNI and tramite fields
 * flows back through two InverseBindingListeners into setters on the current form value. Clicks on
 * the back and continue buttons share one OnClickListener.Listener callback and are told apart by
 * source id.
 */
package com.ixvaza.feature.biometric.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.feature.biometric.BR;

import app.state.ObservableLiveData;

import identity.Gender;

public class DniManualVerificationFragmentLayoutBindingImpl extends DniManualVerificationFragmentLayoutBinding implements com.ixvaza.feature.biometric.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no bindings are mapped to fixed slots 9 to 11 of the 12-entry
        // array built by mapBindings. The constructor reads them back by those indices.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixvaza.feature.biometric.R.id.cl_root, 9);
        sViewsWithIds.put(com.ixvaza.feature.biometric.R.id.tv_title, 10);
        sViewsWithIds.put(com.ixvaza.feature.biometric.R.id.tv_description, 11);
    }
    @Nullable
    private final android.view.View.OnClickListener mSendCallback;
    @Nullable
    private final android.view.View.OnClickListener mBackCallback;
    // bit set of bindings waiting to be executed
    private long mDirtyFlags = -1L;
    /**
     * Runs when the DNI field's text changes. It reads the text and writes it into the current
     * form value in place, rather than posting a new value to the LiveData. If the view model, its
     * form LiveData or the form value is null, the typed text is dropped.
     */
    private androidx.databinding.InverseBindingListener dniNumberChangedListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.dniForm.dniNumber
            //         is viewModel.dniForm.getValue().setDniNumber((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etDni);
            // viewModel.dniForm.getValue()
            com.ixvaza.feature.biometric.renaper.presentation.dni.model.DniValidationDataForm dniFormValue = null;
            // viewModel.dniForm != null
            boolean viewModelDniFormJavaLangObjectNull = false;
            // viewModel.dniForm
            androidx.lifecycle.LiveData<com.ixvaza.feature.biometric.renaper.presentation.dni.model.DniValidationDataForm> viewModelDniForm = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.ixvaza.feature.biometric.renaper.presentation.dni.manual.DniManualVerificationViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelDniForm = viewModel.getDniForm();

                viewModelDniFormJavaLangObjectNull = (viewModelDniForm) != (null);
                if (viewModelDniFormJavaLangObjectNull) {



                    dniFormValue = ((com.ixvaza.feature.biometric.renaper.presentation.dni.model.DniValidationDataForm) viewModelDniForm.getValue());

                    if (dniFormValue != null) {
                        dniFormValue.setDniNumber(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Follows the same path as the DNI listener for the tramite field, ending in setTramite. The
     * gender field has no such listener: this binding only writes to it.
     */
    private androidx.databinding.InverseBindingListener tramiteChangedListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.dniForm.tramite
            //         is viewModel.dniForm.getValue().setTramite((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etTramite);
            // viewModel.dniForm.getValue()
            com.ixvaza.feature.biometric.renaper.presentation.dni.model.DniValidationDataForm dniFormValue = null;
            // viewModel.dniForm != null
            boolean viewModelDniFormJavaLangObjectNull = false;
            // viewModel.dniForm
            androidx.lifecycle.LiveData<com.ixvaza.feature.biometric.renaper.presentation.dni.model.DniValidationDataForm> viewModelDniForm = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.ixvaza.feature.biometric.renaper.presentation.dni.manual.DniManualVerificationViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelDniForm = viewModel.getDniForm();

                viewModelDniFormJavaLangObjectNull = (viewModelDniForm) != (null);
                if (viewModelDniFormJavaLangObjectNull) {



                    dniFormValue = ((com.ixvaza.feature.biometric.renaper.presentation.dni.model.DniValidationDataForm) viewModelDniForm.getValue());

                    if (dniFormValue != null) {
                        dniFormValue.setTramite(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };

    public DniManualVerificationFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the 12-slot view array from the layout before the private constructor casts its
        // entries by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DniManualVerificationFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields (the form LiveData and the form value).
        // Slots 0 to 8 are the bound views whose tags are cleared below, and slots 9 to 11 come
        // from sViewsWithIds.
        super(bindingComponent, root, 2
            , (com.ixvaza.viewutils.customviews.ProgressButtonView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags the layout used to locate these views during mapping, which leaves the
        // tags free for other use.
        this.bContinue.setTag(null);
        this.etDni.setTag(null);
        this.etGender.setTag(null);
        this.etTramite.setTag(null);
        this.ibBackButtom.setTag(null);
        this.scrollView.setTag(null);
        this.tvDniLabel.setTag(null);
        this.tvGenderLabel.setTag(null);
        this.tvTramiteLabel.setTag(null);
        // Stores this binding on the root so that a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mSendCallback = new com.ixvaza.feature.biometric.generated.callback.OnClickListener(this, 2);
        // Source ids 2 (continue) and 1 (back) select the branch in _internalCallbackOnClick. The
        // listeners are attached to the buttons only when bit 0x80 is set in executeBindings.
        mBackCallback = new com.ixvaza.feature.biometric.generated.callback.OnClickListener(this, 1);
        // Replaces the initial -1 with just bit 0x80 and schedules the first full refresh.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every view mask in executeBindings, so this single bit refreshes
                // all views and re-attaches the click and text listeners.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any recorded change has not yet been applied by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel is the only variable in this layout. Any other id returns false so the caller
        // knows nothing was set.
        if (BR.viewModel == variableId) {
            setViewModel((com.ixvaza.feature.biometric.renaper.presentation.dni.manual.DniManualVerificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ixvaza.feature.biometric.renaper.presentation.dni.manual.DniManualVerificationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in every value mask, so a new model re-reads all form fields and
            // re-registers the observers on its form.
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding's own viewModel property, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the form LiveData and local field 1 is the form value, matching the
        // registration indices used in executeBindings. Returning true requests a rebind;
        // returning false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDniForm((ObservableLiveData<com.ixvaza.feature.biometric.renaper.presentation.dni.model.DniValidationDataForm>) object, fieldId);
            case 1 :
                return onChangeViewModelDniFormValue((com.ixvaza.feature.biometric.renaper.presentation.dni.model.DniValidationDataForm) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDniForm(ObservableLiveData<com.ixvaza.feature.biometric.renaper.presentation.dni.model.DniValidationDataForm> ViewModelDniForm, int fieldId) {
        // Any change of the LiveData itself arrives as _all and sets 0x1, which every value mask
        // includes, so all views refresh.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.dniNumber) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.tramite) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.gender) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDniFormValue(com.ixvaza.feature.biometric.renaper.presentation.dni.model.DniValidationDataForm ViewModelDniFormValue, int fieldId) {
        // Handles notifications from the form object. _all refreshes everything (0x2), while a
        // single property sets only its own bit; for example, dniNumber (0x8) redraws just the DNI
        // text and its label.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.dniNumber) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.tramite) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.gender) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.valid) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits: 0x1 form LiveData, 0x2 whole form value, 0x4 view model, 0x8 DNI number, 0x10 tramite,
     * 0x20 gender, 0x40 valid, 0x80 full refresh. Each view group refreshes when dirtyFlags meets
     * its mask; for example, 0x8f for the DNI views is 0x80, 0x8, 0x4, 0x2 and 0x1. If only the
     * DNI number changed, dirtyFlags is 0x8: 0x8 & 0x8f is non-zero, so the DNI views update,
     * while 0x8 & 0x97 is zero, so the tramite views are left alone.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock, so a change that arrives during the update
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelDniFormValueValid = false;
        androidx.lifecycle.LiveData<com.ixvaza.feature.biometric.renaper.presentation.dni.model.DniValidationDataForm> viewModelDniForm = null;
        java.lang.String viewModelDniFormValueDniNumber = null;
        Gender androidViewModelDniFormValueGender = null;
        java.lang.String viewModelDniFormValueTramite = null;
        com.ixvaza.feature.biometric.renaper.presentation.dni.model.DniValidationDataForm viewModelDniFormValue = null;
        boolean viewModelDniFormValueDniNumberNotEmpty = false;
        boolean androidViewModelDniFormValueGenderJavaLangObjectNull = false;
        boolean viewModelDniFormValueTramiteNotEmpty = false;
        com.ixvaza.feature.biometric.renaper.presentation.dni.manual.DniManualVerificationViewModel viewModel = mViewModel;

        // Whenever any bit is set, both observers are registered again, so a new model or a new
        // form value moves observation to the current objects. A null at either index drops the
        // previous registration.
        if ((dirtyFlags & 0xffL) != 0) {


                if (viewModel != null) {
                    // read viewModel.dniForm
                    viewModelDniForm = viewModel.getDniForm();
                }
                updateLiveDataRegistration(0, viewModelDniForm);


                if (viewModelDniForm != null) {
                    // read viewModel.dniForm.getValue()
                    viewModelDniFormValue = ((com.ixvaza.feature.biometric.renaper.presentation.dni.model.DniValidationDataForm) viewModelDniForm.getValue());
                }
                updateRegistration(1, viewModelDniFormValue);
            // A null form or null tramite yields null text and false, so the tramite label is
            // disabled. For example, "" gives false and "123" gives true.
            if ((dirtyFlags & 0x97L) != 0) {
                    if (viewModelDniFormValue != null) {
                        viewModelDniFormValueTramite = viewModelDniFormValue.getTramite();
                    }


                    // read viewModel.dniForm.tramite.length() != 0
                    viewModelDniFormValueTramiteNotEmpty = viewModelDniFormValueTramite != null && viewModelDniFormValueTramite.length() != 0;
            }
            if ((dirtyFlags & 0x8fL) != 0) {
                    if (viewModelDniFormValue != null) {
                        viewModelDniFormValueDniNumber = viewModelDniFormValue.getDniNumber();
                    }


                    // read viewModel.dniForm.dniNumber.length() != 0
                    viewModelDniFormValueDniNumberNotEmpty = viewModelDniFormValueDniNumber != null && viewModelDniFormValueDniNumber.length() != 0;
            }
            // The gender label is enabled whenever any Gender value is present, whatever that
            // value is.
            if ((dirtyFlags & 0xa7L) != 0) {
                    if (viewModelDniFormValue != null) {
                        // read viewModel.dniForm.getValue().gender
                        androidViewModelDniFormValueGender = viewModelDniFormValue.getGender();
                    }


                    // read (viewModel.dniForm.getValue().gender != null)
                    androidViewModelDniFormValueGenderJavaLangObjectNull = (androidViewModelDniFormValueGender) != (null);
            }
            // With no model or no form value, valid stays false and the continue button is
            // disabled.
            if ((dirtyFlags & 0xc7L) != 0) {
                    if (viewModelDniFormValue != null) {
                        // read viewModel.dniForm.getValue().valid
                        viewModelDniFormValueValid = viewModelDniFormValue.isValid();
                    }
            }
        }
        if ((dirtyFlags & 0xc7L) != 0) {

            this.bContinue.setEnabled(viewModelDniFormValueValid);
        }
        // Listeners are attached only on a full refresh (0x80), so they are set once after
        // construction and not on every field change.
        if ((dirtyFlags & 0x80L) != 0) {

            this.bContinue.setOnClickListener(mSendCallback);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etDni, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, dniNumberChangedListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etTramite, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tramiteChangedListener);
            this.ibBackButtom.setOnClickListener(mBackCallback);
        }
        if ((dirtyFlags & 0x8fL) != 0) {

            // When the inverse listener has just stored this same text, the library adapter skips
            // unchanged text, so typing does not reset the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etDni, viewModelDniFormValueDniNumber);
            this.tvDniLabel.setEnabled(viewModelDniFormValueDniNumberNotEmpty);
        }
        if ((dirtyFlags & 0xa7L) != 0) {

            // bindGender receives null when there is no model, no form or no gender, so it must
            // accept null.
            com.ixvaza.viewutils.dataBinding.BindingAdaptersKt.bindGender(this.etGender, androidViewModelDniFormValueGender);
            this.tvGenderLabel.setEnabled(androidViewModelDniFormValueGenderJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x97L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etTramite, viewModelDniFormValueTramite);
            this.tvTramiteLabel.setEnabled(viewModelDniFormValueTramiteNotEmpty);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source 2 is the continue button and source 1 the back button, as set in the constructor.
        // A click made while no model is set is ignored.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.ixvaza.feature.biometric.renaper.presentation.dni.manual.DniManualVerificationViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSendData();
                }
                break;
            }
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.ixvaza.feature.biometric.renaper.presentation.dni.manual.DniManualVerificationViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.backRequested();
                }
                break;
            }
        }
    }
}
