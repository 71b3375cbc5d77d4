/*
 * Declares the typed view fields and the view model slot of the
 * success_summary_details_bottom_sheet layout: nine text views and one separator view. A concrete
 * subclass supplies setViewmodel and the binding logic. The static inflate and bind methods all
 * route to the data binding library, using the default binding component unless a component is
 * passed in.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.payments.PaymentSuccessViewModel;

import com.ixvaza.mpossdk.R;

public abstract class SuccessSummaryDetailsBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBalanceResult;

  @NonNull
  public final TextView tvBalanceResultLabel;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvFeeLabel;

  @NonNull
  public final TextView tvInitialBalance;

  @NonNull
  public final TextView tvInitialBalanceLabel;

  @NonNull
  public final TextView tvPaymentAmount;

  @NonNull
  public final TextView tvPaymentAmountLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vSeparator;

  @Bindable
  protected PaymentSuccessViewModel mViewmodel;

  protected SuccessSummaryDetailsBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvBalanceResult, TextView tvBalanceResultLabel, TextView tvFee,
      TextView tvFeeLabel, TextView tvInitialBalance, TextView tvInitialBalanceLabel,
      TextView tvPaymentAmount, TextView tvPaymentAmountLabel, TextView tvTitle, View vSeparator) {
    // _localFieldCount is the number of observable values the subclass tracks; it is passed on
    // unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBalanceResult = tvBalanceResult;
    this.tvBalanceResultLabel = tvBalanceResultLabel;
    this.tvFee = tvFee;
    this.tvFeeLabel = tvFeeLabel;
    this.tvInitialBalance = tvInitialBalance;
    this.tvInitialBalanceLabel = tvInitialBalanceLabel;
    this.tvPaymentAmount = tvPaymentAmount;
    this.tvPaymentAmountLabel = tvPaymentAmountLabel;
    this.tvTitle = tvTitle;
    this.vSeparator = vSeparator;
  }

  public abstract void setViewmodel(@Nullable PaymentSuccessViewModel viewmodel);

  @Nullable
  public PaymentSuccessViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static SuccessSummaryDetailsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the app-wide default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SuccessSummaryDetailsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuccessSummaryDetailsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding created for it;
    // attachToRoot follows LayoutInflater's meaning.
    return ViewDataBinding.<SuccessSummaryDetailsBottomSheetBinding>inflateInternal(inflater, R.layout.success_summary_details_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SuccessSummaryDetailsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SuccessSummaryDetailsBottomSheetBinding>inflateInternal(inflater, R.layout.success_summary_details_bottom_sheet, null, false, component);
  }

  public static SuccessSummaryDetailsBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SuccessSummaryDetailsBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the binding created for this layout id on the given view. The
    // cast assumes the view was inflated from success_summary_details_bottom_sheet.
    return (SuccessSummaryDetailsBottomSheetBinding)bind(component, view, R.layout.success_summary_details_bottom_sheet);
  }
}
