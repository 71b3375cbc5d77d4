/*
 * Declares the typed binding for the business fragment layout. It holds public handles to the root
 * ConstraintLayout, the options RecyclerView and the title TextView, plus a MenuViewModel slot.
 * Instances come only from the static bind and inflate factories, which pass the layout id to
 * ViewDataBinding and cast the result. The concrete subclass supplies setViewModel.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvaza.mpossdk.R;

import app.menu.MenuViewModel;

public abstract class BusinessFragmentLayoutBinding extends ViewDataBinding {

    /**
     * Held here so getViewModel can return it; only the subclass writes it, through setViewModel.
     */
    @Bindable
    protected MenuViewModel mViewModel;

    public final ConstraintLayout clRoot;

    public final RecyclerView rvOptions;

    public final TextView tvTitle;

    /**
     * Called by the generated subclass once the views have been looked up; _localFieldCount is the
     * number of observables that subclass tracks.
     */
    protected BusinessFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clRoot, RecyclerView rvOptions, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clRoot = clRoot;
        this.rvOptions = rvOptions;
        this.tvTitle = tvTitle;
    }

    public static BusinessFragmentLayoutBinding bind(View view) {
        return bind(( View) view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the inflated tree is added to root; with false, root only supplies
     * layout parameters.
     */
    public static BusinessFragmentLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public MenuViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setViewModel(MenuViewModel viewModel);

    @Deprecated
    public static BusinessFragmentLayoutBinding bind(View view, Object dataBindingComponent) {
        return ((BusinessFragmentLayoutBinding) ViewDataBinding.bind(dataBindingComponent, view, R.layout.business_fragment_layout));
    }

    @Deprecated
    public static BusinessFragmentLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object dataBindingComponent) {
        return ((BusinessFragmentLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.business_fragment_layout, root, attachToRoot, dataBindingComponent));
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * itself.
     */
    public static BusinessFragmentLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BusinessFragmentLayoutBinding inflate(LayoutInflater inflater, Object dataBindingComponent) {
        return ((BusinessFragmentLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.business_fragment_layout, null, false, dataBindingComponent));
    }

}
