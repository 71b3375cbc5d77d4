/*
 * Gives typed access to the send_receipt_activity layout, whose one exposed view is the
 * FragmentContainerView nationalIdNavHost. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id. The overloads without a component argument
 * supply DataBindingUtil.getDefaultComponent(). bind wraps a view that is already inflated in the
 * same way. The concrete subclass finds the views and handles rebinding, so callers get instances
 * only through these static factories.
 */
package com.ixvaza.payments.receipt.send.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.ixvaza.payments.receipt.send.R;

public abstract class SendReceiptActivityBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView nationalIdNavHost;

  /**
   * Receives the container already found in the inflated hierarchy, which lets the field be final
   * and non-null.
   */
  protected SendReceiptActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FragmentContainerView nationalIdNavHost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nationalIdNavHost = nationalIdNavHost;
  }

  @NonNull
  public static SendReceiptActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so this path and the four-argument form inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SendReceiptActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SendReceiptActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SendReceiptActivityBinding>inflateInternal(inflater, R.layout.send_receipt_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SendReceiptActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view.
    return ViewDataBinding.<SendReceiptActivityBinding>inflateInternal(inflater, R.layout.send_receipt_activity, null, false, component);
  }

  public static SendReceiptActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SendReceiptActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that the base bind returns for this layout id.
    return (SendReceiptActivityBinding)bind(component, view, R.layout.send_receipt_activity);
  }
}
