/*
 * Declares the binding for the custom_product_input_with_focus layout. It exposes the layout's
 * focus indicator, item container, label and total text views. It also holds two bindable
 * variables: the CustomAmountItem being shown and whether the row is focused. The static inflate
 * and bind methods pass that layout resource to ViewDataBinding, using the default
 * DataBindingComponent unless one is given. Getters read the protected fields, and the setters are
 * abstract so a concrete subclass can record the change and schedule a rebind.
 */
package com.ixvaza.features.sale.customAmount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.features.sale.customAmount.R;
import com.ixvaza.features.sale.model.CustomAmountItem;

public abstract class CustomProductInputWithFocusBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView focusIndicator;

  @NonNull
  public final ConstraintLayout saleItem;

  @NonNull
  public final AppCompatTextView saleItemLabel;

  @NonNull
  public final TextView saleItemTotalTv;

  @Bindable
  protected CustomAmountItem mCustomAmountItem;

  /**
   * A primitive, so it starts as false and getFocused never returns null, unlike
   * getCustomAmountItem.
   */
  @Bindable
  protected boolean mFocused;

  /**
   * Subclasses pass in the views mapped from the layout; _localFieldCount sizes the observed slots
   * ViewDataBinding keeps.
   */
  protected CustomProductInputWithFocusBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView focusIndicator, ConstraintLayout saleItem,
      AppCompatTextView saleItemLabel, TextView saleItemTotalTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.focusIndicator = focusIndicator;
    this.saleItem = saleItem;
    this.saleItemLabel = saleItemLabel;
    this.saleItemTotalTv = saleItemTotalTv;
  }

  @NonNull
  public static CustomProductInputWithFocusBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the application-wide default DataBindingComponent, which stays null unless one was set
    // through DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomProductInputWithFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the row is created detached and its root layout params are not applied until
    // the caller adds it to a parent.
    return ViewDataBinding.<CustomProductInputWithFocusBinding>inflateInternal(inflater, R.layout.custom_product_input_with_focus, null, false, component);
  }

  @NonNull
  public static CustomProductInputWithFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomProductInputWithFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a parent lets its layout params apply to the row even when attachToRoot is false.
    return ViewDataBinding.<CustomProductInputWithFocusBinding>inflateInternal(inflater, R.layout.custom_product_input_with_focus, root, attachToRoot, component);
  }

  @NonNull
  public static CustomProductInputWithFocusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomProductInputWithFocusBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of a custom_product_input_with_focus layout.
    return (CustomProductInputWithFocusBinding)bind(component, view, R.layout.custom_product_input_with_focus);
  }

  @Nullable
  public CustomAmountItem getCustomAmountItem() {
    return mCustomAmountItem;
  }

  public boolean getFocused() {
    return mFocused;
  }

  /**
   * Null is accepted by the declared contract, and getCustomAmountItem then returns null.
   */
  public abstract void setCustomAmountItem(@Nullable CustomAmountItem customAmountItem);

  public abstract void setFocused(boolean focused);
}
