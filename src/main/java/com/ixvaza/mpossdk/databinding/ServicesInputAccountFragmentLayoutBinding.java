/*
 * Declares typed references to the views of the account input layout, together with a bindable
 * ServiceViewModel, and offers static factories that inflate or bind that layout. The short
 * inflate and bind overloads pass DataBindingUtil's default component to the deprecated overloads.
 * Those overloads give R.layout.services_input_account_fragment_layout to ViewDataBinding's
 * inflateInternal or bind and cast the result. ServicesInputAccountFragmentLayoutBindingImpl fills
 * every view field through the constructor and implements setViewModel.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;
import com.ixvaza.viewutils.customviews.ProgressButtonView;

import services.ServiceViewModel;

public abstract class ServicesInputAccountFragmentLayoutBinding extends ViewDataBinding {
    @NonNull
    public final EditText accountNumber;
    @NonNull
    public final ProgressButtonView bNext;
    @NonNull
    public final ConstraintLayout clRoot;
    @NonNull
    public final ConstraintLayout cvCard;
    @NonNull
    public final ImageButton ibBack;
    @NonNull
    public final ImageView ivCard;
    @NonNull
    public final TextView tvCardHint;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTitle;
    /**
     * The field is protected so the subclass can assign it in setViewModel and read it while
     * binding; it stays null until a view model is set.
     */
    @Bindable
    protected ServiceViewModel mViewModel;
    /**
     * _localFieldCount is the number of observable sources the subclass tracks;
     * ServicesInputAccountFragmentLayoutBindingImpl passes 5.
     */
    protected ServicesInputAccountFragmentLayoutBinding(Object _bindingComponent, View _root,
        int _localFieldCount, EditText accountNumber, ProgressButtonView bNext,
        ConstraintLayout clRoot, ConstraintLayout cvCard, ImageButton ibBack, ImageView ivCard,
        TextView tvCardHint, TextView tvContent, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountNumber = accountNumber;
        this.bNext = bNext;
        this.clRoot = clRoot;
        this.cvCard = cvCard;
        this.ibBack = ibBack;
        this.ivCard = ivCard;
        this.tvCardHint = tvCardHint;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }
    public abstract void setViewModel(@Nullable ServiceViewModel viewModel);
    @Nullable
    public ServiceViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ServicesInputAccountFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so custom adapters come from DataBindingUtil's
        // global setting.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ServicesInputAccountFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the layout is neither attached nor given parent layout
        // params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ServicesInputAccountFragmentLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ServicesInputAccountFragmentLayoutBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // With attachToRoot true, the inflated layout is added to root; with false, root only
        // supplies layout params.
        return ViewDataBinding.<ServicesInputAccountFragmentLayoutBinding>inflateInternal(inflater, R.layout.services_input_account_fragment_layout, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ServicesInputAccountFragmentLayoutBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ServicesInputAccountFragmentLayoutBinding>inflateInternal(inflater, R.layout.services_input_account_fragment_layout, null, false, component);
    }
    @Deprecated
    @NonNull
    public static ServicesInputAccountFragmentLayoutBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast assumes that view is the root of this layout.
        return (ServicesInputAccountFragmentLayoutBinding)bind(component, view, R.layout.services_input_account_fragment_layout);
    }
}
