/*
 * Declares the abstract binding for the pay service confirmation screen. It keeps a public final
 * reference to each view of R.layout.fragment_pay_service_confirmation and two bindable variables:
 * the confirmation view model and the agreement id. Callers get an instance through the static
 * inflate or bind factories, which build the layout with the default binding component or a
 * supplied one and return the subclass as this type. A subclass implements the two setters, which
 * store the value in the protected field that the getters read back.
 */
package com.ixvaza.featureServicespayment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.featureServicespayment.R;
import com.ixvaza.featureServicespayment.presentation.services.PayServiceConfirmationViewModel;
import com.ixvaza.viewutils.customviews.ProgressButtonView;

/**
 * Views are exposed as fields rather than looked up, so fragment code reaches them directly after
 * inflation. The references are fixed in the constructor and cannot be replaced later.
 */
public abstract class FragmentPayServiceConfirmationBinding extends ViewDataBinding {

  @NonNull
  public final TextView availableCashTv;

  @NonNull
  public final TextView cancelPaymentTv;

  @NonNull
  public final ConstraintLayout clCard;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clWhiteBkg;

  @NonNull
  public final ProgressButtonView continueButton;

  @NonNull
  public final TextView dontHaveEnoughTv;

  @NonNull
  public final TextView expriationDateTv;

  @NonNull
  public final TextView expriationTitle;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final TextView paymentValue;

  @NonNull
  public final TextView paymentValueTv;

  @NonNull
  public final ImageView serviceIconIv;

  @NonNull
  public final TextView servicePaymentCode;

  @NonNull
  public final TextView servicePaymentCodeTitleTv;

  @NonNull
  public final TextView serviceTitleTv;

  @NonNull
  public final ConstraintLayout vBlank;

  @NonNull
  public final ImageView voucherImageView;

  /**
   * Null until the subclass's setViewModel stores a model; getViewModel returns it unchanged.
   */
  @Bindable
  protected PayServiceConfirmationViewModel mViewModel;

  /**
   * Null until setAgreementId stores a value, and it may be set back to null.
   */
  @Bindable
  protected String mAgreementId;

  /**
   * Only subclasses call this. _localFieldCount tells the base class how many observable slots to
   * track, and each view argument is stored as given in the field of the same name.
   */
  protected FragmentPayServiceConfirmationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView availableCashTv, TextView cancelPaymentTv,
      ConstraintLayout clCard, ConstraintLayout clRoot, ConstraintLayout clWhiteBkg,
      ProgressButtonView continueButton, TextView dontHaveEnoughTv, TextView expriationDateTv,
      TextView expriationTitle, Guideline guideline, Guideline guideline2, ImageButton ibBack,
      TextView paymentValue, TextView paymentValueTv, ImageView serviceIconIv,
      TextView servicePaymentCode, TextView servicePaymentCodeTitleTv, TextView serviceTitleTv,
      ConstraintLayout vBlank, ImageView voucherImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.availableCashTv = availableCashTv;
    this.cancelPaymentTv = cancelPaymentTv;
    this.clCard = clCard;
    this.clRoot = clRoot;
    this.clWhiteBkg = clWhiteBkg;
    this.continueButton = continueButton;
    this.dontHaveEnoughTv = dontHaveEnoughTv;
    this.expriationDateTv = expriationDateTv;
    this.expriationTitle = expriationTitle;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.ibBack = ibBack;
    this.paymentValue = paymentValue;
    this.paymentValueTv = paymentValueTv;
    this.serviceIconIv = serviceIconIv;
    this.servicePaymentCode = servicePaymentCode;
    this.servicePaymentCodeTitleTv = servicePaymentCodeTitleTv;
    this.serviceTitleTv = serviceTitleTv;
    this.vBlank = vBlank;
    this.voucherImageView = voucherImageView;
  }

  /**
   * Abstract here, so storing the model and scheduling a view update is the subclass's job; the
   * annotation allows null.
   */
  public abstract void setViewModel(@Nullable PayServiceConfirmationViewModel viewModel);

  /**
   * Same contract as setViewModel, for the agreement id string.
   */
  public abstract void setAgreementId(@Nullable String agreementId);

  /**
   * Returns the last value stored by the setter without recomputing anything; this is null when
   * none was set or null was passed.
   */
  @Nullable
  public PayServiceConfirmationViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public String getAgreementId() {
    return mAgreementId;
  }

  /**
   * Uses the default binding component. attachToRoot decides whether the new layout is added to
   * root, and root may be null.
   */
  @NonNull
  public static FragmentPayServiceConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place getRoot() in its own
   * hierarchy.
   */
  @NonNull
  public static FragmentPayServiceConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * For a view that already holds this layout; binds it using the default binding component.
   */
  @NonNull
  public static FragmentPayServiceConfirmationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Core inflation path that the non-deprecated overloads reach. It passes this screen's layout
   * id, so the returned binding matches the declared type.
   */
  @NonNull
  @Deprecated
  public static FragmentPayServiceConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPayServiceConfirmationBinding>inflateInternal(inflater, R.layout.fragment_pay_service_confirmation, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPayServiceConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPayServiceConfirmationBinding>inflateInternal(inflater, R.layout.fragment_pay_service_confirmation, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPayServiceConfirmationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id passed to the base class bind lookup.
    return (FragmentPayServiceConfirmationBinding)bind(component, view, R.layout.fragment_pay_service_confirmation);
  }
}
