/*
 * Typed handle on the views of the reader_lookup_item layout. It exposes the icon image and one
 * bindable ReaderDevice. Each static inflate or bind overload ends in
 * ViewDataBinding.inflateInternal or the base bind call with R.layout.reader_lookup_item. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() on to the ones
 * that take it. A concrete subclass implements setDevice, and getDevice only returns the mDevice
 * field that the setter writes.
 */
package com.ixvaza.featureReaderConfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixvaza.featureReaderConfig.R;
import reader.ReaderDevice;

public abstract class ReaderLookupItemBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the located views and never reassigned.
   */
  @NonNull
  public final ImageView icon;

  @Bindable
  protected ReaderDevice mDevice;


  protected ReaderLookupItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
  }

  public abstract void setDevice(@Nullable ReaderDevice device);

  @Nullable
  public ReaderDevice getDevice() {
    return mDevice;
  }

  @NonNull
  public static ReaderLookupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing the parent with attachToRoot false lets the inflater take layout params from that
    // parent without adding the view to it, so the caller still attaches the item.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReaderLookupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReaderLookupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReaderLookupItemBinding>inflateInternal(inflater, R.layout.reader_lookup_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ReaderLookupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ReaderLookupItemBinding>inflateInternal(inflater, R.layout.reader_lookup_item, null, false, component);
  }

  /**
   * Takes a view that was already inflated from reader_lookup_item and returns its binding without
   * inflating again.
   */
  public static ReaderLookupItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReaderLookupItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ReaderLookupItemBinding)bind(component, view, R.layout.reader_lookup_item);
  }
}
