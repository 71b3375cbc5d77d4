/*
 * Declares the binding for a single company row: an ImageView logo, an AppCompatTextView name and
 * one bindable Company variable. Inflate overloads route to ViewDataBinding.inflateInternal with
 * R.layout.company_list_item, and bind overloads route to ViewDataBinding.bind with the same id.
 * Both use DataBindingUtil.getDefaultComponent() when no component is given. setCompany is
 * abstract; CompanyListItemBindingImpl implements it by writing the company name into the name
 * view.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;
import com.model.ixvaza.mitaVan.model.Company;

public abstract class CompanyListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView logo;

  @NonNull
  public final AppCompatTextView name;

  /**
   * Backing field for getCompany; CompanyListItemBindingImpl.setCompany writes it and its
   * executeBindings reads it to fill name.
   */
  @Bindable
  protected Company mCompany;

  protected CompanyListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logo, AppCompatTextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logo = logo;
    this.name = name;
  }

  public abstract void setCompany(@Nullable Company company);

  @Nullable
  public Company getCompany() {
    return mCompany;
  }

  @NonNull
  public static CompanyListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CompanyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CompanyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CompanyListItemBinding>inflateInternal(inflater, R.layout.company_list_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CompanyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row gets no container layout params until it is attached
    // elsewhere, for example by a RecyclerView.
    return ViewDataBinding.<CompanyListItemBinding>inflateInternal(inflater, R.layout.company_list_item, null, false, component);
  }

  public static CompanyListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CompanyListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from company_list_item, the layout id handed to
    // ViewDataBinding.bind.
    return (CompanyListItemBinding)bind(component, view, R.layout.company_list_item);
  }
}
