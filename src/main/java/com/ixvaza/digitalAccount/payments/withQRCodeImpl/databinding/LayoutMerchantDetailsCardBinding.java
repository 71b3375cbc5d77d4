/*
 * Declares the view references and three bindable inputs for the merchant-details card layout: a
 * receipt callback, payment data and a payment response. The setters are left to a subclass. Every
 * static inflate and bind factory resolves to R.layout.layout_merchant_details_card, and the
 * overloads without a component argument fall back to DataBindingUtil's default component. Each
 * getter returns the last value a subclass setter stored, or null before one is set.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.digitalAccount.payments.withQRCodeImpl.R;
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentData;
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentResponse;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public abstract class LayoutMerchantDetailsCardBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clDetails;

  @NonNull
  public final CardView cvDetails;

  @NonNull
  public final AppCompatImageView ivDetailsLogo;

  @NonNull
  public final TextView tvDetailsAmount;

  @NonNull
  public final TextView tvDetailsOperationNumber;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvWatchTicket;

  /**
   * Takes no arguments and returns Unit. The subclass reads it at click time rather than at bind
   * time.
   */
  @Bindable
  protected Function0<Unit> mOnShowReceiptCallback;

  @Bindable
  protected QRPaymentData mQrPaymentData;

  @Bindable
  protected QRPaymentResponse mQrPaymentResponse;

  /**
   * Stores the views in the order the subclass passes them, after handing _localFieldCount to the
   * base class unchanged.
   */
  protected LayoutMerchantDetailsCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clDetails, CardView cvDetails,
      AppCompatImageView ivDetailsLogo, TextView tvDetailsAmount, TextView tvDetailsOperationNumber,
      TextView tvStoreName, TextView tvWatchTicket) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clDetails = clDetails;
    this.cvDetails = cvDetails;
    this.ivDetailsLogo = ivDetailsLogo;
    this.tvDetailsAmount = tvDetailsAmount;
    this.tvDetailsOperationNumber = tvDetailsOperationNumber;
    this.tvStoreName = tvStoreName;
    this.tvWatchTicket = tvWatchTicket;
  }

  /**
   * Implementations must store into mOnShowReceiptCallback, because getOnShowReceiptCallback reads
   * that field directly.
   */
  public abstract void setOnShowReceiptCallback(Function0<Unit> OnShowReceiptCallback);

  @Nullable
  public Function0<Unit> getOnShowReceiptCallback() {
    return mOnShowReceiptCallback;
  }

  public abstract void setQrPaymentData(QRPaymentData QrPaymentData);

  @Nullable
  public QRPaymentData getQrPaymentData() {
    return mQrPaymentData;
  }

  public abstract void setQrPaymentResponse(QRPaymentResponse QrPaymentResponse);

  @Nullable
  public QRPaymentResponse getQrPaymentResponse() {
    return mQrPaymentResponse;
  }

  @NonNull
  public static LayoutMerchantDetailsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, and the new view is attached to root only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMerchantDetailsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component may be null, and the layout id is fixed to the merchant-details card.
    return ViewDataBinding.<LayoutMerchantDetailsCardBinding>inflateInternal(inflater, R.layout.layout_merchant_details_card, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMerchantDetailsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMerchantDetailsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned view is not attached to any container.
    return ViewDataBinding.<LayoutMerchantDetailsCardBinding>inflateInternal(inflater, R.layout.layout_merchant_details_card, null, false, component);
  }

  public static LayoutMerchantDetailsCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMerchantDetailsCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an already-inflated view of this layout instead of inflating a new
    // one.
    return (LayoutMerchantDetailsCardBinding)bind(component, view, R.layout.layout_merchant_details_card);
  }
}
