/*
 * Declares the views of the tracking_error layout (two text views, an image and a button) and a
 * slot for the TrackingCodeViewModel they display. The binding work lives in a concrete subclass.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with R.layout.tracking_error, and
 * both bind overloads end in the library's bind with that ID. The overloads without a component
 * use DataBindingUtil's default.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;

import tracking.TrackingCodeViewModel;

public abstract class TrackingErrorBinding extends ViewDataBinding {
  @NonNull
  public final TextView errorDescription;

  @NonNull
  public final AppCompatImageView errorImg;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final AppCompatButton understoodButton;

  /**
   * Holds the model last given to setViewModel; it is null until one is set.
   */
  @Bindable
  protected TrackingCodeViewModel mViewModel;

  /**
   * The subclass passes these views in the order description, image, title, button, taken from its
   * mapped bindings array.
   */
  protected TrackingErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView errorDescription, AppCompatImageView errorImg, TextView errorTitle,
      AppCompatButton understoodButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorDescription = errorDescription;
    this.errorImg = errorImg;
    this.errorTitle = errorTitle;
    this.understoodButton = understoodButton;
  }

  /**
   * The concrete setter records the model and schedules a rebind. It does not touch the views
   * directly.
   */
  public abstract void setViewModel(@Nullable TrackingCodeViewModel viewModel);

  @Nullable
  public TrackingCodeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TrackingErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TrackingErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrackingErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new view is added to root. The result is cast to this type
    // from whatever the library maps to the layout.
    return ViewDataBinding.<TrackingErrorBinding>inflateInternal(inflater, R.layout.tracking_error, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TrackingErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TrackingErrorBinding>inflateInternal(inflater, R.layout.tracking_error, null, false, component);
  }

  public static TrackingErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrackingErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the result of ViewDataBinding's static bind for the tracking_error layout to this
    // type.
    return (TrackingErrorBinding)bind(component, view, R.layout.tracking_error);
  }
}
