/*
 * Declares the data-binding contract for the companies-and-balance screen. It holds final
 * references to the balance and code texts, the company RecyclerView, the search box, the
 * load-funds button and a no-funds panel, plus one bindable CompanySelectionViewModel variable.
 * Every static inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.companies_and_balance_fragment, and both bind overloads go through ViewDataBinding.bind
 * with the same layout id. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). The class is abstract, and setViewmodel is left to a
 * subclass.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvaza.mpossdk.R;

import app.payments.CompanySelectionViewModel;

public abstract class CompaniesAndBalanceFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView description;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView listTitle;

  @NonNull
  public final AppCompatButton loadFundsButton;

  @NonNull
  public final FrameLayout mainFrame;

  @NonNull
  public final TextView noFundsDescription;

  @NonNull
  public final ConstraintLayout noFundsLayout;

  @NonNull
  public final RecyclerView rvCompanies;

  @NonNull
  public final SearchView svSearchCompany;

  /**
   * Backing field returned by getViewmodel; it stays null until a subclass assigns it.
   */
  @Bindable
  protected CompanySelectionViewModel mViewmodel;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, which sizes its table of observed
   * fields from it.
   */
  protected CompaniesAndBalanceFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView balance, TextView code, TextView description, View divider,
      TextView listTitle, AppCompatButton loadFundsButton, FrameLayout mainFrame,
      TextView noFundsDescription, ConstraintLayout noFundsLayout, RecyclerView rvCompanies,
      SearchView svSearchCompany) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balance = balance;
    this.code = code;
    this.description = description;
    this.divider = divider;
    this.listTitle = listTitle;
    this.loadFundsButton = loadFundsButton;
    this.mainFrame = mainFrame;
    this.noFundsDescription = noFundsDescription;
    this.noFundsLayout = noFundsLayout;
    this.rvCompanies = rvCompanies;
    this.svSearchCompany = svSearchCompany;
  }

  public abstract void setViewmodel(@Nullable CompanySelectionViewModel viewmodel);

  @Nullable
  public CompanySelectionViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static CompaniesAndBalanceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CompaniesAndBalanceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CompaniesAndBalanceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root serves as the parent for layout params, and when attachToRoot is true the inflated view
    // is added to root, as with LayoutInflater.
    return ViewDataBinding.<CompaniesAndBalanceFragmentBinding>inflateInternal(inflater, R.layout.companies_and_balance_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CompaniesAndBalanceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CompaniesAndBalanceFragmentBinding>inflateInternal(inflater, R.layout.companies_and_balance_fragment, null, false, component);
  }

  public static CompaniesAndBalanceFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CompaniesAndBalanceFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view was inflated from companies_and_balance_fragment, since
    // ViewDataBinding.bind chooses the binding class by the layout id passed here.
    return (CompaniesAndBalanceFragmentBinding)bind(component, view, R.layout.companies_and_balance_fragment);
  }
}
