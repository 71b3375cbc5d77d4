/*
 * Gives typed access to the installments_activity layout, exposing its fragment container as a
 * field. Static factories either inflate the layout or attach to an existing view tree. Each
 * overload without a component argument forwards to its counterpart using DataBindingUtil's
 * default component. All of them end in inflateInternal or the inherited bind, with
 * R.layout.installments_activity as the layout id.
 */
package com.ixvaza.payments.additionaldata.installmentsImplementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.ixvaza.payments.additionaldata.installmentsImplementation.R;

public abstract class InstallmentsActivityBinding extends ViewDataBinding {
  /**
   * Container view that hosts the activity's fragments; assigned once in the constructor and final
   * after that.
   */
  public final FragmentContainerView installmentsNavHost;

  protected InstallmentsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView installmentsNavHost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.installmentsNavHost = installmentsNavHost;
  }

  /**
   * Pass the intended parent with attachToRoot false to get layout params from the parent without
   * adding the view to it.
   */
  public static InstallmentsActivityBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InstallmentsActivityBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The layout id fixes which XML is inflated, so the returned object always matches
    // installments_activity.
    return ViewDataBinding.<InstallmentsActivityBinding>inflateInternal(inflater, R.layout.installments_activity, root, attachToRoot, component);
  }

  public static InstallmentsActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InstallmentsActivityBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and without attaching, so no parent layout params are applied to the
    // root view.
    return ViewDataBinding.<InstallmentsActivityBinding>inflateInternal(inflater, R.layout.installments_activity, null, false, component);
  }

  public static InstallmentsActivityBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InstallmentsActivityBinding bind(View view, Object component) {
    // The cast is needed because the inherited bind returns the base ViewDataBinding type.
    return (InstallmentsActivityBinding)bind(component, view, R.layout.installments_activity);
  }
}
