/*
 * Declares the typed binding for the terms-and-conditions WebView layout. It exposes the
 * ImageButton tycCloseIcon and the WebView tycWebview so the caller can set them up directly, and
 * it has no variables. Every inflate overload ends in inflateInternal with
 * R.layout.fragment_terms_and_conditions_webview, using DataBindingUtil's default component where
 * none is given. bind wraps a view already inflated from that layout.
 */
package com.ixvaza.terms_and_conditions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixvaza.terms_and_conditions.R;

public abstract class FragmentTermsAndConditionsWebviewBinding extends ViewDataBinding {
  /**
   * Both view fields are assigned once in the constructor from the implementation's bindings array
   * and never change afterwards.
   */
  @NonNull
  public final ImageButton tycCloseIcon;

  @NonNull
  public final WebView tycWebview;


  protected FragmentTermsAndConditionsWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton tycCloseIcon,
      WebView tycWebview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tycCloseIcon = tycCloseIcon;
    this.tycWebview = tycWebview;
  }

  @NonNull
  public static FragmentTermsAndConditionsWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, so it behaves the same as the four-argument form called with it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTermsAndConditionsWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated root is not attached to any parent; the caller has to add it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTermsAndConditionsWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root; false uses root only for layout parameters.
    return ViewDataBinding.<FragmentTermsAndConditionsWebviewBinding>inflateInternal(inflater, R.layout.fragment_terms_and_conditions_webview, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTermsAndConditionsWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentTermsAndConditionsWebviewBinding>inflateInternal(inflater, R.layout.fragment_terms_and_conditions_webview, null, false, component);
  }

  public static FragmentTermsAndConditionsWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTermsAndConditionsWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // view has to be the root of this layout, or the cast to this binding type does not hold.
    return (FragmentTermsAndConditionsWebviewBinding)bind(component, view, R.layout.fragment_terms_and_conditions_webview);
  }
}
