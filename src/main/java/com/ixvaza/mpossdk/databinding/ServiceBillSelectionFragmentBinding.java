/*
 * Declares the data-binding class for service_bill_selection_fragment, covering the views the
 * layout gives ids to plus a BillsViewModel variable that the layout's expressions read. The class
 * is abstract, and the static inflate and bind methods go through ViewDataBinding, which creates
 * the concrete subclass for this layout. That subclass implements setViewmodel. The overloads
 * without a component argument pass DataBindingUtil's default component to the deprecated
 * overloads that take one.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvaza.mpossdk.R;
import com.google.android.material.appbar.AppBarLayout;

import app.payments.BillsViewModel;

public abstract class ServiceBillSelectionFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView availableToPaySubtitle;

  @NonNull
  public final Button bBackToStart;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clRootPendingReceipts;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView newPendingReceiptsToPaySubtitle;

  @NonNull
  public final RecyclerView rvPendingReceiptsToPay;

  @NonNull
  public final RecyclerView rvReceiptsAvailableToPay;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEmptyText;

  @Bindable
  protected BillsViewModel mViewmodel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks; the
   * views arrive already found and cast by the subclass.
   */
  protected ServiceBillSelectionFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, TextView availableToPaySubtitle,
      Button bBackToStart, ConstraintLayout clEmpty, ConstraintLayout clMain,
      ConstraintLayout clRootPendingReceipts, FrameLayout container, ImageView ivIcon,
      TextView newPendingReceiptsToPaySubtitle, RecyclerView rvPendingReceiptsToPay,
      RecyclerView rvReceiptsAvailableToPay, Toolbar toolbar, TextView tvEmptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.availableToPaySubtitle = availableToPaySubtitle;
    this.bBackToStart = bBackToStart;
    this.clEmpty = clEmpty;
    this.clMain = clMain;
    this.clRootPendingReceipts = clRootPendingReceipts;
    this.container = container;
    this.ivIcon = ivIcon;
    this.newPendingReceiptsToPaySubtitle = newPendingReceiptsToPaySubtitle;
    this.rvPendingReceiptsToPay = rvPendingReceiptsToPay;
    this.rvReceiptsAvailableToPay = rvReceiptsAvailableToPay;
    this.toolbar = toolbar;
    this.tvEmptyText = tvEmptyText;
  }

  /**
   * Implemented by the generated subclass, which marks its bindings dirty and schedules a rebind;
   * null is accepted and leaves the expressions with no model to read.
   */
  public abstract void setViewmodel(@Nullable BillsViewModel viewmodel);

  @Nullable
  public BillsViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ServiceBillSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ServiceBillSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  @NonNull
  public static ServiceBillSelectionFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ServiceBillSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for its root; with
    // attachToRoot true the tree is also added to root.
    return ViewDataBinding.<ServiceBillSelectionFragmentBinding>inflateInternal(inflater, R.layout.service_bill_selection_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ServiceBillSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must place the returned root.
    return ViewDataBinding.<ServiceBillSelectionFragmentBinding>inflateInternal(inflater, R.layout.service_bill_selection_fragment, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ServiceBillSelectionFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind(component, view, layoutId) builds the binding for an already inflated
    // view and expects that view to come from service_bill_selection_fragment.
    return (ServiceBillSelectionFragmentBinding)bind(component, view, R.layout.service_bill_selection_fragment);
  }
}
