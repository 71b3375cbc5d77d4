/*
 * Binds the payment-button container layout to a sale view model by holding that layout's three
 * views and the bindable view model, while a concrete subclass does the flag tracking and view
 * updates. Callers get an instance in one of two ways: they inflate the layout through an inflate
 * overload, or they wrap an already inflated root view with bind. The short overloads fill in the
 * default binding component and forward to the longer ones, and every overload uses the same
 * layout resource.
 */
package com.ixvaza.features.sale.wallet.implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.features.sale.views.PaymentButton;
import com.ixvaza.features.sale.wallet.implementation.R;
import com.ixvaza.features.sale.wallet.implementation.presentation.SaleViewModel;

public abstract class InputContainerPaymentButtonBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flSaleInputFragmentContainer;
    @NonNull
    public final PaymentButton paymentButton;
    @NonNull
    public final View viewBackground;
    /**
     * Only a subclass's setViewModel writes this field, and getViewModel returns it as it is, so
     * it stays null until a view model is set.
     */
    @Bindable
    protected SaleViewModel mViewModel;

    protected InputContainerPaymentButtonBinding(Object _bindingComponent, View _root,
                                                 int _localFieldCount, FrameLayout flSaleInputFragmentContainer, PaymentButton paymentButton,
                                                 View viewBackground) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flSaleInputFragmentContainer = flSaleInputFragmentContainer;
        this.paymentButton = paymentButton;
        this.viewBackground = viewBackground;
    }

    /**
     * The subclass shown stores the model in mViewModel and schedules a rebind, and a null model
     * makes the next pass hand null to the bound views.
     */
    public abstract void setViewModel(@Nullable SaleViewModel viewModel);

    @Nullable
    public SaleViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static InputContainerPaymentButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default binding component, so any custom binding adapters registered
        // there apply to this layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static InputContainerPaymentButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static InputContainerPaymentButtonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static InputContainerPaymentButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root, and with a null root
        // nothing is attached.
        return ViewDataBinding.<InputContainerPaymentButtonBinding>inflateInternal(inflater, R.layout.input_container_payment_button, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static InputContainerPaymentButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the inflated root is neither attached nor given layout params
        // from a container.
        return ViewDataBinding.<InputContainerPaymentButtonBinding>inflateInternal(inflater, R.layout.input_container_payment_button, null, false, component);
    }

    @Deprecated
    @NonNull
    public static InputContainerPaymentButtonBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated input_container_payment_button layout for the
        // cast to hold.
        return (InputContainerPaymentButtonBinding) bind(component, view, R.layout.input_container_payment_button);
    }
}
