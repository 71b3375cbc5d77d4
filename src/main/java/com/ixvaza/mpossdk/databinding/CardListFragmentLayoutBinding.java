/*
 * Declares the binding for card_list_fragment_layout. It holds the root layout, the back button,
 * the swipe-refresh container and the title text, plus a bindable CardsViewModel whose setter a
 * concrete subclass supplies. All static inflate and bind methods go through ViewDataBinding with
 * this layout's resource id, using DataBindingUtil's default component when none is given.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvaza.mpossdk.R;

import app.cards.CardsViewModel;

/**
 * The view fields are final and set once by the constructor; mViewModel changes only through
 * setViewModel.
 */
public abstract class CardListFragmentLayoutBinding extends ViewDataBinding {
    public final ConstraintLayout clRoot;
    public final ImageButton ibBack;
    public final SwipeRefreshLayout srlSwipe;
    public final TextView tvTitle;
    @Bindable
    protected CardsViewModel mViewModel;

    /**
     * _localFieldCount is the number of observed fields the concrete binding tracks.
     */
    protected CardListFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clRoot
        , ImageButton ibBack
        , SwipeRefreshLayout srlSwipe
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clRoot = clRoot;
        this.ibBack = ibBack;
        this.srlSwipe = srlSwipe;
        this.tvTitle = tvTitle;
    }
    public abstract void setViewModel(CardsViewModel viewModel);
    public CardsViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * The short overloads forward to the deprecated ones with the default component.
     */
    public static CardListFragmentLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static CardListFragmentLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CardListFragmentLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates the layout under root, attaching it only when attachToRoot is true.
        return ViewDataBinding.<CardListFragmentLayoutBinding>inflateInternal(inflater, R.layout.card_list_fragment_layout, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    public static CardListFragmentLayoutBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and does not attach the result.
        return ViewDataBinding.<CardListFragmentLayoutBinding>inflateInternal(inflater, R.layout.card_list_fragment_layout, null, false, bindingComponent);
    }
    public static CardListFragmentLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CardListFragmentLayoutBinding bind(View view, Object bindingComponent) {
        // Binds an already inflated view of this layout and casts the result to this type.
        return (CardListFragmentLayoutBinding)bind(bindingComponent, view, R.layout.card_list_fragment_layout);
    }
}
