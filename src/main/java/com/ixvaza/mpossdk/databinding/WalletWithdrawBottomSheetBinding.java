/*
 * Exposes the views of the withdraw bottom-sheet layout as typed fields and holds its three
 * binding variables: a zero amount, the live current amount and the transfer view model. Callers
 * get an instance through the static inflate or bind methods, and every one of them resolves to
 * the wallet_withdraw_bottom_sheet layout resource. The variables are then assigned through the
 * abstract setters, which the implementing subclass provides. The getters only return the last
 * stored value; turning that value into view changes is left to the subclass.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.ixvaza.view.text.AmountEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.model.ixvaza.model.MaterialMoney;

import app.deposit.transfer.TransferViewModel2;

/**
 * Subclasses supply the setters and the logic that updates the views; the view fields here are
 * final and are assigned once in the constructor.
 */
public abstract class WalletWithdrawBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final AmountEditText aetAmount;

  @NonNull
  public final LayoutCashOutButtonsBinding cashOutButtons;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final LayoutWithdrawExternalAccountInfoBinding layoutWithdrawThirdParty;

  @NonNull
  public final TextInputLayout tilAmount;

  @NonNull
  public final TextView tvWithdrawTitle;

  @Bindable
  protected MaterialMoney mZeroMoney;

  /**
   * Kept as LiveData rather than a plain value, so the subclass can observe it and rebind when the
   * amount changes; may be null.
   */
  @Bindable
  protected LiveData<MaterialMoney> mCurrentAmount;

  /**
   * Source of the loading, bank-account, currency and withdrawal state shown by the sheet and
   * receiver of its button callbacks; null leaves those views at their default values.
   */
  @Bindable
  protected TransferViewModel2 mWalletTransferViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass registers; the view arguments
   * must already be resolved from the inflated layout.
   */
  protected WalletWithdrawBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AmountEditText aetAmount, LayoutCashOutButtonsBinding cashOutButtons, ConstraintLayout clRoot,
      LayoutWithdrawExternalAccountInfoBinding layoutWithdrawThirdParty, TextInputLayout tilAmount,
      TextView tvWithdrawTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aetAmount = aetAmount;
    this.cashOutButtons = cashOutButtons;
    this.clRoot = clRoot;
    this.layoutWithdrawThirdParty = layoutWithdrawThirdParty;
    this.tilAmount = tilAmount;
    this.tvWithdrawTitle = tvWithdrawTitle;
  }

  /**
   * Implementations store the value, mark it dirty and schedule a rebind, so the views change on
   * the next binding pass rather than inside this call.
   */
  public abstract void setZeroMoney(@Nullable MaterialMoney zeroMoney);

  @Nullable
  public MaterialMoney getZeroMoney() {
    return mZeroMoney;
  }

  public abstract void setCurrentAmount(@Nullable LiveData<MaterialMoney> currentAmount);

  @Nullable
  public LiveData<MaterialMoney> getCurrentAmount() {
    return mCurrentAmount;
  }

  public abstract void setWalletTransferViewModel(@Nullable TransferViewModel2 walletTransferViewModel);

  @Nullable
  public TransferViewModel2 getWalletTransferViewModel() {
    return mWalletTransferViewModel;
  }

  /**
   * Uses the default binding component; with attachToRoot false the caller must add the returned
   * root to a parent itself.
   */
  @NonNull
  public static WalletWithdrawBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WalletWithdrawBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<WalletWithdrawBottomSheetBinding>inflateInternal(inflater, com.ixvaza.mpossdk.R.layout.wallet_withdraw_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static WalletWithdrawBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WalletWithdrawBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<WalletWithdrawBottomSheetBinding>inflateInternal(inflater, com.ixvaza.mpossdk.R.layout.wallet_withdraw_bottom_sheet, null, false, component);
  }

  /**
   * The view must belong to the wallet_withdraw_bottom_sheet layout, because bind is given that
   * layout id to check against.
   */
  public static WalletWithdrawBottomSheetBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WalletWithdrawBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (WalletWithdrawBottomSheetBinding)bind(component, view, com.ixvaza.mpossdk.R.layout.wallet_withdraw_bottom_sheet);
  }
}
