/*
 * Binding base class for the auto_cash_out_activity_layout layout, whose only named view is a
 * FragmentContainerView. Every static inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind, passing this layout's id. The overloads without a component argument
 * supply DataBindingUtil's default component.
 */
package com.ixvaza.featureTermsAndConditionsPublic2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.ixvaza.featureTermsAndConditionsPublic2.R;

public abstract class AutoCashOutActivityLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView flContainer;

  /**
   * Only the generated subclass calls this; it passes the container view it has already found in
   * the inflated tree.
   */
  protected AutoCashOutActivityLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView flContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
  }

  @NonNull
  public static AutoCashOutActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AutoCashOutActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which concrete binding class ViewDataBinding builds for the new view
    // tree.
    return ViewDataBinding.<AutoCashOutActivityLayoutBinding>inflateInternal(inflater, R.layout.auto_cash_out_activity_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AutoCashOutActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AutoCashOutActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the new tree detached, so the caller must add it
    // to a parent itself.
    return ViewDataBinding.<AutoCashOutActivityLayoutBinding>inflateInternal(inflater, R.layout.auto_cash_out_activity_layout, null, false, component);
  }

  public static AutoCashOutActivityLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AutoCashOutActivityLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated instead of inflating a new one; the cast assumes the
    // view came from this layout.
    return (AutoCashOutActivityLayoutBinding)bind(component, view, R.layout.auto_cash_out_activity_layout);
  }
}
