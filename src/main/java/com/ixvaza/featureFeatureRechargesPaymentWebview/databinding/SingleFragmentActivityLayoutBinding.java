/*
 * Declares the binding type for single_fragment_activity_layout, whose only exposed view is the
 * FrameLayout flContainer. Its inflate and bind overloads mirror each other: those without a
 * component add DataBindingUtil.getDefaultComponent(). All of them end in
 * ViewDataBinding.inflateInternal or bind with R.layout.single_fragment_activity_layout.
 */
package com.ixvaza.featureFeatureRechargesPaymentWebview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.featureFeatureRechargesPaymentWebview.R;

public abstract class SingleFragmentActivityLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  /**
   * flContainer arrives already located by the subclass, and the base class receives the root and
   * the count of observable fields.
   */
  protected SingleFragmentActivityLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
  }

  @NonNull
  public static SingleFragmentActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SingleFragmentActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through unchanged, so attachToRoot decides whether the new
    // view is added to root.
    return ViewDataBinding.<SingleFragmentActivityLayoutBinding>inflateInternal(inflater, R.layout.single_fragment_activity_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SingleFragmentActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SingleFragmentActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SingleFragmentActivityLayoutBinding>inflateInternal(inflater, R.layout.single_fragment_activity_layout, null, false, component);
  }

  public static SingleFragmentActivityLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SingleFragmentActivityLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Relies on the mapper's check: the view's tag must be
    // "layout/single_fragment_activity_layout_0" or the mapper throws.
    return (SingleFragmentActivityLayoutBinding)bind(component, view, R.layout.single_fragment_activity_layout);
  }
}
