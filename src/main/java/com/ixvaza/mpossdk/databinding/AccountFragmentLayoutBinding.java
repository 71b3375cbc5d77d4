/*
 * Typed data-binding base for the account fragment layout, exposing that layout's views as final
 * fields and holding two bindable view models. The static inflate and bind methods resolve to
 * R.layout.account_fragment_layout through ViewDataBinding and return an instance of this type.
 * The view-model setters are abstract, and this class never writes mViewModel or mHomeViewModel
 * itself, so the getters return only what an implementing subclass has stored.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvaza.mpossdk.R;

import wallet.home.WalletViewModel;

import main.view.home2.HomeViewModel;

public abstract class AccountFragmentLayoutBinding extends ViewDataBinding {
  public final LinearLayout buttonCashIn;

  public final LinearLayout buttonCashOut;

  public final LinearLayout buttonWithdraw;

  public final ConstraintLayout clAccountData;

  public final ConstraintLayout clCards;

  public final ConstraintLayout clPendingBalance;

  public final ConstraintLayout clRoot;

  public final CoordinatorLayout coordinator;

  public final Guideline guideline;

  public final AppCompatImageButton ibShowBalance;

  public final ImageView ivCard;

  public final AppCompatImageView ivCardArrow;

  public final AppCompatImageView ivCaretPendingBalance;

  /**
   * A nested binding object rather than a View, giving access to the views of the movements layout
   * through its own fields.
   */
  public final AccountMovementsLayoutBinding lMovements;

  public final LinearLayout layoutActions;

  public final SwipeRefreshLayout srlSwipe;

  public final TextView tvBalanceAmount;

  public final TextView tvBalanceAmountLabel;

  public final TextView tvPendingBalanceAmountLabel;

  public final TextView tvUserName;

  /**
   * Protected so a subclass setter can store the model; getViewModel returns it unchanged and
   * returns null until one is set.
   */
  @Bindable
  protected WalletViewModel mViewModel;

  @Bindable
  protected HomeViewModel mHomeViewModel;

  /**
   * The subclass passes in views already found in the inflated layout; each field is assigned once
   * here and is final afterwards.
   */
  protected AccountFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonCashIn, LinearLayout buttonCashOut, LinearLayout buttonWithdraw,
      ConstraintLayout clAccountData, ConstraintLayout clCards, ConstraintLayout clPendingBalance,
      ConstraintLayout clRoot, CoordinatorLayout coordinator, Guideline guideline,
      AppCompatImageButton ibShowBalance, ImageView ivCard, AppCompatImageView ivCardArrow,
      AppCompatImageView ivCaretPendingBalance, AccountMovementsLayoutBinding lMovements,
      LinearLayout layoutActions, SwipeRefreshLayout srlSwipe, TextView tvBalanceAmount,
      TextView tvBalanceAmountLabel, TextView tvPendingBalanceAmountLabel, TextView tvUserName) {
    // The root view and local field count go to ViewDataBinding, which manages binding state for
    // this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCashIn = buttonCashIn;
    this.buttonCashOut = buttonCashOut;
    this.buttonWithdraw = buttonWithdraw;
    this.clAccountData = clAccountData;
    this.clCards = clCards;
    this.clPendingBalance = clPendingBalance;
    this.clRoot = clRoot;
    this.coordinator = coordinator;
    this.guideline = guideline;
    this.ibShowBalance = ibShowBalance;
    this.ivCard = ivCard;
    this.ivCardArrow = ivCardArrow;
    this.ivCaretPendingBalance = ivCaretPendingBalance;
    this.lMovements = lMovements;
    this.layoutActions = layoutActions;
    this.srlSwipe = srlSwipe;
    this.tvBalanceAmount = tvBalanceAmount;
    this.tvBalanceAmountLabel = tvBalanceAmountLabel;
    this.tvPendingBalanceAmountLabel = tvPendingBalanceAmountLabel;
    this.tvUserName = tvUserName;
  }

  /**
   * Left abstract so the concrete binding decides how setting the model updates the views.
   */
  public abstract void setViewModel(WalletViewModel viewModel);

  public WalletViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setHomeViewModel(HomeViewModel homeViewModel);

  public HomeViewModel getHomeViewModel() {
    return mHomeViewModel;
  }

  public static AccountFragmentLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and forwards root and attachToRoot unchanged to the
    // deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static AccountFragmentLayoutBinding inflate(LayoutInflater inflater) {
    // With no root given, the layout is inflated unattached, as the deprecated overload passes
    // null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountFragmentLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The layout id is fixed, so whatever is inflated is always account_fragment_layout, cast to
    // this type.
    return ViewDataBinding.<AccountFragmentLayoutBinding>inflateInternal(inflater, R.layout.account_fragment_layout, root, attachToRoot, component);
  }

  @Deprecated
  public static AccountFragmentLayoutBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null root means the inflated view takes no layout parameters from a parent and is not
    // attached to one.
    return ViewDataBinding.<AccountFragmentLayoutBinding>inflateInternal(inflater, R.layout.account_fragment_layout, null, false, component);
  }

  public static AccountFragmentLayoutBinding bind(View view) {
    // The view must be the root of an inflated account_fragment_layout for the binding to match.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountFragmentLayoutBinding bind(View view, Object component) {
    // Passes the fixed layout id so the returned binding is checked against that layout before the
    // cast.
    return (AccountFragmentLayoutBinding)bind(component, view, R.layout.account_fragment_layout);
  }
}
