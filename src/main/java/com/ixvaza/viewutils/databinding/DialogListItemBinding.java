/*
 * Declares the typed binding for the dialog list item layout, which exposes no view fields and
 * carries one bindable DialogItem for its row. The implementing subclass must supply setItem, and
 * getItem returns whatever was last stored in mItem. Every inflate overload ends in
 * inflateInternal with R.layout.dialog_list_item, using DataBindingUtil's default component where
 * none is passed. bind wraps an already inflated view of that layout.
 */
package com.ixvaza.viewutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixvaza.viewutils.R;
import com.ixvaza.viewutils.dialogs.genericAlert.adapter.DialogItem;

public abstract class DialogListItemBinding extends ViewDataBinding {
  /**
   * Null until setItem is called, so getItem may return null.
   */
  @Bindable
  protected DialogItem mItem;


  protected DialogListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable DialogItem item);

  @Nullable
  public DialogItem getItem() {
    return mItem;
  }

  @NonNull
  public static DialogListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated row to root; false uses root only for its layout
    // parameters.
    return ViewDataBinding.<DialogListItemBinding>inflateInternal(inflater, R.layout.dialog_list_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogListItemBinding>inflateInternal(inflater, R.layout.dialog_list_item, null, false, component);
  }

  public static DialogListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a dialog_list_item layout, or the cast to this type does not hold.
    return (DialogListItemBinding)bind(component, view, R.layout.dialog_list_item);
  }
}
