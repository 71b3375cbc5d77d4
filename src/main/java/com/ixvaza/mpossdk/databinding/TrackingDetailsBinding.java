/*
 * Declares the typed view fields and the view-model slot for the tracking_details layout, and
 * leaves the binding logic to concrete subclasses. Every inflate overload reaches
 * ViewDataBinding.inflateInternal with R.layout.tracking_details. Both bind overloads reach the
 * library's bind with that layout ID, so callers get whichever subclass the data binding library
 * maps to it. The non-deprecated overloads fill in DataBindingUtil's default component.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvaza.mpossdk.R;

import tracking.TrackingCodeViewModel;

public abstract class TrackingDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final FrameLayout trackingError;

  @NonNull
  public final FrameLayout trackingOrderData;

  @NonNull
  public final RecyclerView trackingStatusList;

  /**
   * This is the last model given to setViewModel. It stays null until a subclass setter runs, and
   * getViewModel returns it unchanged.
   */
  @Bindable
  protected TrackingCodeViewModel mViewModel;

  /**
   * Subclasses pass views taken from their mapped bindings array. One variant passes null for
   * guidelineCenter, so code that uses that field must not assume it is set.
   */
  protected TrackingDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, Guideline guidelineCenter, FrameLayout trackingError,
      FrameLayout trackingOrderData, RecyclerView trackingStatusList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.guidelineCenter = guidelineCenter;
    this.trackingError = trackingError;
    this.trackingOrderData = trackingOrderData;
    this.trackingStatusList = trackingStatusList;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind. The views change on the
   * next bindings pass, not during this call.
   */
  public abstract void setViewModel(@Nullable TrackingCodeViewModel viewModel);

  @Nullable
  public TrackingCodeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TrackingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TrackingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrackingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. The result is cast to this type,
    // so the layout must map to a TrackingDetailsBinding subclass.
    return ViewDataBinding.<TrackingDetailsBinding>inflateInternal(inflater, R.layout.tracking_details, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TrackingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TrackingDetailsBinding>inflateInternal(inflater, R.layout.tracking_details, null, false, component);
  }

  public static TrackingDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrackingDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the static bind inherited from ViewDataBinding, keyed by the layout ID, and
    // narrows the result to this type.
    return (TrackingDetailsBinding)bind(component, view, R.layout.tracking_details);
  }
}
