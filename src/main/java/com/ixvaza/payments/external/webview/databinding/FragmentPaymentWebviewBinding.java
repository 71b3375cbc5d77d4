/*
 * Abstract data binding for the fragment_payment_webview layout, exposing the root
 * ConstraintLayout and the WebView as final fields that are set once in the constructor. The
 * static inflate factories build the view tree from the layout, and the bind factories wrap a view
 * tree that is already inflated. Each overload without a component argument passes
 * DataBindingUtil's default component to its deprecated twin. As a result, every path ends in
 * ViewDataBinding's inflateInternal or bind, using this layout's resource id.
 */
package com.ixvaza.payments.external.webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.payments.external.webview.R;

public abstract class FragmentPaymentWebviewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final WebView paymentWebView;

  /**
   * The generated subclass passes the views it finds in the layout, and the base class keeps the
   * root view and the local field count.
   */
  protected FragmentPaymentWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, WebView paymentWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.paymentWebView = paymentWebView;
  }

  @NonNull
  public static FragmentPaymentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the returned root view stays detached until
    // the caller adds it somewhere.
    return ViewDataBinding.<FragmentPaymentWebviewBinding>inflateInternal(inflater, R.layout.fragment_payment_webview, null, false, component);
  }

  @NonNull
  public static FragmentPaymentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPaymentWebviewBinding>inflateInternal(inflater, R.layout.fragment_payment_webview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPaymentWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentWebviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base class which binding to build for the view, so the cast expects
    // a view inflated from this layout.
    return (FragmentPaymentWebviewBinding)ViewDataBinding.bind(component, view, R.layout.fragment_payment_webview);
  }
}
