/*
 * Declares the views of the fragment_cash_in_subsidiaries layout, a root LinearLayout and two
 * TextViews, together with a CashInWithCashViewModel slot. Static inflate and bind factories pass
 * that layout id to ViewDataBinding, and a concrete subclass supplies setViewModel.
 */
package com.ixvaza.featureCashIn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.featureCashIn.R;
import com.ixvaza.featureCashIn.presentation.cash.CashInWithCashViewModel;

/**
 * The public view fields are set once in the constructor and never reassigned.
 */
public abstract class FragmentCashInSubsidiariesBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvSubsidiary1;

  @NonNull
  public final TextView tvSubsidiary2;

  /**
   * Holds the value given to setViewModel; getViewModel returns null until that has been called.
   */
  @Bindable
  protected CashInWithCashViewModel mViewModel;

  /**
   * Receives views the subclass has already located. _localFieldCount is the number of observed
   * slots the subclass manages.
   */
  protected FragmentCashInSubsidiariesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llRoot, TextView tvSubsidiary1, TextView tvSubsidiary2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llRoot = llRoot;
    this.tvSubsidiary1 = tvSubsidiary1;
    this.tvSubsidiary2 = tvSubsidiary2;
  }

  public abstract void setViewModel(@Nullable CashInWithCashViewModel viewModel);

  @Nullable
  public CashInWithCashViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent. root supplies layout parameters, and the view is added
   * to it only when attachToRoot is true.
   */
  @NonNull
  public static FragmentCashInSubsidiariesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCashInSubsidiariesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCashInSubsidiariesBinding>inflateInternal(inflater, R.layout.fragment_cash_in_subsidiaries, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCashInSubsidiariesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCashInSubsidiariesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the result is never attached.
    return ViewDataBinding.<FragmentCashInSubsidiariesBinding>inflateInternal(inflater, R.layout.fragment_cash_in_subsidiaries, null, false, component);
  }

  public static FragmentCashInSubsidiariesBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCashInSubsidiariesBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentCashInSubsidiariesBinding)bind(component, view, R.layout.fragment_cash_in_subsidiaries);
  }
}
