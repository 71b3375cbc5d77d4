/*
 * Declares the view references and the view-model slot of the fragment_cash_in_options layout,
 * plus static inflate and bind factories that all pass that layout id to ViewDataBinding. The
 * concrete subclass supplies setViewModel and the binding logic.
 */
package com.ixvaza.featureCashIn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.featureCashIn.R;
import com.ixvaza.featureCashIn.presentation.cashIn.CashInOptionsViewModel;

public abstract class FragmentCashInOptionsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageButton ibBack;

  /**
   * Binding of one included item_cash_in_option. FragmentCashInOptionsBindingImpl passes binding
   * slot 4 here and slot 3 to itemCashInTransfer.
   */
  @NonNull
  public final ItemCashInOptionBinding itemCashInCash;

  @NonNull
  public final ItemCashInOptionBinding itemCashInTransfer;

  @NonNull
  public final LinearLayout layoutCashInOptions;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vWhite;

  /**
   * Changed only through the abstract setViewModel, so getViewModel returns null until that has
   * been called.
   */
  @Bindable
  protected CashInOptionsViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed slots the subclass tracks;
   * FragmentCashInOptionsBindingImpl passes 4. Each view argument is stored once and the field
   * never changes.
   */
  protected FragmentCashInOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, AppCompatImageButton ibBack, ItemCashInOptionBinding itemCashInCash,
      ItemCashInOptionBinding itemCashInTransfer, LinearLayout layoutCashInOptions, TextView tvTitle,
      View vWhite) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.ibBack = ibBack;
    this.itemCashInCash = itemCashInCash;
    this.itemCashInTransfer = itemCashInTransfer;
    this.layoutCashInOptions = layoutCashInOptions;
    this.tvTitle = tvTitle;
    this.vWhite = vWhite;
  }

  public abstract void setViewModel(@Nullable CashInOptionsViewModel viewModel);

  @Nullable
  public CashInOptionsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent. root supplies layout parameters, and the inflated view
   * is added to it only when attachToRoot is true.
   */
  @NonNull
  public static FragmentCashInOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCashInOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCashInOptionsBinding>inflateInternal(inflater, R.layout.fragment_cash_in_options, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCashInOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCashInOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches the result.
    return ViewDataBinding.<FragmentCashInOptionsBinding>inflateInternal(inflater, R.layout.fragment_cash_in_options, null, false, component);
  }

  public static FragmentCashInOptionsBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCashInOptionsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCashInOptionsBinding)bind(component, view, R.layout.fragment_cash_in_options);
  }
}
