/*
 * Declares the data-binding class for the payment type option selection fragment layout. It holds
 * a ConstraintLayout clRoot and embeds the content layout as a nested
 * PaymentTypeOptionSelectionContentLayoutBinding in clContentRoot. Like the content binding, it
 * carries a bindable PaymentViewModel that is set through an abstract setViewModel. Its inflate
 * and bind factories supply the default binding component to deprecated overloads that name
 * R.layout.payment_type_option_selection_fragment_layout.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;

import app.transactiontype.PaymentViewModel;

public abstract class PaymentTypeOptionSelectionFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final PaymentTypeOptionSelectionContentLayoutBinding clContentRoot;

  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * A separate field from the nested binding's own mViewModel; getViewModel returns this one.
   */
  @Bindable
  protected PaymentViewModel mViewModel;

  protected PaymentTypeOptionSelectionFragmentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PaymentTypeOptionSelectionContentLayoutBinding clContentRoot,
      ConstraintLayout clRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContentRoot = clContentRoot;
    this.clRoot = clRoot;
  }

  public abstract void setViewModel(@Nullable PaymentViewModel viewModel);

  @Nullable
  public PaymentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PaymentTypeOptionSelectionFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // parent and attachToRoot are forwarded unchanged, together with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PaymentTypeOptionSelectionFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PaymentTypeOptionSelectionFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PaymentTypeOptionSelectionFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the fragment layout and returns its binding typed as this abstract
    // class.
    return ViewDataBinding.<PaymentTypeOptionSelectionFragmentLayoutBinding>inflateInternal(inflater, R.layout.payment_type_option_selection_fragment_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PaymentTypeOptionSelectionFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PaymentTypeOptionSelectionFragmentLayoutBinding>inflateInternal(inflater, R.layout.payment_type_option_selection_fragment_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static PaymentTypeOptionSelectionFragmentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from the fragment layout resource.
    return (PaymentTypeOptionSelectionFragmentLayoutBinding)bind(component, view, R.layout.payment_type_option_selection_fragment_layout);
  }
}
