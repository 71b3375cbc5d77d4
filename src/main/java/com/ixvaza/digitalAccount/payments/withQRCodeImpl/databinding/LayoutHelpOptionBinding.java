/*
 * Holds typed references to the icon, the label and the root container of the help option layout,
 * which has no bindable variables. It offers static factories that either inflate
 * layout_help_option or wrap a view already inflated from it. Every factory ends in
 * ViewDataBinding.inflateInternal or bind, which picks the concrete binding for that layout id.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.digitalAccount.payments.withQRCodeImpl.R;

public abstract class LayoutHelpOptionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgIcon;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView txtOption;

  /**
   * The views are stored once and never reassigned; _localFieldCount is the number of observable
   * slots the base class reserves.
   */
  protected LayoutHelpOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imgIcon, ConstraintLayout layoutRoot, TextView txtOption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIcon = imgIcon;
    this.layoutRoot = layoutRoot;
    this.txtOption = txtOption;
  }

  @NonNull
  public static LayoutHelpOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent registered with DataBindingUtil, or null if none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHelpOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHelpOptionBinding>inflateInternal(inflater, R.layout.layout_help_option, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHelpOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHelpOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and with attachToRoot false, so the caller must add the returned
    // root view to a container.
    return ViewDataBinding.<LayoutHelpOptionBinding>inflateInternal(inflater, R.layout.layout_help_option, null, false, component);
  }

  public static LayoutHelpOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHelpOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view is the root of a layout_help_option layout.
    return (LayoutHelpOptionBinding)bind(component, view, R.layout.layout_help_option);
  }
}
