/*
 * Exposes the staff_fragment layout as typed fields, including the nested binding of the included
 * staff list, and holds a StaffListViewModel for the layout. Of the subclasses shown, one fills
 * every view field and the other passes null for the two @Nullable ones. Callers must therefore
 * check materialStaffUserDetail and waitingSelectionView before use. The static inflate and bind
 * methods all go through the data binding library with the staff_fragment layout id.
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
import app.staff.list.StaffListViewModel;
import com.ixvaza.mpossdk.R;

public abstract class StaffFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameContainer;

  /**
   * Null whenever the inflated layout has no such view; the same holds for waitingSelectionView
   * below.
   */
  @Nullable
  public final FrameLayout materialStaffUserDetail;

  /**
   * A binding rather than a view, so the list's widgets are reached through it, for example
   * staffListView.staffList.
   */
  @NonNull
  public final StaffFragmentListBinding staffListView;

  @Nullable
  public final View waitingSelectionView;

  /**
   * getViewModel returns this field unchanged, so it is null until a view model is assigned.
   */
  @Bindable
  protected StaffListViewModel mViewModel;


  /**
   * Takes views and the child binding that a subclass has already resolved from its slot array.
   */
  protected StaffFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContainer,
      FrameLayout materialStaffUserDetail,
      StaffFragmentListBinding staffListView,
      View waitingSelectionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.materialStaffUserDetail = materialStaffUserDetail;
    this.staffListView = staffListView;
    this.waitingSelectionView = waitingSelectionView;
  }

  public abstract void setViewModel(@Nullable StaffListViewModel viewModel);

  @Nullable
  public StaffListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static StaffFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the library's default component, as does the other non-deprecated overload; both
    // forward to the deprecated ones below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StaffFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StaffFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the new view is not added
    // to it.
    return ViewDataBinding.<StaffFragmentBinding>inflateInternal(inflater, R.layout.staff_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static StaffFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<StaffFragmentBinding>inflateInternal(inflater, R.layout.staff_fragment, null, false, component);
  }

  public static StaffFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StaffFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding over an existing view; the layout id selects which binding class the
    // library creates.
    return (StaffFragmentBinding)bind(component, view, R.layout.staff_fragment);
  }
}
