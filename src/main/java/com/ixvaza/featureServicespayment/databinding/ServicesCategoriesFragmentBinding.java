/*
 * Declares the binding for services_categories_fragment. It holds public references to the root, a
 * tab strip, a toolbar, the category RecyclerView, a progress loader with its background, and the
 * bindings of two included layouts. It also holds two bindable variables: a Boolean presentation
 * flag and the screen's view model. Callers obtain an instance through inflate or bind, then pass
 * values through the abstract setters, which the implementation overrides. Each getter returns
 * what its setter last stored, or null before any call.
 */
package com.ixvaza.featureServicespayment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvaza.featureServicespayment.R;
import com.ixvaza.featureServicespayment.presentation.categories.ServicesCategoriesViewModel;
import com.ixvaza.featureServicespayment.utils.ServicesCategoriesToolbar;
import com.google.android.material.tabs.TabLayout;

public abstract class ServicesCategoriesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final SearchServiceNotFoundBinding notFoundLayout;

  @NonNull
  public final SearchServicePresentationBinding presentationLayout;

  @NonNull
  public final ProgressBar progressLoader;

  @NonNull
  public final FrameLayout progressLoaderBackground;

  @NonNull
  public final RecyclerView rvServicesCategories;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ServicesCategoriesToolbar toolbar;

  @Bindable
  protected Boolean mPresentationVisibility;

  /**
   * Read by the implementation's executeBindings to find the service-type list that feeds
   * tabLayout.
   */
  @Bindable
  protected ServicesCategoriesViewModel mViewModel;

  protected ServicesCategoriesFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clRoot, SearchServiceNotFoundBinding notFoundLayout,
      SearchServicePresentationBinding presentationLayout, ProgressBar progressLoader,
      FrameLayout progressLoaderBackground, RecyclerView rvServicesCategories, TabLayout tabLayout,
      ServicesCategoriesToolbar toolbar) {
    // localFieldCount sizes the base class's table of observed fields. The implementation passes
    // 3: the two included bindings plus the view model's service-type observable.
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.notFoundLayout = notFoundLayout;
    this.presentationLayout = presentationLayout;
    this.progressLoader = progressLoader;
    this.progressLoaderBackground = progressLoaderBackground;
    this.rvServicesCategories = rvServicesCategories;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  /**
   * setVariable with BR.presentationVisibility also ends here.
   */
  public abstract void setPresentationVisibility(@Nullable Boolean presentationVisibility);

  @Nullable
  public Boolean getPresentationVisibility() {
    return mPresentationVisibility;
  }

  /**
   * Also reached from setVariable with BR.viewModel; the implementation marks the view model dirty
   * and requests a rebind.
   */
  public abstract void setViewModel(@Nullable ServicesCategoriesViewModel viewModel);

  @Nullable
  public ServicesCategoriesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ServicesCategoriesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ServicesCategoriesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServicesCategoriesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ServicesCategoriesFragmentBinding>inflateInternal(inflater, R.layout.services_categories_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ServicesCategoriesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment; the caller must add the returned binding's root to a hierarchy.
    return ViewDataBinding.<ServicesCategoriesFragmentBinding>inflateInternal(inflater, R.layout.services_categories_fragment, null, false, component);
  }

  public static ServicesCategoriesFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServicesCategoriesFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id chooses the binding class built for view, and the result is cast to this
    // abstract type.
    return (ServicesCategoriesFragmentBinding)bind(component, view, R.layout.services_categories_fragment);
  }
}
