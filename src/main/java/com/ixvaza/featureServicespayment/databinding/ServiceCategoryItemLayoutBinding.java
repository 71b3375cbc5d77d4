/*
 * Holds typed references to the root ConstraintLayout, a RecyclerView and a title TextView of
 * service_category_item_layout, and gives static factories that either inflate that layout or
 * attach to a view already inflated from it. Each overload without a component argument forwards
 * to its component-taking twin with DataBindingUtil's default component. Those twins end in
 * ViewDataBinding's inflateInternal or bind, keyed by R.layout.service_category_item_layout. The
 * concrete subclass fills the final fields through the protected constructor.
 */
package com.ixvaza.featureServicespayment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvaza.featureServicespayment.R;

public abstract class ServiceCategoryItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final RecyclerView rvServicesList;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the implementation passes 0
   * because this layout observes nothing.
   */
  protected ServiceCategoryItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, RecyclerView rvServicesList, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.rvServicesList = rvServicesList;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ServiceCategoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflated root is added to root only when attachToRoot is true; otherwise root, if given,
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ServiceCategoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceCategoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ServiceCategoryItemLayoutBinding>inflateInternal(inflater, R.layout.service_category_item_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ServiceCategoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the view comes back detached and the caller must add
    // binding.getRoot() to a hierarchy itself.
    return ViewDataBinding.<ServiceCategoryItemLayoutBinding>inflateInternal(inflater, R.layout.service_category_item_layout, null, false, component);
  }

  public static ServiceCategoryItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServiceCategoryItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base bind which binding class to build for view, and the result is
    // cast to this abstract type.
    return (ServiceCategoryItemLayoutBinding)bind(component, view, R.layout.service_category_item_layout);
  }
}
