/*
 * Declares the typed binding for the fund_withdrawal_item layout: a title and a content text view,
 * plus a bindable Details variable whose setter is left to the subclass. The static helpers
 * inflate the layout or attach to an existing view through ViewDataBinding, using the default
 * binding component unless one is passed.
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

import app.withdrawal.Details;

public abstract class FundWithdrawalItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final TextView title;

  /**
   * Written by the subclass's setDetails; getDetails returns null until then.
   */
  @Bindable
  protected Details mDetails;

  protected FundWithdrawalItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView content, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.title = title;
  }

  public abstract void setDetails(@Nullable Details details);

  @Nullable
  public Details getDetails() {
    return mDetails;
  }

  /**
   * With attachToRoot true the new view is added to root; root may be null only when attachToRoot
   * is false.
   */
  @NonNull
  public static FundWithdrawalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FundWithdrawalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FundWithdrawalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FundWithdrawalItemBinding>inflateInternal(inflater, R.layout.fund_withdrawal_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FundWithdrawalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FundWithdrawalItemBinding>inflateInternal(inflater, R.layout.fund_withdrawal_item, null, false, component);
  }

  /**
   * The view must be the root of an inflated fund_withdrawal_item layout.
   */
  public static FundWithdrawalItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FundWithdrawalItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (FundWithdrawalItemBinding)bind(component, view, R.layout.fund_withdrawal_item);
  }
}
