/*
 * Exposes the views of the staff_user_detail_fragment layout as final fields and holds a
 * LoginViewModel. setViewModel is left to a subclass, and getViewModel returns mViewModel as it
 * stands, which is null until something assigns it. Creation goes through the inflate or bind
 * overloads. Those without a component pass DataBindingUtil.getDefaultComponent() to the ones that
 * take one, and all of them end in ViewDataBinding with R.layout.staff_user_detail_fragment.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.login.LoginViewModel;
import com.ixvaza.mpossdk.R;

public abstract class StaffUserDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout detailView;

  @NonNull
  public final View divider;

  /**
   * A ConstraintLayout Group: the visibility set on it is applied to each view it references, so
   * setting one of those views directly can be overridden by the group.
   */
  @NonNull
  public final Group lastAccessInfoGroup;

  /**
   * Guidelines left and right are not drawn; they only give other views a line to constrain to.
   */
  @NonNull
  public final Guideline left;

  @NonNull
  public final LinearLayout moreTransactionsButton;

  @NonNull
  public final Guideline right;

  @NonNull
  public final AppCompatImageView staffAccessIcon;

  @NonNull
  public final TextView staffEmail;

  @NonNull
  public final TextView staffLastAccess;

  @NonNull
  public final TextView staffLastAccessLabel;

  @NonNull
  public final TextView staffName;

  @NonNull
  public final TextView staffPendingActivation;

  /**
   * staffPermissions and staffSales show no items until they have an adapter and a layout manager.
   */
  @NonNull
  public final RecyclerView staffPermissions;

  @NonNull
  public final TextView staffPermissionsLabel;

  @NonNull
  public final TextView staffRoleName;

  @NonNull
  public final RecyclerView staffSales;

  @NonNull
  public final TextView staffSalesLabel;

  @Bindable
  protected LoginViewModel mViewModel;


  /**
   * _localFieldCount is passed to ViewDataBinding unchanged, and each view is stored exactly as
   * given.
   */
  protected StaffUserDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot,
      ConstraintLayout detailView,
      View divider,
      Group lastAccessInfoGroup,
      Guideline left,
      LinearLayout moreTransactionsButton,
      Guideline right,
      AppCompatImageView staffAccessIcon,
      TextView staffEmail,
      TextView staffLastAccess,
      TextView staffLastAccessLabel,
      TextView staffName,
      TextView staffPendingActivation,
      RecyclerView staffPermissions,
      TextView staffPermissionsLabel,
      TextView staffRoleName,
      RecyclerView staffSales,
      TextView staffSalesLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.detailView = detailView;
    this.divider = divider;
    this.lastAccessInfoGroup = lastAccessInfoGroup;
    this.left = left;
    this.moreTransactionsButton = moreTransactionsButton;
    this.right = right;
    this.staffAccessIcon = staffAccessIcon;
    this.staffEmail = staffEmail;
    this.staffLastAccess = staffLastAccess;
    this.staffLastAccessLabel = staffLastAccessLabel;
    this.staffName = staffName;
    this.staffPendingActivation = staffPendingActivation;
    this.staffPermissions = staffPermissions;
    this.staffPermissionsLabel = staffPermissionsLabel;
    this.staffRoleName = staffRoleName;
    this.staffSales = staffSales;
    this.staffSalesLabel = staffSalesLabel;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static StaffUserDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StaffUserDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StaffUserDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StaffUserDetailFragmentBinding>inflateInternal(inflater, R.layout.staff_user_detail_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static StaffUserDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout attributes of the XML root are not resolved against any
    // container, and the caller must attach the returned view.
    return ViewDataBinding.<StaffUserDetailFragmentBinding>inflateInternal(inflater, R.layout.staff_user_detail_fragment, null, false, component);
  }

  public static StaffUserDetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StaffUserDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view already inflated from staff_user_detail_fragment, and the cast expects
    // the binding for that layout to come back.
    return (StaffUserDetailFragmentBinding)bind(component, view, R.layout.staff_user_detail_fragment);
  }
}
