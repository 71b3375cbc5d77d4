/*
 * Declares typed references to the views of the amount-input layout, together with a bindable
 * ServicePaymentViewModel, and offers static factories that inflate or bind
 * R.layout.services_input_amount_fragment_layout. The short inflate and bind overloads supply
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those call
 * ViewDataBinding's inflateInternal or bind and cast the result. A subclass fills every view field
 * through the constructor and implements setViewModel.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvaza.mpossdk.R;
import com.ixvaza.viewutils.customviews.ProgressButtonView;

import payments.servicepay.ServicePaymentViewModel;

public abstract class ServicesInputAmountFragmentLayoutBinding extends ViewDataBinding {
    /**
     * In this layout accountNumber is a TextView, unlike the EditText of the same name in the
     * account input layout.
     */
    @NonNull
    public final TextView accountNumber;
    @NonNull
    public final ProgressButtonView bContinue;
    @NonNull
    public final ConstraintLayout clRoot;
    @NonNull
    public final ConstraintLayout clWhiteBkg;
    @NonNull
    public final ConstraintLayout cvCard;
    @NonNull
    public final ImageButton ibBack;
    @NonNull
    public final ImageView ivCard;
    @NonNull
    public final ProgressBar pbListLoading;
    @NonNull
    public final RecyclerView rvQuateZo;
    @NonNull
    public final TextView tvNotice;
    @NonNull
    public final TextView tvTitle;
    @Bindable
    protected ServicePaymentViewModel mViewModel;
    /**
     * _localFieldCount tells ViewDataBinding how many observable sources the subclass will
     * register.
     */
    protected ServicesInputAmountFragmentLayoutBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView accountNumber, ProgressButtonView bContinue,
        ConstraintLayout clRoot, ConstraintLayout clWhiteBkg, ConstraintLayout cvCard,
        ImageButton ibBack, ImageView ivCard, ProgressBar pbListLoading,
        RecyclerView rvQuateZo, TextView tvNotice, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountNumber = accountNumber;
        this.bContinue = bContinue;
        this.clRoot = clRoot;
        this.clWhiteBkg = clWhiteBkg;
        this.cvCard = cvCard;
        this.ibBack = ibBack;
        this.ivCard = ivCard;
        this.pbListLoading = pbListLoading;
        this.rvQuateZo = rvQuateZo;
        this.tvNotice = tvNotice;
        this.tvTitle = tvTitle;
    }
    public abstract void setViewModel(@Nullable ServicePaymentViewModel viewModel);
    @Nullable
    public ServicePaymentViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ServicesInputAmountFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, so adapters come from the global setting
        // rather than from a caller-supplied component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ServicesInputAmountFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the layout is neither attached nor given parent layout
        // params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ServicesInputAmountFragmentLayoutBinding bind(@NonNull View view) {
        // Binds a view that already exists, which should be the root of this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ServicesInputAmountFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated layout is added to root; with false, root only
        // supplies layout params.
        return ViewDataBinding.<ServicesInputAmountFragmentLayoutBinding>inflateInternal(inflater, R.layout.services_input_amount_fragment_layout, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ServicesInputAmountFragmentLayoutBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing a null parent with attachToRoot false makes this the detached form of inflation.
        return ViewDataBinding.<ServicesInputAmountFragmentLayoutBinding>inflateInternal(inflater, R.layout.services_input_amount_fragment_layout, null, false, component);
    }
    @Deprecated
    @NonNull
    public static ServicesInputAmountFragmentLayoutBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The result of ViewDataBinding.bind is cast to this type, which assumes view came from
        // this layout.
        return (ServicesInputAmountFragmentLayoutBinding)bind(component, view, R.layout.services_input_amount_fragment_layout);
    }
}
