/*
 * Declares the binding for transport_recharge_success_summary_fragment, with one FrameLayout field
 * and one bindable ShareReceiptViewModel whose setter is left abstract. The static inflate and
 * bind methods pass that layout id to ViewDataBinding and cast the result to this type. The
 * overloads without a component use DataBindingUtil's default component.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;

public abstract class TransportRechargeSuccessSummaryFragmentBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout flContainer;
    /**
     * Null until setViewmodel stores a value; getViewmodel returns it as it is.
     */
    @Bindable
    protected app.payments.ShareReceiptViewModel mViewmodel;

    /**
     * Only keeps the container view; the subclass passes in the observer slot count.
     */
    protected TransportRechargeSuccessSummaryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout flContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContainer = flContainer;
    }
    public abstract void setViewmodel(@Nullable app.payments.ShareReceiptViewModel Viewmodel);
    @Nullable
    public app.payments.ShareReceiptViewModel getViewmodel() {
        return mViewmodel;
    }

    /**
     * When attachToRoot is true, the inflated view is added to root, as LayoutInflater does.
     */
    @NonNull
    public static TransportRechargeSuccessSummaryFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TransportRechargeSuccessSummaryFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((TransportRechargeSuccessSummaryFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.transport_recharge_success_summary_fragment, root, attachToRoot, component));
    }
    @NonNull
    public static TransportRechargeSuccessSummaryFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the caller has to attach the returned root view.
     */
    @NonNull
    @Deprecated
    public static TransportRechargeSuccessSummaryFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ((TransportRechargeSuccessSummaryFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.transport_recharge_success_summary_fragment, null, false, component));
    }
    /**
     * Binds a view that was already inflated from this layout.
     */
    public static TransportRechargeSuccessSummaryFragmentBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TransportRechargeSuccessSummaryFragmentBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (TransportRechargeSuccessSummaryFragmentBinding)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.transport_recharge_success_summary_fragment);
    }
}
