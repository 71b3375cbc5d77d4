/*
 * Binds an AmountViewModel to the amount-entry screen. executeBindings pushes the view model's
 * AmountInput into the views: its text, currency code and maximum go to the edit text, the
 * minimum-amount description goes to the description view, and its validity enables the button. An
 * inverse listener writes typed text back through AmountInput.setString. Change bits in
 * mDirtyFlags record what moved: 0x1 for the AmountInput as a whole, 0x2 for a new view model, 0x4
 * for its validInputAmount property and 0x8 for a full invalidation. Setters and change callbacks
 * set these bits under the instance lock and request a rebind, and executeBindings takes and
 * clears them before refreshing only the views whose masks match.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;
import com.model.ixvaza.model.MaterialMoney;

import model.AmountInput;
import model.MaterialMoneyHelper;

import app.payments.AmountViewModel;

import viewUtils.MaterialMoneyEditText;

public class AmountInputFragmentBindingImpl extends AmountInputFragmentBinding implements com.ixvaza.mpossdk.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry only an id and no binding expression get fixed slots in the bindings
        // array: app bar 4, toolbar 5, title 6. Slots 0 to 3 hold the tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.inputTitle, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView3;
    @NonNull
    private final View.OnClickListener publishAmountCallback;

        /**
         * Installed as the edit text's text watcher on full invalidation. If the view model or its
         * AmountInput is null when the text changes, the edit is dropped.
         */
        private androidx.databinding.InverseBindingListener inputAmountEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // Writes the edited text back to viewmodel.amountInput.string
                java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputAmountEditText);
                // localize variables for thread safety
                AmountViewModel amountViewModel = mViewmodel;
                boolean amountViewModelJavaLangObjectNull = false;
                AmountInput amountViewModelAmountInput = null;
                boolean amountViewModelAmountInputJavaLangObjectNull = false;

                amountViewModelJavaLangObjectNull = (amountViewModel) != (null);
                if (amountViewModelJavaLangObjectNull) {
                    amountViewModelAmountInput = amountViewModel.getAmountInput();

                    amountViewModelAmountInputJavaLangObjectNull = (amountViewModelAmountInput) != (null);
                    if (amountViewModelAmountInputJavaLangObjectNull) {
                        amountViewModelAmountInput.setString(((java.lang.String) (text)));
                    }
                }
            }
        };
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public AmountInputFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills seven slots from the root: the four tagged views plus the three
        // id-only views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AmountInputFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is declared: slot 0, the AmountInput that executeBindings registers
        // and onFieldChange routes.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (MaterialMoneyEditText) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        // The binding tags were only needed by mapBindings to locate these views, so they are
        // cleared.
        this.description.setTag(null);
        this.inputAmountEditText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Source id 1 is handed back to _internalCallbackOnClick. It is the only click source in
        // this binding.
        publishAmountCallback = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough, because each mask checked in executeBindings (0xf, 0xb,
                // 0x8) contains it, so every branch runs.
                mDirtyFlags = 0x8L;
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
        // Only the viewmodel variable is known. Any other id leaves the binding unchanged and
        // returns false.
        if (BR.viewmodel == variableId) {
            setViewmodel((AmountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable AmountViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x2 lies in masks 0xb and 0xf, so a new view model refreshes the text, currency,
            // maximum, description and button state. It does not re-attach the listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change reported while the views
            // are being updated then sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelAmountInputGetCurrencyCode = null;
        java.lang.String stringFormatDescriptionR1StringRecargaMinimaViewmodelAmountInputGetMinAmountFormattedMaterialMoney = null;
        java.lang.String viewmodelAmountInputGetString = null;
        double viewmodelAmountInputGetMax = 0.0;
        android.content.res.Resources descriptionR1StringRecargaMinima = null;
        java.lang.String viewmodelAmountInputGetMinAmountFormattedMaterialMoney = null;
        MaterialMoney viewmodelAmountInputGetMinAmount = null;
        boolean viewmodelAmountInputIsValidInputAmount = false;
        AmountViewModel viewmodel = mViewmodel;
        AmountInput viewmodelAmountInput = null;
        boolean viewmodelJavaLangObjectNull = false;

        if ((dirtyFlags & 0xfL) != 0) {

            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {
                // read viewmodel.amountInput
                viewmodelAmountInput = viewmodel.getAmountInput();
            }
            // Points slot 0 at the current AmountInput, or at null when there is none, so that its
            // property changes arrive in onFieldChange from now on.
            updateRegistration(0, viewmodelAmountInput);

            if (viewmodelAmountInput != null) {
                // read viewmodel.amountInput.isValidInputAmount
                viewmodelAmountInputIsValidInputAmount = viewmodelAmountInput.isValidInputAmount();
            }

            // 0xb leaves out 0x4. When only validInputAmount changes, the dirty value is 0x4 and
            // 0x4 & 0xb is 0, so the text is not re-set while the user types and only the button's
            // enabled state is updated.
            if ((dirtyFlags & 0xbL) != 0) {

                if (viewmodelAmountInput != null) {
                    // read viewmodel.amountInput.minAmount
                    viewmodelAmountInputGetMinAmount = viewmodelAmountInput.getMinAmount();
                    // read viewmodel.amountInput.string
                    viewmodelAmountInputGetString = viewmodelAmountInput.getString();
                    // read viewmodel.amountInput.currencyCode
                    viewmodelAmountInputGetCurrencyCode = viewmodelAmountInput.getCurrencyCode();
                    // read viewmodel.amountInput.max
                    viewmodelAmountInputGetMax = viewmodelAmountInput.getMax();
                }

                // read MaterialMoneyHelper.asString(viewmodel.amountInput.minAmount)
                viewmodelAmountInputGetMinAmountFormattedMaterialMoney = MaterialMoneyHelper.asString(viewmodelAmountInputGetMinAmount);

                // read description.getResources()
                descriptionR1StringRecargaMinima = description.getResources();

                // read description.getResources().getString(R.string.recarga_minima)
                stringFormatDescriptionR1StringRecargaMinimaViewmodelAmountInputGetMinAmountFormattedMaterialMoney = java.lang.String.format(descriptionR1StringRecargaMinima.getString(R.string.recarga_minima), viewmodelAmountInputGetMinAmountFormattedMaterialMoney);
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, stringFormatDescriptionR1StringRecargaMinimaViewmodelAmountInputGetMinAmountFormattedMaterialMoney);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputAmountEditText, viewmodelAmountInputGetString);
            this.inputAmountEditText.setCurrencyCode(viewmodelAmountInputGetCurrencyCode);
            this.inputAmountEditText.setMaxAmount(viewmodelAmountInputGetMax);
        }
        // Listeners are attached only on full invalidation. The callbacks read mViewmodel when
        // they fire, so a new view model needs no new listeners.
        if ((dirtyFlags & 0x8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputAmountEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputAmountEditTextandroidTextAttrChanged);
            this.mboundView3.setOnClickListener(publishAmountCallback);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // With no view model or no AmountInput, the validity value stays false and the button
            // is disabled.
            this.mboundView3.setEnabled(viewmodelAmountInputIsValidInputAmount);
        }
    }

    /**
     * sourceId is not checked because publishAmountCallback is the only click callback. A click
     * while no view model is set does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        boolean viewmodelJavaLangObjectNull = false;
        AmountViewModel viewmodel = mViewmodel;

        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        if (viewmodelJavaLangObjectNull) {
            viewmodel.publishAmount();
        }
    }

    /**
     * Returning true marks the change as relevant, so the base class schedules a rebind. Any other
     * property id of AmountInput, such as its string or max, returns false and leaves the views as
     * they are.
     */
    private boolean onChangeViewmodelAmountInput(AmountInput ViewmodelAmountInput, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.validInputAmount) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, so notifications for any other slot return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelAmountInput((AmountInput) object, fieldId);
        }
        return false;
    }

}
