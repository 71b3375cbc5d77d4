/*
 * Declares the view fields and the bindable plan variable for the financing_cost_plan_item layout:
 * a checkbox, a container, a name label and a financing rate label. Storing the plan is left to
 * the concrete subclass, which writes mPlan and schedules a rebind; getPlan only reads that field.
 * Every inflate and bind overload funnels into ViewDataBinding with the same layout id, and uses
 * the default binding component when none is passed.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;

import financing2.FinancingCostPlan;

public abstract class FinancingCostPlanItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView financingRate;

  @NonNull
  public final TextView name;

  /**
   * Written by the subclass's setPlan and read by getPlan and during binding; null until a plan is
   * set.
   */
  @Bindable
  protected FinancingCostPlan mPlan;

  protected FinancingCostPlanItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkbox, ConstraintLayout container, TextView financingRate, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.container = container;
    this.financingRate = financingRate;
    this.name = name;
  }

  public abstract void setPlan(@Nullable FinancingCostPlan plan);

  @Nullable
  public FinancingCostPlan getPlan() {
    return mPlan;
  }

  @NonNull
  public static FinancingCostPlanItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FinancingCostPlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FinancingCostPlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding registered for it, honouring
    // root and attachToRoot.
    return ViewDataBinding.<FinancingCostPlanItemBinding>inflateInternal(inflater, R.layout.financing_cost_plan_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FinancingCostPlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FinancingCostPlanItemBinding>inflateInternal(inflater, R.layout.financing_cost_plan_item, null, false, component);
  }

  public static FinancingCostPlanItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FinancingCostPlanItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id on an existing view instead of inflating one, then
    // casts the result to this type.
    return (FinancingCostPlanItemBinding)bind(component, view, R.layout.financing_cost_plan_item);
  }
}
