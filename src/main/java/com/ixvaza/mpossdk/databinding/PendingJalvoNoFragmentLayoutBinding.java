/*
 * Declares the view fields and the view model slot for the pending movement details screen,
 * leaving setViewModel and the actual binding work to a concrete subclass. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with the pending_movement_details_fragment_layout
 * layout. The bind overloads wrap a view of that layout that is already inflated. Overloads that
 * take no component use DataBindingUtil's default component. Views reach this class only through
 * the constructor, which stores each one as given.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvaza.mpossdk.R;

import app.movement.PendingMovementViewModel;

public abstract class PendingJalvoNoFragmentLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clRoot;
    @NonNull
    public final ImageButton ibBack;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final SwipeRefreshLayout srlSwipe;
    @NonNull
    public final TextView tvCommissionAmountLabel;
    @NonNull
    public final TextView tvCommissionAmountValue;
    @NonNull
    public final TextView tvCostForTaxLabel;
    @NonNull
    public final TextView tvCostForTaxValue;
    @NonNull
    public final TextView tvMovementDate;
    @NonNull
    public final TextView tvMovementLabel;
    @NonNull
    public final TextView tvMovementValue;
    @NonNull
    public final TextView tvNetAmountLabel;
    @NonNull
    public final TextView tvNetAmountValue;
    @NonNull
    public final TextView tvTaxAmountLabel;
    @NonNull
    public final TextView tvTaxAmountValue;
    @NonNull
    public final TextView tvTotalAmountLabel;
    @NonNull
    public final TextView tvTotalAmountValue;
    @NonNull
    public final View vAmountsSeparator;
    @NonNull
    public final View vWhite;
    /**
     * Written by the subclass's setViewModel and returned unchanged by getViewModel, so it is null
     * until a view model is set.
     */
    @Bindable
    protected PendingMovementViewModel mViewModel;

    /**
     * _localFieldCount is the number of observables the subclass registers; it goes straight to
     * ViewDataBinding, and the views that follow are stored without any lookup.
     */
    protected PendingJalvoNoFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clRoot, ImageButton ibBack, ImageView ivIcon, SwipeRefreshLayout srlSwipe,
            TextView tvCommissionAmountLabel, TextView tvCommissionAmountValue, TextView tvCostForTaxLabel,
            TextView tvCostForTaxValue, TextView tvMovementDate, TextView tvMovementLabel,
            TextView tvMovementValue, TextView tvNetAmountLabel, TextView tvNetAmountValue,
            TextView tvTaxAmountLabel, TextView tvTaxAmountValue, TextView tvTotalAmountLabel,
            TextView tvTotalAmountValue, View vAmountsSeparator, View vWhite) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clRoot = clRoot;
        this.ibBack = ibBack;
        this.ivIcon = ivIcon;
        this.srlSwipe = srlSwipe;
        this.tvCommissionAmountLabel = tvCommissionAmountLabel;
        this.tvCommissionAmountValue = tvCommissionAmountValue;
        this.tvCostForTaxLabel = tvCostForTaxLabel;
        this.tvCostForTaxValue = tvCostForTaxValue;
        this.tvMovementDate = tvMovementDate;
        this.tvMovementLabel = tvMovementLabel;
        this.tvMovementValue = tvMovementValue;
        this.tvNetAmountLabel = tvNetAmountLabel;
        this.tvNetAmountValue = tvNetAmountValue;
        this.tvTaxAmountLabel = tvTaxAmountLabel;
        this.tvTaxAmountValue = tvTaxAmountValue;
        this.tvTotalAmountLabel = tvTotalAmountLabel;
        this.tvTotalAmountValue = tvTotalAmountValue;
        this.vAmountsSeparator = vAmountsSeparator;
        this.vWhite = vWhite;
    }

    /**
     * Abstract so that the subclass can record the change in its dirty bits and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable PendingMovementViewModel viewModel);

    @Nullable
    public PendingMovementViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static PendingJalvoNoFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null unless the app has set one through
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PendingJalvoNoFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root, but the returned binding
        // still wraps the layout's own root view.
        return ViewDataBinding.<PendingJalvoNoFragmentLayoutBinding>inflateInternal(inflater, R.layout.pending_movement_details_fragment_layout, root, attachToRoot, component);
    }
    @NonNull
    public static PendingJalvoNoFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PendingJalvoNoFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed, so the layout root gets no layout params from a parent.
        return ViewDataBinding.<PendingJalvoNoFragmentLayoutBinding>inflateInternal(inflater, R.layout.pending_movement_details_fragment_layout, null, false, component);
    }
    public static PendingJalvoNoFragmentLayoutBinding bind(@NonNull View view) {
        // Uses the default component, like the inflate overloads without one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PendingJalvoNoFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to ViewDataBinding.bind with this layout id and casts the result to this
        // abstract type.
        return (PendingJalvoNoFragmentLayoutBinding)bind(component, view, R.layout.pending_movement_details_fragment_layout);
    }
}
