/*
 * Abstract binding for the national_id_activity layout that exposes its FragmentContainerView and
 * offers static inflate and bind factories. Each factory passes R.layout.national_id_activity to
 * ViewDataBinding.inflateInternal or bind. Overloads without a component parameter fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.ixvaza.payments.additionaldata.nationalIdImplementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.ixvaza.payments.additionaldata.nationalIdImplementation.R;

public abstract class NationalIdActivityBinding extends ViewDataBinding {
  /**
   * The subclass constructor supplies this view from its mapped view array. Being final, it stays
   * fixed for the binding's life.
   */
  @NonNull
  public final FragmentContainerView nationalIdNavHost;

  protected NationalIdActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FragmentContainerView nationalIdNavHost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nationalIdNavHost = nationalIdNavHost;
  }

  public static NationalIdActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Gives the same result as calling the deprecated four-argument overload with the default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NationalIdActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NationalIdActivityBinding>inflateInternal(inflater, R.layout.national_id_activity, root, attachToRoot, component);
  }

  public static NationalIdActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NationalIdActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated layout unattached to any
    // container.
    return ViewDataBinding.<NationalIdActivityBinding>inflateInternal(inflater, R.layout.national_id_activity, null, false, component);
  }

  public static NationalIdActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NationalIdActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime resolves the binding through DataBinderMapperImpl, which throws when the view's
    // tag does not match this layout. The cast therefore only sees this layout's binding.
    return (NationalIdActivityBinding)bind(component, view, R.layout.national_id_activity);
  }
}
