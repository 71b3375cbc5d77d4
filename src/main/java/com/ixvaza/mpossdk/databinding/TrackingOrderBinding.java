/*
 * Declares the views of the tracking_order layout (an address text, an image, and two order-number
 * texts) and a slot for the TrackingCodeViewModel they show, leaving binding logic to a concrete
 * subclass. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.tracking_order, and both bind overloads end in the library's bind with that ID. A
 * parent binding that includes this layout can call setViewModel on it to share its model.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;

import tracking.TrackingCodeViewModel;

public abstract class TrackingOrderBinding extends ViewDataBinding {
  @NonNull
  public final TextView trackingOrderAddressText;

  @NonNull
  public final AppCompatImageView trackingOrderImage;

  @NonNull
  public final TextView trackingOrderNumber;

  @NonNull
  public final TextView trackingOrderNumberText;

  /**
   * Holds the model given to setViewModel. It stays null until one is set, and getViewModel
   * returns it unchanged.
   */
  @Bindable
  protected TrackingCodeViewModel mViewModel;

  /**
   * The subclass passes these four views in this order after mapping the layout, and the fields
   * never change after construction.
   */
  protected TrackingOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView trackingOrderAddressText, AppCompatImageView trackingOrderImage,
      TextView trackingOrderNumber, TextView trackingOrderNumberText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.trackingOrderAddressText = trackingOrderAddressText;
    this.trackingOrderImage = trackingOrderImage;
    this.trackingOrderNumber = trackingOrderNumber;
    this.trackingOrderNumberText = trackingOrderNumberText;
  }

  /**
   * Implementations record the model and request a rebind, so the texts update on the next
   * bindings pass rather than immediately.
   */
  public abstract void setViewModel(@Nullable TrackingCodeViewModel viewModel);

  @Nullable
  public TrackingCodeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TrackingOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with the default component; the caller must add the returned root to a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TrackingOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrackingOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the inflated root to root only when attachToRoot is true, and casts the result to this
    // type.
    return ViewDataBinding.<TrackingOrderBinding>inflateInternal(inflater, R.layout.tracking_order, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TrackingOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is never attached here.
    return ViewDataBinding.<TrackingOrderBinding>inflateInternal(inflater, R.layout.tracking_order, null, false, component);
  }

  public static TrackingOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrackingOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // Runs ViewDataBinding's static bind for the tracking_order layout on an existing view and
    // narrows the result to this type.
    return (TrackingOrderBinding)bind(component, view, R.layout.tracking_order);
  }
}
