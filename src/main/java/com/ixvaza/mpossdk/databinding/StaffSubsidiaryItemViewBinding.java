/*
 * Gives typed access to the three views of the staff_subsidiary_item_view layout: a check box, a
 * name text view and the root constraint layout. That access comes either from inflating the
 * layout or from attaching to a view already inflated from it. The inflate and bind overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the overloads that take one,
 * and those hand the layout id to ViewDataBinding. The view fields are final, set once in the
 * constructor.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixvaza.mpossdk.R;

public abstract class StaffSubsidiaryItemViewBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkButton;

  @NonNull
  public final ConstraintLayout itemView;

  @NonNull
  public final TextView tvName;


  protected StaffSubsidiaryItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkButton,
      ConstraintLayout itemView,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkButton = checkButton;
    this.itemView = itemView;
    this.tvName = tvName;
  }

  @NonNull
  public static StaffSubsidiaryItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StaffSubsidiaryItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StaffSubsidiaryItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, LayoutInflater takes layout params from root
    // but does not add the inflated view to it.
    return ViewDataBinding.<StaffSubsidiaryItemViewBinding>inflateInternal(inflater, R.layout.staff_subsidiary_item_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static StaffSubsidiaryItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<StaffSubsidiaryItemViewBinding>inflateInternal(inflater, R.layout.staff_subsidiary_item_view, null, false, component);
  }

  public static StaffSubsidiaryItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StaffSubsidiaryItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (StaffSubsidiaryItemViewBinding)bind(component, view, R.layout.staff_subsidiary_item_view);
  }
}
