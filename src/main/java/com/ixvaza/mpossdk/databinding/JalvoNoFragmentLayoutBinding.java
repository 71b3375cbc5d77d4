/*
 * Declares the base binding for movement_details_fragment_layout. It holds one final reference per
 * view that the binding reaches, plus the bindable VelneLorViewModel. Static factories either
 * inflate that layout or bind a view already inflated from it. The overloads without a component
 * argument forward to the deprecated overloads, passing DataBindingUtil's default component. Those
 * overloads hand the layout resource to ViewDataBinding, which returns the binding for that
 * layout. A concrete subclass fills every view field through the protected constructor and
 * implements setViewModel.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvaza.mpossdk.R;

import velnelor.VelneLorViewModel;

/**
 * Callers reach views through these fields instead of looking them up by id. Each field is final
 * and marked non-null, so it is assigned exactly once, in the constructor.
 */
public abstract class JalvoNoFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMovementOrigin;

  @NonNull
  public final ConstraintLayout clOriginButton;

  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * A ConstraintLayout Group, so a visibility set on it applies to every view the group
   * references.
   */
  @NonNull
  public final Group groupMovementAmount;

  @NonNull
  public final AppCompatImageButton ibBack;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivRightArrow;

  @NonNull
  public final LinearLayout llExtraInfo;

  @NonNull
  public final RecyclerView rvTaxDetails;

  /**
   * The subclass maps this SwipeRefreshLayout from binding slot 0, which makes it the root of the
   * layout.
   */
  @NonNull
  public final SwipeRefreshLayout srlSwipe;

  /**
   * Its visibility follows whether the movement has tax details, alongside tvRetentionsLabel.
   */
  @NonNull
  public final ToggleButton tbShowTaxDetails;

  @NonNull
  public final TextView tvCommissionAmountLabel;

  @NonNull
  public final TextView tvCommissionAmountValue;

  @NonNull
  public final TextView tvFinancialCostAmountValue;

  @NonNull
  public final TextView tvFinancialCostLabel;

  @NonNull
  public final TextView tvFinancialCostTaxAmountValue;

  @NonNull
  public final TextView tvFinancialCostTaxLabel;

  @NonNull
  public final TextView tvMovementDate;

  @NonNull
  public final TextView tvMovementLabel;

  @NonNull
  public final TextView tvMovementValue;

  @NonNull
  public final TextView tvNetAmountLabel;

  @NonNull
  public final TextView tvNetAmountValue;

  @NonNull
  public final TextView tvOriginDate;

  @NonNull
  public final TextView tvOriginLabel;

  @NonNull
  public final TextView tvRetentionsLabel;

  @NonNull
  public final TextView tvTaxAmountLabel;

  @NonNull
  public final TextView tvTaxAmountValue;

  @NonNull
  public final TextView tvTotalAmountLabel;

  @NonNull
  public final TextView tvTotalAmountValue;

  @NonNull
  public final View vAmountsSeparator;

  @NonNull
  public final View vMovementOriginSeparator;

  @NonNull
  public final View vOriginButtonSeparator;

  @NonNull
  public final View vWhite;

  @Bindable
  protected VelneLorViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass watches; the
   * subclass passes 1. Views must arrive in this exact parameter order. Swapping two views of the
   * same type would still compile but would bind data to the wrong view.
   */
  protected JalvoNoFragmentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clMovementOrigin, ConstraintLayout clOriginButton,
      ConstraintLayout clRoot, Group groupMovementAmount, AppCompatImageButton ibBack,
      ImageView ivIcon, AppCompatImageView ivRightArrow, LinearLayout llExtraInfo,
      RecyclerView rvTaxDetails, SwipeRefreshLayout srlSwipe, ToggleButton tbShowTaxDetails,
      TextView tvCommissionAmountLabel, TextView tvCommissionAmountValue,
      TextView tvFinancialCostAmountValue, TextView tvFinancialCostLabel,
      TextView tvFinancialCostTaxAmountValue, TextView tvFinancialCostTaxLabel,
      TextView tvMovementDate, TextView tvMovementLabel, TextView tvMovementValue,
      TextView tvNetAmountLabel, TextView tvNetAmountValue, TextView tvOriginDate,
      TextView tvOriginLabel, TextView tvRetentionsLabel, TextView tvTaxAmountLabel,
      TextView tvTaxAmountValue, TextView tvTotalAmountLabel, TextView tvTotalAmountValue,
      View vAmountsSeparator, View vMovementOriginSeparator, View vOriginButtonSeparator,
      View vWhite) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMovementOrigin = clMovementOrigin;
    this.clOriginButton = clOriginButton;
    this.clRoot = clRoot;
    this.groupMovementAmount = groupMovementAmount;
    this.ibBack = ibBack;
    this.ivIcon = ivIcon;
    this.ivRightArrow = ivRightArrow;
    this.llExtraInfo = llExtraInfo;
    this.rvTaxDetails = rvTaxDetails;
    this.srlSwipe = srlSwipe;
    this.tbShowTaxDetails = tbShowTaxDetails;
    this.tvCommissionAmountLabel = tvCommissionAmountLabel;
    this.tvCommissionAmountValue = tvCommissionAmountValue;
    this.tvFinancialCostAmountValue = tvFinancialCostAmountValue;
    this.tvFinancialCostLabel = tvFinancialCostLabel;
    this.tvFinancialCostTaxAmountValue = tvFinancialCostTaxAmountValue;
    this.tvFinancialCostTaxLabel = tvFinancialCostTaxLabel;
    this.tvMovementDate = tvMovementDate;
    this.tvMovementLabel = tvMovementLabel;
    this.tvMovementValue = tvMovementValue;
    this.tvNetAmountLabel = tvNetAmountLabel;
    this.tvNetAmountValue = tvNetAmountValue;
    this.tvOriginDate = tvOriginDate;
    this.tvOriginLabel = tvOriginLabel;
    this.tvRetentionsLabel = tvRetentionsLabel;
    this.tvTaxAmountLabel = tvTaxAmountLabel;
    this.tvTaxAmountValue = tvTaxAmountValue;
    this.tvTotalAmountLabel = tvTotalAmountLabel;
    this.tvTotalAmountValue = tvTotalAmountValue;
    this.vAmountsSeparator = vAmountsSeparator;
    this.vMovementOriginSeparator = vMovementOriginSeparator;
    this.vOriginButtonSeparator = vOriginButtonSeparator;
    this.vWhite = vWhite;
  }

  /**
   * Abstract so the subclass can store the model, mark it dirty and request a rebind. Null is
   * accepted; the next bind then passes null values to every adapter.
   */
  public abstract void setViewModel(@Nullable VelneLorViewModel viewModel);

  @Nullable
  public VelneLorViewModel getViewModel() {
    // Returns null until setViewModel has been called.
    return mViewModel;
  }

  @NonNull
  public static JalvoNoFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the layout under an optional parent. attachToRoot decides whether the new view is
    // added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static JalvoNoFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, which the deprecated overload turns into a null root and no
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static JalvoNoFragmentLayoutBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from movement_details_fragment_layout instead of
    // inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static JalvoNoFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the next overload, which is where the layout resource is
    // chosen.
    return ViewDataBinding.<JalvoNoFragmentLayoutBinding>inflateInternal(inflater, R.layout.movement_details_fragment_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static JalvoNoFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<JalvoNoFragmentLayoutBinding>inflateInternal(inflater, R.layout.movement_details_fragment_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static JalvoNoFragmentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for the given view against this layout, then casts the
    // result to this type.
    return (JalvoNoFragmentLayoutBinding)bind(component, view, R.layout.movement_details_fragment_layout);
  }
}
