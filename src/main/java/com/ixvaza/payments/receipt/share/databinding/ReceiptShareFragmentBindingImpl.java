/*
 * Connects a phone-number input and two buttons to a ReceiptShareViewModel whose form LiveData
 * holds a PhoneInputForm. Setting the view model or a change in the form raises bits in
 * mDirtyFlags and asks for a rebind. executeBindings then reads the form's max length, formatted
 * text and error resource and pushes them into the edit text. Typing flows back the other way: the
 * inverse listener writes the text into the form, and the after-text callback clears its error.
 * Button clicks reach the view model through callback objects that carry a source id. mDirtyFlags
 * is shared across threads and only touched inside synchronized(this).
 */
package com.ixvaza.payments.receipt.share.databinding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.ixvaza.payments.receipt.share.BR;
import com.ixvaza.payments.receipt.share.R;
import com.ixvaza.payments.receipt.share.generated.callback.AfterTextChanged;
import com.ixvaza.payments.receipt.share.generated.callback.OnClickListener;
import com.ixvaza.payments.receipt.share.ui.model.PhoneInputForm;
import com.ixvaza.payments.receipt.share.viewmodel.ReceiptShareViewModel;
import com.ixvaza.viewutils.dataBinding.BindingAdaptersKt;
import com.ixvaza.viewutils.dataBinding.CursorPosition;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Implements both callback interfaces so that this one object receives every click and text event,
 * told apart by the source id each callback object was built with.
 */
public class ReceiptShareFragmentBindingImpl extends ReceiptShareFragmentBinding implements OnClickListener.Listener, AfterTextChanged.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that have no bindings to array slots 4 to 10, after the four bound views
     * in slots 0 to 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pushes the field's current text into the form's formattedValue, completing two-way binding
     * of the number field.
     */
    private InverseBindingListener whatsappNumberEtandroidTextAttrChanged;
    // variables
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final TextViewBindingAdapter.AfterTextChanged mCallback5;
    // Dirty Flag
    private  long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_whatsapp_share, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.whatsapp_number_til, 6);
        sViewsWithIds.put(R.id.icon_iv, 7);
        sViewsWithIds.put(R.id.bottombar_background_v, 8);
        sViewsWithIds.put(R.id.verticalcenter_guideline, 9);
        sViewsWithIds.put(R.id.bottom_guideline, 10);
    }

    public ReceiptShareFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: four bound views found by tag plus seven listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ReceiptShareFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields: id 0 for the form object and id 1 for
        // the form LiveData.
        super(bindingComponent, root, 2
            , (Guideline) bindings[10]
            , (View) bindings[8]
            , (AppCompatButton) bindings[2]
            , (CardView) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (AppCompatButton) bindings[3]
            , (AppCompatImageView) bindings[7]
            , (AppCompatTextView) bindings[5]
            , (Guideline) bindings[9]
            , (TextInputEditText) bindings[1]
            , (TextInputLayout) bindings[6]
            );
        this.whatsappNumberEtandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of viewModel.form.formattedValue
                String callbackArg_0 = TextViewBindingAdapter.getTextString(whatsappNumberEt);
                // localize variables for thread safety
                ReceiptShareViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                // If the view model, the LiveData or its value is null at any link, the typed text
                // is dropped and nothing is stored.
                if (viewModelJavaLangObjectNull) {
                    LiveData<PhoneInputForm> viewModelForm = viewModel.getForm();

                    boolean viewModelFormJavaLangObjectNull = (viewModelForm) != (null);
                    if (viewModelFormJavaLangObjectNull) {
                        PhoneInputForm viewModelFormValue = viewModelForm.getValue();

                        boolean viewModelFormValueJavaLangObjectNull = (viewModelFormValue) != (null);
                        if (viewModelFormValueJavaLangObjectNull) {
                            viewModelFormValue.setFormattedValue(callbackArg_0);
                        }
                    }
                }
            }
        };
        // Clears the binding tags that mapBindings used to find these views.
        this.buttonSend.setTag(null);
        this.clRoot.setTag(null);
        this.gobackBtn.setTag(null);
        this.whatsappNumberEt.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 2);
        mCallback4 = new OnClickListener(this, 3);
        mCallback5 = new AfterTextChanged(this, 1);
        // Schedules the first binding pass, which attaches the listeners and pushes the initial
        // values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags, because every read mask in executeBindings
                // includes 0x40, so this one bit forces all values to be read and all listeners to
                // be attached.
                mDirtyFlags = 0x40L;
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
            setViewModel((ReceiptShareViewModel) variable);
        }
        else {
            // Reports false for any variable id other than viewModel, so the caller knows the
            // variable was not taken.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ReceiptShareViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in every read mask, so a new view model makes executeBindings re-read the
            // form and all three values.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 match the registrations made in executeBindings; returning true marks the
        // binding dirty, and false means the change is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeForm((PhoneInputForm) object, fieldId);
            case 1 :
                return onChangeViewModelForm((MediatorLiveData<PhoneInputForm>) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-object change (_all) sets 0x1, which is in every read mask; a single property sets
     * only its own bit, so just that one value is pushed again.
     */
    private boolean onChangeForm(PhoneInputForm Form, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.maxLength) {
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
        else if (fieldId == BR.errorMsg) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a new value in the LiveData counts; it sets 0x2 so the new form object is registered
     * and read.
     */
    private boolean onChangeViewModelForm(MediatorLiveData<PhoneInputForm> ViewModelForm, int fieldId) {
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
            // Taking and clearing the flags under the lock means a change that arrives during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.form
        LiveData<PhoneInputForm> viewModelForm = null;
        // viewModel.form.getValue().maxLength
        int formMaxLength = 0;
        // viewModel.form.getValue().errorMsg
        Integer formErrorMsg = null;
        // viewModel.form.getValue().formattedValue
        String formFormattedValue = null;
        // viewModel
        ReceiptShareViewModel viewModel = mViewModel;
        // viewModel.form.getValue()
        PhoneInputForm viewModelFormValue = null;

        // 0x7f covers all seven bits, so any pending change re-runs the registrations below.
        if ((dirtyFlags & 0x7fL) != 0) {
            // read viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // read viewModel.form
                viewModelForm = viewModel.getForm();
            }
            // Registering on each pass moves observation to the current LiveData when the view
            // model or its form is replaced; a null argument leaves nothing observed.
            updateLiveDataRegistration(1, viewModelForm);

            // read viewModel.form != null
            boolean viewModelFormJavaLangObjectNull = (viewModelForm) != (null);
            if (viewModelFormJavaLangObjectNull) {
                // read viewModel.form.getValue()
                viewModelFormValue = viewModelForm.getValue();
            }
            // The form object itself is observed too, so property changes on it reach onChangeForm
            // as local field 0.
            updateRegistration(0, viewModelFormValue);

            // Example: a maxLength change alone sets 0x8; 0x8 & 0x57 and 0x8 & 0x67 are 0, while
            // 0x8 & 0x4f is not, so only the max length is read and applied.
            if ((dirtyFlags & 0x57L) != 0 && viewModelFormValue != null) {
                formFormattedValue = viewModelFormValue.getFormattedValue();
            }
            if ((dirtyFlags & 0x4fL) != 0 && viewModelFormValue != null) {
                formMaxLength = viewModelFormValue.getMaxLength();
            }
            if ((dirtyFlags & 0x67L) != 0 && viewModelFormValue != null) {
                formErrorMsg = viewModelFormValue.getErrorMsg();
            }
        }
        // Listeners and cursor handling are set only on a full rebind, not on each value change.
        if ((dirtyFlags & 0x40L) != 0) {
            this.buttonSend.setOnClickListener(mCallback3);
            this.gobackBtn.setOnClickListener(mCallback4);

                    BindingAdaptersKt.handleCursorPosition(this.whatsappNumberEt
                    , CursorPosition.KEEP);

            // One text watcher carries both the after-text callback and the inverse listener, so
            // each edit both clears the error and stores the text.
            TextViewBindingAdapter.setTextWatcher(this.whatsappNumberEt, (TextViewBindingAdapter.BeforeTextChanged)null,
            (TextViewBindingAdapter.OnTextChanged)null,
            mCallback5,
            whatsappNumberEtandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x4fL) != 0) {
            // When the chain has a null link, the defaults are applied: max length 0, text null
            // and error null.
            TextViewBindingAdapter.setMaxLength(this.whatsappNumberEt, formMaxLength);
        }
        if ((dirtyFlags & 0x57L) != 0) {
            TextViewBindingAdapter.setText(this.whatsappNumberEt, formFormattedValue);
        }
        if ((dirtyFlags & 0x67L) != 0) {
                BindingAdaptersKt.setErrorResource(this.whatsappNumberEt, formErrorMsg);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        ReceiptShareViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull;

        // The ids match those given when mCallback3 and mCallback4 were built; any other id does
        // nothing, as does a null view model.
        switch(sourceId) {
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onContinueRequested();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.backRequested();
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackAfterTextChanged(int sourceId , Editable callbackArg_0) {
        // localize variables for thread safety
        ReceiptShareViewModel viewModel = mViewModel;

        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // Each edit calls resetError on the current form value, provided the view model, the
        // LiveData and its value are all non-null.
        if (viewModelJavaLangObjectNull) {
            LiveData<PhoneInputForm> viewModelForm = viewModel.getForm();

            boolean viewModelFormJavaLangObjectNull = (viewModelForm) != (null);
            if (viewModelFormJavaLangObjectNull) {
                PhoneInputForm viewModelFormValue = viewModelForm.getValue();

                boolean viewModelFormValueJavaLangObjectNull = (viewModelFormValue) != (null);
                if (viewModelFormValueJavaLangObjectNull) {
                    viewModelFormValue.resetError();
                }
            }
        }
    }
}
