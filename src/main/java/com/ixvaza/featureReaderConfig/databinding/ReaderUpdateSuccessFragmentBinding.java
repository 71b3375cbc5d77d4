/*
 * Typed handle on the reader_update_success_fragment layout. It exposes no views and no bindable
 * variables; its only use is to inflate the layout or to wrap a view already inflated from it. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() on to the deprecated
 * ones, which call inflateInternal or the base bind with the layout id.
 */
package com.ixvaza.featureReaderConfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixvaza.featureReaderConfig.R;

public abstract class ReaderUpdateSuccessFragmentBinding extends ViewDataBinding {

  /**
   * Only the base arguments are taken, since there are no view fields to fill.
   */
  protected ReaderUpdateSuccessFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ReaderUpdateSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The success fragment calls this form with its container and false. The root then takes the
    // container's layout params, and the fragment framework does the attaching.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReaderUpdateSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReaderUpdateSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReaderUpdateSuccessFragmentBinding>inflateInternal(inflater, R.layout.reader_update_success_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ReaderUpdateSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ReaderUpdateSuccessFragmentBinding>inflateInternal(inflater, R.layout.reader_update_success_fragment, null, false, component);
  }

  /**
   * Returns the binding for a view already inflated from this layout, without inflating again.
   */
  public static ReaderUpdateSuccessFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReaderUpdateSuccessFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ReaderUpdateSuccessFragmentBinding)bind(component, view, R.layout.reader_update_success_fragment);
  }
}
