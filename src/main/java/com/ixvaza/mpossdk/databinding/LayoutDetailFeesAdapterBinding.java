/*
 * Abstract data-binding base for a fees row with an amount text and a label text, bound to one
 * TaxDetail variable. The setter is abstract and left to a subclass, while the getter returns the
 * stored value. Every static inflate and bind overload reaches ViewDataBinding with this layout,
 * and the shorter ones fill in the default binding component.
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

import app.account.TaxDetail;

public abstract class LayoutDetailFeesAdapterBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvLabel;

  /**
   * May be null, and the getter returns it exactly as stored.
   */
  @Bindable
  protected TaxDetail mMovementTaxDetail;

  protected LayoutDetailFeesAdapterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvAmount, TextView tvLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAmount = tvAmount;
    this.tvLabel = tvLabel;
  }

  public abstract void setMovementTaxDetail(@Nullable TaxDetail movementTaxDetail);

  @Nullable
  public TaxDetail getMovementTaxDetail() {
    return mMovementTaxDetail;
  }

  @NonNull
  public static LayoutDetailFeesAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component lets callers pass only the inflater, parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDetailFeesAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDetailFeesAdapterBinding bind(@NonNull View view) {
    // The view must come from this layout for the result to be this binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDetailFeesAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it.
    return ViewDataBinding.<LayoutDetailFeesAdapterBinding>inflateInternal(inflater, R.layout.layout_detail_fees_adapter, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutDetailFeesAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutDetailFeesAdapterBinding>inflateInternal(inflater, R.layout.layout_detail_fees_adapter, null, false, component);
  }

  @NonNull
  @Deprecated
  public static LayoutDetailFeesAdapterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the binding is looked up by this layout's id.
    return (LayoutDetailFeesAdapterBinding)bind(component, view, R.layout.layout_detail_fees_adapter);
  }
}
