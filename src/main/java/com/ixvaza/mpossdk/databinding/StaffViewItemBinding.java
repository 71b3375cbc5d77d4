/*
 * Declares typed references to a staff list item's views and two bindable User2 variables, and
 * leaves the setters and binding logic to a subclass. Every static inflate and bind method
 * resolves against R.layout.staff_view_item through ViewDataBinding.inflateInternal or bind, so
 * each returns the concrete binding for that layout. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent().
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;
import com.model.ixvaza.model.User2;

public abstract class StaffViewItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout itemView;

  @NonNull
  public final AppCompatTextView pendingActivation;

  @NonNull
  public final Group staffAccessGroup;

  @NonNull
  public final AppCompatImageView staffAccessIcon;

  @NonNull
  public final AppCompatTextView staffAccessInfo;

  @NonNull
  public final AppCompatTextView staffFullName;

  @NonNull
  public final AppCompatImageView staffIcon;

  @NonNull
  public final AppCompatImageView staffIconBg;

  /**
   * mItem is the staff user the row shows; mLoginUser is the signed-in user, which
   * StaffViewItemBindingImpl reads only for the icon colour.
   */
  @Bindable
  protected User2 mItem;

  @Bindable
  protected User2 mLoginUser;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks; the
   * views are stored as passed and must come from the inflated layout.
   */
  protected StaffViewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout itemView, AppCompatTextView pendingActivation, Group staffAccessGroup,
      AppCompatImageView staffAccessIcon, AppCompatTextView staffAccessInfo,
      AppCompatTextView staffFullName, AppCompatImageView staffIcon,
      AppCompatImageView staffIconBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemView = itemView;
    this.pendingActivation = pendingActivation;
    this.staffAccessGroup = staffAccessGroup;
    this.staffAccessIcon = staffAccessIcon;
    this.staffAccessInfo = staffAccessInfo;
    this.staffFullName = staffFullName;
    this.staffIcon = staffIcon;
    this.staffIconBg = staffIconBg;
  }

  /**
   * The setter is abstract so the implementation can set its dirty bit and schedule a rebind; the
   * getter only returns the stored value.
   */
  public abstract void setItem(@Nullable User2 item);

  @Nullable
  public User2 getItem() {
    return mItem;
  }

  public abstract void setLoginUser(@Nullable User2 loginUser);

  @Nullable
  public User2 getLoginUser() {
    return mLoginUser;
  }

  @NonNull
  public static StaffViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StaffViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StaffViewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StaffViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // These deprecated overloads take the component as a plain Object and pass it through
    // unchanged.
    return ViewDataBinding.<StaffViewItemBinding>inflateInternal(inflater, R.layout.staff_view_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static StaffViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StaffViewItemBinding>inflateInternal(inflater, R.layout.staff_view_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static StaffViewItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind returning the binding registered for staff_view_item.
    return (StaffViewItemBinding)bind(component, view, R.layout.staff_view_item);
  }
}
