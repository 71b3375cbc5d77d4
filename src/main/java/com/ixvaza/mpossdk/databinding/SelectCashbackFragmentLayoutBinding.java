/*
 * Declares the data-binding side of select_cashback_fragment_layout: typed references to its
 * divider, root frame, PaymentButton and SaleSummaryView, plus static factories. Every inflate
 * overload funnels into ViewDataBinding.inflateInternal with this layout id, and both bind
 * overloads into ViewDataBinding.bind; the overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). The abstract class holds no binding logic itself; a
 * subclass supplies the views through the protected constructor.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.features.sale.views.PaymentButton;
import com.ixvaza.mpossdk.R;

import viewUtils.saleSummary.SaleSummaryView;

public abstract class SelectCashbackFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout mainFrame;

  @NonNull
  public final PaymentButton paymentButton;

  @NonNull
  public final SaleSummaryView summaryView;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which sizes its observed-field tracking
   * from it; the view arguments are stored as given.
   */
  protected SelectCashbackFragmentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, FrameLayout mainFrame, PaymentButton paymentButton,
      SaleSummaryView summaryView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.mainFrame = mainFrame;
    this.paymentButton = paymentButton;
    this.summaryView = summaryView;
  }

  @NonNull
  public static SelectCashbackFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectCashbackFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is handed to the library along with root, so attaching happens during inflation
    // rather than by a separate addView.
    return ViewDataBinding.<SelectCashbackFragmentLayoutBinding>inflateInternal(inflater, R.layout.select_cashback_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SelectCashbackFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectCashbackFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SelectCashbackFragmentLayoutBinding>inflateInternal(inflater, R.layout.select_cashback_fragment_layout, null, false, component);
  }

  public static SelectCashbackFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectCashbackFragmentLayoutBinding bind(@NonNull View view,
      @Nullable Object would_be_component) {
    // The library result is cast to this type; the layout id tells bind which binding the view is
    // expected to match.
    return (SelectCashbackFragmentLayoutBinding)bind(would_be_component, view, R.layout.select_cashback_fragment_layout);
  }
}
