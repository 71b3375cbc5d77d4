/*
 * Declares the data-binding side of select_subsidiary_list_item, a row holding one
 * AppCompatRadioButton inside a ConstraintLayout. The static factories add no logic: inflate
 * overloads go to ViewDataBinding.inflateInternal with this layout id, the bind overloads go to
 * ViewDataBinding.bind, and those without a component fill in
 * DataBindingUtil.getDefaultComponent(). A subclass passes the two views through the protected
 * constructor, which also forwards the local field count to the library.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;

public abstract class SelectSubsidiaryListItemBinding extends ViewDataBinding {
  /**
   * Radio button of the row; itemLayout is the container around it.
   */
  @NonNull
  public final AppCompatRadioButton item;

  @NonNull
  public final ConstraintLayout itemLayout;

  protected SelectSubsidiaryListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatRadioButton item, ConstraintLayout itemLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.item = item;
    this.itemLayout = itemLayout;
  }

  @NonNull
  public static SelectSubsidiaryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil currently holds, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectSubsidiaryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SelectSubsidiaryListItemBinding>inflateInternal(inflater, R.layout.select_subsidiary_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static SelectSubsidiaryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectSubsidiaryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, nothing is attached and no parent layout params apply.
    return ViewDataBinding.<SelectSubsidiaryListItemBinding>inflateInternal(inflater, R.layout.select_subsidiary_list_item, null, false, component);
  }

  public static SelectSubsidiaryListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectSubsidiaryListItemBinding bind(@NonNull View view,
      @Nullable Object would_be_component) {
    // The library result is cast to this abstract type; the layout id tells bind which binding the
    // view is expected to match.
    return (SelectSubsidiaryListItemBinding)bind(would_be_component, view, R.layout.select_subsidiary_list_item);
  }
}
