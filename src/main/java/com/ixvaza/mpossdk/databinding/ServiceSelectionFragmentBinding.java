/*
 * Exposes the service selection screen: a FrameLayout container, a RecyclerView of services and a
 * Toolbar, plus one bindable CompanyDetailViewModel held in mViewmodel. setViewmodel is left to
 * the implementation, and getViewmodel returns the last value set, possibly null. The static
 * inflate and bind overloads add the default binding component where it is missing and delegate to
 * ViewDataBinding with the service_selection_fragment layout, so callers get the three views cast
 * to their types.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.payments.CompanyDetailViewModel;
import com.ixvaza.mpossdk.R;

public abstract class ServiceSelectionFragmentBinding extends ViewDataBinding {
  /**
   * Root view of the layout, stored in slot 0 by the implementation.
   */
  @NonNull
  public final FrameLayout container;

  /**
   * The service list; the layout sets no adapter through binding, so callers attach one through
   * this field.
   */
  @NonNull
  public final RecyclerView rvServices;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected CompanyDetailViewModel mViewmodel;


  /**
   * Receives the views already located in the inflated tree and keeps them in final fields.
   */
  protected ServiceSelectionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container,
      RecyclerView rvServices,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.rvServices = rvServices;
    this.toolbar = toolbar;
  }

  public abstract void setViewmodel(@Nullable CompanyDetailViewModel viewmodel);

  @Nullable
  public CompanyDetailViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ServiceSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ServiceSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot keep their LayoutInflater meaning.
    return ViewDataBinding.<ServiceSelectionFragmentBinding>inflateInternal(inflater, R.layout.service_selection_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ServiceSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ServiceSelectionFragmentBinding>inflateInternal(inflater, R.layout.service_selection_fragment, null, false, component);
  }

  public static ServiceSelectionFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServiceSelectionFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // bind finds or creates the binding for view under this layout id; the cast relies on that
    // layout mapping to this class.
    return (ServiceSelectionFragmentBinding)bind(component, view, R.layout.service_selection_fragment);
  }
}
