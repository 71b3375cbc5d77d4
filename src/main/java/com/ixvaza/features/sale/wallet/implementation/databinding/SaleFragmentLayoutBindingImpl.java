/*
 * Drives the sale screen layout that shows a cart button with an item count and an included
 * payment-button container. Setting the view model, or a change in its cart or input-mode
 * LiveData, sets bits in a shared dirty mask and schedules a rebind. executeBindings then reads
 * only the values those bits call for and updates the count text, its visibility, the mode toggle
 * button and the included binding's model, then runs the included binding in the same pass.
 * invalidateAll, hasPendingBindings and setLifecycleOwner are passed on to the included binding,
 * so the two stay in step.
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

public class SaleFragmentLayoutBindingImpl extends SaleFragmentLayoutBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // included layout
    @NonNull
    private final com.ixvaza.features.sale.wallet.implementation.databinding.InputContainerPaymentButtonBinding mboundView5;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Listener ids match the switch in _internalCallbackOnClick, with 1 for the mode toggle button
     * and 2 for the cart button.
     */
    private final android.view.View.OnClickListener mCallback1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The include sits inside the view at index 4, the main container, and mapBindings stores
        // its binding at index 5 using the container layout.
        sIncludes.setIncludes(4, new String[]{"input_container_payment_button"}, new int[]{5}, new int[]{R.layout.input_container_payment_button});
        sViewsWithIds = new SparseIntArray();
        // tv_title has an id but no tag, so it is found by id and stored at index 6.
        sViewsWithIds.put(R.id.tv_title, 6);
    }

    /**
     * Bit 1 marks the cart, 2 the input mode, 4 the view model and 8 a full rebind.
     */
    private long mDirtyFlags = -1L;

    public SaleFragmentLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The seven slots hold six views plus the included binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SaleFragmentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two LiveData slots are reserved: 0 for the cart and 1 for the input mode.
        super(bindingComponent, root, 2
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , null
                , null
                , null
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , null
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[6]
                , null
        );
        this.clRoot.setTag(null);
        this.ibCart.setTag(null);
        this.ibToogleSaleMode.setTag(null);
        this.layoutMainContainer.setTag(null);
        // The included binding comes from mapBindings, and setContainedBinding routes its rebind
        // requests through this binding.
        this.mboundView5 = (com.ixvaza.features.sale.wallet.implementation.databinding.InputContainerPaymentButtonBinding) bindings[5];
        setContainedBinding(this.mboundView5);
        this.tvCartCount.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 marks a full rebind here, and the included binding is invalidated as well because
            // these bits do not cover its views.
            mDirtyFlags = 8L;
        }
        mboundView5.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so a caller waiting on this binding
        // waits for both.
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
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
            // Bit 4 is part of masks 13, 14 and 12, so a new model rereads the cart and input mode
            // and is handed to the included binding, while the listeners, gated by 8, are not
            // attached again.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so its cart-total LiveData observer follows
        // the same lifecycle.
        this.mboundView5.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCart((androidx.lifecycle.LiveData<com.model.ixvaza.model.MaterialSaleCart>) object, fieldId);
            case 1:
                return onChangeViewModelInputMode((androidx.lifecycle.LiveData<com.ixvaza.features.sale.model.SaleInputMode>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelCart(androidx.lifecycle.LiveData<com.model.ixvaza.model.MaterialSaleCart> ViewModelCart, int fieldId) {
        // Only a whole-value change counts; any other field id returns false and schedules no
        // rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelInputMode(androidx.lifecycle.LiveData<com.ixvaza.features.sale.model.SaleInputMode> ViewModelInputMode, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCartTotalCountToString = null;
        boolean viewModelCartIsEmpty = false;
        int viewModelCartIsEmptyViewVISIBLEViewGONE = 0;
        com.ixvaza.features.sale.model.SaleInputMode viewModelInputModeGetValue = null;
        com.model.ixvaza.model.MaterialSaleCart viewModelCartGetValue = null;
        int viewModelCartTotalCount = 0;
        androidx.lifecycle.LiveData<com.ixvaza.features.sale.model.SaleInputMode> viewModelInputMode = null;
        androidx.lifecycle.LiveData<com.model.ixvaza.model.MaterialSaleCart> viewModelCart = null;
        com.ixvaza.features.sale.wallet.implementation.presentation.SaleViewModel viewModel = mViewModel;

        // Mask 15 matches any of the four bits. For example, an input-mode change alone gives 2,
        // which passes 15 and 14 but fails 13, 12 and 8, so only the toggle button is rebound.
        if ((dirtyFlags & 15) != 0) {


            // 13 is 1 + 4 + 8, so a cart change, a new model or a full rebind each reread the
            // cart.
            if ((dirtyFlags & 13) != 0) {

                if (viewModel != null) {
                    // read viewModel.cart
                    viewModelCart = viewModel.getCart();
                }
                // Registers slot 0 even when the LiveData is null, so the previous model's cart
                // stops being observed.
                updateLiveDataRegistration(0, viewModelCart);


                if (viewModelCart != null) {
                    // read viewModel.cart.getValue()
                    viewModelCartGetValue = viewModelCart.getValue();
                }

                // With no cart value, emptiness stays false and the count stays 0, so the count
                // text shows "0" and stays visible.
                if (viewModelCartGetValue != null) {
                    // read viewModel.cart.getValue().isEmpty()
                    viewModelCartIsEmpty = viewModelCartGetValue.isEmpty();
                    // read viewModel.cart.getValue().getTotalCount()
                    viewModelCartTotalCount = viewModelCartGetValue.getTotalCount();
                }
                // An empty cart sets bit 32 here and yields View.GONE below, while a cart with
                // items sets bit 16 and View.VISIBLE; these bits go into the local copy only.
                if ((dirtyFlags & 13) != 0) {
                    if (viewModelCartIsEmpty) {
                        dirtyFlags |= 32L;
                    } else {
                        dirtyFlags |= 16L;
                    }
                }


                // read viewModel.cart.getValue().isEmpty() ? View.GONE : View.VISIBLE
                viewModelCartIsEmptyViewVISIBLEViewGONE = ((viewModelCartIsEmpty) ? (View.GONE) : (View.VISIBLE));


                // read String.valueOf(viewModel.cart.getValue().getTotalCount())
                viewModelCartTotalCountToString = String.valueOf(viewModelCartTotalCount);
            }

            // 14 is 2 + 4 + 8, so an input-mode change, a new model or a full rebind each reread
            // the mode.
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
        // Attached only on a full rebind, because the listeners read mViewModel when clicked.
        if ((dirtyFlags & 8) != 0) {

            this.ibCart.setOnClickListener(mCallback2);
            this.ibToogleSaleMode.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 14) != 0) {

            com.ixvaza.features.sale.wallet.implementation.presentation.viewutils.SaleBindingAdapterKt.bindSaleInputTypeButton(this.ibToogleSaleMode, viewModelInputModeGetValue);
        }
        // 12 is 4 + 8, so only a new model or a full rebind hands the model down, because the
        // included binding observes the cart total on its own.
        if ((dirtyFlags & 12) != 0) {

            this.mboundView5.setViewModel(viewModel);
        }
        if ((dirtyFlags & 13) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCartCount, viewModelCartTotalCountToString);
            this.tvCartCount.setVisibility(viewModelCartIsEmptyViewVISIBLEViewGONE);
        }
        // Runs the included binding's pending work after its model may have changed above, so both
        // layouts update in one pass.
        executeBindingsOn(mboundView5);
    }

    /**
     * sourceId picks the view-model call, and a click that comes while no view model is set does
     * nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.ixvaza.features.sale.wallet.implementation.presentation.SaleViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        switch (sourceId) {
            case 2: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onCartButtonClick();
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

        flag 0 (0x1L): viewModel.cart
        flag 1 (0x2L): viewModel.inputMode
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): View.VISIBLE
        flag 5 (0x20L): View.GONE
    flag mapping end*/
}
