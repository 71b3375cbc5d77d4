/*
 * Base binding for R.layout.deposits_list_layout with three handles: a RecyclerView, an included
 * empty-state layout held as its own EmptyListViewBinding, and the root FrameLayout. It has no
 * variables. Callers obtain it through the static factories keyed by that layout id and then work
 * with the views directly.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvaza.mpossdk.R;

public abstract class DepositsListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView depositRecyclerView;

  /**
   * Holds the binding of the included empty-state layout, which the subclass builds from the
   * included root view.
   */
  @NonNull
  public final EmptyListViewBinding emptyDetail;

  @NonNull
  public final FrameLayout mainLayout;


  /**
   * The arguments follow the field order, and the subclass passes the root FrameLayout as
   * mainLayout.
   */
  protected DepositsListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView depositRecyclerView,
      EmptyListViewBinding emptyDetail,
      FrameLayout mainLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.depositRecyclerView = depositRecyclerView;
    this.emptyDetail = emptyDetail;
    this.mainLayout = mainLayout;
  }

  @NonNull
  public static DepositsListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DepositsListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DepositsListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Returns the concrete binding the library builds for this layout id.
    return ViewDataBinding.<DepositsListLayoutBinding>inflateInternal(inflater, R.layout.deposits_list_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DepositsListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DepositsListLayoutBinding>inflateInternal(inflater, R.layout.deposits_list_layout, null, false, component);
  }

  /**
   * Expects the root of an inflated deposits_list_layout, because the two-argument bind resolves
   * the binding by that layout id.
   */
  public static DepositsListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DepositsListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (DepositsListLayoutBinding)bind(component, view, R.layout.deposits_list_layout);
  }
}
