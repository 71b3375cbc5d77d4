/*
 * Declares the data-binding class for the payment type option selection content layout. It exposes
 * the ConstraintLayout clContentRoot, the RecyclerView rvOptions and the title text view tvTitle,
 * plus a bindable PaymentViewModel. The static inflate and bind methods without a component
 * argument pass DataBindingUtil.getDefaultComponent to the deprecated overloads. Those overloads
 * call the ViewDataBinding helpers with R.layout.payment_type_option_selection_content_layout.
 * setViewModel is abstract, so a concrete subclass stores the model and schedules the view updates
 * that depend on it.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvaza.mpossdk.R;

import app.transactiontype.PaymentViewModel;

public abstract class PaymentTypeOptionSelectionContentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContentRoot;

  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel; it stays null until a
   * model is set.
   */
  @Bindable
  protected PaymentViewModel mViewModel;

  protected PaymentTypeOptionSelectionContentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clContentRoot, RecyclerView rvOptions,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContentRoot = clContentRoot;
    this.rvOptions = rvOptions;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable PaymentViewModel viewModel);

  @Nullable
  public PaymentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PaymentTypeOptionSelectionContentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the layout resource is named only in the deprecated
    // overloads below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PaymentTypeOptionSelectionContentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PaymentTypeOptionSelectionContentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PaymentTypeOptionSelectionContentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding for it, typed here as
    // this abstract class.
    return ViewDataBinding.<PaymentTypeOptionSelectionContentLayoutBinding>inflateInternal(inflater, R.layout.payment_type_option_selection_content_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PaymentTypeOptionSelectionContentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PaymentTypeOptionSelectionContentLayoutBinding>inflateInternal(inflater, R.layout.payment_type_option_selection_content_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static PaymentTypeOptionSelectionContentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind(component, view, layoutId) returns the binding for a view that is already
    // inflated; the cast assumes the view came from this layout resource.
    return (PaymentTypeOptionSelectionContentLayoutBinding)bind(component, view, R.layout.payment_type_option_selection_content_layout);
  }
}
