/*
 * Abstract data-binding entry point for the loading_item_list_layout resource. Every inflate and
 * bind overload ends in ViewDataBinding.inflateInternal or the library's bind with that layout id.
 * When the caller passes no component, DataBindingUtil's default component is filled in. Callers
 * get back this abstract type, and the data-binding library picks the concrete subclass from the
 * layout id.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;

public abstract class LoadingItemListLayoutBinding extends ViewDataBinding {
  protected LoadingItemListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LoadingItemListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, which passes attachToRoot through to
    // inflateInternal, so with true the new view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoadingItemListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, because the two-argument overload passes a null parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoadingItemListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoadingItemListLayoutBinding>inflateInternal(inflater, R.layout.loading_item_list_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LoadingItemListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LoadingItemListLayoutBinding>inflateInternal(inflater, R.layout.loading_item_list_layout, null, false, component);
  }

  public static LoadingItemListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoadingItemListLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library's bind returns a general ViewDataBinding for this layout id, so the result is
    // cast to this type.
    return (LoadingItemListLayoutBinding)bind(component, view, R.layout.loading_item_list_layout);
  }
}
