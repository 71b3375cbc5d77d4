/*
 * Base type for the search_service_presentation layout, which holds no views or variables. Its
 * inflate and bind overloads all route through ViewDataBinding with that layout id. When no
 * component is given, they fall back to the default binding component.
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

public abstract class SearchServicePresentationBinding extends ViewDataBinding {

  /**
   * Subclasses give the number of observables they watch; the one for this layout passes 0.
   */
  protected SearchServicePresentationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SearchServicePresentationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchServicePresentationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchServicePresentationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a null parent and attachToRoot false, as the overload below passes, the layout is
    // inflated without being attached anywhere.
    return ViewDataBinding.<SearchServicePresentationBinding>inflateInternal(inflater, R.layout.search_service_presentation, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SearchServicePresentationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SearchServicePresentationBinding>inflateInternal(inflater, R.layout.search_service_presentation, null, false, component);
  }

  public static SearchServicePresentationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchServicePresentationBinding bind(@NonNull View view, @Nullable Object component) {
    // bind does not inflate; the view must already be the root of this layout for the cast to
    // hold.
    return (SearchServicePresentationBinding)bind(component, view, R.layout.search_service_presentation);
  }
}
