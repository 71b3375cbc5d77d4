/*
 * Implements the success_fragment binding. It maps the inflated views into fields, keeps dirty
 * bits that record what has changed, and on each rebind reads the viewmodel's money LiveData to
 * show a formatted total while observing that LiveData for later changes. setViewmodel and
 * LiveData updates only set bits and request a rebind; executeBindings later applies them in one
 * pass. A click on the bound button goes through mCallback20 to _internalCallbackOnClick, which
 * calls dismiss on whichever viewmodel is current at that moment.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;

import model.MaterialMoneyHelper;

import app.ralmevik.QrSuccessViewModel;

public class SuccessFragmentBindingImpl extends SuccessFragmentBinding implements com.ixvaza.mpossdk.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view IDs to their slots in the bindings array that mapBindings fills. Slots 0 to 2
        // hold the root ScrollView, total and the button, and have no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.success_layout, 3);
        sViewsWithIds.put(R.id.guidelineTop, 4);
        sViewsWithIds.put(R.id.tickView, 5);
        sViewsWithIds.put(R.id.textMedium, 6);
        sViewsWithIds.put(R.id.textSmall, 7);
        sViewsWithIds.put(R.id.imageSmall, 8);
        sViewsWithIds.put(R.id.tv_paymentClientPrefixText, 9);
        sViewsWithIds.put(R.id.tv_paymentClient, 10);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView2;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback20;
    // 0x1: transaction amount changed, 0x2: viewmodel set, 0x4: full rebind,
    // 0x8 / 0x10: amount is null / not null
    private long mDirtyFlags = -1L;
    public SuccessFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SuccessFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields. Field 0 is the transaction amount LiveData
        // registered in executeBindings.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatButton) bindings[2];
        this.mboundView2.setTag(null);
        this.total.setTag(null);
        setRootTag(root);
        // listeners
        mCallback20 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 1);
        // Starting in a full-rebind state makes the first executeBindings attach the click
        // listener and set the total text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because 0x4 alone makes executeBindings
                // redo both the listener and the total.
                mDirtyFlags = 0x4L;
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
        // Only BR.viewmodel is recognised. Any other id returns false, so the caller knows nothing
        // was set.
        if (BR.viewmodel == variableId) {
            setViewmodel((QrSuccessViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable QrSuccessViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of the bindable property are notified before the rebind that re-reads the
        // amount is scheduled.
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelTransactionAmount((androidx.lifecycle.LiveData<com.model.ixvaza.model.MaterialMoney>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelTransactionAmount(androidx.lifecycle.LiveData<com.model.ixvaza.model.MaterialMoney> ViewmodelTransactionAmount, int fieldId) {
        // Only a BR._all change marks the amount dirty. Returning true lets the base class
        // schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that arrives while the views
        // update sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelTransactionAmountToStringAmountViewAmountString = null;
        QrSuccessViewModel viewmodel = mViewmodel;
        androidx.lifecycle.LiveData<com.model.ixvaza.model.MaterialMoney> viewmodelTransactionAmount = null;
        com.model.ixvaza.model.MaterialMoney viewmodelTransactionAmountToString = null;
        int viewmodelTransactionAmountToStringInt1Int0 = 0;

        // Any of the three low bits means the amount must be re-read, because the LiveData, the
        // viewmodel or everything may have changed.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.transactionAmount
                    viewmodelTransactionAmount = viewmodel.getMaterialMoney();
                }
                // This is called even when the LiveData is null, so that slot 0 tracks the current
                // viewmodel's LiveData and drops one from a cleared or replaced viewmodel.
                updateLiveDataRegistration(0, viewmodelTransactionAmount);


                // With no viewmodel, or with a LiveData that holds no value yet, the value stays
                // null and total is later set to an empty string.
                if (viewmodelTransactionAmount != null) {
                    // read viewmodel.transactionAmount.value
                    viewmodelTransactionAmountToString = viewmodelTransactionAmount.getValue();
                }


                // viewmodel.transactionAmount.value != null
                viewmodelTransactionAmountToStringInt1Int0 = ((viewmodelTransactionAmountToString) != (null)) ? 1 : 0;
            if((dirtyFlags & 0x7L) != 0) {
                if(viewmodelTransactionAmountToStringInt1Int0 != 0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                if((dirtyFlags & 0x7L) != 0) {
                        // formatted amount, or empty when there is none
                        viewmodelTransactionAmountToStringAmountViewAmountString = ((viewmodelTransactionAmountToStringInt1Int0) != (0)) ? (MaterialMoneyHelper.asString(viewmodelTransactionAmountToString)) : ("");
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The callback object never changes, so it is attached only on a full rebind and not
            // on every amount update.
            this.mboundView2.setOnClickListener(mCallback20);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.total, viewmodelTransactionAmountToStringAmountViewAmountString);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The viewmodel is read at click time, so one set after the last rebind still receives
        // dismiss. With a null viewmodel the click does nothing, and sourceId is not consulted.
        QrSuccessViewModel viewmodel = mViewmodel;
        boolean viewmodelJavaLangObjectNull = (viewmodel) != (null);
        if (viewmodelJavaLangObjectNull) {
            viewmodel.dismiss();
        }
    }
}
