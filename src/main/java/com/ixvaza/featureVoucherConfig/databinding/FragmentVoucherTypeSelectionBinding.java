/*
 * Declares the typed view references for the voucher type selection screen and the static ways to
 * obtain them. Every inflate overload ends in ViewDataBinding.inflateInternal with the
 * fragment_voucher_type_selection layout, filling in the default binding component when none is
 * given. bind attaches to an already inflated view through the registered mapper. The concrete
 * subclass supplies the view instances through the protected constructor.
 */
package com.ixvaza.featureVoucherConfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvaza.featureVoucherConfig.R;

public abstract class FragmentVoucherTypeSelectionBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView voucherTypeList;

  @NonNull
  public final TextView voucherTypeSelectionDescription;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
   * must already be resolved from the inflated tree, because the fields are final.
   */
  protected FragmentVoucherTypeSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clRoot, Toolbar toolbar, RecyclerView voucherTypeList,
      TextView voucherTypeSelectionDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.toolbar = toolbar;
    this.voucherTypeList = voucherTypeList;
    this.voucherTypeSelectionDescription = voucherTypeSelectionDescription;
  }

  @NonNull
  public static FragmentVoucherTypeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVoucherTypeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVoucherTypeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent is used only for layout parameters; the two-argument
    // form passes no parent at all.
    return ViewDataBinding.<FragmentVoucherTypeSelectionBinding>inflateInternal(inflater, R.layout.fragment_voucher_type_selection, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentVoucherTypeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVoucherTypeSelectionBinding>inflateInternal(inflater, R.layout.fragment_voucher_type_selection, null, false, component);
  }

  public static FragmentVoucherTypeSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVoucherTypeSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolution goes through the binding mapper for this layout id, and DataBinderMapperImpl
    // rejects a view whose tag is not layout/fragment_voucher_type_selection_0.
    return (FragmentVoucherTypeSelectionBinding)bind(component, view, R.layout.fragment_voucher_type_selection);
  }
}
