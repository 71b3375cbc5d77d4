/*
 * Gives typed access to the views of the bank account setup bottom sheet layout, plus its one
 * bindable view model variable. The static inflate methods create the view tree and binding from
 * the layout resource, and the bind methods wrap an already inflated view; a subclass supplies
 * setViewmodel.
 */
package com.ixvaza.features.bankAccountSetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.features.bankAccountSetup.R;
import com.ixvaza.features.bankAccountSetup.model.ui.viewmodel.BankAccountSetupViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class BankAccountSetupBottomSheetBinding extends ViewDataBinding {
  /**
   * The nested button row is exposed as its own binding object rather than as a View, so its
   * variables are set through that binding.
   */
  @NonNull
  public final LayoutBankAccountSetupButtonsBinding bankAccountButtons;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextInputEditText etFiscalId;

  @NonNull
  public final TextInputEditText tietBankAccountId;

  @NonNull
  public final TextInputLayout tilBankAccountId;

  @NonNull
  public final TextInputLayout tilFiscalId;

  @NonNull
  public final TextView tvWithdrawTitle;

  @NonNull
  public final TextView txtBankAccountIdHint;

  /**
   * The subclass's setViewmodel stores this field and getViewmodel reads it back. It stays null
   * until a view model is set.
   */
  @Bindable
  protected BankAccountSetupViewModel mViewmodel;

  protected BankAccountSetupBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutBankAccountSetupButtonsBinding bankAccountButtons, ConstraintLayout clRoot,
      TextInputEditText etFiscalId, TextInputEditText tietBankAccountId,
      TextInputLayout tilBankAccountId, TextInputLayout tilFiscalId, TextView tvWithdrawTitle,
      TextView txtBankAccountIdHint) {
    // The view fields are final, so each must be assigned here, after the superclass receives the
    // root view and local field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.bankAccountButtons = bankAccountButtons;
    this.clRoot = clRoot;
    this.etFiscalId = etFiscalId;
    this.tietBankAccountId = tietBankAccountId;
    this.tilBankAccountId = tilBankAccountId;
    this.tilFiscalId = tilFiscalId;
    this.tvWithdrawTitle = tvWithdrawTitle;
    this.txtBankAccountIdHint = txtBankAccountIdHint;
  }

  public abstract void setViewmodel(@Nullable BankAccountSetupViewModel viewmodel);

  @Nullable
  public BankAccountSetupViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static BankAccountSetupBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, the path to prefer because the overload
    // taking a component is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BankAccountSetupBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.bank_account_setup_bottom_sheet into root, attaching it
    // only when attachToRoot is true.
    return ViewDataBinding.<BankAccountSetupBottomSheetBinding>inflateInternal(inflater, R.layout.bank_account_setup_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static BankAccountSetupBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BankAccountSetupBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned root view is attached to no ViewGroup, so the
    // caller must add it.
    return ViewDataBinding.<BankAccountSetupBottomSheetBinding>inflateInternal(inflater, R.layout.bank_account_setup_bottom_sheet, null, false, component);
  }

  public static BankAccountSetupBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BankAccountSetupBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout. The cast relies on the mapper, which builds this
    // type only when the tag is layout/bank_account_setup_bottom_sheet_0.
    return (BankAccountSetupBottomSheetBinding)ViewDataBinding.bind(component, view, R.layout.bank_account_setup_bottom_sheet);
  }
}
