/*
 * Declares the view references and bindable variables for the amount-entry layout, plus the static
 * entry points that create a binding for R.layout.fragment_input_amount. A subclass fills the ten
 * final view fields through the constructor and implements the three setters. The getters only
 * return what those setters stored. Every inflate or bind overload without a component argument
 * delegates to the overload that takes DataBindingUtil.getDefaultComponent().
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.ixvaza.digitalAccount.payments.withQRCodeImpl.R;
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.amount.InputAmountViewModel;
import com.ixvaza.view.text.AmountEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.model.ixvaza.model.MaterialMoney;

public abstract class FragmentInputAmountBinding extends ViewDataBinding {
    public final AmountEditText amountEditText;
    public final Button btConfirm;
    public final ConstraintLayout clRoot;
    public final AppCompatImageButton ibBack;
    public final TextInputLayout tilAmount;
    public final TextView tvError;
    public final AppCompatTextView tvFunds;
    public final TextView tvSubtitle;
    public final TextView tvTitle;
    public final View vWhite;
    /**
     * Its text form becomes the hint of amountEditText in FragmentInputAmountBindingImpl. It is
     * null until setZeroMoney runs.
     */
    @Bindable
    protected MaterialMoney mZeroMoney;
    /**
     * The amount handed to the view model when the confirm button is clicked. It is read at click
     * time, not bound to any view.
     */
    @Bindable
    protected LiveData<MaterialMoney> mCurrentAmount;
    /**
     * Supplies every observed value and receives both clicks. While it is null, the subclass binds
     * default values and ignores clicks.
     */
    @Bindable
    protected InputAmountViewModel mViewModel;

    protected FragmentInputAmountBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AmountEditText amountEditText, Button btConfirm, ConstraintLayout clRoot,
            AppCompatImageButton ibBack, TextInputLayout tilAmount, TextView tvError,
            AppCompatTextView tvFunds, TextView tvSubtitle, TextView tvTitle, View vWhite) {
        // The local field count passed up sets how many observed values the subclass can register,
        // one slot each.
        super(_bindingComponent, _root, _localFieldCount);
        this.amountEditText = amountEditText;
        this.btConfirm = btConfirm;
        this.clRoot = clRoot;
        this.ibBack = ibBack;
        this.tilAmount = tilAmount;
        this.tvError = tvError;
        this.tvFunds = tvFunds;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
        this.vWhite = vWhite;
    }

    public abstract void setZeroMoney(MaterialMoney zeroMoney);

    public abstract void setCurrentAmount(LiveData<MaterialMoney> currentAmount);

    public abstract void setViewModel(InputAmountViewModel viewModel);

    public LiveData<MaterialMoney> getCurrentAmount() {
        return mCurrentAmount;
    }

    public InputAmountViewModel getViewModel() {
        return mViewModel;
    }

    public MaterialMoney getZeroMoney() {
        return mZeroMoney;
    }

    public static FragmentInputAmountBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so the binding gets whatever DataBindingUtil holds globally,
        // which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentInputAmountBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout and returns the binding class mapped to it. The
        // generic cast depends on this layout mapping to FragmentInputAmountBinding.
        return ViewDataBinding.<FragmentInputAmountBinding>inflateInternal(inflater, R.layout.fragment_input_amount, root, attachToRoot, component);
    }

    public static FragmentInputAmountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentInputAmountBinding inflate(LayoutInflater inflater,
            Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the root view to
        // a container itself.
        return ViewDataBinding.<FragmentInputAmountBinding>inflateInternal(inflater, R.layout.fragment_input_amount, null, false, component);
    }

    public static FragmentInputAmountBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentInputAmountBinding bind(View view,
            Object component) {
        // Binds a view that has already been inflated. The layout id selects the binding class, so
        // the cast holds only if the view came from fragment_input_amount.
        return (FragmentInputAmountBinding)bind(component, view, R.layout.fragment_input_amount);
    }
}
