/*
 * Base binding for R.layout.deposit_tax_message, which exposes no view fields and a single
 * bindable String. Callers inflate or bind through the static factories, all keyed by that layout
 * id, then call setText. The concrete subclass copies the string into its view on the next rebind.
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

public abstract class DepositTaxMessageBinding extends ViewDataBinding {
  @Bindable
  protected String mText;


  /**
   * No view handles are taken, and the subclass keeps its own reference to the root.
   */
  protected DepositTaxMessageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  @NonNull
  public static DepositTaxMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DepositTaxMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DepositTaxMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads do the inflation; the others only add the default component.
    return ViewDataBinding.<DepositTaxMessageBinding>inflateInternal(inflater, R.layout.deposit_tax_message, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DepositTaxMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DepositTaxMessageBinding>inflateInternal(inflater, R.layout.deposit_tax_message, null, false, component);
  }

  public static DepositTaxMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DepositTaxMessageBinding bind(@NonNull View view, @Nullable Object component) {
    return (DepositTaxMessageBinding)bind(component, view, R.layout.deposit_tax_message);
  }
}
