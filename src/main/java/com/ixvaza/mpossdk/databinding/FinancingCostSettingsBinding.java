/*
 * Declares the views and the bindable view model for the financing_cost_settings layout: a root
 * ConstraintLayout, a help label, an included switch binding, an info label, a RecyclerView and an
 * update button. The concrete subclass implements setViewModel and decides how the view model
 * drives visibility and clicks; getViewModel returns whatever was last stored. Every inflate and
 * bind overload ends in ViewDataBinding with the financing_cost_settings layout id, using the
 * default component when none is given.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvaza.mpossdk.R;

import financing.installments.InstallmentsViewModel2;

public abstract class FinancingCostSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextView financingCostHelp;

  /**
   * A nested binding for the included financing_cost_switch layout rather than a plain view; the
   * subclass hands it the same view model.
   */
  @NonNull
  public final FinancingCostSwitchBinding financingCostSwitch;

  @NonNull
  public final TextView lblFinanceCostInfo;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Button updateSettings;

  /**
   * Stored by the subclass's setViewModel and null until then; the bindings and the click callback
   * check for null before use.
   */
  @Bindable
  protected InstallmentsViewModel2 mViewModel;

  protected FinancingCostSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clRoot, TextView financingCostHelp,
      FinancingCostSwitchBinding financingCostSwitch, TextView lblFinanceCostInfo,
      RecyclerView list, Button updateSettings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.financingCostHelp = financingCostHelp;
    this.financingCostSwitch = financingCostSwitch;
    this.lblFinanceCostInfo = lblFinanceCostInfo;
    this.list = list;
    this.updateSettings = updateSettings;
  }

  public abstract void setViewModel(@Nullable InstallmentsViewModel2 viewModel);

  @Nullable
  public InstallmentsViewModel2 getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FinancingCostSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FinancingCostSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FinancingCostSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns the binding registered for it, attaching to root only when
    // attachToRoot is true.
    return ViewDataBinding.<FinancingCostSettingsBinding>inflateInternal(inflater, R.layout.financing_cost_settings, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FinancingCostSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FinancingCostSettingsBinding>inflateInternal(inflater, R.layout.financing_cost_settings, null, false, component);
  }

  public static FinancingCostSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FinancingCostSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view of this layout instead of inflating one.
    return (FinancingCostSettingsBinding)bind(component, view, R.layout.financing_cost_settings);
  }
}
