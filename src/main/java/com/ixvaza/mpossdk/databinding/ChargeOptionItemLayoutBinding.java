/*
 * Declares the binding for a charge option list item, with two bindable values: a Boolean
 * selection flag and an Amount2 option. The static inflate and bind methods resolve
 * R.layout.charge_option_item_layout through inflateInternal or bind. The overloads without a
 * component use DataBindingUtil's default component. Subclasses implement both setters.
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
import com.ixvaza.mpossdk.R;
import walletpay.MoneyOperationState.Amount2;

/**
 * Abstract; callers get the concrete subclass from inflate or bind.
 */
public abstract class ChargeOptionItemLayoutBinding extends ViewDataBinding {
  @Bindable
  protected Boolean mIsSelected;

  @Bindable
  protected Amount2 mOption;


  protected ChargeOptionItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Subclasses use this to decide which dirty bit the selection change raises.
   */
  public abstract void setIsSelected(@Nullable Boolean isSelected);

  @Nullable
  public Boolean getIsSelected() {
    return mIsSelected;
  }

  public abstract void setOption(@Nullable Amount2 option);

  @Nullable
  public Amount2 getOption() {
    return mOption;
  }

  @NonNull
  public static ChargeOptionItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChargeOptionItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChargeOptionItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The parent is used for layout parameters; attachToRoot decides whether the row is added to
    // it.
    return ViewDataBinding.<ChargeOptionItemLayoutBinding>inflateInternal(inflater, R.layout.charge_option_item_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ChargeOptionItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attach, the caller must add the returned root to a container.
    return ViewDataBinding.<ChargeOptionItemLayoutBinding>inflateInternal(inflater, R.layout.charge_option_item_layout, null, false, component);
  }

  public static ChargeOptionItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChargeOptionItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from the charge option layout.
    return (ChargeOptionItemLayoutBinding)bind(component, view, R.layout.charge_option_item_layout);
  }
}
