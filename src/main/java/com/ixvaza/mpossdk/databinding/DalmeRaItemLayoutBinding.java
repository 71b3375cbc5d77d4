/*
 * Defines the abstract data binding for one pending movement row, exposing an icon, an amount text
 * and a date text and holding a bindable PendingMovement. The static factories inflate or bind
 * R.layout.pending_movements_item_layout. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass implements setMovement and fills in
 * the amount.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;

import app.account.PendingMovement;

public abstract class DalmeRaItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDate;

  /**
   * Written by the subclass's setMovement and returned unchanged by getMovement; it stays null
   * until a movement is set.
   */
  @Bindable
  protected PendingMovement mMovement;

  /**
   * The subclass passes 0 for _localFieldCount because a row observes no fields and redraws only
   * when setMovement is called.
   */
  protected DalmeRaItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivIcon, TextView tvAmount, TextView tvDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
  }

  /**
   * The implementation stores the movement, marks it dirty and schedules a rebind of the amount
   * text.
   */
  public abstract void setMovement(@Nullable PendingMovement movement);

  @Nullable
  public PendingMovement getMovement() {
    return mMovement;
  }

  @NonNull
  public static DalmeRaItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the row root; with attachToParent true the root is
    // also added to the parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DalmeRaItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DalmeRaItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DalmeRaItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // All inflating overloads converge here with the fixed row layout id and the given component.
    return ViewDataBinding.inflateInternal(inflater, R.layout.pending_movements_item_layout, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static DalmeRaItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so root layout params from the XML are not resolved against a
    // container.
    return ViewDataBinding.<DalmeRaItemLayoutBinding>inflateInternal(inflater, R.layout.pending_movements_item_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DalmeRaItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from the row layout; the cast assumes that layout maps to this
    // binding type.
    return (DalmeRaItemLayoutBinding)bind(component, view, R.layout.pending_movements_item_layout);
  }
}
