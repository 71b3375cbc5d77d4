/*
 * Declares the binding type for the activity_receipt_htmlactivity layout, exposing its close
 * button and WebView as final fields that the constructor sets once. The inflate and bind
 * overloads that take no component fetch DataBindingUtil's default component. They forward to the
 * deprecated overloads, which inflate the layout or bind an existing view and return the typed
 * binding.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixvaza.mpossdk.R;

public abstract class ActivityReceiptHtmlactivityBinding extends ViewDataBinding {
  /**
   * Non-null view with id close_button, filled from the mapped bindings.
   */
  @NonNull
  public final ImageButton closeButton;

  /**
   * Non-null WebView with id webview, taken from the same layout.
   */
  @NonNull
  public final WebView webview;


  protected ActivityReceiptHtmlactivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton,
      WebView webview) {
    // The superclass is set up before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.webview = webview;
  }

  @NonNull
  public static ActivityReceiptHtmlactivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityReceiptHtmlactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReceiptHtmlactivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding; attachToRoot decides whether the view is added
    // to root.
    return ViewDataBinding.<ActivityReceiptHtmlactivityBinding>inflateInternal(inflater, R.layout.activity_receipt_htmlactivity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityReceiptHtmlactivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityReceiptHtmlactivityBinding>inflateInternal(inflater, R.layout.activity_receipt_htmlactivity, null, false, component);
  }

  public static ActivityReceiptHtmlactivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReceiptHtmlactivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityReceiptHtmlactivityBinding)bind(component, view, R.layout.activity_receipt_htmlactivity);
  }
}
