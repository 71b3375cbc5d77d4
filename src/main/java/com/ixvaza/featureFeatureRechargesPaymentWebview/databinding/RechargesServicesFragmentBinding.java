/*
 * Declares the binding type for recharges_services_fragment, exposing its root ConstraintLayout
 * and its WebView as final fields. The static inflate and bind methods all end in
 * ViewDataBinding.inflateInternal or bind with that layout id. Those calls resolve through the
 * module's mapper, which builds RechargesServicesFragmentBindingImpl.
 */
package com.ixvaza.featureFeatureRechargesPaymentWebview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.featureFeatureRechargesPaymentWebview.R;

public abstract class RechargesServicesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final WebView rechargesServicesWebView;

  /**
   * Only subclasses construct it. The two views are handed in already located, and
   * _localFieldCount tells the base class how many observable fields to track.
   */
  protected RechargesServicesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, WebView rechargesServicesWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.rechargesServicesWebView = rechargesServicesWebView;
  }

  @NonNull
  public static RechargesServicesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component pass DataBindingUtil.getDefaultComponent(), so every inflate
    // path ends in inflateInternal with the same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RechargesServicesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RechargesServicesFragmentBinding>inflateInternal(inflater, R.layout.recharges_services_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static RechargesServicesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RechargesServicesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is not added to any view
    // group.
    return ViewDataBinding.<RechargesServicesFragmentBinding>inflateInternal(inflater, R.layout.recharges_services_fragment, null, false, component);
  }

  public static RechargesServicesFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RechargesServicesFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the mapper builds RechargesServicesFragmentBindingImpl for this
    // layout id. A view whose tag differs makes that mapper throw instead.
    return (RechargesServicesFragmentBinding)bind(component, view, R.layout.recharges_services_fragment);
  }
}
