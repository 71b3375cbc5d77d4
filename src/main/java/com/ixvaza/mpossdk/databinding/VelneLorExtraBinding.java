/*
 * Declares the base binding for movement_detail_extra: a row with title and description text views
 * and a bindable VelneLor named detail. The overloads without a component forward to deprecated
 * ones that use DataBindingUtil's default component. Those pass the layout resource to
 * ViewDataBinding to inflate the layout or to look up the binding.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;

import app.account.VelneLor;

public abstract class VelneLorExtraBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  @Bindable
  protected VelneLor mDetail;

  /**
   * The subclass passes 0 for _localFieldCount because the row observes no fields.
   */
  protected VelneLorExtraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView description, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.title = title;
  }

  /**
   * The subclass stores the value, marks it dirty and requests a rebind.
   */
  public abstract void setDetail(@Nullable VelneLor detail);

  @Nullable
  public VelneLor getDetail() {
    return mDetail;
  }

  @NonNull
  public static VelneLorExtraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VelneLorExtraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VelneLorExtraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VelneLorExtraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VelneLorExtraBinding>inflateInternal(inflater, R.layout.movement_detail_extra, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static VelneLorExtraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VelneLorExtraBinding>inflateInternal(inflater, R.layout.movement_detail_extra, null, false, component);
  }

  @Deprecated
  @NonNull
  public static VelneLorExtraBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from movement_detail_extra, cast to this type.
    return (VelneLorExtraBinding)bind(component, view, R.layout.movement_detail_extra);
  }
}
