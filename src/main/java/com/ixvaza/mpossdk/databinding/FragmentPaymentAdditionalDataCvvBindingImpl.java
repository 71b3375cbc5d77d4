/*
 * Keeps a bit mask of which inputs changed and recomputes only the bindings those bits reach.
 * Setters and observer callbacks set bits and request a rebind. executeBindings takes and clears
 * the mask under the lock, re-registers observation of the current cvvState LiveData (slot 1) and
 * its ValidatedField value (slot 0), and then writes only the view properties whose mask matches.
 * Text edits travel back through etCvvandroidTextAttrChanged, and clicks arrive via mCallback1 in
 * _internalCallbackOnClick.
 */
package com.ixvaza.mpossdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;
import cvv.CvvInputViewModel;

import app.state.ObservableLiveData;
import app.state.ValidatedField;

/**
 * Binds the security code step: the etCvv text is two-way bound to the formattedValue of the field
 * held by viewModel.cvvState, its errorMsg shows on the input layout, cvvLength limits the text and
 * the button calls onContinueRequested.
 */
public class FragmentPaymentAdditionalDataCvvBindingImpl extends FragmentPaymentAdditionalDataCvvBinding implements com.ixvaza.mpossdk.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;
    // variables
    // values
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etCvvandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the user edits etCvv and writes the new text into the current ValidatedField.
        // This closes the two-way loop with the setText call in executeBindings.
        @Override
        public void onChange() {
            // Inverse of viewModel.cvvState.getValue().formattedValue
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCvv);
            // Reads the viewmodel at edit time. If it, its cvvState or that state's current value
            // is null, the edit is not written back anywhere.
            CvvInputViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.LiveData viewModelCvvState = viewModel.getCvvState();
                if (viewModelCvvState != null) {
                    ValidatedField viewModelCvvStateGetValue = ((ValidatedField) (viewModelCvvState.getValue()));
                    if (viewModelCvvStateGetValue != null) {
                        viewModelCvvStateGetValue.setFormattedValue(((java.lang.String) (text)));
                    }
                }
            }
        }
    };

    public FragmentPaymentAdditionalDataCvvBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, filled from view tags: 0 is the root FrameLayout, 1 is etCvv, 2 is the
        // TextInputLayout that shows errors and 3 is the continue button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentPaymentAdditionalDataCvvBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 for the ValidatedField value and slot 1
        // for the cvvState LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (EditText) bindings[1]
            );
        this.etCvv.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.google.android.material.textfield.TextInputLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 1);
        // Called last, so mCallback1 and all view fields are assigned before any binding pass
        // reads them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-refresh bit. Every mask tested in executeBindings includes it,
                // so the next pass recomputes all values. It also attaches the text watcher and
                // the click listener, which happen only under this bit.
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
        // Routes by BR id so that layout-level variable setting reaches the typed setters. The
        // casts throw if a value of the wrong type is passed for a known id.
        if (BR.cvvLength == variableId) {
            setCvvLength((Integer) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((CvvInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCvvLength(@Nullable Integer CvvLength) {
        this.mCvvLength = CvvLength;
        synchronized(this) {
            // Bit 0x4 appears only in the 0x44 masks, so a new length re-applies setMaxLength
            // without touching the text or the error.
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners of this binding object. requestRebind then schedules executeBindings
        // instead of binding immediately.
        notifyPropertyChanged(BR.cvvLength);
        super.requestRebind();
    }

    public void setViewModel(@Nullable CvvInputViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in 0x7b, 0x5b and 0x6b. Switching the viewmodel therefore re-reads
            // cvvState, re-registers observers and refreshes both the text and the error.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the ValidatedField registered by updateRegistration(0, ...), and
                // its property ids are mapped to bits below.
                return onChangeViewModelCvvStateGetValue((ValidatedField<String>) object, fieldId);
            case 1 :
                // Slot 1 holds the LiveData registered by updateLiveDataRegistration(1, ...). Only
                // BR._all is handled for it.
                return onChangeViewModelCvvState((ObservableLiveData<ValidatedField<String>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCvvStateGetValue(ValidatedField<String> ViewModelCvvStateGetValue, int fieldId) {
        // BR._all means the whole object changed. Bit 0x1 is in both the 0x5b and 0x6b masks, so
        // both the error and the text are reread.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.errorMsg) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.formattedValue) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCvvState(ObservableLiveData<ValidatedField<String>> ViewModelCvvState, int fieldId) {
        // A new LiveData value sets 0x2, which 0x7b, 0x5b and 0x6b all include. The new
        // ValidatedField is then registered and both of its properties are reread.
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
            dirtyFlags = mDirtyFlags;
            // Takes a snapshot and clears the mask under the lock. A change arriving while the
            // views are updated sets fresh bits for another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelCvvStateGetValueErrorMsg = null;
        ValidatedField<String> viewModelCvvStateGetValue = null;
        CvvInputViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData viewModelCvvState = null;
        java.lang.String viewModelCvvStateGetValueFormattedValue = null;
        java.lang.Integer cvvLength = mCvvLength;
        int safeUnboxCvvLength = 0;

        // The 0x44 mask matches a cvvLength change or a full refresh. A null cvvLength unboxes to
        // 0 here, and that 0 is what setMaxLength receives.
        if ((dirtyFlags & 0x44L) != 0) {
                // read safeUnbox(cvvLength)
                safeUnboxCvvLength = androidx.databinding.ViewDataBinding.safeUnbox(cvvLength);
        }
        // 0x7b covers every bit except cvvLength's 0x4, so any viewmodel-side change walks again
        // from viewModel to cvvState to its current value.
        if ((dirtyFlags & 0x7bL) != 0) {

                if (viewModel != null) {
                    // read viewModel.cvvState
                    viewModelCvvState = viewModel.getCvvState();
                }
                // Called even when cvvState is null, so observation of a previous LiveData is
                // dropped when the viewmodel or its state goes away. LiveData delivers to a
                // binding only once a lifecycle owner has been set on it.
                updateLiveDataRegistration(1, viewModelCvvState);

                if (viewModelCvvState != null) {
                    // read viewModel.cvvState.getValue()
                    viewModelCvvStateGetValue = (ValidatedField<String>) viewModelCvvState.getValue();
                }
                // Registers the current ValidatedField so its errorMsg and formattedValue
                // notifications reach slot 0 in onFieldChange. A null value unregisters the old
                // one.
                updateRegistration(0, viewModelCvvStateGetValue);

            if ((dirtyFlags & 0x5bL) != 0) {
                    if (viewModelCvvStateGetValue != null) {
                        // read viewModel.cvvState.getValue().errorMsg
                        viewModelCvvStateGetValueErrorMsg = viewModelCvvStateGetValue.getErrorMsg();
                    }
            }
            if ((dirtyFlags & 0x6bL) != 0) {
                    if (viewModelCvvStateGetValue != null) {
                        // read viewModel.cvvState.getValue().formattedValue
                        viewModelCvvStateGetValueFormattedValue = viewModelCvvStateGetValue.getFormattedValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x44L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.etCvv, safeUnboxCvvLength);
        }
        // Runs only on a full refresh, so the watcher and the click listener are attached once per
        // invalidateAll rather than on every data change.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCvv, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCvvandroidTextAttrChanged);
            this.mboundView3.setOnClickListener(mCallback1);
        }
        // Writes formattedValue into etCvv. When the viewmodel, its state or the value is null,
        // null text is passed.
        if ((dirtyFlags & 0x6bL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCvv, viewModelCvvStateGetValueFormattedValue);
        }
        // errorMsg is an Integer, so setError receives null whenever no ValidatedField is present.
        if ((dirtyFlags & 0x5bL) != 0) {

            com.ixvaza.utils.BindingAdapterUtils.setError(this.mboundView2, viewModelCvvStateGetValueErrorMsg);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        CvvInputViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // sourceId is not checked, because mCallback1 (id 1) is the only callback. The viewmodel
        // is read at click time, so a later setViewModel takes effect without recreating the
        // listener, and a click with no viewmodel does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onContinueRequested();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.cvvState.getValue()
        flag 1 (0x2L): viewModel.cvvState
        flag 2 (0x4L): cvvLength
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): viewModel.cvvState.getValue().errorMsg
        flag 5 (0x20L): viewModel.cvvState.getValue().formattedValue
        flag 6 (0x40L): null
    flag mapping end*/
    //end
}
