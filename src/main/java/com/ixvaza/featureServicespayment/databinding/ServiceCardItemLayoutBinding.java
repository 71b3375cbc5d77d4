/*
 * Base binding for the service_card_item_layout card. It exposes the root ConstraintLayout as
 * viewLayoutClick and holds one Service variable. The subclass implements setService and the text
 * binding, and getService returns the last service set, or null before any. The static inflate and
 * bind overloads all resolve to that layout id, using the default binding component unless one is
 * passed in.
 */
package com.ixvaza.featureServicespayment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixvaza.featureServicespayment.R;
import com.ixvaza.featureServicespayment.model.Service;

public abstract class ServiceCardItemLayoutBinding extends ViewDataBinding {
  /**
   * This is the root view itself, passed in from slot 0 of the mapped bindings.
   */
  @NonNull
  public final ConstraintLayout viewLayoutClick;

  @Bindable
  protected Service mService;


  protected ServiceCardItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout viewLayoutClick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewLayoutClick = viewLayoutClick;
  }

  /**
   * Implementations store the service and request a rebind, so the text updates on a later pass
   * rather than at once.
   */
  public abstract void setService(@Nullable Service service);

  @Nullable
  public Service getService() {
    return mService;
  }

  @NonNull
  public static ServiceCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ServiceCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ServiceCardItemLayoutBinding>inflateInternal(inflater, R.layout.service_card_item_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ServiceCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so no layout params from a parent are applied to the root.
    return ViewDataBinding.<ServiceCardItemLayoutBinding>inflateInternal(inflater, R.layout.service_card_item_layout, null, false, component);
  }

  public static ServiceCardItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServiceCardItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ServiceCardItemLayoutBinding)bind(component, view, R.layout.service_card_item_layout);
  }
}
