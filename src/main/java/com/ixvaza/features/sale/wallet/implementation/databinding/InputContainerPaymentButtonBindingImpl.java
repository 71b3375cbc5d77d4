/*
 * Keeps the payment button of the container layout in step with a sale view model. Setting the
 * model, or a change in its cart-total LiveData, sets bits in a dirty mask and schedules a rebind.
 * executeBindings then reads and clears the mask, pushes the current total to the button and, on
 * the first pass, attaches the click listener. Clicks come back through _internalCallbackOnClick,
 * which forwards them to the view model if one is set, and every path that touches the mask
 * synchronizes on the binding.
 */
package com.ixvaza.features.sale.wallet.implementation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.features.sale.wallet.implementation.BR;
import com.ixvaza.features.sale.wallet.implementation.generated.callback.OnClickListener;

public class InputContainerPaymentButtonBindingImpl extends InputContainerPaymentButtonBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * This is the one listener, with id 1, and it is made once in the constructor so every rebind
     * reuses the same instance.
     */
    private final android.view.View.OnClickListener mCallback1;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bit 1 means the cart total changed, bit 2 the view model and bit 4 a full rebind; the mask
     * starts with all bits set, but the constructor's invalidateAll narrows it to 4.
     */
    private long mDirtyFlags = -1L;

    public InputContainerPaymentButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings walks the root views and collects the three tagged views into an array of
        // size 3, indexed by their tags.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }

    private InputContainerPaymentButtonBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // A local field count of 1 gives one LiveData slot, index 0, which holds the cart total.
        super(bindingComponent, roots[0], 1
                , (android.widget.FrameLayout) bindings[2]
                , (com.ixvaza.features.sale.views.PaymentButton) bindings[1]
                , (android.view.View) bindings[0]
        );
        // The tags are only needed for mapping, so they are cleared once the views are found.
        this.flSaleInputFragmentContainer.setTag(null);
        this.paymentButton.setTag(null);
        this.viewBackground.setTag(null);
        setRootTag(roots);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Marks a full rebind so that the first executeBindings sets both the listener and the
        // total.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is a plain assignment and not an OR, because a full rebind covers whatever bits
            // were pending.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than the view model returns false, which tells the caller that the variable
        // does not belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((com.ixvaza.features.sale.wallet.implementation.presentation.SaleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ixvaza.features.sale.wallet.implementation.presentation.SaleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 2 alone still passes mask 7 in executeBindings, so the total is reread from the
            // new model, but the listener, gated by bit 4, is not attached again.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCartTotal((androidx.lifecycle.LiveData<com.model.ixvaza.model.MaterialMoney>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelCartTotal(androidx.lifecycle.LiveData<com.model.ixvaza.model.MaterialMoney> ViewModelCartTotal, int fieldId) {
        // Only a whole-value change of the LiveData marks bit 1; any other field id returns false
        // and schedules no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes a snapshot and clears it under the lock, so a change that arrives while views
            // are updating sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.model.ixvaza.model.MaterialMoney viewModelCartTotalGetValue = null;
        androidx.lifecycle.LiveData<com.model.ixvaza.model.MaterialMoney> viewModelCartTotal = null;
        com.ixvaza.features.sale.wallet.implementation.presentation.SaleViewModel viewModel = mViewModel;

        // Mask 7 covers bits 1, 2 and 4, so a total change, a new model or a full rebind each
        // reread cartTotal.
        if ((dirtyFlags & 7) != 0) {


            if (viewModel != null) {
                // read viewModel.cartTotal
                viewModelCartTotal = viewModel.getCartTotal();
            }
            // Called even when the model is null, so slot 0 then stops observing the previous
            // model's LiveData.
            updateLiveDataRegistration(0, viewModelCartTotal);


            if (viewModelCartTotal != null) {
                // read viewModel.cartTotal.getValue()
                viewModelCartTotalGetValue = viewModelCartTotal.getValue();
            }
        }
        if ((dirtyFlags & 4) != 0) {

            // Attached only on a full rebind, because the listener reads mViewModel at click time
            // and needs no refresh when the model changes.
            this.paymentButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 7) != 0) {

            // When the model or its LiveData is null, the value stays null and is passed on as
            // null.
            com.ixvaza.features.sale.wallet.implementation.presentation.viewutils.SaleBindingAdapterKt.bindPaymentButtonTotal(this.paymentButton, viewModelCartTotalGetValue);
        }
    }

    /**
     * sourceId is ignored because only listener id 1 exists, and a click that comes while no view
     * model is set does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.ixvaza.features.sale.wallet.implementation.presentation.SaleViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onPaymentButtonClick();
        }
    }

    // dirty flag
    /* flag mapping

        flag 0 (0x1L): viewModel.cartTotal
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
