/*
 * Declares the bound form of the company success receipt layout: typed references to its
 * containers, icon, balance texts and the included receipt-state binding, plus a bindable
 * ShareReceiptViewModel variable whose setter a concrete subclass supplies. Every inflate overload
 * funnels into inflateInternal with the same layout resource, and both bind overloads into
 * ViewDataBinding.bind, the short forms filling in the default binding component. Callers inflate
 * or bind first, then set the view model so the subclass can push its values into the views.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;

import app.payments.ShareReceiptViewModel;

public abstract class CompanySuccessReceiptViewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivCompanyIcon;

  @NonNull
  public final TextView tvRechargeBalanceAmount;

  @NonNull
  public final TextView tvRechargeBalanceAmountLabel;

  @NonNull
  public final TextView tvRechargestartingBalanceAmount;

  @NonNull
  public final ConstraintLayout vBalanceRectagle;

  /**
   * Binding of the included receipt-state layout rather than a plain view, so it carries its own
   * bindings that are driven along with this one.
   */
  @NonNull
  public final ReceiptStateViewBinding vReceiptRectagle;

  /**
   * Holds the last view model given to setViewmodel; getViewmodel returns it, and it stays null
   * until one is set.
   */
  @Bindable
  protected ShareReceiptViewModel mViewmodel;

  protected CompanySuccessReceiptViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clContainer, ImageView ivCompanyIcon,
      TextView tvRechargeBalanceAmount, TextView tvRechargeBalanceAmountLabel,
      TextView tvRechargestartingBalanceAmount, ConstraintLayout vBalanceRectagle,
      ReceiptStateViewBinding vReceiptRectagle) {
    // The local field count passed up tells ViewDataBinding how many observed sources the subclass
    // tracks by slot number.
    super(_bindingComponent, _root, _localFieldCount);
    this.clContainer = clContainer;
    this.ivCompanyIcon = ivCompanyIcon;
    this.tvRechargeBalanceAmount = tvRechargeBalanceAmount;
    this.tvRechargeBalanceAmountLabel = tvRechargeBalanceAmountLabel;
    this.tvRechargestartingBalanceAmount = tvRechargestartingBalanceAmount;
    this.vBalanceRectagle = vBalanceRectagle;
    this.vReceiptRectagle = vReceiptRectagle;
  }

  public abstract void setViewmodel(@Nullable ShareReceiptViewModel viewmodel);

  @Nullable
  public ShareReceiptViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static CompanySuccessReceiptViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CompanySuccessReceiptViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CompanySuccessReceiptViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is handed through so any binding adapters it provides are used for this
    // layout; the non-deprecated overloads pass the default one.
    return ViewDataBinding.<CompanySuccessReceiptViewBinding>inflateInternal(inflater, R.layout.company_success_receipt_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CompanySuccessReceiptViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CompanySuccessReceiptViewBinding>inflateInternal(inflater, R.layout.company_success_receipt_view, null, false, component);
  }

  public static CompanySuccessReceiptViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CompanySuccessReceiptViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding is built for the view, and the result is narrowed to
    // this abstract type.
    return (CompanySuccessReceiptViewBinding)bind(component, view, R.layout.company_success_receipt_view);
  }
}
