/*
 * Declares the view fields and the view model slot for the bill payment confirmation layout; a
 * subclass that implements setViewmodel does the binding. All static inflate and bind methods
 * resolve the layout id fragment_confirm_service_bill through ViewDataBinding. The overloads
 * without a component pass DataBindingUtil's default component, and the deprecated ones take it
 * from the caller.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;
import com.ixvaza.viewutils.customviews.ProgressButtonView;
import com.google.android.material.appbar.AppBarLayout;

import app.payments.BillPaymentViewModel;

public abstract class FragmentConfirmServiceBillBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ProgressButtonView btnPendingReceiptConfirmationConfirmPayment;

  /**
   * A view in the layout that is exposed like the others; the field doesn't tell whether it is the
   * layout's root.
   */
  @NonNull
  public final ConstraintLayout clRootPendingReceiptsConfirmation;

  @NonNull
  public final TextView pendingReceiptConfirmationCompany;

  @NonNull
  public final TextView pendingReceiptConfirmationCompanyTitle;

  @NonNull
  public final TextView pendingReceiptConfirmationCustomerComission;

  @NonNull
  public final TextView pendingReceiptConfirmationCustomerComissionTitle;

  @NonNull
  public final TextView pendingReceiptConfirmationDescription;

  @NonNull
  public final TextView pendingReceiptConfirmationEmission;

  @NonNull
  public final TextView pendingReceiptConfirmationEmissionTitle;

  @NonNull
  public final TextView pendingReceiptConfirmationExpiration;

  @NonNull
  public final TextView pendingReceiptConfirmationExpirationTitle;

  @NonNull
  public final TextView pendingReceiptConfirmationGrossAmount;

  @NonNull
  public final TextView pendingReceiptConfirmationGrossAmountTitle;

  @NonNull
  public final TextView pendingReceiptConfirmationNetAmountToPay;

  @NonNull
  public final TextView pendingReceiptConfirmationNetAmountToPayTitle;

  @NonNull
  public final TextView pendingReceiptConfirmationReceipt;

  @NonNull
  public final TextView pendingReceiptConfirmationReceiptTitle;

  @NonNull
  public final TextView pendingReceiptConfirmationService;

  @NonNull
  public final TextView pendingReceiptConfirmationServiceTitle;

  @NonNull
  public final TextView pendingReceiptConfirmationSupplyNumber;

  @NonNull
  public final TextView pendingReceiptConfirmationSupplyNumberTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * getViewmodel reads it and the subclass's setViewmodel writes it; it stays null until a view
   * model is set.
   */
  @Bindable
  protected BillPaymentViewModel mViewmodel;

  /**
   * Takes each view already located by the subclass and stores it unchanged; _localFieldCount
   * tells the superclass how many observed fields to track.
   */
  protected FragmentConfirmServiceBillBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout,
      ProgressButtonView btnPendingReceiptConfirmationConfirmPayment,
      ConstraintLayout clRootPendingReceiptsConfirmation, TextView pendingReceiptConfirmationCompany,
      TextView pendingReceiptConfirmationCompanyTitle,
      TextView pendingReceiptConfirmationCustomerComission,
      TextView pendingReceiptConfirmationCustomerComissionTitle,
      TextView pendingReceiptConfirmationDescription, TextView pendingReceiptConfirmationEmission,
      TextView pendingReceiptConfirmationEmissionTitle, TextView pendingReceiptConfirmationExpiration,
      TextView pendingReceiptConfirmationExpirationTitle,
      TextView pendingReceiptConfirmationGrossAmount,
      TextView pendingReceiptConfirmationGrossAmountTitle,
      TextView pendingReceiptConfirmationNetAmountToPay,
      TextView pendingReceiptConfirmationNetAmountToPayTitle,
      TextView pendingReceiptConfirmationReceipt,
      TextView pendingReceiptConfirmationReceiptTitle, TextView pendingReceiptConfirmationService,
      TextView pendingReceiptConfirmationServiceTitle,
      TextView pendingReceiptConfirmationSupplyNumber,
      TextView pendingReceiptConfirmationSupplyNumberTitle, Toolbar toolbar) {
    // Must come first in the constructor; the field assignments that follow only copy the
    // arguments.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.btnPendingReceiptConfirmationConfirmPayment = btnPendingReceiptConfirmationConfirmPayment;
    this.clRootPendingReceiptsConfirmation = clRootPendingReceiptsConfirmation;
    this.pendingReceiptConfirmationCompany = pendingReceiptConfirmationCompany;
    this.pendingReceiptConfirmationCompanyTitle = pendingReceiptConfirmationCompanyTitle;
    this.pendingReceiptConfirmationCustomerComission = pendingReceiptConfirmationCustomerComission;
    this.pendingReceiptConfirmationCustomerComissionTitle = pendingReceiptConfirmationCustomerComissionTitle;
    this.pendingReceiptConfirmationDescription = pendingReceiptConfirmationDescription;
    this.pendingReceiptConfirmationEmission = pendingReceiptConfirmationEmission;
    this.pendingReceiptConfirmationEmissionTitle = pendingReceiptConfirmationEmissionTitle;
    this.pendingReceiptConfirmationExpiration = pendingReceiptConfirmationExpiration;
    this.pendingReceiptConfirmationExpirationTitle = pendingReceiptConfirmationExpirationTitle;
    this.pendingReceiptConfirmationGrossAmount = pendingReceiptConfirmationGrossAmount;
    this.pendingReceiptConfirmationGrossAmountTitle = pendingReceiptConfirmationGrossAmountTitle;
    this.pendingReceiptConfirmationNetAmountToPay = pendingReceiptConfirmationNetAmountToPay;
    this.pendingReceiptConfirmationNetAmountToPayTitle = pendingReceiptConfirmationNetAmountToPayTitle;
    this.pendingReceiptConfirmationReceipt = pendingReceiptConfirmationReceipt;
    this.pendingReceiptConfirmationReceiptTitle = pendingReceiptConfirmationReceiptTitle;
    this.pendingReceiptConfirmationService = pendingReceiptConfirmationService;
    this.pendingReceiptConfirmationServiceTitle = pendingReceiptConfirmationServiceTitle;
    this.pendingReceiptConfirmationSupplyNumber = pendingReceiptConfirmationSupplyNumber;
    this.pendingReceiptConfirmationSupplyNumberTitle = pendingReceiptConfirmationSupplyNumberTitle;
    this.toolbar = toolbar;
  }

  /**
   * Abstract, so the subclass decides how storing the view model triggers a rebind.
   */
  public abstract void setViewmodel(@Nullable BillPaymentViewModel viewmodel);

  @Nullable
  public BillPaymentViewModel getViewmodel() {
    // Returns the last stored view model, which can be null.
    return mViewmodel;
  }

  @NonNull
  public static FragmentConfirmServiceBillBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the deprecated overload with DataBindingUtil's default component filled in.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentConfirmServiceBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attach give a detached view tree that the caller must place.
    return ViewDataBinding.<FragmentConfirmServiceBillBinding>inflateInternal(inflater, R.layout.fragment_confirm_service_bill, null, false, component);
  }

  @NonNull
  public static FragmentConfirmServiceBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; attachToRoot true adds the inflated view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentConfirmServiceBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The binding type comes from the layout id, so the result is cast to this class through the
    // type parameter.
    return ViewDataBinding.<FragmentConfirmServiceBillBinding>inflateInternal(inflater, R.layout.fragment_confirm_service_bill, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConfirmServiceBillBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentConfirmServiceBillBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view coming from the fragment_confirm_service_bill layout.
    return (FragmentConfirmServiceBillBinding)bind(component, view, R.layout.fragment_confirm_service_bill);
  }
}
