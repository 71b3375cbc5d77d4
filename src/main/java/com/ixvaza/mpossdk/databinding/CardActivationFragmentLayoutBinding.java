/*
 * Declares the typed binding for the card activation screen. It holds a ProgressButtonView for
 * advancing, a back image button, title and content texts, and clCard, the binding of an included
 * prepaid card PIN layout. It keeps the CardActivationViewModel, which the subclass passes to the
 * included binding and uses for button state and clicks. The static factories give the layout id
 * to ViewDataBinding and cast the result.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;
import com.ixvaza.viewutils.customviews.ProgressButtonView;

import cardactivation.CardActivationViewModel;

public abstract class CardActivationFragmentLayoutBinding extends ViewDataBinding {

    public final ProgressButtonView bNext;

    /**
     * A nested binding rather than a View, so callers reach the included layout's own views
     * through it.
     */
    public final LayoutPrepaidCardPinBinding clCard;

    public final AppCompatImageButton ibBack;

    public final TextView tvContent;

    public final TextView tvTitle;

    /**
     * Exposed by getViewModel; the subclass setter also marks the model dirty and requests a
     * rebind.
     */
    @Bindable
    protected CardActivationViewModel mViewModel;

    /**
     * The subclass passes clCard straight from the binding array that mapBindings built, with the
     * include already bound.
     */
    protected CardActivationFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressButtonView bNext, LayoutPrepaidCardPinBinding clCard, AppCompatImageButton ibBack, TextView tvContent, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bNext = bNext;
        this.clCard = clCard;
        this.ibBack = ibBack;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    public static CardActivationFragmentLayoutBinding bind(View view) {
        return bind(( View) view, DataBindingUtil.getDefaultComponent());
    }

    public static CardActivationFragmentLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public CardActivationViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setViewModel(CardActivationViewModel viewModel);

    @Deprecated
    public static CardActivationFragmentLayoutBinding bind(View view, Object dataBindingComponent) {
        return ((CardActivationFragmentLayoutBinding) ViewDataBinding.bind(dataBindingComponent, view, R.layout.card_activation_fragment_layout));
    }

    @Deprecated
    public static CardActivationFragmentLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object dataBindingComponent) {
        return ((CardActivationFragmentLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.card_activation_fragment_layout, root, attachToRoot, dataBindingComponent));
    }

    /**
     * Inflates without a parent and without attaching, so the caller adds the returned root view.
     */
    public static CardActivationFragmentLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardActivationFragmentLayoutBinding inflate(LayoutInflater inflater, Object dataBindingComponent) {
        return ((CardActivationFragmentLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.card_activation_fragment_layout, null, false, dataBindingComponent));
    }

}
