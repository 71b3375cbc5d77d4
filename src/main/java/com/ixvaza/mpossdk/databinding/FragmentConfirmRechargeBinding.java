/*
 * Declares the view fields and the view model slot for the recharge confirmation layout, and
 * leaves rebinding to a subclass that implements setViewmodel. Every static inflate and bind
 * method ends in a ViewDataBinding call with the layout id fragment_confirm_recharge. The
 * overloads without a component pass DataBindingUtil's default component, while the deprecated
 * ones take it from the caller.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;
import com.ixvaza.viewutils.customviews.ProgressButtonView;
import com.google.android.material.appbar.AppBarLayout;

import app.payments.RechargePaymentViewModel;

public abstract class FragmentConfirmRechargeBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountId;

  @NonNull
  public final TextView accountIdLabel;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView company;

  @NonNull
  public final AppCompatTextView companyLabel;

  @NonNull
  public final ProgressButtonView confirmButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final Toolbar toolbar;

  /**
   * getViewmodel reads this field and the subclass's setViewmodel writes it; it stays null until a
   * view model is set.
   */
  @Bindable
  protected RechargePaymentViewModel mViewmodel;

  /**
   * Stores views that the subclass has already located; _localFieldCount tells the superclass how
   * many observed fields to track.
   */
  protected FragmentConfirmRechargeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView accountId, TextView accountIdLabel, TextView amount,
      TextView amountLabel, AppBarLayout appBarLayout, TextView company,
      AppCompatTextView companyLabel, ProgressButtonView confirmButton, TextView description,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountId = accountId;
    this.accountIdLabel = accountIdLabel;
    this.amount = amount;
    this.amountLabel = amountLabel;
    this.appBarLayout = appBarLayout;
    this.company = company;
    this.companyLabel = companyLabel;
    this.confirmButton = confirmButton;
    this.description = description;
    this.toolbar = toolbar;
  }

  /**
   * Abstract, so the subclass decides how setting the view model leads to rebinding; this class
   * only keeps the field.
   */
  public abstract void setViewmodel(@Nullable RechargePaymentViewModel viewmodel);

  @Nullable
  public RechargePaymentViewModel getViewmodel() {
    // Returns whatever was last stored, which can be null.
    return mViewmodel;
  }

  @NonNull
  public static FragmentConfirmRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentConfirmRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attach give a detached view tree that the caller must place.
    return ViewDataBinding.<FragmentConfirmRechargeBinding>inflateInternal(inflater, R.layout.fragment_confirm_recharge, null, false, component);
  }

  @NonNull
  public static FragmentConfirmRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentConfirmRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; the returned binding wraps the
    // inflated layout.
    return ViewDataBinding.<FragmentConfirmRechargeBinding>inflateInternal(inflater, R.layout.fragment_confirm_recharge, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConfirmRechargeBinding bind(@NonNull View view) {
    // Uses the default component, so callers that never set one get the same behaviour as the
    // deprecated overload with null-free defaults.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentConfirmRechargeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view coming from the fragment_confirm_recharge layout.
    return (FragmentConfirmRechargeBinding)bind(component, view, R.layout.fragment_confirm_recharge);
  }
}
