/*
 * Gives typed access to the installments_wo_interest_item row layout. The row shows only an
 * installment's name and has a separate view that serves as the click area. The Installment
 * variable is stored by the subclass's setInstallment and read back with getInstallment; only its
 * formatted name reaches the views. The static inflate and bind overloads end in inflateInternal
 * or the inherited bind with R.layout.installments_wo_interest_item, using DataBindingUtil's
 * default component when none is given.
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

public abstract class InstallmentsWoInterestItemBinding extends ViewDataBinding {
  public final ConstraintLayout clRoot;

  /**
   * The only bound view in this row; it shows the formatted name.
   */
  public final TextView tvInstallmentName;

  /**
   * Click target for the row; no data is bound to it, and only its reference is kept.
   */
  public final View viewLayoutClick;

  @Bindable
  protected Installment mInstallment;

  protected InstallmentsWoInterestItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clRoot, TextView tvInstallmentName, View viewLayoutClick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.tvInstallmentName = tvInstallmentName;
    this.viewLayoutClick = viewLayoutClick;
  }

  /**
   * The value is stored at once, but the name text updates only on the next binding pass.
   */
  public abstract void setInstallment(Installment installment);

  public Installment getInstallment() {
    return mInstallment;
  }

  /**
   * For list rows, pass the parent with attachToRoot false so the parent's layout params apply
   * without the view being added to it.
   */
  public static InstallmentsWoInterestItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InstallmentsWoInterestItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<InstallmentsWoInterestItemBinding>inflateInternal(inflater, R.layout.installments_wo_interest_item, root, attachToRoot, component);
  }

  public static InstallmentsWoInterestItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InstallmentsWoInterestItemBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and without attaching, so no parent layout params are applied.
    return ViewDataBinding.<InstallmentsWoInterestItemBinding>inflateInternal(inflater, R.layout.installments_wo_interest_item, null, false, component);
  }

  public static InstallmentsWoInterestItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InstallmentsWoInterestItemBinding bind(View view,
      Object component) {
    // The cast narrows the inherited bind result to this row's binding type.
    return (InstallmentsWoInterestItemBinding)bind(component, view, R.layout.installments_wo_interest_item);
  }
}
