/*
 * Declares the binding type for the bill_login layout, which exposes no views and no variables.
 * The overloads that take no component use DataBindingUtil's default component. The deprecated
 * ones inflate the layout or bind an existing view and return it typed.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixvaza.mpossdk.R;

public abstract class BillLoginBinding extends ViewDataBinding {

  protected BillLoginBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static BillLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BillLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BillLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root; false keeps it detached.
    return ViewDataBinding.<BillLoginBinding>inflateInternal(inflater, R.layout.bill_login, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BillLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BillLoginBinding>inflateInternal(inflater, R.layout.bill_login, null, false, component);
  }

  public static BillLoginBinding bind(@NonNull View view) {
    // Binds a view already inflated from bill_login.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BillLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (BillLoginBinding)bind(component, view, R.layout.bill_login);
  }
}
