/*
 * Binding base for the reader_qpos_test_activity layout, which exposes no views and no variables.
 * It only offers the inflate and bind factories, so callers get little beyond the root view that
 * ViewDataBinding provides.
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

public abstract class ReaderQposTestActivityBinding extends ViewDataBinding {

  /**
   * Only the component, root and local field count are passed up, because there are no view fields
   * to fill.
   */
  protected ReaderQposTestActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ReaderQposTestActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReaderQposTestActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root arrives unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReaderQposTestActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot controls whether the library adds the new root to root; when it is false, root
    // only supplies layout params.
    return ViewDataBinding.<ReaderQposTestActivityBinding>inflateInternal(inflater, R.layout.reader_qpos_test_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ReaderQposTestActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the caller must add the returned root to a container.
    return ViewDataBinding.<ReaderQposTestActivityBinding>inflateInternal(inflater, R.layout.reader_qpos_test_activity, null, false, component);
  }

  public static ReaderQposTestActivityBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReaderQposTestActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be this layout's root; the library's result is cast to this type.
    return (ReaderQposTestActivityBinding)bind(component, view, R.layout.reader_qpos_test_activity);
  }
}
