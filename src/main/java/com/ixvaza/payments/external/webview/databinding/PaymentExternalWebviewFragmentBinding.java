/*
 * Abstract data binding for the payment_external_webview_fragment layout, with the same shape as
 * the other webview binding: a root ConstraintLayout field and a WebView field, both final and
 * assigned in the constructor. The inflate overloads create the view tree from the layout, and the
 * bind overloads wrap a view that already exists. Each overload without a component argument uses
 * DataBindingUtil's default component and delegates to the deprecated variant. That variant calls
 * ViewDataBinding's inflateInternal or bind with this layout's id.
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

public abstract class PaymentExternalWebviewFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final WebView paymentWebView;

  /**
   * The generated subclass supplies the two views it resolves from this layout, along with the
   * local field count kept by the base class.
   */
  protected PaymentExternalWebviewFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clRoot, WebView paymentWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.paymentWebView = paymentWebView;
  }

  @NonNull
  public static PaymentExternalWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentExternalWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Called with a null parent and attachToRoot set to false, so the caller must attach the
    // returned root view.
    return ViewDataBinding.<PaymentExternalWebviewFragmentBinding>inflateInternal(inflater, R.layout.payment_external_webview_fragment, null, false, component);
  }

  @NonNull
  public static PaymentExternalWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentExternalWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root right away.
    return ViewDataBinding.<PaymentExternalWebviewFragmentBinding>inflateInternal(inflater, R.layout.payment_external_webview_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PaymentExternalWebviewFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentExternalWebviewFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passing the layout id lets the base class create the matching binding, so the cast expects a
    // view from this layout.
    return (PaymentExternalWebviewFragmentBinding)ViewDataBinding.bind(component, view, R.layout.payment_external_webview_fragment);
  }
}
