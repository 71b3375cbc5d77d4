/*
 * Gives typed access to the staff create/edit form layout: four text fields with their input
 * layouts, an enable switch with its label and group, two dividers, and two nested spinner
 * bindings. It also holds a bindable StaffFormViewModel that a subclass sets through setViewModel.
 * Every inflate overload passes the edit_create_staff_fragment layout id to
 * ViewDataBinding.inflateInternal, and the overloads without a component fill in DataBindingUtil's
 * default component. The bind overloads route through ViewDataBinding's static bind with the same
 * layout id.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import staff.ui.StaffFormViewModel;

public abstract class EditCreateStaffFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final Group enableButtonGroup;

  @NonNull
  public final AppCompatTextView enableTextView;

  @NonNull
  public final SwitchCompat optionSwitch;

  /**
   * These fields are bindings of included spinner layouts, not views. Their own views are reached
   * through them.
   */
  @NonNull
  public final CustomSpinnerWlabelWdescriptionBinding roleLayout;

  @NonNull
  public final TextInputEditText staffEmail;

  @NonNull
  public final TextInputLayout staffEmailLayout;

  @NonNull
  public final TextInputEditText staffIdNumber;

  @NonNull
  public final TextInputLayout staffIdNumberLayout;

  @NonNull
  public final TextInputEditText staffLastNames;

  @NonNull
  public final TextInputLayout staffLastNamesLayout;

  @NonNull
  public final TextInputEditText staffNames;

  @NonNull
  public final TextInputLayout staffNamesLayout;

  @NonNull
  public final CustomSpinnerWlabelWdescriptionBinding subsidiaryLayout;

  /**
   * This field is null until setViewModel is called, so getViewModel can return null. It is
   * protected so that the implementing subclass can store the model.
   */
  @Bindable
  protected StaffFormViewModel mViewModel;

  /**
   * The constructor is protected because instances come only through the inflate and bind paths,
   * which create a subclass. _bindingComponent, _root and _localFieldCount are passed straight to
   * ViewDataBinding, and the remaining arguments are stored as the public view fields.
   */
  protected EditCreateStaffFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, View divider, View divider2, Group enableButtonGroup,
      AppCompatTextView enableTextView, SwitchCompat optionSwitch,
      CustomSpinnerWlabelWdescriptionBinding roleLayout, TextInputEditText staffEmail,
      TextInputLayout staffEmailLayout, TextInputEditText staffIdNumber,
      TextInputLayout staffIdNumberLayout, TextInputEditText staffLastNames,
      TextInputLayout staffLastNamesLayout, TextInputEditText staffNames,
      TextInputLayout staffNamesLayout, CustomSpinnerWlabelWdescriptionBinding subsidiaryLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.divider = divider;
    this.divider2 = divider2;
    this.enableButtonGroup = enableButtonGroup;
    this.enableTextView = enableTextView;
    this.optionSwitch = optionSwitch;
    this.roleLayout = roleLayout;
    this.staffEmail = staffEmail;
    this.staffEmailLayout = staffEmailLayout;
    this.staffIdNumber = staffIdNumber;
    this.staffIdNumberLayout = staffIdNumberLayout;
    this.staffLastNames = staffLastNames;
    this.staffLastNamesLayout = staffLastNamesLayout;
    this.staffNames = staffNames;
    this.staffNamesLayout = staffNamesLayout;
    this.subsidiaryLayout = subsidiaryLayout;
  }

  /**
   * This method is abstract, so the way the model is stored and bound to the views lives in the
   * implementing subclass. Null is accepted.
   */
  public abstract void setViewModel(@Nullable StaffFormViewModel viewModel);

  @Nullable
  public StaffFormViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static EditCreateStaffFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates without a parent and without attaching, using the default binding
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EditCreateStaffFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditCreateStaffFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks which binding implementation inflateInternal builds. The explicit type
    // argument types its result as this class.
    return ViewDataBinding.<EditCreateStaffFragmentBinding>inflateInternal(inflater, R.layout.edit_create_staff_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static EditCreateStaffFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EditCreateStaffFragmentBinding>inflateInternal(inflater, R.layout.edit_create_staff_fragment, null, false, component);
  }

  public static EditCreateStaffFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditCreateStaffFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The unqualified bind here takes (Object, View, int), so it resolves to ViewDataBinding's
    // inherited static method rather than calling this class's bind again. The cast narrows that
    // method's general return type to this class.
    return (EditCreateStaffFragmentBinding)bind(component, view, R.layout.edit_create_staff_fragment);
  }

}
