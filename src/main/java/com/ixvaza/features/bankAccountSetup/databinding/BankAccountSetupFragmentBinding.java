/*
 * Declares the binding base for the bank_account_setup_fragment layout. It holds references to the
 * layout's views and two bindable variables, a BankAccountSetupFragment and a
 * BankAccountInfoViewModel, and leaves their setters to a subclass. The static inflate and bind
 * overloads that take no component pass DataBindingUtil's default component to the overloads that
 * take one. Those in turn call inflateInternal or bind with this layout id.
 */
package com.ixvaza.features.bankAccountSetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.features.bankAccountSetup.R;
import com.ixvaza.features.bankAccountSetup.model.ui.viewmodel.BankAccountInfoViewModel;
import com.ixvaza.features.bankAccountSetup.ui.fragments.BankAccountSetupFragment;

/**
 * A concrete subclass supplies setFragment, setViewmodel and the binding logic.
 */
public abstract class BankAccountSetupFragmentBinding extends ViewDataBinding {

    /**
     * Each view field is non-null and is assigned once in the constructor.
     */
    @NonNull
    public final Button btAssociateAccount;

    @NonNull
    public final Button btInstructions;

    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final ImageButton ibBackButtom;

    @NonNull
    public final ImageView ivBankAccountSetup;

    @NonNull
    public final TextView tvInstructions;

    @NonNull
    public final TextView tvTitle;

    /**
     * Read by getFragment, while writes happen only in the subclass's setFragment.
     */
    @Bindable
    protected BankAccountSetupFragment mFragment;

    @Bindable
    protected BankAccountInfoViewModel mViewmodel;

    /**
     * _localFieldCount tells ViewDataBinding how many observed fields the subclass tracks.
     */
    protected BankAccountSetupFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btAssociateAccount, Button btInstructions, ConstraintLayout clRoot,
        ImageButton ibBackButtom, ImageView ivBankAccountSetup, TextView tvInstructions,
        TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btAssociateAccount = btAssociateAccount;
        this.btInstructions = btInstructions;
        this.clRoot = clRoot;
        this.ibBackButtom = ibBackButtom;
        this.ivBankAccountSetup = ivBankAccountSetup;
        this.tvInstructions = tvInstructions;
        this.tvTitle = tvTitle;
    }

    public abstract void setFragment(@Nullable BankAccountSetupFragment fragment);

    @Nullable
    public BankAccountSetupFragment getFragment() {
        return mFragment;
    }

    public abstract void setViewmodel(@Nullable BankAccountInfoViewModel viewmodel);

    @Nullable
    public BankAccountInfoViewModel getViewmodel() {
        return mViewmodel;
    }

    /**
     * When attachToRoot is true, the inflated view is added to root.
     */
    @NonNull
    public static BankAccountSetupFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // This uses the app-wide default component set on DataBindingUtil, if one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BankAccountSetupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must come from bank_account_setup_fragment, because the lookup below is keyed by
     * that layout id.
     */
    @NonNull
    public static BankAccountSetupFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type, Object.
     *
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static BankAccountSetupFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // The layout id fixes which XML gets inflated, whatever binding component is passed.
        return inflateInternal(inflater, R.layout.bank_account_setup_fragment, root, attachToRoot, bindingComponent);
    }

    /**
     * This method receives DataBindingComponent instance as type, Object.
     *
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static BankAccountSetupFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // With no parent and attachToRoot false, the root view is returned detached.
        return inflateInternal(inflater, R.layout.bank_account_setup_fragment, null, false, bindingComponent);
    }

    /**
     * This method receives DataBindingComponent instance as type, Object.
     *
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    @NonNull
    public static BankAccountSetupFragmentBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The binding is looked up by layout id and then cast to this abstract type.
        return (BankAccountSetupFragmentBinding)bind(bindingComponent, view, R.layout.bank_account_setup_fragment);
    }
}
