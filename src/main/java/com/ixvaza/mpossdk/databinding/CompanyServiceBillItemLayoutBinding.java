/*
 * Declares the binding for one bill row: seven TextViews for the bill number, emission date,
 * amounts and fees, plus one bindable BillToPay variable. Inflate overloads reach
 * ViewDataBinding.inflateInternal with R.layout.company_service_bill_item_layout, and bind
 * overloads reach ViewDataBinding.bind with that id. DataBindingUtil.getDefaultComponent() is
 * supplied when no component is given. setBillToPay is abstract;
 * CompanyServiceBillItemLayoutBindingImpl implements it and decides which view shows which amount.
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

import com.ixvaza.mpossdk.R;
import com.model.ixvaza.mitaVan.model.BillToPay;

public abstract class CompanyServiceBillItemLayoutBinding extends ViewDataBinding {
  /**
   * tvAmount and tvClientFee are located by id only; the implementation never writes them, unlike
   * the other five views it fills from the bill.
   */
  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBillAmount;

  @NonNull
  public final TextView tvBillFee;

  @NonNull
  public final TextView tvBillNumber;

  @NonNull
  public final TextView tvBillTotal;

  @NonNull
  public final TextView tvClientFee;

  @NonNull
  public final TextView tvEmissionDate;

  /**
   * Backing field for getBillToPay; it stays null until a subclass assigns it through
   * setBillToPay.
   */
  @Bindable
  protected BillToPay mBillToPay;

  protected CompanyServiceBillItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvAmount, TextView tvBillAmount, TextView tvBillFee,
      TextView tvBillNumber, TextView tvBillTotal, TextView tvClientFee, TextView tvEmissionDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAmount = tvAmount;
    this.tvBillAmount = tvBillAmount;
    this.tvBillFee = tvBillFee;
    this.tvBillNumber = tvBillNumber;
    this.tvBillTotal = tvBillTotal;
    this.tvClientFee = tvClientFee;
    this.tvEmissionDate = tvEmissionDate;
  }

  public abstract void setBillToPay(@Nullable BillToPay billToPay);

  @Nullable
  public BillToPay getBillToPay() {
    return mBillToPay;
  }

  @NonNull
  public static CompanyServiceBillItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CompanyServiceBillItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CompanyServiceBillItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CompanyServiceBillItemLayoutBinding>inflateInternal(inflater, R.layout.company_service_bill_item_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CompanyServiceBillItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the row gets no layout params from a container until something attaches
    // it.
    return ViewDataBinding.<CompanyServiceBillItemLayoutBinding>inflateInternal(inflater, R.layout.company_service_bill_item_layout, null, false, component);
  }

  public static CompanyServiceBillItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CompanyServiceBillItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view came from company_service_bill_item_layout, the layout id handed to
    // ViewDataBinding.bind.
    return (CompanyServiceBillItemLayoutBinding)bind(component, view, R.layout.company_service_bill_item_layout);
  }
}
