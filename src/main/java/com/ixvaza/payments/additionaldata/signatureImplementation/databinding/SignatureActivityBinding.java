/*
 * Abstract binding type for the signature_activity layout; it exposes the layout's nav host
 * container as a final field and offers static factories. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.signature_activity, and each bind overload ends in
 * ViewDataBinding.bind. The overloads that are not deprecated fill in DataBindingUtil's default
 * component.
 */
package com.ixvaza.payments.additionaldata.signatureImplementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.ixvaza.payments.additionaldata.signatureImplementation.R;

public abstract class SignatureActivityBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView signatureNavHost;

  protected SignatureActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView signatureNavHost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.signatureNavHost = signatureNavHost;
  }

  @NonNull
  public static SignatureActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component, so both paths share one
    // inflation call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SignatureActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SignatureActivityBinding>inflateInternal(inflater, R.layout.signature_activity, root, attachToRoot, component);
  }

  @NonNull
  public static SignatureActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SignatureActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot set to false, so the caller has to add the returned
    // root to a view hierarchy.
    return ViewDataBinding.<SignatureActivityBinding>inflateInternal(inflater, R.layout.signature_activity, null, false, component);
  }

  public static SignatureActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SignatureActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper returning a SignatureActivityBinding for
    // R.layout.signature_activity. DataBinderMapperImpl builds one only when the view's tag is
    // layout/signature_activity_0.
    return (SignatureActivityBinding)bind(component, view, R.layout.signature_activity);
  }
}
