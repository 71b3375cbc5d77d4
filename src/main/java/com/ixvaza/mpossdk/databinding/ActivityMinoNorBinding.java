/*
 * Declares the binding type for a layout that carries a MinoNorViewModel: it holds the @Bindable
 * model field with a getter and leaves the setter to a subclass. The static inflate and bind
 * overloads that take no component fetch DataBindingUtil's default component. They forward to the
 * deprecated overloads, which create or attach the binding from the activity_funds_withdrawal
 * layout resource.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixvaza.mpossdk.R;
import minonor.MinoNorViewModel;

public abstract class ActivityMinoNorBinding extends ViewDataBinding {
  /**
   * Protected so the generated subclass can assign it in setViewmodel; it stays null until a model
   * is set.
   */
  @Bindable
  protected MinoNorViewModel mViewmodel;


  protected ActivityMinoNorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewmodel(@Nullable MinoNorViewModel viewmodel);

  @Nullable
  public MinoNorViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ActivityMinoNorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMinoNorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMinoNorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns the binding created for it; with attachToRoot true, the
    // inflated view is also added to root.
    return ViewDataBinding.<ActivityMinoNorBinding>inflateInternal(inflater, R.layout.activity_funds_withdrawal, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMinoNorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityMinoNorBinding>inflateInternal(inflater, R.layout.activity_funds_withdrawal, null, false, component);
  }

  public static ActivityMinoNorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMinoNorBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree, passing the layout id so the matching binding class is chosen
    // before the cast.
    return (ActivityMinoNorBinding)bind(component, view, R.layout.activity_funds_withdrawal);
  }
}
