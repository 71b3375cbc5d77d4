/*
 * Declares the data-binding view holder for withdraw_success_fragment_layout: thirteen view fields
 * plus a bindable TransferViewModel that a concrete subclass writes through setViewModel. Each
 * static inflate and bind overload routes to ViewDataBinding's inflateInternal or bind with this
 * layout ID. Overloads without a component argument fill in DataBindingUtil.getDefaultComponent(),
 * so instances come from the binding registered for the layout rather than from a direct
 * constructor call.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;

import app.deposit.transfer.TransferViewModel;

public abstract class WithdrawSuccessFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button btDone;

  @NonNull
  public final Button btGoToJalvoNo;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageButton ibFinish;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvSuccessText;

  @NonNull
  public final TextView tvTransactionNumber;

  @NonNull
  public final TextView tvTransactionNumberValue;

  @NonNull
  public final TextView tvTransferOf;

  @NonNull
  public final TextView tvTransferReceiver;

  @NonNull
  public final TextView tvTransferReceiverValue;

  @NonNull
  public final View vTopBkg;

  /**
   * Protected so that the subclass's setViewModel can store it. getViewModel returns it as is,
   * which is null until a model has been set.
   */
  @Bindable
  protected TransferViewModel mViewModel;

  /**
   * _localFieldCount is passed to ViewDataBinding and sets how many observable slots the subclass
   * can register and later receive through onFieldChange.
   */
  protected WithdrawSuccessFragmentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btDone, Button btGoToJalvoNo,
      ConstraintLayout clRoot, AppCompatImageButton ibFinish, AppCompatImageView ivCheck,
      TextView tvAmount, TextView tvSuccessText, TextView tvTransactionNumber,
      TextView tvTransactionNumberValue, TextView tvTransferOf, TextView tvTransferReceiver,
      TextView tvTransferReceiverValue, View vTopBkg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btDone = btDone;
    this.btGoToJalvoNo = btGoToJalvoNo;
    this.clRoot = clRoot;
    this.ibFinish = ibFinish;
    this.ivCheck = ivCheck;
    this.tvAmount = tvAmount;
    this.tvSuccessText = tvSuccessText;
    this.tvTransactionNumber = tvTransactionNumber;
    this.tvTransactionNumberValue = tvTransactionNumberValue;
    this.tvTransferOf = tvTransferOf;
    this.tvTransferReceiver = tvTransferReceiver;
    this.tvTransferReceiverValue = tvTransferReceiverValue;
    this.vTopBkg = vTopBkg;
  }

  /**
   * Abstract so the implementation can both store the model and mark its bindings dirty for the
   * next rebind.
   */
  public abstract void setViewModel(@Nullable TransferViewModel viewModel);

  @Nullable
  public TransferViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static WithdrawSuccessFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WithdrawSuccessFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false for attach yields a detached root that has no parent layout
    // parameters.
    return ViewDataBinding.<WithdrawSuccessFragmentLayoutBinding>inflateInternal(inflater, R.layout.withdraw_success_fragment_layout, null, false, component);
  }

  @NonNull
  public static WithdrawSuccessFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WithdrawSuccessFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the parent-less overload, root here lets the inflater build layout parameters for the
    // layout's root view; attachToRoot decides whether the view is also added to root.
    return ViewDataBinding.<WithdrawSuccessFragmentLayoutBinding>inflateInternal(inflater, R.layout.withdraw_success_fragment_layout, root, attachToRoot, component);
  }

  public static WithdrawSuccessFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static WithdrawSuccessFragmentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding registered for this layout ID; the cast is needed
    // because that method returns the general ViewDataBinding type.
    return (WithdrawSuccessFragmentLayoutBinding)bind(component, view, R.layout.withdraw_success_fragment_layout);
  }
}
