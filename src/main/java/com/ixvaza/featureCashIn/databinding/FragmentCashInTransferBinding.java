/*
 * Declares the abstract binding for the fragment_cash_in_transfer layout. It exposes that layout's
 * views as final fields, including the two LayoutTitleDescriptionRowBinding rows, and holds a
 * bindable CashInTransferViewModel. The static inflate and bind factories create or attach an
 * instance for that layout id. The deprecated overloads take an explicit component, while the
 * others pass DataBindingUtil's default component. setViewModel is left to the subclass, which
 * records the change and schedules a rebind.
 */
package com.ixvaza.featureCashIn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.commonresources.databinding.LayoutTitleDescriptionRowBinding;
import com.ixvaza.featureCashIn.R;
import com.ixvaza.featureCashIn.presentation.cashInTransfer.CashInTransferViewModel;

public abstract class FragmentCashInTransferBinding extends ViewDataBinding {
  @NonNull
  public final Button btDone;

  @NonNull
  public final ConstraintLayout clMiCvu;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final AppCompatImageButton ibCopyAlias;

  @NonNull
  public final AppCompatImageButton ibCopyCbu;

  @NonNull
  public final AppCompatImageView ivShare;

  /**
   * A nested binding for the alias row, not a plain view; the subclass sets its title and
   * description.
   */
  @NonNull
  public final LayoutTitleDescriptionRowBinding layoutAlias;

  /**
   * A nested binding for the CVU row, which the subclass fills the same way as layoutAlias.
   */
  @NonNull
  public final LayoutTitleDescriptionRowBinding layoutCvu;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final TextView textShare;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Read through getViewModel and written only by the subclass's setViewModel, which also flags it
   * dirty.
   */
  @Bindable
  protected CashInTransferViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots to track; the subclass passes
   * 3.
   */
  protected FragmentCashInTransferBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btDone, ConstraintLayout clMiCvu, ConstraintLayout clRoot, FrameLayout flRoot,
      AppCompatImageButton ibCopyAlias, AppCompatImageButton ibCopyCbu, AppCompatImageView ivShare,
      LayoutTitleDescriptionRowBinding layoutAlias, LayoutTitleDescriptionRowBinding layoutCvu,
      LinearLayout llShare, TextView textShare, TextView tvDescription, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btDone = btDone;
    this.clMiCvu = clMiCvu;
    this.clRoot = clRoot;
    this.flRoot = flRoot;
    this.ibCopyAlias = ibCopyAlias;
    this.ibCopyCbu = ibCopyCbu;
    this.ivShare = ivShare;
    this.layoutAlias = layoutAlias;
    this.layoutCvu = layoutCvu;
    this.llShare = llShare;
    this.textShare = textShare;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable CashInTransferViewModel viewModel);

  @Nullable
  public CashInTransferViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCashInTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and otherwise behaves like the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCashInTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot works as in LayoutInflater: when it is true, the inflated view is added to
    // root.
    return ViewDataBinding.<FragmentCashInTransferBinding>inflateInternal(inflater, R.layout.fragment_cash_in_transfer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCashInTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCashInTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the returned root view is not attached to any
    // container.
    return ViewDataBinding.<FragmentCashInTransferBinding>inflateInternal(inflater, R.layout.fragment_cash_in_transfer, null, false, component);
  }

  /**
   * Binds to a view that is already inflated instead of inflating a new one.
   */
  public static FragmentCashInTransferBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCashInTransferBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_cash_in_transfer.
    return (FragmentCashInTransferBinding)bind(component, view, R.layout.fragment_cash_in_transfer);
  }
}
