/*
 * Declares the views shared by the sale screen layouts, the bindable sale view model and the
 * inflate and bind entry points for sale_fragment_layout. Two concrete subclasses fill in these
 * fields, and each passes null for the views its layout lacks. SaleFragmentLayoutBindingImpl
 * supplies the root, the cart button, the cart count and the main container.
 * SaleFragmentLayoutBindingSw720dpImpl supplies the two fragment containers, the guideline, the
 * separator and the payment button. Only clRoot, ibToogleSaleMode and tvTitle are set by both, and
 * only these three are marked NonNull.
 */
package com.ixvaza.features.sale.wallet.implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.features.sale.views.PaymentButton;
import com.ixvaza.features.sale.wallet.implementation.R;
import com.ixvaza.features.sale.wallet.implementation.presentation.SaleViewModel;

public abstract class SaleFragmentLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clRoot;
    /**
     * flCartFragmentContainer, flSaleInputFragmentContainer, guideLineVertical and vSeparator are
     * null in the binding from SaleFragmentLayoutBindingImpl, so callers must check them before
     * use.
     */
    @Nullable
    public final FrameLayout flCartFragmentContainer;
    @Nullable
    public final FrameLayout flSaleInputFragmentContainer;
    @Nullable
    public final Guideline guideLineVertical;
    /**
     * ibCart, layoutMainContainer and tvCartCount are null in the binding from
     * SaleFragmentLayoutBindingSw720dpImpl.
     */
    @Nullable
    public final AppCompatImageButton ibCart;
    @NonNull
    public final AppCompatImageButton ibToogleSaleMode;
    @Nullable
    public final ConstraintLayout layoutMainContainer;
    /**
     * This field is null in the binding from SaleFragmentLayoutBindingImpl, where the payment
     * button lives in the included container layout instead.
     */
    @Nullable
    public final PaymentButton paymentButton;
    @Nullable
    public final TextView tvCartCount;
    @NonNull
    public final TextView tvTitle;
    @Nullable
    public final View vSeparator;
    /**
     * Subclasses write this field in setViewModel and read it in executeBindings and at click
     * time.
     */
    @Bindable
    protected SaleViewModel mViewModel;

    /**
     * Subclasses pass the views in this fixed order, with null for each view their layout lacks,
     * and _localFieldCount sets how many LiveData slots they may observe.
     */
    protected SaleFragmentLayoutBinding(Object _bindingComponent, View _root,
                                        int _localFieldCount, ConstraintLayout clRoot, FrameLayout flCartFragmentContainer,
                                        FrameLayout flSaleInputFragmentContainer, Guideline guideLineVertical,
                                        AppCompatImageButton ibCart, AppCompatImageButton ibToogleSaleMode,
                                        ConstraintLayout layoutMainContainer, PaymentButton paymentButton,
                                        TextView tvCartCount, TextView tvTitle, View vSeparator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clRoot = clRoot;
        this.flCartFragmentContainer = flCartFragmentContainer;
        this.flSaleInputFragmentContainer = flSaleInputFragmentContainer;
        this.guideLineVertical = guideLineVertical;
        this.ibCart = ibCart;
        this.ibToogleSaleMode = ibToogleSaleMode;
        this.layoutMainContainer = layoutMainContainer;
        this.paymentButton = paymentButton;
        this.tvCartCount = tvCartCount;
        this.tvTitle = tvTitle;
        this.vSeparator = vSeparator;
    }

    public abstract void setViewModel(@Nullable SaleViewModel viewModel);

    @Nullable
    public SaleViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SaleFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SaleFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given container layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SaleFragmentLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SaleFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SaleFragmentLayoutBinding>inflateInternal(inflater, R.layout.sale_fragment_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SaleFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SaleFragmentLayoutBinding>inflateInternal(inflater, R.layout.sale_fragment_layout, null, false, component);
    }

    @Deprecated
    @NonNull
    public static SaleFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Works only on the root view of an inflated sale_fragment_layout, and the cast then
        // returns whichever subclass was bound to it.
        return (SaleFragmentLayoutBinding) bind(component, view, R.layout.sale_fragment_layout);
    }
}
