/*
 * Binds a discount edit screen to a DiscountViewModel: a name field and a value field, each in a
 * text input layout, plus cash and percentage buttons inside a scroll view. Changes reported by
 * the view model's AmountHolder and by three LiveData sources set bits in mDirtyFlags.
 * executeBindings later reads those bits, re-reads only the values that depend on them and pushes
 * them into the views. Edits in the two text fields flow back into the model through inverse
 * listeners, and the two buttons call the view model through numbered click callbacks. Click
 * listeners and text watchers are attached only on passes started by invalidateAll, which the
 * constructor triggers.
 */
package com.ixvaza.mpossdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixvaza.mpossdk.BR;

import app.discount.DiscountViewModel;
import dn.AmountHolder;

/**
 * Implements the callback listener interface so that the two OnClickListener objects built in the
 * constructor route clicks back into _internalCallbackOnClick, each with its own source id.
 */
public class MaterialDiscountEditBindingImpl extends MaterialDiscountEditBinding implements com.ixvaza.mpossdk.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts, so mapBindings has no include slots to
     * fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null, so mapBindings locates no views by id alone beyond the seven it collects.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Root ScrollView taken from slot 0 of the bindings array; no expression in executeBindings
     * touches it.
     */
    @NonNull
    private final ScrollView mboundView0;
    /**
     * Click listener for cashButton with source id 1. It is created once in the constructor and
     * attached in executeBindings when flag 0x80 is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback104;
    /**
     * Click listener for percentageButton with source id 2, attached under the same 0x80 condition
     * as the cash listener.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback105;
    // Inverse Binding Event Handlers
    private InverseBindingListener nameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back to viewmodel.discountForm.fields.name
            String callbackArg_0 = TextViewBindingAdapter.getTextString(MaterialDiscountEditBindingImpl.this.name);
            // Any link in the chain may be null; if one is, the edit is dropped and the model
            // keeps its previous value.
            DiscountViewModel viewmodel = MaterialDiscountEditBindingImpl.this.mViewmodel;
            if (viewmodel != null) {
                AmountHolder viewmodelDiscountForm = viewmodel.getAmountHolder();
                if (viewmodelDiscountForm != null) {
                    AmountHolder.AmountField discountForm = viewmodelDiscountForm.getAmountValue();
                    if (discountForm != null) {
                        // Nothing in this class observes the label itself, so this write sets no
                        // flag. The name text is pushed again only when flag 0x1, 0x10 or 0x80 is
                        // set.
                        discountForm.setLabel(callbackArg_0);
                    }
                }
            }
        }
    };
    private InverseBindingListener valueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back to viewmodel.discountForm.fields.discount
            String callbackArg_0 = TextViewBindingAdapter.getTextString(MaterialDiscountEditBindingImpl.this.value);
            DiscountViewModel viewmodel = MaterialDiscountEditBindingImpl.this.mViewmodel;
            if (viewmodel != null) {
                AmountHolder viewmodelDiscountForm = viewmodel.getAmountHolder();
                if (viewmodelDiscountForm != null) {
                    AmountHolder.AmountField discountForm = viewmodelDiscountForm.getAmountValue();
                    if (discountForm != null) {
                        MutableLiveData<String> discountFormFieldsDiscount = discountForm.getText();
                        if (discountFormFieldsDiscount != null) {
                            // This setValue fires the LiveData registered in slot 1, which sets
                            // flag 0x2 and rebinds value. TextViewBindingAdapter.setText skips
                            // text that has not changed, so the echo does not loop back into this
                            // listener.
                            discountFormFieldsDiscount.setValue(callbackArg_0);
                        }
                    }
                }
            }
        }
    };

    /**
     * mapBindings gathers seven views, the root plus six children, into an array whose indices the
     * private constructor depends on.
     */
    public MaterialDiscountEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MaterialDiscountEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, matching cases 0 to 3 in onFieldChange and the
        // registration calls in executeBindings. The array indices map as follows: 5 cash button,
        // 2 name, 1 name layout, 6 percentage button, 4 value, 3 value layout.
        super(bindingComponent, root, 4
            , (ImageButton) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (ImageButton) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            );
        // Each captured view's tag is reset to null; setRootTag then stores this binding on the
        // root view.
        this.cashButton.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.nameInputLayout.setTag(null);
        this.percentageButton.setTag(null);
        this.value.setTag(null);
        this.valueLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback104 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 1);
        mCallback105 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 2);
        // Forces a first full pass, so that values, click listeners and text watchers are all
        // applied before the screen is used.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Every mask tested in executeBindings contains
                // 0x80, so that bit alone selects every read and every view update.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do; this binding has no child
            // bindings to consult.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewmodel is accepted. Any other id returns false and changes nothing, and an
        // object that is not a DiscountViewModel throws ClassCastException.
        if (BR.viewmodel == variableId) {
            setViewmodel((DiscountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable DiscountViewModel Viewmodel) {
        // The field is written before the flag is set, so a pass that sees 0x10 reads the new
        // model. Observers on the old model's holder and LiveData are replaced in executeBindings,
        // not here.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration: 0
        // is the AmountHolder, 1 the discount text LiveData, 2 percentageEnabled and 3
        // customAmountEnabled. A true result means a flag was set and a rebind is needed; unknown
        // slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelDiscountForm((AmountHolder) object, fieldId);
            case 1 :
                return onChangeViewmodelDiscountFormFieldsDiscount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewmodelIsPercentageSelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewmodelIsCashSelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelDiscountForm(AmountHolder ViewmodelDiscountForm, int fieldId) {
        // BR._all marks everything read from the holder as dirty, while nameError and valueError
        // set narrower flags. For example, a nameError change sets 0x20. That bit lies in masks
        // 0xf3 and 0xb1 only, so the holder is re-read and only nameInputLayout's error is set
        // again.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.nameError) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.valueError) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else {
            return false;
        }
    }
    private boolean onChangeViewmodelDiscountFormFieldsDiscount(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelDiscountFormFieldsDiscount, int fieldId) {
        // A LiveData source reports only BR._all, so every value change sets 0x2. Mask 0x93 then
        // re-pushes the value text, but mask 0x91 does not re-push name.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelIsPercentageSelected(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelIsPercentageSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Mask 0x94 picks this bit up and refreshes only percentageButton's selected
                    // state.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelIsCashSelected(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelIsCashSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Mask 0x98 picks this bit up and refreshes only cashButton's selected state.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // sets fresh bits and leads to another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when the viewmodel or any link is null: both texts become null,
        // both errors null and both buttons unselected.
        java.lang.Integer valueErrorGetResValue = null;
        java.lang.String discountFormFieldsDiscountGetValue = null;
        java.lang.Integer nameErrorGetResValue = null;
        java.lang.String discountFormFieldsNameValue = null;
        boolean booleanViewModelMIsCashSelectedGetValue = false;
        boolean booleanViewModelMIsPercentageSelectedGetValue = false;
        DiscountViewModel viewmodel = mViewmodel;

        // Every mask below except 0x80 combines the value's own flag bits with 0x10 for a new
        // viewmodel and 0x80 for a full pass.
        if ((dirtyFlags & 0xffL) != 0) {

            if ((dirtyFlags & 0xf3L) != 0) {
                AmountHolder viewmodelDiscountForm = null;
                if (viewmodel != null) {
                    // read viewmodel.discountForm
                    viewmodelDiscountForm = viewmodel.getAmountHolder();
                }
                // This is called even when the holder is null, so swapping or clearing the
                // viewmodel drops the observer on the previous holder.
                updateRegistration(0, viewmodelDiscountForm);

                if ((dirtyFlags & 0xb1L) != 0 && viewmodelDiscountForm != null) {
                    // read viewmodel.discountForm.nameError
                    nameErrorGetResValue = viewmodelDiscountForm.getNameError();
                }
                if ((dirtyFlags & 0xd1L) != 0 && viewmodelDiscountForm != null) {
                    // read viewmodel.discountForm.valueError
                    valueErrorGetResValue = viewmodelDiscountForm.getValueError();
                }
                // This block includes 0x2 because a change in the discount LiveData has to re-read
                // its value. The name label read inside it uses 0x91, which leaves out 0x2, so
                // typing in value does not reset name.
                if ((dirtyFlags & 0x93L) != 0) {
                    AmountHolder.AmountField discountForm = null;
                    if (viewmodelDiscountForm != null) {
                        // read viewmodel.discountForm.fields
                        discountForm = viewmodelDiscountForm.getAmountValue();
                    }
                    MutableLiveData<String> discountFormFieldsDiscount = null;
                    if (discountForm != null) {
                        // read viewmodel.discountForm.fields.discount
                        discountFormFieldsDiscount = discountForm.getText();
                    }
                    // Re-registered each time this block runs, so that the binding follows
                    // whichever LiveData the fields object currently holds.
                    updateLiveDataRegistration(1, discountFormFieldsDiscount);

                    if (discountFormFieldsDiscount != null) {
                        // read viewmodel.discountForm.fields.discount.getValue()
                        discountFormFieldsDiscountGetValue = discountFormFieldsDiscount.getValue();
                    }
                    if ((dirtyFlags & 0x91L) != 0 && discountForm != null) {
                        // read viewmodel.discountForm.fields.name
                        discountFormFieldsNameValue = discountForm.getLabel();
                    }
                }
            }
            if ((dirtyFlags & 0x94L) != 0) {
                LiveData<Boolean> viewmodelPercentageEnabled = null;
                if (viewmodel != null) {
                    // read viewmodel.percentageEnabled
                    viewmodelPercentageEnabled = viewmodel.getPercentageEnabled();
                }
                // safeUnbox below turns a missing LiveData, or a null value, into false.
                updateLiveDataRegistration(2, viewmodelPercentageEnabled);

                // read viewmodel.percentageEnabled.getValue()
                booleanViewModelMIsPercentageSelectedGetValue = ViewDataBinding.safeUnbox(
                        viewmodelPercentageEnabled != null ? viewmodelPercentageEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x98L) != 0) {
                LiveData<Boolean> viewmodelCustomAmountEnabled = null;
                if (viewmodel != null) {
                    // read viewmodel.customAmountEnabled
                    viewmodelCustomAmountEnabled = viewmodel.getCustomAmountEnabled();
                }
                updateLiveDataRegistration(3, viewmodelCustomAmountEnabled);

                // read viewmodel.customAmountEnabled.getValue()
                booleanViewModelMIsCashSelectedGetValue = ViewDataBinding.safeUnbox(
                        viewmodelCustomAmountEnabled != null ? viewmodelCustomAmountEnabled.getValue() : null);
            }
        }
        // View updates run after all reads. Each update uses the same mask as the read that
        // produced its value, so it applies only a value computed in this pass.
        if ((dirtyFlags & 0x98L) != 0) {
            this.cashButton.setSelected(booleanViewModelMIsCashSelectedGetValue);
        }
        // Listeners and watchers are attached only on a full pass. A later viewmodel swap keeps
        // them, because they read mViewmodel at the moment they run.
        if ((dirtyFlags & 0x80L) != 0) {
            this.cashButton.setOnClickListener(mCallback104);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.name, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameandroidTextAttrChanged);
            this.percentageButton.setOnClickListener(mCallback105);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.value, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, valueandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, discountFormFieldsNameValue);
        }
        if ((dirtyFlags & 0xb1L) != 0) {
            com.ixvaza.utils.BindingAdapterUtils.setError(this.nameInputLayout, nameErrorGetResValue);
        }
        if ((dirtyFlags & 0x94L) != 0) {
            this.percentageButton.setSelected(booleanViewModelMIsPercentageSelectedGetValue);
        }
        if ((dirtyFlags & 0x93L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.value, discountFormFieldsDiscountGetValue);
        }
        if ((dirtyFlags & 0xd1L) != 0) {
            com.ixvaza.utils.BindingAdapterUtils.setError(this.valueLayout, valueErrorGetResValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Source ids come from the constructor: 1 is cashButton and 2 is percentageButton. Any
        // other id does nothing, and a click with a null viewmodel is ignored.
        switch (sourceId) {
            case 1: {
                // cashButton
                DiscountViewModel viewmodel = mViewmodel;
                if (viewmodel != null) {
                    viewmodel.switchToCustomAmount();
                }
                break;
            }
            case 2: {
                // percentageButton
                DiscountViewModel viewmodel = mViewmodel;
                if (viewmodel != null) {
                    viewmodel.switchToPercentage();
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.discountForm
        flag 1 (0x2L): viewmodel.discountForm.fields.discount
        flag 2 (0x4L): viewmodel.percentageEnabled
        flag 3 (0x8L): viewmodel.customAmountEnabled
        flag 4 (0x10L): viewmodel
        flag 5 (0x20L): viewmodel.discountForm.nameError
        flag 6 (0x40L): viewmodel.discountForm.valueError
        flag 7 (0x80L): null
    flag mapping end*/
}
