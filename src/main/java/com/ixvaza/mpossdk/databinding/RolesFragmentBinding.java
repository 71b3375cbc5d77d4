/*
 * Declares the binding for the roles_fragment layout. It exposes the layout's RecyclerView as the
 * public list field and holds one bindable RolesViewModel. The constructor only stores the list
 * located by the subclass; setting the model is abstract, and the getter returns the last stored
 * model or null. All inflate and bind overloads go through ViewDataBinding with the roles_fragment
 * layout id, using the default binding component unless a deprecated overload receives one.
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
import androidx.recyclerview.widget.RecyclerView;
import com.ixvaza.mpossdk.R;
import staff.ui.RolesViewModel;

public abstract class RolesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  /**
   * Null until setViewModel runs; only the subclass assigns it.
   */
  @Bindable
  protected RolesViewModel mViewModel;


  protected RolesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    // The binding puts no data into this list; its adapter and items have to be set through this
    // field.
    this.list = list;
  }

  public abstract void setViewModel(@Nullable RolesViewModel viewModel);

  @Nullable
  public RolesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RolesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RolesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RolesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RolesFragmentBinding>inflateInternal(inflater, R.layout.roles_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RolesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root is unattached.
    return ViewDataBinding.<RolesFragmentBinding>inflateInternal(inflater, R.layout.roles_fragment, null, false, component);
  }

  public static RolesFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RolesFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (RolesFragmentBinding)bind(component, view, R.layout.roles_fragment);
  }
}
