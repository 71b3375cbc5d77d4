/*
 * Declares the views of the financing_cost_switch layout, two text labels, a SwitchCompat and a
 * divider, along with its bindable view model. The settings binding includes this layout and
 * passes its own view model down through setViewModel, which a subclass implements. Each inflate
 * and bind overload ends in ViewDataBinding with the financing_cost_switch layout id and, unless
 * one is given, the default binding component.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;

import financing.installments.InstallmentsViewModel2;

public abstract class FinancingCostSwitchBinding extends ViewDataBinding {
  @NonNull
  public final TextView billDescription;

  @NonNull
  public final TextView billTitle;

  @NonNull
  public final SwitchCompat switchCompat;

  @NonNull
  public final View switchDivider;

  /**
   * Set through setViewModel, for example by the settings binding when it gets a new view model or
   * a full invalidation; null until then.
   */
  @Bindable
  protected InstallmentsViewModel2 mViewModel;

  protected FinancingCostSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView billDescription, TextView billTitle, SwitchCompat switchCompat, View switchDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.billDescription = billDescription;
    this.billTitle = billTitle;
    this.switchCompat = switchCompat;
    this.switchDivider = switchDivider;
  }

  public abstract void setViewModel(@Nullable InstallmentsViewModel2 viewModel);

  @Nullable
  public InstallmentsViewModel2 getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FinancingCostSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FinancingCostSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FinancingCostSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its registered binding; root and attachToRoot act as they do
    // for LayoutInflater.
    return ViewDataBinding.<FinancingCostSwitchBinding>inflateInternal(inflater, R.layout.financing_cost_switch, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FinancingCostSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FinancingCostSwitchBinding>inflateInternal(inflater, R.layout.financing_cost_switch, null, false, component);
  }

  public static FinancingCostSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FinancingCostSwitchBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view of this layout instead of inflating one.
    return (FinancingCostSwitchBinding)bind(component, view, R.layout.financing_cost_switch);
  }
}
