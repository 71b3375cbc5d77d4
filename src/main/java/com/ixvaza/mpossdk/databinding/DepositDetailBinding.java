/*
 * Declares typed handles for the views of R.layout.deposit_detail plus a bindable LoginViewModel,
 * and leaves the binding logic to a concrete subclass. Text views, containers and dividers are
 * held as plain views. The gross, net, total, tip, tax, withholding, commission and installment
 * rows are each a nested DepositDetailItemBinding for an included item layout. Callers obtain an
 * instance through the static factories, which all resolve to that layout id, then call
 * setViewModel; getViewModel returns whatever the subclass stored in mViewModel.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.deposits2.LoginViewModel;
import com.ixvaza.mpossdk.R;

public abstract class DepositDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView availableDate;

  @NonNull
  public final DepositDetailItemBinding commissionDetail;

  @NonNull
  public final DepositDetailItemBinding commissionTaxDetail;

  @NonNull
  public final ConstraintLayout dateDetailLayout;

  @NonNull
  public final LinearLayout deductionsContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final View dividerGross;

  @NonNull
  public final View dividerTotalBottom;

  @NonNull
  public final View dividerTotalTop;

  @NonNull
  public final AppCompatTextView failDate;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final DepositDetailItemBinding grossDetail;

  @NonNull
  public final AppCompatTextView header;

  @NonNull
  public final AppCompatImageView imageView4;

  @NonNull
  public final DepositDetailItemBinding installmentCostsDetails;

  @NonNull
  public final AppCompatTextView lastUpdatedText;

  @NonNull
  public final LinearLayout llDepositMessages;

  @NonNull
  public final ConstraintLayout mainView;

  @NonNull
  public final DepositDetailItemBinding netDetail;

  @NonNull
  public final LinearLayout notDeductionsContainer;

  @NonNull
  public final DepositDetailItemBinding taxDetail;

  @NonNull
  public final LinearLayout taxesList;

  @NonNull
  public final DepositDetailItemBinding tipDetail;

  @NonNull
  public final AppCompatTextView totalAmount;

  @NonNull
  public final DepositDetailItemBinding totalDetail;

  @NonNull
  public final View waitingSelectionView;

  @NonNull
  public final DepositDetailItemBinding withHoldingTaxDetail;

  @NonNull
  public final LinearLayout withHoldingTaxesList;

  @Bindable
  protected LoginViewModel mViewModel;


  /**
   * Only a subclass calls this, passing views already located in the inflated tree;
   * _localFieldCount is the number of observable fields that subclass watches. The arguments
   * follow the same alphabetical order as the fields, so swapping two arguments of the same type
   * would compile and silently bind the wrong view.
   */
  protected DepositDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView availableDate,
      DepositDetailItemBinding commissionDetail,
      DepositDetailItemBinding commissionTaxDetail,
      ConstraintLayout dateDetailLayout,
      LinearLayout deductionsContainer,
      View divider,
      View divider2,
      View dividerGross,
      View dividerTotalBottom,
      View dividerTotalTop,
      AppCompatTextView failDate,
      FrameLayout frameContainer,
      DepositDetailItemBinding grossDetail,
      AppCompatTextView header,
      AppCompatImageView imageView4,
      DepositDetailItemBinding installmentCostsDetails,
      AppCompatTextView lastUpdatedText,
      LinearLayout llDepositMessages,
      ConstraintLayout mainView,
      DepositDetailItemBinding netDetail,
      LinearLayout notDeductionsContainer,
      DepositDetailItemBinding taxDetail,
      LinearLayout taxesList,
      DepositDetailItemBinding tipDetail,
      AppCompatTextView totalAmount,
      DepositDetailItemBinding totalDetail,
      View waitingSelectionView,
      DepositDetailItemBinding withHoldingTaxDetail,
      LinearLayout withHoldingTaxesList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.availableDate = availableDate;
    this.commissionDetail = commissionDetail;
    this.commissionTaxDetail = commissionTaxDetail;
    this.dateDetailLayout = dateDetailLayout;
    this.deductionsContainer = deductionsContainer;
    this.divider = divider;
    this.divider2 = divider2;
    this.dividerGross = dividerGross;
    this.dividerTotalBottom = dividerTotalBottom;
    this.dividerTotalTop = dividerTotalTop;
    this.failDate = failDate;
    this.frameContainer = frameContainer;
    this.grossDetail = grossDetail;
    this.header = header;
    this.imageView4 = imageView4;
    this.installmentCostsDetails = installmentCostsDetails;
    this.lastUpdatedText = lastUpdatedText;
    this.llDepositMessages = llDepositMessages;
    this.mainView = mainView;
    this.netDetail = netDetail;
    this.notDeductionsContainer = notDeductionsContainer;
    this.taxDetail = taxDetail;
    this.taxesList = taxesList;
    this.tipDetail = tipDetail;
    this.totalAmount = totalAmount;
    this.totalDetail = totalDetail;
    this.waitingSelectionView = waitingSelectionView;
    this.withHoldingTaxDetail = withHoldingTaxDetail;
    this.withHoldingTaxesList = withHoldingTaxesList;
  }

  /**
   * The concrete binding decides how the model reaches the views; null is accepted.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DepositDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the DataBindingComponent installed on DataBindingUtil, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DepositDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and not attached, again with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DepositDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Both deprecated overloads end here. inflateInternal inflates R.layout.deposit_detail and
    // returns the binding the library creates for that id, so the result is always a concrete
    // subclass and never this abstract type.
    return ViewDataBinding.<DepositDetailBinding>inflateInternal(inflater, R.layout.deposit_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DepositDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout_ attributes of the XML root are not applied until the caller adds
    // the view to a container.
    return ViewDataBinding.<DepositDetailBinding>inflateInternal(inflater, R.layout.deposit_detail, null, false, component);
  }

  public static DepositDetailBinding bind(@NonNull View view) {
    // The view must be the root of an inflated deposit_detail layout, because the two-argument
    // bind looks the binding up by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DepositDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the layout id maps to a subclass of this type.
    return (DepositDetailBinding)bind(component, view, R.layout.deposit_detail);
  }
}
