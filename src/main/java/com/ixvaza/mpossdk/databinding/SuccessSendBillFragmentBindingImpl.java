/*
 * Binds a send-bill form screen to a SendBillViewModel. The document and email edit fields show
 * the fields of the view model's ContactInfo bill form, edits flow back into that same object, and
 * two LiveData error codes drive the error state of the matching input layouts. setViewmodel,
 * invalidateAll and the LiveData change handlers record changes as bits in mDirtyFlags. Each
 * requested rebind leads to executeBindings, which snapshots and clears those bits and refreshes
 * only the views whose bits are set. Typing in either field also calls clearErrors on the view
 * model through the shared text-changed callback.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;

import billing.send.SendBillViewModel;

import contact.ContactInfo;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;

public class SuccessSendBillFragmentBindingImpl extends SuccessSendBillFragmentBinding implements com.ixvaza.mpossdk.generated.callback.OnTextChanged.Listener {

    /**
     * No included layouts are bound, so mapBindings gets null for includes.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views that carry no binding expression to their slots in the bindings array,
        // 5 to 13. Slots 0 to 4 hold the tagged views (root frame, the two input layouts and the
        // two edit fields), as the constructor's casts show.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 5);
        sViewsWithIds.put(R.id.dataCardview, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.spinnerLabel, 8);
        sViewsWithIds.put(R.id.afipConditionSpinner, 9);
        sViewsWithIds.put(R.id.imagAfipCondition, 10);
        sViewsWithIds.put(R.id.imageEmail, 11);
        sViewsWithIds.put(R.id.imageName, 12);
        sViewsWithIds.put(R.id.infoTv, 13);
    }
    /**
     * Text-changed callbacks built in the constructor with source id 1 for the document field and
     * 2 for the email field; both route to _internalCallbackOnTextChanged.
     */
    @NonNull
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback121;
    @NonNull
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback122;
    // listeners
    private InverseBindingListener documentandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.getBillForm().document
            java.lang.String inverseSetBillFormDocument = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(document);
            // Writes the field's current text straight into the form's document field, and writes
            // nothing when the view model or its form is null. No dirty bit is set, so this change
            // does not make the form be read back into the view.
            ContactInfo contactInfo = null;
            if (mViewmodel != null) {
                contactInfo = mViewmodel.getBillForm();

                if (contactInfo!= null) {
                    contactInfo.document = ((java.lang.String)(inverseSetBillFormDocument));
                }
            }
        }
    };
    private InverseBindingListener emailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.getBillForm().email
            java.lang.String inverseSetBillFormEmail = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(email);
            // Same write-back as for the document, but into the form's email field.
            ContactInfo contactInfo = null;
            if (mViewmodel != null) {
                contactInfo = mViewmodel.getBillForm();

                if (contactInfo!= null) {
                    contactInfo.email = ((java.lang.String)(inverseSetBillFormEmail));
                }
            }
        }
    };
    // End Listeners
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root view and fills a 14-slot array, one slot per view index 0 to 13,
     * which the private constructor then casts into the typed fields.
     */
    public SuccessSendBillFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private SuccessSendBillFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 tells the base class there are two observable local fields, the email error and
        // identification error LiveData, numbered 0 and 1 as in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ScrollView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        // Clears the tags mapBindings used to find these views, then marks the root with this
        // binding.
        this.document.setTag(null);
        this.documentInputLayout.setTag(null);
        this.email.setTag(null);
        this.emailInputLayout.setTag(null);
        this.mainFrame.setTag(null);
        setRootTag(root);
        // listener callbacks
        mCallback122 = new com.ixvaza.mpossdk.generated.callback.OnTextChanged(this, 2);
        mCallback121 = new com.ixvaza.mpossdk.generated.callback.OnTextChanged(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0x8 means full setup and selects every refresh in executeBindings, including the
        // one-time text-watcher attachment, since every mask used there includes 0x8. Bits 0x1 and
        // 0x2 mark the email and identification error LiveData, and 0x4 marks a new view model.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is waiting for executeBindings, which resets the flags to
            // zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewmodel is accepted; any other id returns false so the caller knows the
        // variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.viewmodel == variableId) {
            setViewmodel((SendBillViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable SendBillViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x4 makes the next pass re-read the form text and re-subscribe to both error
            // LiveData objects of the new view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the slots given to updateLiveDataRegistration: 0 for the email
        // error, 1 for the identification error.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelGetEmailError((MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewmodelGetIdentificationError((MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelGetEmailError(MutableLiveData<java.lang.Integer> viewmodelGetEmailError, int fieldId) {
        // Only a whole-value change (BR._all) counts; it sets 0x1 and returns true so a rebind is
        // scheduled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelGetIdentificationError(MutableLiveData<java.lang.Integer> viewmodelGetIdentificationError, int fieldId) {
        // Same rule as the email error, but it sets bit 0x2.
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
        // Snapshot and clear under the lock, so a change that arrives while views are updating
        // sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelGetEmailError = null;
        java.lang.String viewmodelBillFormDocument = null;
        java.lang.Integer viewmodelGetEmailErrorGetValue = null;
        SendBillViewModel viewmodel = this.mViewmodel;
        java.lang.Integer viewmodelGetIdentificationErrorGetValue = null;
        java.lang.String viewmodelBillFormEmail = null;
        ContactInfo viewmodelBillForm = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelGetIdentificationError = null;

        // Example: after only the email error changes, dirtyFlags is 0x1. 0x1 & 0xd is nonzero, so
        // the email error is re-read. 0x1 & 0xe and 0x1 & 0xc are zero, so the identification
        // error and the form text are left alone.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.getEmailError()
                        viewmodelGetEmailError = viewmodel.getEmailError();
                    }
                    // Called even with null, so setting a null view model drops the observation of
                    // the old LiveData held in slot 0.
                    updateLiveDataRegistration(0, viewmodelGetEmailError);

                    if (viewmodelGetEmailError != null) {
                        // read viewmodel.getEmailError().getValue()
                        viewmodelGetEmailErrorGetValue = viewmodelGetEmailError.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.getIdentificationError()
                        viewmodelGetIdentificationError = viewmodel.getIdentificationError();
                    }
                    // Slot 1 holds the identification error LiveData, mirroring the email case.
                    updateLiveDataRegistration(1, viewmodelGetIdentificationError);

                    if (viewmodelGetIdentificationError != null) {
                        // read viewmodel.getIdentificationError().getValue()
                        viewmodelGetIdentificationErrorGetValue = viewmodelGetIdentificationError.getValue();
                    }
            }
        }
        // Form text is read only when the view model changed or on full setup (0x4 or 0x8). The
        // ContactInfo object is read field by field, not observed, so later changes to it do not
        // appear until one of these bits is set.
        if ((dirtyFlags & 0xcL) != 0) {



                if (viewmodel != null) {
                        // read viewmodel.getBillForm()
                        viewmodelBillForm = viewmodel.getBillForm();
                }
                if (viewmodelBillForm != null) {
                        // read viewmodel.getBillForm().document
                        viewmodelBillFormDocument = viewmodelBillForm.document;
                        // read viewmodel.getBillForm().email
                        viewmodelBillFormEmail = viewmodelBillForm.email;
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.document, viewmodelBillFormDocument);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, viewmodelBillFormEmail);
        }
        // Text watchers are attached only on full setup. Each pairs the clear-errors callback with
        // the inverse listener that writes the text back to the form.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.document, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)mCallback121, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, documentandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.email, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)mCallback122, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailandroidTextAttrChanged);
        }
        // A null view model or an unset LiveData value passes null to setError.
        if ((dirtyFlags & 0xeL) != 0) {

            com.ixvaza.utils.BindingAdapterUtils.setError(this.documentInputLayout, viewmodelGetIdentificationErrorGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.ixvaza.utils.BindingAdapterUtils.setError(this.emailInputLayout, viewmodelGetEmailErrorGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // Source ids come from the constructor: 1 is the document field and 2 the email field.
        // Either one clears the view model's errors.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                SendBillViewModel viewmodel = this.mViewmodel;

                if (viewmodel != null) {


                    viewmodel.clearErrors();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                SendBillViewModel viewmodel = this.mViewmodel;

                if (viewmodel != null) {


                    viewmodel.clearErrors();
                }
                break;
            }
        }
    }
}
