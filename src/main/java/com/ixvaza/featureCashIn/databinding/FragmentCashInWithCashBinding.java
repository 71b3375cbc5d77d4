/*
 * Declares the abstract binding for the fragment_cash_in_with_cash layout. It exposes that
 * layout's views as final fields and holds a bindable CashInWithCashViewModel, the same view model
 * type that FragmentCashInSubsidiariesBindingImpl uses. The static inflate and bind factories
 * create or attach an instance for that layout id. The deprecated overloads take an explicit
 * component, while the others use DataBindingUtil's default component. setViewModel is abstract,
 * so a concrete subclass decides how the change is recorded and rebound.
 */
package com.ixvaza.featureCashIn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.featureCashIn.R;
import com.ixvaza.featureCashIn.presentation.cash.CashInWithCashViewModel;

public abstract class FragmentCashInWithCashBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Barrier is a layout helper with no content of its own; it is exposed here
   * like the other views.
   */
  @NonNull
  public final Barrier barrierProviders;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final Button btnSearchSubsidiaries;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final AppCompatImageView imgBarcode;

  @NonNull
  public final AppCompatImageView imgProvider1;

  @NonNull
  public final AppCompatImageView imgProvider2;

  @NonNull
  public final TextView textBarcodeDataDigits;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Returned by getViewModel and set only through the subclass's setViewModel.
   */
  @Bindable
  protected CashInWithCashViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass asks the base class to track.
   */
  protected FragmentCashInWithCashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierProviders, Button btnDone, Button btnSearchSubsidiaries,
      ConstraintLayout clRoot, FrameLayout flRoot, AppCompatImageView imgBarcode,
      AppCompatImageView imgProvider1, AppCompatImageView imgProvider2,
      TextView textBarcodeDataDigits, TextView tvDescription, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierProviders = barrierProviders;
    this.btnDone = btnDone;
    this.btnSearchSubsidiaries = btnSearchSubsidiaries;
    this.clRoot = clRoot;
    this.flRoot = flRoot;
    this.imgBarcode = imgBarcode;
    this.imgProvider1 = imgProvider1;
    this.imgProvider2 = imgProvider2;
    this.textBarcodeDataDigits = textBarcodeDataDigits;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable CashInWithCashViewModel viewModel);

  @Nullable
  public CashInWithCashViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCashInWithCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and otherwise behaves like the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCashInWithCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root, as with LayoutInflater.
    return ViewDataBinding.<FragmentCashInWithCashBinding>inflateInternal(inflater, R.layout.fragment_cash_in_with_cash, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCashInWithCashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCashInWithCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the returned root view
    // itself.
    return ViewDataBinding.<FragmentCashInWithCashBinding>inflateInternal(inflater, R.layout.fragment_cash_in_with_cash, null, false, component);
  }

  /**
   * Binds to an already inflated view using the default component.
   */
  public static FragmentCashInWithCashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCashInWithCashBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_cash_in_with_cash.
    return (FragmentCashInWithCashBinding)bind(component, view, R.layout.fragment_cash_in_with_cash);
  }
}
