/*
 * Exposes the staff_subsidiaries_fragment layout, whose only named view is a RecyclerView, and
 * holds a StaffSubsidiariesViewModel for it. The concrete subclass implements setViewModel. The
 * static inflate and bind methods reach the data binding library with the
 * staff_subsidiaries_fragment layout id, and the non-deprecated ones fill in the default
 * component.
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
import staff.ui.StaffSubsidiariesViewModel;

public abstract class StaffSubsidiariesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  /**
   * getViewModel returns this field unchanged, so it is null until a view model is assigned.
   */
  @Bindable
  protected StaffSubsidiariesViewModel mViewModel;


  /**
   * The subclass passes the RecyclerView it found in its slot array.
   */
  protected StaffSubsidiariesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  public abstract void setViewModel(@Nullable StaffSubsidiariesViewModel viewModel);

  @Nullable
  public StaffSubsidiariesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static StaffSubsidiariesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the library's default component, as the other non-deprecated overload also
    // does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StaffSubsidiariesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StaffSubsidiariesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the new view is not added to root, which only supplies layout
    // parameters.
    return ViewDataBinding.<StaffSubsidiariesFragmentBinding>inflateInternal(inflater, R.layout.staff_subsidiaries_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static StaffSubsidiariesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated root stays detached and gets no container layout
    // parameters.
    return ViewDataBinding.<StaffSubsidiariesFragmentBinding>inflateInternal(inflater, R.layout.staff_subsidiaries_fragment, null, false, component);
  }

  public static StaffSubsidiariesFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StaffSubsidiariesFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view; the layout id selects which binding class the library builds.
    return (StaffSubsidiariesFragmentBinding)bind(component, view, R.layout.staff_subsidiaries_fragment);
  }
}
