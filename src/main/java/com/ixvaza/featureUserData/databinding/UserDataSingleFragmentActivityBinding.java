/*
 * Inflates or binds the user_data_single_fragment_activity layout as a data binding whose only
 * view is its root. Every factory ends in one of two ViewDataBinding entry points. inflateInternal
 * inflates the layout resource and builds the binding. bind wraps a view that was already inflated
 * from that layout. The overloads without a component argument pass DataBindingUtil's default
 * component to the deprecated overloads that take one.
 */
package com.ixvaza.featureUserData.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixvaza.featureUserData.R;

public abstract class UserDataSingleFragmentActivityBinding extends ViewDataBinding {

  /**
   * The subclass passes a local field count of zero, because this layout observes no fields.
   */
  protected UserDataSingleFragmentActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static UserDataSingleFragmentActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserDataSingleFragmentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserDataSingleFragmentActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserDataSingleFragmentActivityBinding>inflateInternal(inflater, R.layout.user_data_single_fragment_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static UserDataSingleFragmentActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the root comes back detached and without layout
    // params from a container, so the caller has to attach it.
    return ViewDataBinding.<UserDataSingleFragmentActivityBinding>inflateInternal(inflater, R.layout.user_data_single_fragment_activity, null, false, component);
  }

  public static UserDataSingleFragmentActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserDataSingleFragmentActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from user_data_single_fragment_activity.
    return (UserDataSingleFragmentActivityBinding)bind(component, view, R.layout.user_data_single_fragment_activity);
  }
}
