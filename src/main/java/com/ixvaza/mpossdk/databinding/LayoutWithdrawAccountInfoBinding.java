/*
 * Declares the views of the withdrawal account info layout and a bindable String identifier, and
 * leaves how the identifier is displayed to the subclass's setIdentifier. The static inflate and
 * bind overloads mirror each other. They fall back to the default binding component when none is
 * given, and they delegate to ViewDataBinding with layout_withdraw_account_info.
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

public abstract class LayoutWithdrawAccountInfoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivBankAccountIcon;

  @NonNull
  public final ImageView ivEditBankAccountIcon;

  @NonNull
  public final TextView tvBankAccountLabel;

  @NonNull
  public final TextView tvBankAccountTitle;

  /**
   * Holds the last value passed to setIdentifier and stays null until one is set. It is only read
   * here.
   */
  @Bindable
  protected String mIdentifier;

  /**
   * LayoutWithdrawAccountInfoBindingImpl passes 0 for _localFieldCount, because this layout
   * observes no fields.
   */
  protected LayoutWithdrawAccountInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clRoot, ImageView ivBankAccountIcon,
      ImageView ivEditBankAccountIcon, TextView tvBankAccountLabel, TextView tvBankAccountTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.ivBankAccountIcon = ivBankAccountIcon;
    this.ivEditBankAccountIcon = ivEditBankAccountIcon;
    this.tvBankAccountLabel = tvBankAccountLabel;
    this.tvBankAccountTitle = tvBankAccountTitle;
  }

  public abstract void setIdentifier(@Nullable String identifier);

  @Nullable
  public String getIdentifier() {
    return mIdentifier;
  }

  @NonNull
  public static LayoutWithdrawAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the layout detached, with no parent, through the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutWithdrawAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWithdrawAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed straight through, so when it is true, root receives the inflated
    // view.
    return ViewDataBinding.<LayoutWithdrawAccountInfoBinding>inflateInternal(inflater, R.layout.layout_withdraw_account_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutWithdrawAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutWithdrawAccountInfoBinding>inflateInternal(inflater, R.layout.layout_withdraw_account_info, null, false, component);
  }

  /**
   * Binds an already inflated view, using the default binding component.
   */
  public static LayoutWithdrawAccountInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWithdrawAccountInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from layout_withdraw_account_info.
    return (LayoutWithdrawAccountInfoBinding)bind(component, view, R.layout.layout_withdraw_account_info);
  }
}
