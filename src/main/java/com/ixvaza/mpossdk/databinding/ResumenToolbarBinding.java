/*
 * Declares the binding for the resumen_toolbar layout, which carries one bindable
 * CheckoutViewModel and exposes no views with ids. Setting the model is left abstract to the
 * subclass, and the getter returns whatever the setter last stored, or null before that. The
 * static factories inflate resumen_toolbar or attach to an existing view, all through
 * ViewDataBinding, with the default component supplied unless a deprecated overload receives one.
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
import checkout.viewmodel.CheckoutViewModel;
import com.ixvaza.mpossdk.R;

public abstract class ResumenToolbarBinding extends ViewDataBinding {

  /**
   * Null until setViewModel is called; only the subclass writes it.
   */
  @Bindable
  protected CheckoutViewModel mViewModel;

  protected ResumenToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable CheckoutViewModel viewModel);

  @Nullable
  public CheckoutViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ResumenToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ResumenToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResumenToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ResumenToolbarBinding>inflateInternal(inflater, R.layout.resumen_toolbar, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ResumenToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns an unattached root because the parent is null and attachToRoot is false.
    return ViewDataBinding.<ResumenToolbarBinding>inflateInternal(inflater, R.layout.resumen_toolbar, null, false, component);
  }

  public static ResumenToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResumenToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // Unlike inflate, this reuses a view already in the hierarchy and returns its binding for the
    // resumen_toolbar layout id.
    return (ResumenToolbarBinding)bind(component, view, R.layout.resumen_toolbar);
  }
}
