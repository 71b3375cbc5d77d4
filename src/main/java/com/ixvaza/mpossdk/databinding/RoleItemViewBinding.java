/*
 * Declares the binding for the role_item_view layout. It carries two bindable values: a nullable
 * Boolean checked state and an ItemDescriptor for the role. Both setters are abstract, which
 * leaves dirty-flag handling to the subclass, and both getters return the last stored value or
 * null. Every inflate and bind overload reaches ViewDataBinding with the role_item_view layout id,
 * using the default binding component unless a deprecated overload is given one.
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
import com.model.ixvaza.model.ItemDescriptor;

public abstract class RoleItemViewBinding extends ViewDataBinding {
  /**
   * Boxed, so it may be null; the subclass turns null into false before it reaches the view.
   */
  @Bindable
  protected Boolean mChecked;

  /**
   * Its name and description feed the two text views; while it is null, both texts receive null.
   */
  @Bindable
  protected ItemDescriptor mRole;


  protected RoleItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setChecked(@Nullable Boolean checked);

  @Nullable
  public Boolean getChecked() {
    return mChecked;
  }

  public abstract void setRole(@Nullable ItemDescriptor role);

  @Nullable
  public ItemDescriptor getRole() {
    return mRole;
  }

  @NonNull
  public static RoleItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RoleItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RoleItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RoleItemViewBinding>inflateInternal(inflater, R.layout.role_item_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RoleItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with a null parent and attachToRoot false.
    return ViewDataBinding.<RoleItemViewBinding>inflateInternal(inflater, R.layout.role_item_view, null, false, component);
  }

  public static RoleItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RoleItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (RoleItemViewBinding)bind(component, view, R.layout.role_item_view);
  }
}
