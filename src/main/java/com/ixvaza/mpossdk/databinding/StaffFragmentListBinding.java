/*
 * Exposes the staff_fragment_list layout as typed fields: the add button, the staff RecyclerView
 * and the nested binding of the included empty-list view. It declares no variables and so has no
 * view model accessor. Instances come from the static inflate and bind methods, which pass the
 * staff_fragment_list id to the data binding library.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvaza.mpossdk.R;

public abstract class StaffFragmentListBinding extends ViewDataBinding {
  @NonNull
  public final Button addStaffButton;

  /**
   * The empty-state views are reached through this nested binding, not as fields of this class.
   */
  @NonNull
  public final EmptyListViewBinding noResultFoundLayout;

  @NonNull
  public final RecyclerView staffList;


  /**
   * Receives the views and nested binding that the subclass resolved from its slot array.
   */
  protected StaffFragmentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addStaffButton,
      EmptyListViewBinding noResultFoundLayout,
      RecyclerView staffList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addStaffButton = addStaffButton;
    this.noResultFoundLayout = noResultFoundLayout;
    this.staffList = staffList;
  }

  @NonNull
  public static StaffFragmentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the library's default component; the other non-deprecated overload does the
    // same.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StaffFragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StaffFragmentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<StaffFragmentListBinding>inflateInternal(inflater, R.layout.staff_fragment_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static StaffFragmentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<StaffFragmentListBinding>inflateInternal(inflater, R.layout.staff_fragment_list, null, false, component);
  }

  public static StaffFragmentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StaffFragmentListBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding over an already inflated view; the layout id tells the library which
    // binding to create.
    return (StaffFragmentListBinding)bind(component, view, R.layout.staff_fragment_list);
  }
}
