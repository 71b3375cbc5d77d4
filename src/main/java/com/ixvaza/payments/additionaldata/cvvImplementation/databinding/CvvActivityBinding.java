/*
 * Declares the binding for the cvv_activity layout, exposing its fragment container as cvvNavHost.
 * Each inflate and bind overload that takes no component passes DataBindingUtil's default
 * component. It then delegates to the fuller deprecated overload, which inflates or binds
 * R.layout.cvv_activity. bind casts whatever the mapper returns, and a view from another layout is
 * rejected by the mapper's tag check.
 */
package com.ixvaza.payments.additionaldata.cvvImplementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.ixvaza.payments.additionaldata.cvvImplementation.R;

public abstract class CvvActivityBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView cvvNavHost;

  protected CvvActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView cvvNavHost) {
    super(_bindingComponent, _root, _localFieldCount);
    // cvvNavHost is set once, by the concrete subclass's constructor, and is final afterwards.
    this.cvvNavHost = cvvNavHost;
  }

  @NonNull
  public static CvvActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CvvActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to its own hierarchy.
    return ViewDataBinding.<CvvActivityBinding>inflateInternal(inflater, R.layout.cvv_activity, null, false, component);
  }

  @NonNull
  public static CvvActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CvvActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the root must be a non-null parent for the inflated layout to join.
    return ViewDataBinding.<CvvActivityBinding>inflateInternal(inflater, R.layout.cvv_activity, root, attachToRoot, component);
  }

  public static CvvActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CvvActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (CvvActivityBinding)bind(component, view, R.layout.cvv_activity);
  }
}
