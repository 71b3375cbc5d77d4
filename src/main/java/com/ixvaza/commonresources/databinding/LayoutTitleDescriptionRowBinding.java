/*
 * Abstract data-binding holder for the layout_title_description_row layout. It exposes the
 * ConstraintLayout container, the title and description TextViews, and two bindable strings.
 * Getters return the protected fields, while setters are abstract so a subclass can mark what
 * changed and schedule the view update. The static inflate and bind methods supply the default
 * DataBindingComponent when none is given and cast what ViewDataBinding returns for this layout.
 */
package com.ixvaza.commonresources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.commonresources.R;

public abstract class LayoutTitleDescriptionRowBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Read by the subclass on each rebind; a null value is passed on to the description view
   * unchanged.
   */
  @Bindable
  protected String mDescription;

  @Bindable
  protected String mTitle;

  protected LayoutTitleDescriptionRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clRoot, TextView tvDescription, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  public abstract void setDescription(@Nullable String description);

  @Nullable
  public String getDescription() {
    return mDescription;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static LayoutTitleDescriptionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutTitleDescriptionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Every inflate overload ends in ViewDataBinding.inflateInternal with this layout ID. The
    // forms without a parent pass null and no attachment.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static LayoutTitleDescriptionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutTitleDescriptionRowBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.layout_title_description_row, null, false, component);
  }

  /**
   * Receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static LayoutTitleDescriptionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutTitleDescriptionRowBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.layout_title_description_row, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTitleDescriptionRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static LayoutTitleDescriptionRowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Uses the same layout ID as inflate, so the returned binding can be cast to this type.
    return (LayoutTitleDescriptionRowBinding)bind(component, view, R.layout.layout_title_description_row);
  }
}
