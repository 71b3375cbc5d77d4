/*
 * Declares the binding for the fragment_payment_additional_data_debit_account layout, with no view
 * fields and one bindable DebitAccountAdditionalDataViewModel. Callers get an instance through the
 * inflate or bind overloads, which resolve the layout id and cast to this type. They then pass the
 * viewmodel through setViewModel and read it back with getViewModel.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixvaza.mpossdk.R;
import debitaccount.DebitAccountAdditionalDataViewModel;

public abstract class FragmentPaymentAdditionalDataDebitAccountBinding extends ViewDataBinding {
  @Bindable
  protected DebitAccountAdditionalDataViewModel mViewModel;


  /**
   * No view references are passed, since this class exposes none from the layout.
   */
  protected FragmentPaymentAdditionalDataDebitAccountBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation assigns mViewModel, so getViewModel returns what was passed here. Null is
   * accepted.
   */
  public abstract void setViewModel(@Nullable DebitAccountAdditionalDataViewModel viewModel);

  @Nullable
  public DebitAccountAdditionalDataViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPaymentAdditionalDataDebitAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component, which may be null when none was configured.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPaymentAdditionalDataDebitAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentAdditionalDataDebitAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the debit-account layout and returns its binding. With attachToRoot
    // false, root only lends layout parameters.
    return ViewDataBinding.<FragmentPaymentAdditionalDataDebitAccountBinding>inflateInternal(inflater, R.layout.fragment_payment_additional_data_debit_account, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentAdditionalDataDebitAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentPaymentAdditionalDataDebitAccountBinding>inflateInternal(inflater, R.layout.fragment_payment_additional_data_debit_account, null, false, component);
  }

  public static FragmentPaymentAdditionalDataDebitAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaymentAdditionalDataDebitAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from
    // fragment_payment_additional_data_debit_account.
    return (FragmentPaymentAdditionalDataDebitAccountBinding)bind(component, view, R.layout.fragment_payment_additional_data_debit_account);
  }
}
