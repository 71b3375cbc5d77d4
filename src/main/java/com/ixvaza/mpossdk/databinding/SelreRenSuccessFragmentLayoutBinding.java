/*
 * Declares typed handles for the views of the payment success screen and a slot for its view
 * model, and leaves the binding logic to a subclass that implements setViewModel. Every static
 * inflate and bind factory passes the services_pay_success_fragment_layout resource to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The object returned is therefore
 * whatever concrete binding the data binding runtime maps to that layout. Callers either inflate a
 * new view tree or bind an existing one, then assign a JalvoNoViewModel through setViewModel, and
 * getViewModel reads back the protected field the subclass writes.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;

import jalvono.viewmodel.JalvoNoViewModel;

public abstract class SelreRenSuccessFragmentLayoutBinding extends ViewDataBinding {
    @NonNull
    public final Button bSeeReceipt;
    @NonNull
    public final ConstraintLayout clRoot;
    @NonNull
    public final CardView cvDetail;
    @NonNull
    public final CardView cvMoreInfo;
    @NonNull
    public final ImageButton ibFinish;
    @NonNull
    public final ImageView ivCheck;
    @NonNull
    public final ImageView ivExtraLogo;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvExtraTitle;
    @NonNull
    public final TextView tvLinkInfo;
    @NonNull
    public final TextView tvOperationNumber;
    @NonNull
    public final TextView tvSuccessText;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vTopBkg;
    /**
     * Marked Bindable so that notifyPropertyChanged(BR.viewModel) in the subclass setter reaches
     * observers of this binding; it stays null until setViewModel is called, so getViewModel may
     * return null.
     */
    @Bindable
    protected JalvoNoViewModel mViewModel;

    /**
     * Each view argument is stored once in a final field, and _localFieldCount tells the base
     * class how many observable values the subclass will track by local id.
     */
    protected SelreRenSuccessFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, Button bSeeReceipt,
        ConstraintLayout clRoot, CardView cvDetail, CardView cvMoreInfo,
        ImageButton ibFinish, ImageView ivCheck, ImageView ivExtraLogo,
        ImageView ivLogo, TextView tvAmount, TextView tvExtraTitle,
        TextView tvLinkInfo, TextView tvOperationNumber,
        TextView tvSuccessText, TextView tvTitle, View vTopBkg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bSeeReceipt = bSeeReceipt;
        this.clRoot = clRoot;
        this.cvDetail = cvDetail;
        this.cvMoreInfo = cvMoreInfo;
        this.ibFinish = ibFinish;
        this.ivCheck = ivCheck;
        this.ivExtraLogo = ivExtraLogo;
        this.ivLogo = ivLogo;
        this.tvAmount = tvAmount;
        this.tvExtraTitle = tvExtraTitle;
        this.tvLinkInfo = tvLinkInfo;
        this.tvOperationNumber = tvOperationNumber;
        this.tvSuccessText = tvSuccessText;
        this.tvTitle = tvTitle;
        this.vTopBkg = vTopBkg;
    }

    public abstract void setViewModel(@Nullable JalvoNoViewModel viewModel);

    @Nullable
    public JalvoNoViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SelreRenSuccessFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, so any binding adapters that need a component
        // instance resolve against the application-wide default.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SelreRenSuccessFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so no container layout params are applied
        // and the caller must add the root view to a parent itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SelreRenSuccessFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<SelreRenSuccessFragmentLayoutBinding>inflateInternal(inflater, R.layout.services_pay_success_fragment_layout, null, false, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static SelreRenSuccessFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated tree is added to root, but the returned binding
        // still refers to the layout's own outermost view through getRoot.
        return ViewDataBinding.<SelreRenSuccessFragmentLayoutBinding>inflateInternal(inflater, R.layout.services_pay_success_fragment_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static SelreRenSuccessFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the runtime returning, for services_pay_success_fragment_layout, a
        // binding that extends this type.
        return (SelreRenSuccessFragmentLayoutBinding)bind(component, view, com.ixvaza.mpossdk.R.layout.services_pay_success_fragment_layout);
    }
    public static SelreRenSuccessFragmentLayoutBinding bind(@NonNull View view) {
        // Same as the two-argument bind, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
