/*
 * Declares the binding type for the suppliers_payment_url_fragment layout, exposing the root
 * ConstraintLayout and the WebView and holding a SuppliersPaymentViewModel under the variable name
 * viewmodel. Its static inflate and bind methods pass this layout's id to ViewDataBinding, and the
 * module's DataBinderMapperImpl answers with SuppliersPaymentUrlFragmentBindingImpl when the root
 * tag is "layout/suppliers_payment_url_fragment_0".
 */
package com.ixvaza.selfManagment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.selfManagment.R;
import com.ixvaza.selfManagment.ui.suppliersPayment.viewModel.SuppliersPaymentViewModel;

public abstract class SuppliersPaymentUrlFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final WebView webview;

  /**
   * Read by getViewmodel; only a subclass can write it, through setViewmodel.
   */
  @Bindable
  protected SuppliersPaymentViewModel mViewmodel;

  protected SuppliersPaymentUrlFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clRoot, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.webview = webview;
  }

  /**
   * Left abstract, so whatever this binding shows for the model depends on the subclass's
   * implementation.
   */
  public abstract void setViewmodel(@Nullable SuppliersPaymentViewModel viewmodel);

  @Nullable
  public SuppliersPaymentViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static SuppliersPaymentUrlFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SuppliersPaymentUrlFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuppliersPaymentUrlFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SuppliersPaymentUrlFragmentBinding>inflateInternal(inflater, R.layout.suppliers_payment_url_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SuppliersPaymentUrlFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, leaving the caller to place the root in a
    // container.
    return ViewDataBinding.<SuppliersPaymentUrlFragmentBinding>inflateInternal(inflater, R.layout.suppliers_payment_url_fragment, null, false, component);
  }

  public static SuppliersPaymentUrlFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SuppliersPaymentUrlFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only for a root carrying this layout's tag; the mapper throws
    // IllegalArgumentException for a mismatched tag and RuntimeException for none.
    return (SuppliersPaymentUrlFragmentBinding)bind(component, view, R.layout.suppliers_payment_url_fragment);
  }
}
