/*
 * Gives typed access to the profile_activity layout. The inflate overloads create its views, and
 * bind wraps a view tree that already exists. The short overloads fill in DataBindingUtil's
 * default component and delegate to the deprecated overloads that take it explicitly. Only those
 * overloads hand R.layout.profile_activity to ViewDataBinding. The class declares no view fields
 * or variables, so callers get only the root.
 */
package com.ixvaza.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixvaza.profile.R;

public abstract class ProfileActivityBinding extends ViewDataBinding {

  protected ProfileActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot false, root only supplies layout params; the returned binding's root is not
   * added to it.
   */
  @NonNull
  public static ProfileActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProfileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProfileActivityBinding>inflateInternal(inflater, R.layout.profile_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ProfileActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent and false mean the root gets no parent layout params until it is added to a
    // container.
    return ViewDataBinding.<ProfileActivityBinding>inflateInternal(inflater, R.layout.profile_activity, null, false, component);
  }

  public static ProfileActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated profile_activity layout, since the lookup
    // is made for that layout id.
    return (ProfileActivityBinding)bind(component, view, R.layout.profile_activity);
  }
}
