/*
 * Holds the views of the account movements screen (root and tab containers, a back button, a tab
 * strip with its title, a label, and a RecyclerView inside a list frame) and a single bindable
 * WalletViewModel. Callers create the binding through inflate or attach it through bind; every
 * path resolves R.layout.account_movements_layout. The subclass implements setViewModel and
 * connects the view model to the views that use it, while the list, tabs and labels are exposed
 * for callers to fill directly.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvaza.mpossdk.R;
import com.google.android.material.tabs.TabLayout;

import wallet.home.WalletViewModel;

public abstract class AccountMovementsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clTabs;

  @NonNull
  public final FrameLayout flList;

  @NonNull
  public final ImageButton ibBack;

  /**
   * Exposed for the caller to attach an adapter and layout manager; the binding itself sets
   * nothing on it.
   */
  @NonNull
  public final RecyclerView rvMovements;

  /**
   * Tab strip exposed for direct configuration; no bound value reaches it here.
   */
  @NonNull
  public final TabLayout tlTabs;

  @NonNull
  public final TextView tvMovementsLabel;

  @NonNull
  public final TextView tvTabsTitle;

  /**
   * The view model set through setViewModel; it may be null, and the getter returns it unchanged.
   */
  @Bindable
  protected WalletViewModel mViewModel;

  /**
   * Receives all eight view references in the same order as the fields, already resolved from the
   * hierarchy.
   */
  protected AccountMovementsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clRoot, ConstraintLayout clTabs, FrameLayout flList,
      ImageButton ibBack, RecyclerView rvMovements, TabLayout tlTabs, TextView tvMovementsLabel,
      TextView tvTabsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.clTabs = clTabs;
    this.flList = flList;
    this.ibBack = ibBack;
    this.rvMovements = rvMovements;
    this.tlTabs = tlTabs;
    this.tvMovementsLabel = tvMovementsLabel;
    this.tvTabsTitle = tvTabsTitle;
  }

  /**
   * Implementations store the view model and queue a rebind.
   */
  public abstract void setViewModel(@Nullable WalletViewModel viewModel);

  @Nullable
  public WalletViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AccountMovementsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot false the caller adds the returned root to a
    // parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AccountMovementsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountMovementsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here with the layout id, which builds the hierarchy and its
    // binding together.
    return ViewDataBinding.<AccountMovementsLayoutBinding>inflateInternal(inflater, R.layout.account_movements_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AccountMovementsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AccountMovementsLayoutBinding>inflateInternal(inflater, R.layout.account_movements_layout, null, false, component);
  }

  /**
   * Binds an already inflated screen view using the default component.
   */
  public static AccountMovementsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountMovementsLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AccountMovementsLayoutBinding)bind(component, view, R.layout.account_movements_layout);
  }
}
