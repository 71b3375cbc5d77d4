/*
 * Holds the image and message views of the qpos error dialog list item layout, plus one bindable
 * QposError. setError is left to the implementing subclass, while getError returns the stored
 * field. The inflate overloads and bind all use R.layout.list_item_qpos_error_dialog, with the
 * default binding component unless one is given.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;

import qpos.QposError;

public abstract class ListItemQposErrorDialogBinding extends ViewDataBinding {
  /**
   * Both view fields are final and filled once in the constructor.
   */
  @NonNull
  public final ImageView qposErrorImage;

  @NonNull
  public final TextView qposErrorMessage;

  /**
   * Null until a subclass stores an error.
   */
  @Bindable
  protected QposError mError;

  /**
   * Views arrive already found; _localFieldCount goes to the base class unchanged.
   */
  protected ListItemQposErrorDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView qposErrorImage, TextView qposErrorMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.qposErrorImage = qposErrorImage;
    this.qposErrorMessage = qposErrorMessage;
  }

  public abstract void setError(@Nullable QposError error);

  @Nullable
  public QposError getError() {
    return mError;
  }

  /**
   * Uses the default binding component; with attachToRoot true the item is added to root.
   */
  @NonNull
  public static ListItemQposErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemQposErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemQposErrorDialogBinding>inflateInternal(inflater, R.layout.list_item_qpos_error_dialog, root, attachToRoot, component);
  }

  /**
   * No parent and no attaching, so layout params that depend on a parent are not applied.
   */
  @NonNull
  public static ListItemQposErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemQposErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemQposErrorDialogBinding>inflateInternal(inflater, R.layout.list_item_qpos_error_dialog, null, false, component);
  }

  /**
   * The cast assumes the view was inflated from R.layout.list_item_qpos_error_dialog.
   */
  public static ListItemQposErrorDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemQposErrorDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemQposErrorDialogBinding)bind(component, view, R.layout.list_item_qpos_error_dialog);
  }
}
