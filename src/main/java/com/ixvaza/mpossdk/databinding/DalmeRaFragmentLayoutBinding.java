/*
 * Defines the abstract data binding for the pending movements fragment layout, exposing its eight
 * views as final fields and holding a bindable view model. Every static factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.pending_movements_fragment_layout. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads that take one. The concrete subclass implements setViewModel and performs the view
 * updates.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvaza.mpossdk.R;

import dalmera.DalmeRaViewModel;

public abstract class DalmeRaFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clList;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout srlSwipe;

  @NonNull
  public final TextView tvListTitle;

  @NonNull
  public final TextView tvPendingAmountLabel;

  @NonNull
  public final TextView tvPendingAmountValue;

  /**
   * Written by the subclass's setViewModel and returned unchanged by getViewModel, so it is null
   * until a model is set.
   */
  @Bindable
  protected DalmeRaViewModel mViewModel;

  /**
   * Receives views the subclass has already found in the hierarchy; _localFieldCount is how many
   * observable slots the base class reserves for this binding.
   */
  protected DalmeRaFragmentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clList, ConstraintLayout clRoot,
      ImageButton ibBack, RecyclerView rvList, SwipeRefreshLayout srlSwipe, TextView tvListTitle,
      TextView tvPendingAmountLabel, TextView tvPendingAmountValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clList = clList;
    this.clRoot = clRoot;
    this.ibBack = ibBack;
    this.rvList = rvList;
    this.srlSwipe = srlSwipe;
    this.tvListTitle = tvListTitle;
    this.tvPendingAmountLabel = tvPendingAmountLabel;
    this.tvPendingAmountValue = tvPendingAmountValue;
  }

  /**
   * The subclass stores the model, marks it dirty and schedules a rebind, so views update on the
   * next frame rather than inside this call.
   */
  public abstract void setViewModel(@Nullable DalmeRaViewModel viewModel);

  @Nullable
  public DalmeRaViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DalmeRaFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent still supplies layout params for the root, but the
    // caller must add the view itself.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DalmeRaFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DalmeRaFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DalmeRaFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // All inflating overloads converge here with the fixed layout id; the returned binding comes
    // from the component's mapping for that layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.pending_movements_fragment_layout,
        parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static DalmeRaFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToParent false, so the root is inflated detached and its XML
    // layout params are not resolved against any container.
    return ViewDataBinding.<DalmeRaFragmentLayoutBinding>inflateInternal(inflater, R.layout.pending_movements_fragment_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DalmeRaFragmentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout; the cast assumes that layout maps to this
    // binding type.
    return (DalmeRaFragmentLayoutBinding)bind(component, view, R.layout.pending_movements_fragment_layout);
  }
}
