/*
 * Gives typed access to the installments_w_interest_item row layout. The row shows an
 * installment's name, its total price and an earning line, and has a separate view used as the
 * click area. An Installment variable drives those texts: the subclass's setInstallment stores it
 * and schedules a rebind, and getInstallment returns what was stored. The inflate and bind
 * overloads end in inflateInternal or the inherited bind with
 * R.layout.installments_w_interest_item, and the ones without a component use DataBindingUtil's
 * default component.
 */
package com.ixvaza.payments.additionaldata.installmentsImplementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.payments.additionaldata.installmentsImplementation.R;
import com.ixvaza.payments.services.installmentsPublic.models.Installment;

public abstract class InstallmentsWInterestItemBinding extends ViewDataBinding {
  public final ConstraintLayout clRoot;

  /**
   * Shows the earning label together with the receiving amount.
   */
  public final TextView tvInstallmentEarning;

  public final TextView tvInstallmentName;

  /**
   * Shows the amount including interest; its format depends on whether the financial rate is
   * positive.
   */
  public final TextView tvInstallmentTotalPrice;

  /**
   * Click target for the row; no data is bound to it, and only its reference is kept.
   */
  public final View viewLayoutClick;

  @Bindable
  protected Installment mInstallment;

  protected InstallmentsWInterestItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clRoot, TextView tvInstallmentEarning,
      TextView tvInstallmentName, TextView tvInstallmentTotalPrice, View viewLayoutClick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.tvInstallmentEarning = tvInstallmentEarning;
    this.tvInstallmentName = tvInstallmentName;
    this.tvInstallmentTotalPrice = tvInstallmentTotalPrice;
    this.viewLayoutClick = viewLayoutClick;
  }

  /**
   * The value is stored at once, but the views update only on the next binding pass.
   */
  public abstract void setInstallment(Installment installment);

  public Installment getInstallment() {
    return mInstallment;
  }

  /**
   * For list rows, pass the parent with attachToRoot false so the parent's layout params apply
   * without the view being added to it.
   */
  public static InstallmentsWInterestItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InstallmentsWInterestItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<InstallmentsWInterestItemBinding>inflateInternal(inflater, R.layout.installments_w_interest_item, root, attachToRoot, component);
  }

  public static InstallmentsWInterestItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InstallmentsWInterestItemBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and without attaching, so no parent layout params are applied.
    return ViewDataBinding.<InstallmentsWInterestItemBinding>inflateInternal(inflater, R.layout.installments_w_interest_item, null, false, component);
  }

  public static InstallmentsWInterestItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InstallmentsWInterestItemBinding bind(View view,
      Object component) {
    // The cast narrows the inherited bind result to this row's binding type.
    return (InstallmentsWInterestItemBinding)bind(component, view, R.layout.installments_w_interest_item);
  }
}
