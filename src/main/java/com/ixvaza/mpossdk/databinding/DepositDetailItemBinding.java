/*
 * Declares one deposit_detail_item row: its label and value views plus three bindable values,
 * namely label text, a negative flag and an amount. The setters come from the generated
 * implementation, while the getters here return the stored fields. Static inflate and bind helpers
 * create or attach an instance for that layout, using the default binding component when none is
 * given.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;
import com.model.ixvaza.model.MaterialMoney;

public abstract class DepositDetailItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView label;

  @NonNull
  public final AppCompatTextView value;

  /**
   * Holds the last value given to setLabelStr; it is protected so the implementation can write it
   * before flagging a rebind.
   */
  @Bindable
  protected String mLabelStr;

  /**
   * False until setIsNegative is called; it decides whether the amount is shown in its negative
   * form.
   */
  @Bindable
  protected boolean mIsNegative;

  @Bindable
  protected MaterialMoney mAmount;

  protected DepositDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label, AppCompatTextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.value = value;
  }

  public abstract void setLabelStr(@Nullable String labelStr);

  @Nullable
  public String getLabelStr() {
    return mLabelStr;
  }

  public abstract void setIsNegative(boolean isNegative);

  /**
   * Returns the stored flag, not what the view shows, so a value that is set but not yet bound is
   * already returned.
   */
  public boolean getIsNegative() {
    return mIsNegative;
  }

  public abstract void setAmount(@Nullable MaterialMoney amount);

  @Nullable
  public MaterialMoney getAmount() {
    return mAmount;
  }

  @NonNull
  public static DepositDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DepositDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflate overloads end here or in the next method; attachToRoot decides whether the row is
   * added to root.
   */
  @NonNull
  @Deprecated
  public static DepositDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DepositDetailItemBinding>inflateInternal(inflater, R.layout.deposit_detail_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DepositDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DepositDetailItemBinding>inflateInternal(inflater, R.layout.deposit_detail_item, null, false, component);
  }

  public static DepositDetailItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DepositDetailItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (DepositDetailItemBinding)bind(component, view, R.layout.deposit_detail_item);
  }
}
