/*
 * Declares the typed binding for the receipt_payment_method layout. It holds one bindable string,
 * the payment method, and offers static factories that either inflate that layout or attach to an
 * already inflated view. The setter is abstract, so the concrete subclass decides how a new value
 * marks the views for rebinding, while the getter only returns the stored field. Every factory
 * ends in ViewDataBinding with the same layout id, and the plain overloads fill in the default
 * binding component.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixvaza.mpossdk.R;

public abstract class ReceiptPaymentMethodBinding extends ViewDataBinding {
  /**
   * Written only by the subclass setter; read by getPaymentMethod and by the subclass when it
   * pushes the value to the views.
   */
  @Bindable
  protected String mPaymentMethod;


  protected ReceiptPaymentMethodBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setPaymentMethod(@Nullable String paymentMethod);

  @Nullable
  public String getPaymentMethod() {
    return mPaymentMethod;
  }

  @NonNull
  public static ReceiptPaymentMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReceiptPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReceiptPaymentMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReceiptPaymentMethodBinding>inflateInternal(inflater, R.layout.receipt_payment_method, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ReceiptPaymentMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is unattached and must be
    // added to a hierarchy by the caller.
    return ViewDataBinding.<ReceiptPaymentMethodBinding>inflateInternal(inflater, R.layout.receipt_payment_method, null, false, component);
  }

  public static ReceiptPaymentMethodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReceiptPaymentMethodBinding bind(@NonNull View view, @Nullable Object component) {
    return (ReceiptPaymentMethodBinding)bind(component, view, R.layout.receipt_payment_method);
  }
}
