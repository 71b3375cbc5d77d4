/*
 * Holds typed references to the views of the category_services_fragment layout and a bindable
 * CategoryServicesViewModel, but leaves how that model reaches the views to a concrete subclass
 * through the abstract setViewModel. Callers get an instance in one of two ways: the static
 * inflate overloads, which inflate R.layout.category_services_fragment, or bind, which attaches to
 * a view that is already inflated. The overloads that take no component fall back to
 * DataBindingUtil's default component. Every view field is final and assigned once in the
 * constructor.
 */
package com.ixvaza.featureServicespayment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvaza.featureServicespayment.R;
import com.ixvaza.featureServicespayment.presentation.services.CategoryServicesViewModel;

public abstract class CategoryServicesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrierHeader;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final RecyclerView rvServices;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written by the subclass's setViewModel and returned by getViewModel; it stays null until a
   * model is set.
   */
  @Bindable
  protected CategoryServicesViewModel mViewModel;

  /**
   * The view arguments arrive already resolved from the inflated hierarchy, and this constructor
   * only stores them.
   */
  protected CategoryServicesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierHeader, ConstraintLayout clRoot, ImageButton ibBack, RecyclerView rvServices,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierHeader = barrierHeader;
    this.clRoot = clRoot;
    this.ibBack = ibBack;
    this.rvServices = rvServices;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the model in mViewModel and schedule a rebind, so the views refresh on
   * the next binding pass instead of at once.
   */
  public abstract void setViewModel(@Nullable CategoryServicesViewModel viewModel);

  @Nullable
  public CategoryServicesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CategoryServicesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true and root is not null, the inflated layout is added to root,
    // following LayoutInflater's rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryServicesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CategoryServicesFragmentBinding>inflateInternal(inflater, R.layout.category_services_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CategoryServicesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryServicesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false returns an unattached hierarchy, and the caller must add the
    // root view itself.
    return ViewDataBinding.<CategoryServicesFragmentBinding>inflateInternal(inflater, R.layout.category_services_fragment, null, false, component);
  }

  public static CategoryServicesFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategoryServicesFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of category_services_fragment, and the result is cast to
    // this type.
    return (CategoryServicesFragmentBinding)bind(component, view, R.layout.category_services_fragment);
  }
}
