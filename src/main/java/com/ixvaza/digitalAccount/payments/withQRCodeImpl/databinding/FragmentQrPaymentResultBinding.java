/*
 * Holds typed references to the views of the QR payment result layout and to its bound
 * QRPaymentResultViewModel, and offers static factories that either inflate that layout or attach
 * to a view already inflated from it. Every factory ends in ViewDataBinding.inflateInternal or
 * bind with R.layout.fragment_qr_payment_result, which picks the concrete binding class. The view
 * fields are final and filled once by the constructor, while the view model can be replaced later
 * through setViewModel.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.digitalAccount.payments.withQRCodeImpl.R;
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.paymentResult.QRPaymentResultViewModel;

public abstract class FragmentQrPaymentResultBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrierBackgroundTop;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnHomeOrRetry;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageButton ibClose;

  @NonNull
  public final AppCompatImageView ivState;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBackgroundTop;

  /**
   * Read by getViewModel and written only through the abstract setViewModel, so the subclass can
   * flag the change and schedule a rebind.
   */
  @Bindable
  protected QRPaymentResultViewModel viewModel;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve for view model
   * fields; each view argument is stored as-is into the matching final field.
   */
  protected FragmentQrPaymentResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierBackgroundTop, Button btnContinue, Button btnHomeOrRetry, ConstraintLayout clRoot,
      AppCompatImageButton ibClose, AppCompatImageView ivState, ScrollView scrollview,
      TextView tvTitle, View viewBackgroundTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierBackgroundTop = barrierBackgroundTop;
    this.btnContinue = btnContinue;
    this.btnHomeOrRetry = btnHomeOrRetry;
    this.clRoot = clRoot;
    this.ibClose = ibClose;
    this.ivState = ivState;
    this.scrollview = scrollview;
    this.tvTitle = tvTitle;
    this.viewBackgroundTop = viewBackgroundTop;
  }

  /**
   * Abstract so the concrete binding can mark the view model as changed and request a rebind when
   * it is replaced; the annotation allows null.
   */
  public abstract void setViewModel(@Nullable QRPaymentResultViewModel viewModel);

  @Nullable
  public QRPaymentResultViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FragmentQrPaymentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which is null unless one was registered
    // with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentQrPaymentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root; with false, root only
    // supplies layout params.
    return ViewDataBinding.<FragmentQrPaymentResultBinding>inflateInternal(inflater, R.layout.fragment_qr_payment_result, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQrPaymentResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentQrPaymentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<FragmentQrPaymentResultBinding>inflateInternal(inflater, R.layout.fragment_qr_payment_result, null, false, component);
  }

  public static FragmentQrPaymentResultBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_qr_payment_result instead of inflating a new
    // one; the cast in the overload below relies on that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQrPaymentResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentQrPaymentResultBinding)bind(component, view, R.layout.fragment_qr_payment_result);
  }
}
