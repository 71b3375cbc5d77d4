/*
 * Declares the binding for one service company list row, whose only bindable variable is a
 * ServiceSelection kept in mService. Subclasses implement setService; the shown implementation
 * stores the selection and schedules a rebind, while getService returns the last value set,
 * possibly null. The static inflate and bind overloads add the default binding component where it
 * is missing and delegate to ViewDataBinding with the service_company_item_layout resource.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixvaza.mpossdk.R;
import walletpay.ServiceSelection;

public abstract class ServiceCompanyItemLayoutBinding extends ViewDataBinding {
  @Bindable
  protected ServiceSelection mService;


  /**
   * Takes no views because the row's views are private to the implementation.
   */
  protected ServiceCompanyItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setService(@Nullable ServiceSelection service);

  @Nullable
  public ServiceSelection getService() {
    return mService;
  }

  @NonNull
  public static ServiceCompanyItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ServiceCompanyItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceCompanyItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Returns a ServiceCompanyItemLayoutBinding whose views come from service_company_item_layout.
    return ViewDataBinding.<ServiceCompanyItemLayoutBinding>inflateInternal(inflater, R.layout.service_company_item_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ServiceCompanyItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ServiceCompanyItemLayoutBinding>inflateInternal(inflater, R.layout.service_company_item_layout, null, false, component);
  }

  public static ServiceCompanyItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServiceCompanyItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ServiceCompanyItemLayoutBinding)bind(component, view, R.layout.service_company_item_layout);
  }
}
