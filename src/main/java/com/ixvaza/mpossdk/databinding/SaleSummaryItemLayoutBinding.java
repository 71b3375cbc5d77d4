/*
 * Declares the binding for one sale summary list row, whose only bindable variable is a
 * PaymentTypeOptionItem kept in mOptionItem. Subclasses implement setOptionItem; the shown
 * implementation stores the item there and schedules a rebind, while getOptionItem returns
 * whatever was last set, possibly null. The static inflate and bind overloads follow one pattern:
 * the short forms add the default binding component, and the component forms delegate to
 * ViewDataBinding with the sale_summary_item_layout resource.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.sale.PaymentTypeOptionItem;
import com.ixvaza.mpossdk.R;

public abstract class SaleSummaryItemLayoutBinding extends ViewDataBinding {
  @Bindable
  protected PaymentTypeOptionItem mOptionItem;


  /**
   * No views are passed up because the row's views are private to the implementation.
   */
  protected SaleSummaryItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setOptionItem(@Nullable PaymentTypeOptionItem optionItem);

  @Nullable
  public PaymentTypeOptionItem getOptionItem() {
    return mOptionItem;
  }

  @NonNull
  public static SaleSummaryItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SaleSummaryItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SaleSummaryItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Returns a SaleSummaryItemLayoutBinding whose views come from sale_summary_item_layout.
    return ViewDataBinding.<SaleSummaryItemLayoutBinding>inflateInternal(inflater, R.layout.sale_summary_item_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SaleSummaryItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SaleSummaryItemLayoutBinding>inflateInternal(inflater, R.layout.sale_summary_item_layout, null, false, component);
  }

  public static SaleSummaryItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SaleSummaryItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (SaleSummaryItemLayoutBinding)bind(component, view, R.layout.sale_summary_item_layout);
  }
}
