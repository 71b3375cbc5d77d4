/*
 * Base binding for R.layout.electronic_bill, exposing the root mainFrame and a bindable
 * ElveDorViewModel. A caller inflates or binds through the static factories, then calls
 * setViewmodel. The concrete subclass observes the model and drives the layout's visibility and
 * click handling from it.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixvaza.mpossdk.R;
import elvedor.ElveDorViewModel;

public abstract class ElveDorBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout mainFrame;

  /**
   * Only the subclass's setViewmodel assigns this; getViewmodel returns it, or null when none was
   * set.
   */
  @Bindable
  protected ElveDorViewModel mViewmodel;


  protected ElveDorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout mainFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainFrame = mainFrame;
  }

  /**
   * The lower-case name matches the BR.viewmodel id handled in setVariable, so both setter paths
   * reach the same model.
   */
  public abstract void setViewmodel(@Nullable ElveDorViewModel viewmodel);

  @Nullable
  public ElveDorViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ElveDorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ElveDorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ElveDorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.electronic_bill, whose name differs from the class; the library maps that
    // id to the concrete binding.
    return ViewDataBinding.<ElveDorBinding>inflateInternal(inflater, R.layout.electronic_bill, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ElveDorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ElveDorBinding>inflateInternal(inflater, R.layout.electronic_bill, null, false, component);
  }

  public static ElveDorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ElveDorBinding bind(@NonNull View view, @Nullable Object component) {
    return (ElveDorBinding)bind(component, view, R.layout.electronic_bill);
  }
}
