/*
 * Abstract binding for the receipt_landing_activity layout. It exposes that layout's
 * FragmentContainerView as cvvNavHost and offers static inflate and bind factories. Each overload
 * without a component fills in DataBindingUtil.getDefaultComponent() and delegates to the overload
 * that takes one. That overload passes R.layout.receipt_landing_activity to ViewDataBinding. For a
 * correctly tagged view, DataBinderMapperImpl supplies ReceiptLandingActivityBindingImpl as the
 * concrete object.
 */
package com.ixvaza.payments.receipt.landing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.ixvaza.payments.receipt.landing.R;

public abstract class ReceiptLandingActivityBinding extends ViewDataBinding {

  @NonNull
  public final FragmentContainerView cvvNavHost;

  /**
   * _localFieldCount tells the base class how many observable fields to track. The concrete
   * subclass passes 0.
   */
  protected ReceiptLandingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView cvvNavHost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvvNavHost = cvvNavHost;
  }

  @NonNull
  public static ReceiptLandingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReceiptLandingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the inflated root unattached, without layout
    // params from any parent.
    return ViewDataBinding.<ReceiptLandingActivityBinding>inflateInternal(inflater, R.layout.receipt_landing_activity, null, false, component);
  }

  @NonNull
  public static ReceiptLandingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReceiptLandingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, LayoutInflater adds the inflated layout to root.
    return ViewDataBinding.<ReceiptLandingActivityBinding>inflateInternal(inflater, R.layout.receipt_landing_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ReceiptLandingActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReceiptLandingActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the mapper returns this type. A tag that does not match the layout
    // makes getDataBinder throw before the cast is reached.
    return (ReceiptLandingActivityBinding)bind(component, view, R.layout.receipt_landing_activity);
  }
}
