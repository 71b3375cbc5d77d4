/*
 * Exposes the single TextView of the privilege item layout as the privilege field and offers
 * static methods that inflate or bind that layout. Every inflate and bind overload ends in a
 * ViewDataBinding call with the same layout resource, and the overloads without a component use
 * DataBindingUtil's default. The layout declares no variables, so callers set the text on
 * privilege directly.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixvaza.mpossdk.R;

public abstract class PrivilegeStringItemBinding extends ViewDataBinding {
  /**
   * The subclass passes the layout's root view here, so this field is both the root and the only
   * view.
   */
  @NonNull
  public final TextView privilege;


  protected PrivilegeStringItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView privilege) {
    super(_bindingComponent, _root, _localFieldCount);
    this.privilege = privilege;
  }

  @NonNull
  public static PrivilegeStringItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component; the parent and the attach flag pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PrivilegeStringItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrivilegeStringItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a non-null root, that parent's layout parameters are applied, and attachToRoot true
    // also adds the view to root.
    return ViewDataBinding.<PrivilegeStringItemBinding>inflateInternal(inflater, R.layout.privilege_string_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PrivilegeStringItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attach false means no parent layout parameters are applied.
    return ViewDataBinding.<PrivilegeStringItemBinding>inflateInternal(inflater, R.layout.privilege_string_item, null, false, component);
  }

  public static PrivilegeStringItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrivilegeStringItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast matches the binding type that ViewDataBinding produces for this layout resource.
    return (PrivilegeStringItemBinding)bind(component, view, R.layout.privilege_string_item);
  }
}
