/*
 * Gives access to the cashout_method_selection_layout layout through a binding that exposes no
 * views, only a BankAccountSetupViewModel2 held in mViewModel. setViewModel is left to
 * TellaTiaSelectionLayoutBindingImpl, and getViewModel returns the stored value, which is null
 * until it is set. The inflate and bind overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the overloads that take one, and those hand the layout
 * id to ViewDataBinding.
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
import app.tellarex.BankAccountSetupViewModel2;
import com.ixvaza.mpossdk.R;

public abstract class TellaTiaSelectionLayoutBinding extends ViewDataBinding {
  @Bindable
  protected BankAccountSetupViewModel2 mViewModel;


  protected TellaTiaSelectionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable BankAccountSetupViewModel2 viewModel);

  @Nullable
  public BankAccountSetupViewModel2 getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TellaTiaSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TellaTiaSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TellaTiaSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate and bind path names R.layout.cashout_method_selection_layout.
    return ViewDataBinding.<TellaTiaSelectionLayoutBinding>inflateInternal(inflater, R.layout.cashout_method_selection_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TellaTiaSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout attributes of the XML root are not applied, and the caller
    // attaches the returned root view.
    return ViewDataBinding.<TellaTiaSelectionLayoutBinding>inflateInternal(inflater, R.layout.cashout_method_selection_layout, null, false, component);
  }

  public static TellaTiaSelectionLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TellaTiaSelectionLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (TellaTiaSelectionLayoutBinding)bind(component, view, R.layout.cashout_method_selection_layout);
  }
}
