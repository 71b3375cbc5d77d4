/*
 * Declares the view fields and the bindable view-model variable for the
 * ask_recharges_and_services_pay_activation_fragment layout, and leaves storing the view model to
 * a subclass through setViewmodel. The overloads without a component pass DataBindingUtil's
 * default component on to the overloads that take one. Those call ViewDataBinding to inflate the
 * layout, or to bind a view that already exists, and return the binding object for it.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;

import app.payments.CompanyPaymentViewModel;

public abstract class AskRechargesAndSelreRenActivationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button btnActivationRechargesAndServicesConfirm;

  @NonNull
  public final ConstraintLayout clRootAskRechargesAndSelreRen;

  @NonNull
  public final ImageView ivActivationRechargesAndServicesPhone;

  @NonNull
  public final TextView tvActivationRechargesAndServicesAsk;

  @NonNull
  public final TextView tvActivationRechargesAndServicesDescription;

  /**
   * Written only through setViewmodel and returned by getViewmodel; it is null until a model is
   * set.
   */
  @Bindable
  protected CompanyPaymentViewModel mViewmodel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass will register.
   */
  protected AskRechargesAndSelreRenActivationFragmentBinding(Object _bindingComponent,
      View _root, int _localFieldCount, Button btnActivationRechargesAndServicesConfirm,
      ConstraintLayout clRootAskRechargesAndSelreRen,
      ImageView ivActivationRechargesAndServicesPhone, TextView tvActivationRechargesAndServicesAsk,
      TextView tvActivationRechargesAndServicesDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnActivationRechargesAndServicesConfirm = btnActivationRechargesAndServicesConfirm;
    this.clRootAskRechargesAndSelreRen = clRootAskRechargesAndSelreRen;
    this.ivActivationRechargesAndServicesPhone = ivActivationRechargesAndServicesPhone;
    this.tvActivationRechargesAndServicesAsk = tvActivationRechargesAndServicesAsk;
    this.tvActivationRechargesAndServicesDescription = tvActivationRechargesAndServicesDescription;
  }

  /**
   * An implementation stores the model in mViewmodel and schedules a rebind so the views reflect
   * it.
   */
  public abstract void setViewmodel(@Nullable CompanyPaymentViewModel viewmodel);

  @Nullable
  public CompanyPaymentViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static AskRechargesAndSelreRenActivationFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so that callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AskRechargesAndSelreRenActivationFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AskRechargesAndSelreRenActivationFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AskRechargesAndSelreRenActivationFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates this layout, attaching it to root when requested, and returns the
    // binding for the layout as this type.
    return ViewDataBinding.<AskRechargesAndSelreRenActivationFragmentBinding>inflateInternal(inflater, R.layout.ask_recharges_and_services_pay_activation_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AskRechargesAndSelreRenActivationFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Neither attached nor given a parent, so the caller adds the returned root to a container.
    return ViewDataBinding.<AskRechargesAndSelreRenActivationFragmentBinding>inflateInternal(inflater, R.layout.ask_recharges_and_services_pay_activation_fragment, null, false, component);
  }

  @Deprecated
  @NonNull
  public static AskRechargesAndSelreRenActivationFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view; the cast holds only when the view comes from this layout.
    return (AskRechargesAndSelreRenActivationFragmentBinding)bind(component, view, R.layout.ask_recharges_and_services_pay_activation_fragment);
  }
}
