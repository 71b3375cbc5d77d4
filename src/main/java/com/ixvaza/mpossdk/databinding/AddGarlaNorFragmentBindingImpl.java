/*
 * Keeps the add transport card screen in step with a ServiceCardViewModel. Model changes arrive
 * through onFieldChange or setViewModel, which OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those flags under the lock, reads only the model paths
 * the bits touch, and writes the card number text, the service image and texts, and the visibility
 * of the error label. Typing in the card number field flows back through an inverse listener into
 * the input's formattedValue, and the two click listeners route by source id to submit and
 * backRequested.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.viewutils.dataBinding.BindingAdaptersKt;
import com.ixvaza.viewutils.dataBinding.CursorPosition;

import service.binding.ServiceBindingAdapters;

import transport.navigation.CardCheckReason;

import walletpay.ServiceSelection;

import app.state.ObservableLiveData;
import app.state.ObservableValue;
import app.state.ValidatedField;
import app.state.ViewModelError;

import app.transport.ServiceCardViewModel;
import app.transport.GarlaNorInput;

/**
 * Implementing the click Listener lets the shared OnClickListener objects call back into
 * _internalCallbackOnClick with their source id.
 */
public class AddGarlaNorFragmentBindingImpl extends AddGarlaNorFragmentBinding implements com.ixvaza.mpossdk.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no views found only by ID, so mapBindings collects the
        // eight views by the tags they carry.
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Attached to the continue button in executeBindings; it is built with source id 2, which
     * _internalCallbackOnClick maps to submit.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    /**
     * Attached to the back button; it is built with source id 1, which maps to backRequested.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    // Inverse Binding Event Handlers
    private InverseBindingListener etGarlaNorNumberandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the typed text back to viewModel.cardNumberInput.value.formattedValue
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etGarlaNorNumber);
            // Each hop is checked for null, so text typed before a model, an input LiveData or its
            // value exists is dropped rather than stored.
            ServiceCardViewModel viewModel = mViewModel;
            if (viewModel != null) {
                LiveData<GarlaNorInput> viewModelGarlaNorNumberForm = viewModel.getCardNumberInput();
                if (viewModelGarlaNorNumberForm != null) {
                    ValidatedField viewModelGarlaNorNumberFormGetValue = (GarlaNorInput) viewModelGarlaNorNumberForm.getValue();
                    if (viewModelGarlaNorNumberFormGetValue != null) {
                        // When the input then reports BR.formattedValue, bit 0x20 is set and the
                        // next pass sends this same text back through
                        // TextViewBindingAdapter.setText, which leaves the field alone when the
                        // text is equal.
                        viewModelGarlaNorNumberFormGetValue.setFormattedValue(callbackArg_0);
                    }
                }
            }
        }
    };

    public AddGarlaNorFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns eight views in the order the private constructor reads them: 0 root
        // layout, 1 back button, 2 toolbar title, 3 subtitle, 4 image, 5 card number, 6 error
        // label, 7 continue button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AddGarlaNorFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed model fields, matching local field ids 0 to 3 in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // The tags were needed only to find the views, so they are cleared once the fields hold
        // them.
        this.btnContinue.setTag(null);
        this.clRootAddGarlaNor.setTag(null);
        this.etGarlaNorNumber.setTag(null);
        this.ibBackButtom.setTag(null);
        this.ivContentGarlaNorSube.setTag(null);
        this.subtitleAddGarlaNor.setTag(null);
        this.toolbarTitleTordeTia.setTag(null);
        this.tvErrorCardNumber.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 2);
        // Source id 2 above and 1 here are the values _internalCallbackOnClick switches on.
        mCallback16 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 1);
        // Forces a first full bind; only bit 0x80 attaches the click listeners and the text
        // watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x80 is part of every mask executeBindings tests (0xfb,
                // 0xb3, 0x94, 0xdb), so this bit alone recomputes every view.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock the writers use, so a flag set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is recognised; any other id returns false so the caller knows the
        // variable was not taken.
        if (BR.viewModel == variableId) {
            setViewModel((ServiceCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ServiceCardViewModel ViewModel) {
        // Bit 0x10 appears in every view mask, so a new model refreshes all model-driven views,
        // but not the listeners, which only 0x80 attaches.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration in
        // executeBindings; returning true requests a rebind, and false ignores the event.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGarlaNorNumberFormGetValue((GarlaNorInput) object, fieldId);
            case 1 :
                return onChangeViewModelGarlaNorNumberForm((ObservableLiveData<GarlaNorInput>) object, fieldId);
            case 2 :
                return onChangeViewModelService((ObservableValue<ServiceSelection>) object, fieldId);
            case 3 :
                return onChangeViewModelError((ObservableValue<ViewModelError<CardCheckReason>>) object, fieldId);
        }
        return false;
    }
    /**
     * A full change of the input value sets 0x1. A formattedValue change sets only 0x20, which
     * reaches the text mask 0xb3, and an errorMsg change sets only 0x40, which reaches the label
     * mask 0xdb. Other properties are ignored.
     */
    private boolean onChangeViewModelGarlaNorNumberFormGetValue(GarlaNorInput ViewModelGarlaNorNumberFormGetValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.formattedValue) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.errorMsg) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new value in the card number LiveData sets 0x2, which appears in both 0xb3 and 0xdb, so
     * the text and the error label both reread the new input.
     */
    private boolean onChangeViewModelGarlaNorNumberForm(ObservableLiveData<GarlaNorInput> ViewModelGarlaNorNumberForm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Service changes set 0x4, which only the 0x94 mask contains, so they refresh just the image
     * and the two service texts.
     */
    private boolean onChangeViewModelService(ObservableValue<ServiceSelection> ViewModelService, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Error changes set 0x8, which reaches the error label through the 0xdb mask.
     */
    private boolean onChangeViewModelError(ObservableValue<ViewModelError<CardCheckReason>> ViewModelError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset under the lock, so a change arriving during this pass
        // marks a new rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelErrorIsValidViewVISIBLEViewINVISIBLE = 0;
        boolean viewModelErrorIsValid = false;
        LiveData<GarlaNorInput> viewModelGarlaNorNumberForm = null;
        ServiceSelection viewModelServiceJavaLangObjectNull = null;
        boolean viewModelGarlaNorNumberFormGetValueErrorMsgJavaLangObjectNull = false;
        String viewModelGarlaNorNumberFormGetValueFormattedValue = null;
        ObservableValue<ServiceSelection> viewModelService = null;
        ObservableValue<ViewModelError<CardCheckReason>> viewModelError = null;
        ServiceCardViewModel viewModel = mViewModel;
        ValidatedField viewModelGarlaNorNumberFormGetValue = null;
        ViewModelError<CardCheckReason> viewModelErrorJavaLangObjectNull = null;

        // 0xff covers every change bit from 0x1 to 0x80; with none of them set, no view is
        // touched.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xfb is every bit except 0x4, so anything but a service change rereads the card
            // number input.
            if ((dirtyFlags & 0xfbL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.cardNumberInput
                        viewModelGarlaNorNumberForm = viewModel.getCardNumberInput();
                    }
                    // Registering slot 1 on the LiveData, and slot 0 on its value below, even when
                    // they are null, moves the observers to the current objects so later changes
                    // reach onFieldChange.
                    updateLiveDataRegistration(1, viewModelGarlaNorNumberForm);

                    if (viewModelGarlaNorNumberForm != null) {
                        // read viewModel.cardNumberInput.value
                        viewModelGarlaNorNumberFormGetValue = (GarlaNorInput) viewModelGarlaNorNumberForm.getValue();
                    }
                    updateRegistration(0, viewModelGarlaNorNumberFormGetValue);
                // 0xb3 means a full refresh, a new model, a new LiveData or value, or a
                // formattedValue change.
                if ((dirtyFlags & 0xb3L) != 0) {

                        if (viewModelGarlaNorNumberFormGetValue != null) {
                            // read viewModel.cardNumberInput.value.formattedValue
                            viewModelGarlaNorNumberFormGetValueFormattedValue = viewModelGarlaNorNumberFormGetValue.getFormattedValue();
                        }
                }
                // 0xdb holds the inputs of the error label. Bit 0x800 records a non-null errorMsg
                // and 0x400 a null one; only the 0x400 case goes on to read viewModel.error.
                if ((dirtyFlags & 0xdbL) != 0) {

                        // read viewModel.cardNumberInput.value.errorMsg != null
                        viewModelGarlaNorNumberFormGetValueErrorMsgJavaLangObjectNull = (viewModelGarlaNorNumberFormGetValue != null ? viewModelGarlaNorNumberFormGetValue.getErrorMsg() : null) != null;
                    if((dirtyFlags & 0xdbL) != 0) {
                        if(viewModelGarlaNorNumberFormGetValueErrorMsgJavaLangObjectNull) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                }
            }
                // 0x94 means a full refresh, a new model or a service change. The selection may
                // stay null and is passed to the adapters as null.
                if ((dirtyFlags & 0x94L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.service
                            viewModelService = viewModel.getService();
                        }
                        updateLiveDataRegistration(2, viewModelService);

                        if (viewModelService != null) {
                            // read viewModel.service.value
                            viewModelServiceJavaLangObjectNull = (ServiceSelection) viewModelService.getValue();
                        }
                }


                // Reached only when errorMsg is null, so while the field has its own message the
                // error LiveData is neither read nor re-registered in this pass.
                if ((dirtyFlags & 0x400L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.error
                            viewModelError = viewModel.getError();
                        }
                        updateLiveDataRegistration(3, viewModelError);

                        if (viewModelError != null) {
                            // read viewModel.error.value
                            viewModelErrorJavaLangObjectNull = viewModelError.getValue();
                        }


                        // With no error value, isValid stays false.
                        if (viewModelErrorJavaLangObjectNull != null) {
                            // read viewModel.error.value.isValid()
                            viewModelErrorIsValid = viewModelErrorJavaLangObjectNull.isValid();
                        }
                }
            // Worked cases: with errorMsg set the result is true and VISIBLE, whatever the error
            // holds; with errorMsg null and an error whose isValid() is true it is VISIBLE; with
            // errorMsg null and no error value it is INVISIBLE.
            if ((dirtyFlags & 0xdbL) != 0) {

                    // read viewModel.cardNumberInput.value.errorMsg != null ? true : viewModel.error.value.isValid()
                    viewModelErrorIsValid = ((viewModelGarlaNorNumberFormGetValueErrorMsgJavaLangObjectNull) ? (true) : (viewModelErrorIsValid));

                if((dirtyFlags & 0xdbL) != 0) {
                    if(viewModelErrorIsValid) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // error label is shown or kept invisible, so the layout does not shift
                    viewModelErrorIsValidViewVISIBLEViewINVISIBLE = ((viewModelErrorIsValid) ? (View.VISIBLE) : (View.INVISIBLE));
            }
        }
        // Listeners and the text watcher are attached only on a full bind and stay wired across
        // later partial rebinds; setTextWatcher routes every edit to the inverse listener above.
        if ((dirtyFlags & 0x80L) != 0) {

            this.btnContinue.setOnClickListener(mCallback15);
            BindingAdaptersKt.handleCursorPosition(this.etGarlaNorNumber, CursorPosition.KEEP);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etGarlaNorNumber, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etGarlaNorNumberandroidTextAttrChanged);
            this.ibBackButtom.setOnClickListener(mCallback16);
        }
        if ((dirtyFlags & 0xb3L) != 0) {

            // Null text, from a missing model, LiveData or value, clears the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etGarlaNorNumber, viewModelGarlaNorNumberFormGetValueFormattedValue);
        }
        if ((dirtyFlags & 0x94L) != 0) {

            // All three adapters get the same selection, null included.
            ServiceBindingAdapters.setServiceCardAsset(this.ivContentGarlaNorSube, viewModelServiceJavaLangObjectNull);
            ServiceBindingAdapters.setServiceDescriptionText(this.subtitleAddGarlaNor, viewModelServiceJavaLangObjectNull);
            ServiceBindingAdapters.setCarrierListTitle(this.toolbarTitleTordeTia, viewModelServiceJavaLangObjectNull);
        }
        if ((dirtyFlags & 0xdbL) != 0) {

            this.tvErrorCardNumber.setVisibility(viewModelErrorIsValidViewVISIBLEViewINVISIBLE);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // These source ids match the ones given when the listeners were built; a click with no
        // model set does nothing.
        switch(sourceId) {
            case 2: {
                // viewModel
                ServiceCardViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.submit();
                }
                break;
            }
            case 1: {
                // viewModel
                ServiceCardViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.backRequested();
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
