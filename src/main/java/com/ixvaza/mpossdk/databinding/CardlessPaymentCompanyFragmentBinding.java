/*
 * Declares the data binding base for the cardless payment company screen. It exposes the layout's
 * views as final fields and holds the bound CardlessPaymentViewModel, while a concrete subclass
 * implements setViewModel. The static inflate and bind methods end in
 * ViewDataBinding.inflateInternal or bind with the cardless_payment_company_fragment layout id.
 * The overloads without a component pass DataBindingUtil's default component.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;
import com.google.android.material.appbar.AppBarLayout;

import app.payments.CardlessPaymentViewModel;

/**
 * Abstract because setViewModel has no body here; callers obtain instances through the static
 * factories, which let ViewDataBinding create the concrete class for this layout.
 */
public abstract class CardlessPaymentCompanyFragmentBinding extends ViewDataBinding {

    @NonNull
    public final TextView accountNumber;

    /**
     * The Barrier fields are constraint helpers from the layout; nothing in this class reads or
     * writes them.
     */
    @NonNull
    public final Barrier accountNumberBarrier;

    @NonNull
    public final TextView accountNumberLabel;

    @NonNull
    public final TextView amount;

    @NonNull
    public final Barrier amountBarrier;

    @NonNull
    public final TextView amountLabel;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ConstraintLayout clMain;

    @NonNull
    public final Button continueButton;

    @NonNull
    public final TextView description;

    @NonNull
    public final Barrier descriptionBarrier;

    @NonNull
    public final TextView descriptionLabel;

    @NonNull
    public final TextView expireDate;

    @NonNull
    public final Barrier expireDateBarrier;

    @NonNull
    public final TextView expireDateLabel;

    @NonNull
    public final TextView info;

    @NonNull
    public final TextView name;

    @NonNull
    public final Barrier nameBarrier;

    @NonNull
    public final TextView nameLabel;

    @NonNull
    public final View separator;

    @NonNull
    public final Toolbar toolbar;

    @Bindable
    protected CardlessPaymentViewModel mViewModel;

    /**
     * _localFieldCount is the number of observables the concrete binding tracks; the views arrive
     * already cast from the mapped bindings array, in parameter order.
     */
    protected CardlessPaymentCompanyFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView accountNumber, Barrier accountNumberBarrier, TextView accountNumberLabel,
        TextView amount, Barrier amountBarrier, TextView amountLabel, AppBarLayout appBarLayout,
        ConstraintLayout clMain, Button continueButton, TextView description,
        Barrier descriptionBarrier, TextView descriptionLabel, TextView expireDate,
        Barrier expireDateBarrier, TextView expireDateLabel, TextView info, TextView name,
        Barrier nameBarrier, TextView nameLabel, View separator, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountNumber = accountNumber;
        this.accountNumberBarrier = accountNumberBarrier;
        this.accountNumberLabel = accountNumberLabel;
        this.amount = amount;
        this.amountBarrier = amountBarrier;
        this.amountLabel = amountLabel;
        this.appBarLayout = appBarLayout;
        this.clMain = clMain;
        this.continueButton = continueButton;
        this.description = description;
        this.descriptionBarrier = descriptionBarrier;
        this.descriptionLabel = descriptionLabel;
        this.expireDate = expireDate;
        this.expireDateBarrier = expireDateBarrier;
        this.expireDateLabel = expireDateLabel;
        this.info = info;
        this.name = name;
        this.nameBarrier = nameBarrier;
        this.nameLabel = nameLabel;
        this.separator = separator;
        this.toolbar = toolbar;
    }

    /**
     * Implemented by the concrete binding; until a model is set, getViewModel returns null.
     */
    public abstract void setViewModel(@Nullable CardlessPaymentViewModel viewModel);

    @Nullable
    public CardlessPaymentViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static CardlessPaymentCompanyFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, which is null unless the app has set
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CardlessPaymentCompanyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CardlessPaymentCompanyFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CardlessPaymentCompanyFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The overloads that take a component are deprecated; the layout id decides which binding
        // inflateInternal builds, and the result is typed as this class.
        return ViewDataBinding.<CardlessPaymentCompanyFragmentBinding>inflateInternal(inflater, R.layout.cardless_payment_company_fragment, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static CardlessPaymentCompanyFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return ViewDataBinding.<CardlessPaymentCompanyFragmentBinding>inflateInternal(inflater, R.layout.cardless_payment_company_fragment, null, false, component);
    }

    @Deprecated
    public static CardlessPaymentCompanyFragmentBinding bind(@NonNull View view,
        @Nullable Object component) {
        // ViewDataBinding.bind looks up the binding for this layout id on the given view, and the
        // result is cast to this type.
        return (CardlessPaymentCompanyFragmentBinding)bind(component, view, R.layout.cardless_payment_company_fragment);
    }
}
