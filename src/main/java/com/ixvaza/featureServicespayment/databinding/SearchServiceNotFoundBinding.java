/*
 * Base type for the search_service_not_found layout, which has no variables or named views. Each
 * inflate overload ends in inflateInternal with that layout id, and bind wraps a view that is
 * already inflated. All of them use the default binding component unless one is passed in.
 */
package com.ixvaza.featureServicespayment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixvaza.featureServicespayment.R;

public abstract class SearchServiceNotFoundBinding extends ViewDataBinding {

  /**
   * _localFieldCount is how many observables the subclass watches; the subclass for this layout
   * passes 0.
   */
  protected SearchServiceNotFoundBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SearchServiceNotFoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchServiceNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchServiceNotFoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The object returned is the concrete binding chosen for this layout id; the type argument
    // only fixes the declared return type.
    return ViewDataBinding.<SearchServiceNotFoundBinding>inflateInternal(inflater, R.layout.search_service_not_found, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SearchServiceNotFoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SearchServiceNotFoundBinding>inflateInternal(inflater, R.layout.search_service_not_found, null, false, component);
  }

  public static SearchServiceNotFoundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchServiceNotFoundBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding found for this layout id being of this type.
    return (SearchServiceNotFoundBinding)bind(component, view, R.layout.search_service_not_found);
  }
}
