/*
 * Exposes the service payment success summary screen: a FrameLayout container, a finish button, a
 * summary icon, amount, description and see-details texts, and an included company receipt view
 * with its own binding. One bindable variable, a ShareReceiptViewModel, is held in mViewmodel and
 * set through the abstract setViewmodel. The static inflate and bind overloads add the default
 * binding component where it is missing and delegate to ViewDataBinding with the
 * service_payment_success_summary_fragment layout, so callers receive all seven views already
 * cast.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.payments.ShareReceiptViewModel;
import com.ixvaza.mpossdk.R;

public abstract class ServicePaymentSuccessSummaryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button bFinish;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivSummaryIcon;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvSeeSummaryDetails;

  /**
   * A binding object for an included layout rather than a view; its views are reached through its
   * own fields.
   */
  @NonNull
  public final CompanySuccessReceiptViewBinding vCompanySuccessReceiptView;

  @Bindable
  protected ShareReceiptViewModel mViewmodel;


  /**
   * Stores each located view in the matching final field; the subclass decides which slot of its
   * bindings array feeds each argument.
   */
  protected ServicePaymentSuccessSummaryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button bFinish,
      FrameLayout flContainer,
      ImageView ivSummaryIcon,
      TextView tvAmount,
      TextView tvDescription,
      TextView tvSeeSummaryDetails,
      CompanySuccessReceiptViewBinding vCompanySuccessReceiptView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bFinish = bFinish;
    this.flContainer = flContainer;
    this.ivSummaryIcon = ivSummaryIcon;
    this.tvAmount = tvAmount;
    this.tvDescription = tvDescription;
    this.tvSeeSummaryDetails = tvSeeSummaryDetails;
    this.vCompanySuccessReceiptView = vCompanySuccessReceiptView;
  }

  /**
   * Implementations decide whether setting the view model also schedules a rebind.
   */
  public abstract void setViewmodel(@Nullable ShareReceiptViewModel viewmodel);

  @Nullable
  public ShareReceiptViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ServicePaymentSuccessSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ServicePaymentSuccessSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServicePaymentSuccessSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot keep their LayoutInflater meaning.
    return ViewDataBinding.<ServicePaymentSuccessSummaryFragmentBinding>inflateInternal(inflater, R.layout.service_payment_success_summary_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ServicePaymentSuccessSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ServicePaymentSuccessSummaryFragmentBinding>inflateInternal(inflater, R.layout.service_payment_success_summary_fragment, null, false, component);
  }

  public static ServicePaymentSuccessSummaryFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServicePaymentSuccessSummaryFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // bind finds or creates the binding for view under this layout id; the cast relies on that
    // layout mapping to this class.
    return (ServicePaymentSuccessSummaryFragmentBinding)bind(component, view, R.layout.service_payment_success_summary_fragment);
  }
}
