/*
 * Declares the view references and the voucherType variable for one voucher type row, plus static
 * inflate and bind entry points. Inflation goes to the voucher_type_item layout, using the default
 * component when none is supplied, and bind resolves an existing view through the mapper.
 * Subclasses must implement setVoucherType so that storing the item also schedules a rebind;
 * getVoucherType returns the last stored value.
 */
package com.ixvaza.featureVoucherConfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.featureVoucherConfig.R;

import billing.SelectableItem;

public abstract class VoucherTypeItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView voucherTypeItemDescription;

  @NonNull
  public final RadioButton voucherTypeItemRadioButton;

  @Bindable
  protected SelectableItem mVoucherType;

  protected VoucherTypeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView voucherTypeItemDescription, RadioButton voucherTypeItemRadioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.voucherTypeItemDescription = voucherTypeItemDescription;
    this.voucherTypeItemRadioButton = voucherTypeItemRadioButton;
  }

  @NonNull
  public static VoucherTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VoucherTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VoucherTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads accept the component as Object and forward it unchanged, while the
    // other overloads supply DataBindingUtil.getDefaultComponent instead.
    return ViewDataBinding.<VoucherTypeItemBinding>inflateInternal(inflater, R.layout.voucher_type_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static VoucherTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VoucherTypeItemBinding>inflateInternal(inflater, R.layout.voucher_type_item, null, false, component);
  }

  public static VoucherTypeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VoucherTypeItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (VoucherTypeItemBinding)bind(component, view, R.layout.voucher_type_item);
  }

  /**
   * Called directly or through setVariable with BR.voucherType. Null is allowed, and the
   * implementation then leaves both texts empty and the radio button unchecked.
   */
  public abstract void setVoucherType(@Nullable SelectableItem voucherType);

  @Nullable
  public SelectableItem getVoucherType() {
    return mVoucherType;
  }
}
