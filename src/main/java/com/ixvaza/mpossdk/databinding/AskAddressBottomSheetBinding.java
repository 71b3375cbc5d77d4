/*
 * Declares the typed binding for the address bottom sheet layout. It holds nine public view
 * references (two buttons, two constraint layouts, an icon, a progress bar and three text views),
 * all fixed at construction, plus a DeliveryAddressViewModel variable with a getter. Static
 * inflate and bind entry points create the binding either by inflating the layout or from an
 * already inflated view. The overloads without a component fall back to DataBindingUtil's default
 * component. The ones with a component pass the layout resource to ViewDataBinding. Storing the
 * view model is left to the subclass through setViewModel.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;
import com.ixvaza.viewutils.customviews.ProgressButtonView;

import app.delivery.DeliveryAddressViewModel;

public abstract class AskAddressBottomSheetBinding extends ViewDataBinding {
    @NonNull
    public final Button bChangeAddress;
    @NonNull
    public final ProgressButtonView bReprint;
    @NonNull
    public final ConstraintLayout clAddress;
    @NonNull
    public final ConstraintLayout clRoot;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final ProgressBar pbAddress;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvAddressTitle;
    @NonNull
    public final TextView tvReprintTitle;
    /**
     * Stays null until a subclass's setViewModel stores a value. getViewModel returns it as is.
     */
    @Bindable
    protected DeliveryAddressViewModel mViewModel;

    /**
     * _localFieldCount goes to the base class unchanged. The view references are stored once and
     * never reassigned, as the fields are final.
     */
    protected AskAddressBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, Button bChangeAddress, ProgressButtonView bReprint, ConstraintLayout clAddress, ConstraintLayout clRoot, ImageView ivIcon, ProgressBar pbAddress, TextView tvAddress, TextView tvAddressTitle, TextView tvReprintTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bChangeAddress = bChangeAddress;
        this.bReprint = bReprint;
        this.clAddress = clAddress;
        this.clRoot = clRoot;
        this.ivIcon = ivIcon;
        this.pbAddress = pbAddress;
        this.tvAddress = tvAddress;
        this.tvAddressTitle = tvAddressTitle;
        this.tvReprintTitle = tvReprintTitle;
    }

    public abstract void setViewModel(@Nullable DeliveryAddressViewModel viewModel);

    @Nullable
    public DeliveryAddressViewModel getViewModel() {
        // Returns null while no view model has been set.
        return mViewModel;
    }

    @NonNull
    public static AskAddressBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil, which is null when none has
        // been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static AskAddressBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated view is added to root, following LayoutInflater.
        return ViewDataBinding.<AskAddressBottomSheetBinding>inflateInternal(inflater, R.layout.ask_address_bottom_sheet, root, attachToRoot, component);
    }

    @NonNull
    public static AskAddressBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static AskAddressBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object component) {
        // Inflates with no parent, so the view is not attached and the caller must add the
        // returned root itself.
        return ViewDataBinding.<AskAddressBottomSheetBinding>inflateInternal(inflater, R.layout.ask_address_bottom_sheet, null, false, component);
    }

    public static AskAddressBottomSheetBinding bind(@NonNull View view) {
        // bind wraps a view that is already inflated rather than inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static AskAddressBottomSheetBinding bind(@NonNull View view,
                                                    @Nullable Object component) {
        // The base result is cast to this type, so the view passed in must come from the address
        // bottom sheet layout.
        return (AskAddressBottomSheetBinding) bind(component, view, R.layout.ask_address_bottom_sheet);
    }
}
