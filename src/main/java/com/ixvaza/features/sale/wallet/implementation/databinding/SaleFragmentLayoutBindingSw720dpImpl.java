/*
 * Drives the variant of the sale screen layout that holds the payment button directly, next to two
 * fragment containers, and has no included layout. Setting the view model, or a change in its
 * cart-total or input-mode LiveData, sets bits in a dirty mask and schedules a rebind.
 * executeBindings then reads only the values those bits call for and updates the mode toggle
 * button and the payment button's total; on the first pass it also attaches both click listeners.
 * Clicks come back through _internalCallbackOnClick, which uses the listener id to choose the
 * view-model call.
 */
package com.ixvaza.features.sale.wallet.implementation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.features.sale.wallet.implementation.BR;
import com.ixvaza.features.sale.wallet.implementation.R;
import com.ixvaza.features.sale.wallet.implementation.generated.callback.OnClickListener;

public class SaleFragmentLayoutBindingSw720dpImpl extends SaleFragmentLayoutBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Listener ids match the switch in _internalCallbackOnClick, with 1 for the mode toggle button
     * and 2 for the payment button.
     */
    private final android.view.View.OnClickListener mCallback1;

    static {
        // This layout has no includes, so the five views without tags are found by id and stored
        // at the indexes given here, next to the three tagged views at indexes 0 to 2.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_saleInputFragmentContainer, 6);
        sViewsWithIds.put(R.id.guideLineVertical, 3);
        sViewsWithIds.put(R.id.fl_cartFragmentContainer, 7);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.v_separator, 4);
    }

    /**
     * Bit 1 marks the cart total, 2 the input mode, 4 the view model and 8 a full rebind.
     */
    private long mDirtyFlags = -1L;

    public SaleFragmentLayoutBindingSw720dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover indexes 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SaleFragmentLayoutBindingSw720dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two LiveData slots are reserved, 0 for the cart total and 1 for the input mode, and
        // ibCart, layoutMainContainer and tvCartCount are null in this layout.
        super(bindingComponent, root, 2
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.FrameLayout) bindings[7]
                , (android.widget.FrameLayout) bindings[6]
                , (androidx.constraintlayout.widget.Guideline) bindings[3]
                , null
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
                , null
                , (com.ixvaza.features.sale.views.PaymentButton) bindings[2]
                , null
                , (android.widget.TextView) bindings[5]
                , (android.view.View) bindings[4]
        );
        // Only the three tagged views have their tags cleared, while views found by id keep their
        // ids.
        this.clRoot.setTag(null);
        this.ibToogleSaleMode.setTag(null);
        this.paymentButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment drops the other pending bits, since a full rebind covers them.
            mDirtyFlags = 8L;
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
        if (BR.viewModel == variableId) {
            // Any id other than the view model returns false, which tells the caller that the
            // variable is not part of this layout.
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
            // Bit 4 passes masks 13 and 14 but not 8, so both LiveData values are reread from the
            // new model and the listeners are left as they are.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCartTotal((androidx.lifecycle.LiveData<com.model.ixvaza.model.MaterialMoney>) object, fieldId);
            case 1:
                return onChangeViewModelInputMode((androidx.lifecycle.LiveData<com.ixvaza.features.sale.model.SaleInputMode>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelCartTotal(androidx.lifecycle.LiveData<com.model.ixvaza.model.MaterialMoney> ViewModelCartTotal, int fieldId) {
        // Only a whole-value change counts; any other field id returns false and schedules
        // nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelInputMode(androidx.lifecycle.LiveData<com.ixvaza.features.sale.model.SaleInputMode> ViewModelInputMode, int fieldId) {
        // Same rule as the cart total, applied to slot 1 with bit 2.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes a snapshot and clears it under the lock, so changes made during the pass set
            // new bits and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixvaza.features.sale.model.SaleInputMode viewModelInputModeGetValue = null;
        com.model.ixvaza.model.MaterialMoney viewModelCartTotalGetValue = null;
        androidx.lifecycle.LiveData<com.ixvaza.features.sale.model.SaleInputMode> viewModelInputMode = null;
        androidx.lifecycle.LiveData<com.model.ixvaza.model.MaterialMoney> viewModelCartTotal = null;
        com.ixvaza.features.sale.wallet.implementation.presentation.SaleViewModel viewModel = mViewModel;

        if ((dirtyFlags & 15) != 0) {


            // 13 is 1 + 4 + 8, so a change to the input mode alone skips this read.
            if ((dirtyFlags & 13) != 0) {

                if (viewModel != null) {
                    // read viewModel.cartTotal
                    viewModelCartTotal = viewModel.getCartTotal();
                }
                // Called even with null, so slot 0 stops observing the previous model's LiveData.
                updateLiveDataRegistration(0, viewModelCartTotal);


                if (viewModelCartTotal != null) {
                    // read viewModel.cartTotal.getValue()
                    viewModelCartTotalGetValue = viewModelCartTotal.getValue();
                }
            }

            // 14 is 2 + 4 + 8, so a cart-total change alone skips the input-mode read.
            if ((dirtyFlags & 14) != 0) {

                if (viewModel != null) {
                    // read viewModel.inputMode
                    viewModelInputMode = viewModel.getInputMode();
                }
                updateLiveDataRegistration(1, viewModelInputMode);


                if (viewModelInputMode != null) {
                    // read viewModel.inputMode.getValue()
                    viewModelInputModeGetValue = viewModelInputMode.getValue();
                }
            }
        }
        // When the model or the value is missing, null reaches the adapter as is.
        if ((dirtyFlags & 14) != 0) {

            com.ixvaza.features.sale.wallet.implementation.presentation.viewutils.SaleBindingAdapterKt.bindSaleInputTypeButton(this.ibToogleSaleMode, viewModelInputModeGetValue);
        }
        // Attached once, because the listeners read mViewModel at click time.
        if ((dirtyFlags & 8) != 0) {

            this.ibToogleSaleMode.setOnClickListener(mCallback1);
            this.paymentButton.setOnClickListener(mCallback2);
        }
        // For example, a cart-total change alone gives dirtyFlags 1, which passes 13 but fails 14
        // and 8, so only the payment button's total is updated.
        if ((dirtyFlags & 13) != 0) {

            com.ixvaza.features.sale.wallet.implementation.presentation.viewutils.SaleBindingAdapterKt.bindPaymentButtonTotal(this.paymentButton, viewModelCartTotalGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.ixvaza.features.sale.wallet.implementation.presentation.SaleViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // sourceId 2 calls onPaymentButtonClick and 1 calls toggleInputMode, and both calls are
        // skipped when no view model is set.
        switch (sourceId) {
            case 2: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onPaymentButtonClick();
                }
                break;
            }
            case 1: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.toggleInputMode();
                }
                break;
            }
        }
    }

    // dirty flag
    /* flag mapping

        flag 0 (0x1L): viewModel.cartTotal
        flag 1 (0x2L): viewModel.inputMode
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
