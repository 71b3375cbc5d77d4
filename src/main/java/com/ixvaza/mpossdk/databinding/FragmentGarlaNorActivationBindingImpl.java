/*
 * Keeps the activation form and a GarlaNorActivationViewModel in step through a bitmask of dirty
 * flags. Setting the view model, or a change in any of its five observed LiveData values, ORs a
 * bit into mDirtyFlags and requests a rebind. executeBindings then takes and clears the mask under
 * the lock and refreshes only the views whose bits are set. Text typed into the two edit fields
 * flows back into the view model through the inverse listeners. A click on the continue button
 * calls activate on whatever view model is current at that moment. Every view-model read copes
 * with a null view model or null LiveData.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;

import app.payments.GarlaNorActivationViewModel;

/**
 * Binds the transport-card activation form to a GarlaNorActivationViewModel. The document and
 * phone fields are two-way bound, their icons are tinted by validity, and the continue button's
 * enabled state follows canSubmit.
 */
public class FragmentGarlaNorActivationBindingImpl extends FragmentGarlaNorActivationBinding implements com.ixvaza.mpossdk.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings is given null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that carry an id but no binding expression to slots 6 to 10 of the bindings
     * array, after slots 0 to 5 taken by bound views; the private constructor reads these slots by
     * the same numbers.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.description, 8);
        sViewsWithIds.put(R.id.document, 9);
        sViewsWithIds.put(R.id.phone, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Document edit field in slot 1, two-way bound to viewmodel.getDocument().
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView1;
    /**
     * Phone edit field in slot 3, two-way bound to viewmodel.getPhone().
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView3;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback71;
    /**
     * Runs from the text watcher installed in executeBindings each time the document text changes,
     * and pushes the current text into the document LiveData. If the view model or its LiveData is
     * null, the edit is dropped and nothing is written.
     */
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.getDocument()
            //         is viewmodel.getDocument().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.getDocument()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelDocument = null;
            // viewmodel
            GarlaNorActivationViewModel viewmodel = mViewmodel;
            // viewmodel.getDocument() != null
            boolean viewmodelDocumentJavaLangObjectNull = false;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelDocument = viewmodel.getDocument();

                viewmodelDocumentJavaLangObjectNull = (viewmodelDocument) != (null);
                if (viewmodelDocumentJavaLangObjectNull) {




                    // setValue notifies the registered observer, which ends in onFieldChange(0),
                    // sets flag 0x1 and rebinds with the same text; the setText adapter leaves the
                    // view alone when the text is unchanged, so this round trip does not loop.
                    viewmodelDocument.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same round trip as the document listener, but for slot 3 and the phone LiveData, whose
     * change comes back as flag 0x2.
     */
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.getPhone()
            //         is viewmodel.getPhone().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.getPhone()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelPhone = null;
            // viewmodel
            GarlaNorActivationViewModel viewmodel = mViewmodel;
            // viewmodel.getPhone() != null
            boolean viewmodelPhoneJavaLangObjectNull = false;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelPhone = viewmodel.getPhone();

                viewmodelPhoneJavaLangObjectNull = (viewmodelPhone) != (null);
                if (viewmodelPhoneJavaLangObjectNull) {




                    viewmodelPhone.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks root and fills an 11-slot array: bound views by their layout tags in slots
     * 0 to 5, and the views from sViewsWithIds in slots 6 to 10.
     */
    public FragmentGarlaNorActivationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentGarlaNorActivationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed local fields, matching ids 0 to 4 used by
        // updateLiveDataRegistration and onFieldChange; the slot casts must follow the superclass
        // constructor's parameter order.
        super(bindingComponent, root, 5
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (com.ixvaza.viewutils.customviews.ProgressButtonView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            );
        // Clears the layout binding tags that mapBindings used to locate the bound views.
        this.continueButton.setTag(null);
        this.documentImg.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.textfield.TextInputEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (com.google.android.material.textfield.TextInputEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.phoneImg.setTag(null);
        // Ties this binding to root, so the binding can later be looked up from the root view.
        setRootTag(root);
        // listeners
        mCallback71 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 1);
        // Called last, after every field and the click callback exist, because the first rebind
        // reads all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 6 is set, but every update mask in executeBindings (0x61, 0x62, 0x64,
                // 0x68, 0x70) contains 0x40, so this forces a full refresh. It is also the only
                // path that installs the click listener and text watchers.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again whenever any flag
            // is waiting.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewmodel is accepted; any other id returns false so the caller learns this layout
     * has no such variable. An object of the wrong type fails at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewmodel == variableId) {
            setViewmodel((GarlaNorActivationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable GarlaNorActivationViewModel Viewmodel) {
        // The field is written before the flag is set, so the next pass reads the new model. Bit
        // 0x20 lies in all five value masks, so every LiveData is read again and re-registered
        // against the new model.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration in executeBindings; returning
        // true makes the base class schedule a rebind. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelDocument((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelPhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewmodelInputsAreValid((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewmodelIsValidDocument((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewmodelIsValidPhone((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelDocument(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelDocument, int fieldId) {
        // LiveData changes arrive with fieldId BR._all; any other field id sets no flag and
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets flag 0x2, which only the phone block (mask 0x62) reads.
     */
    private boolean onChangeViewmodelPhone(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 2 is registered from getCanBeSubmitted; its flag 0x4 drives only the continue button's
     * enabled state.
     */
    private boolean onChangeViewmodelInputsAreValid(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelInputsAreValid, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 0x8 retints the document icon through mask 0x68.
     */
    private boolean onChangeViewmodelIsValidDocument(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelIsValidDocument, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 0x10 retints the phone icon through mask 0x70.
     */
    private boolean onChangeViewmodelIsValidPhone(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelIsValidPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so flags raised by other threads
            // during this pass stay in mDirtyFlags and cause a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelDocumentGetValue = null;
        int documentImgTintColor = 0;
        java.lang.Boolean viewmodelIsValidDocumentGetValue = null;
        GarlaNorActivationViewModel viewmodel = mViewmodel;
        int phoneImgTintColor = 0;
        java.lang.String viewmodelPhoneGetValue = null;
        java.lang.Boolean viewmodelInputsAreValidGetValue = null;
        java.lang.Boolean viewmodelIsValidPhoneGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelIsValidDocument = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelPhone = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelInputsAreValid = null;
        boolean viewmodelInputsAreValidGetValueJavaLangBooleanFalse = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelDocument = null;
        boolean viewmodelIsValidDocumentGetValueJavaLangBooleanFalse = false;
        boolean viewmodelIsValidPhoneGetValueJavaLangBooleanFalse = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelIsValidPhone = null;

        // 0x7f covers flags 0 to 6, the only ones set from outside this method.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Example: after setViewmodel the mask is 0x20, and 0x20 & 0x61 is non-zero, so the
            // document is read again. After a phone-only change (0x2) this block is skipped and
            // the document text is left as it is.
            if ((dirtyFlags & 0x61L) != 0) {

                    // read viewmodel != null
                    boolean viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    viewmodelDocument = viewmodel.getDocument();
                }

                // Always called, even with null, so the observer for id 0 moves from the old
                // LiveData to the new one; with null, nothing stays observed.
                updateLiveDataRegistration(0, viewmodelDocument);


                // With no view model or no LiveData, the value stays null and the field's text is
                // set to null below.
                if (viewmodelDocument != null) {
                    // read viewmodel.getDocument().getValue()
                    viewmodelDocumentGetValue = viewmodelDocument.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    // read viewmodel != null
                    boolean viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    viewmodelPhone = viewmodel.getPhone();
                }

                updateLiveDataRegistration(1, viewmodelPhone);


                if (viewmodelPhone != null) {
                    // read viewmodel.getPhone().getValue()
                    viewmodelPhoneGetValue = viewmodelPhone.getValue();
                }
            }
            // Button state: safeUnbox turns a null value into false, so with no view model or an
            // unset LiveData the continue button ends up disabled.
            if ((dirtyFlags & 0x64L) != 0) {

                    // read viewmodel != null
                    boolean viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    viewmodelInputsAreValid = viewmodel.getCanBeSubmitted();
                }

                updateLiveDataRegistration(2, viewmodelInputsAreValid);


                if (viewmodelInputsAreValid != null) {
                    // read viewmodel.getCanBeSubmitted().getValue()
                    viewmodelInputsAreValidGetValue = viewmodelInputsAreValid.getValue();
                }


                // read ViewmodelInputsAreValid.getValue()
                viewmodelInputsAreValidGetValueJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelInputsAreValidGetValue);
            }
            // Document validity: a null or false value gives the gray tint, and only true gives
            // the primary color.
            if ((dirtyFlags & 0x68L) != 0) {

                    // read viewmodel != null
                    boolean viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    viewmodelIsValidDocument = viewmodel.getDocumentValid();
                }

                updateLiveDataRegistration(3, viewmodelIsValidDocument);


                if (viewmodelIsValidDocument != null) {
                    // read viewmodel.getDocumentValid().getValue()
                    viewmodelIsValidDocumentGetValue = viewmodelIsValidDocument.getValue();
                }


                // read ViewmodelIsValidDocument.getValue()
                viewmodelIsValidDocumentGetValueJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelIsValidDocumentGetValue);
            if((dirtyFlags & 0x68L) != 0) {
                if(viewmodelIsValidDocumentGetValueJavaLangBooleanFalse) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // read ViewmodelIsValidDocument.getValue() ? @color/primary : @color/z_gray_ligth
                documentImgTintColor = ((viewmodelIsValidDocumentGetValueJavaLangBooleanFalse) ? (getColorFromResource(documentImg, R.color.primary)) : (getColorFromResource(documentImg, R.color.z_gray_ligth)));
            }
            // Phone validity follows the same rule as the document block, but with registration id
            // 4 and the phone icon.
            if ((dirtyFlags & 0x70L) != 0) {

                    // read viewmodel != null
                    boolean viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    viewmodelIsValidPhone = viewmodel.getPhoneValid();
                }

                updateLiveDataRegistration(4, viewmodelIsValidPhone);


                if (viewmodelIsValidPhone != null) {
                    // read viewmodel.getPhoneValid().getValue()
                    viewmodelIsValidPhoneGetValue = viewmodelIsValidPhone.getValue();
                }


                // read ViewmodelIsValidPhone.getValue()
                viewmodelIsValidPhoneGetValueJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelIsValidPhoneGetValue);
            if((dirtyFlags & 0x70L) != 0) {
                if(viewmodelIsValidPhoneGetValueJavaLangBooleanFalse) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                // read ViewmodelIsValidPhone.getValue() ? @color/primary : @color/z_gray_ligth
                phoneImgTintColor = ((viewmodelIsValidPhoneGetValueJavaLangBooleanFalse) ? (getColorFromResource(phoneImg, R.color.primary)) : (getColorFromResource(phoneImg, R.color.z_gray_ligth)));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x64L) != 0) {
            // api target 1

            this.continueButton.setEnabled(viewmodelInputsAreValidGetValueJavaLangBooleanFalse);
        }
        // Runs only after invalidateAll, so swapping the view model does not install these
        // listeners again. They read mViewmodel when they fire, so they still follow the current
        // model.
        if ((dirtyFlags & 0x40L) != 0) {
            // api target 1

            this.continueButton.setOnClickListener(mCallback71);
            // Only the after-change inverse listener is supplied, so each text change in the
            // document field calls mboundView1androidTextAttrChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // Image tint lists exist only from API 21; on older devices the icons keep their
            // drawable colors.
            if(getBuildSdkInt() >= 21) {
                // api target 21

                this.documentImg.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(documentImgTintColor));
            }
        }
        // The document text is written only for a document change, a new view model, or a full
        // invalidate.
        if ((dirtyFlags & 0x61L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewmodelDocumentGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewmodelPhoneGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            if(getBuildSdkInt() >= 21) {
                // api target 21

                this.phoneImg.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(phoneImgTintColor));
            }
        }
    }

    /**
     * Only one click callback exists, so sourceId is not checked. If the view model is null when
     * the button is clicked, nothing happens.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // viewmodel
        GarlaNorActivationViewModel viewmodel = mViewmodel;

        if (viewmodel != null) {
            viewmodel.activate();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.document
        flag 1 (0x2L): viewmodel.phone
        flag 2 (0x4L): viewmodel.canSubmit
        flag 3 (0x8L): viewmodel.documentValid
        flag 4 (0x10L): viewmodel.phoneValid
        flag 5 (0x20L): viewmodel
        flag 6 (0x40L): null
        flag 7 (0x80L): ViewmodelIsValidDocument.getValue() ? @color/primary : @color/z_gray_ligth
        flag 8 (0x100L): ViewmodelIsValidDocument.getValue() ? @color/primary : @color/z_gray_ligth
        flag 9 (0x200L): ViewmodelIsValidPhone.getValue() ? @color/primary : @color/z_gray_ligth
        flag 10 (0x400L): ViewmodelIsValidPhone.getValue() ? @color/primary : @color/z_gray_ligth
    flag mapping end*/
}
