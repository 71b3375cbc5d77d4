/*
 * Entry points for the binding of the fragment_help_detail_2 layout. Each inflate or bind overload
 * settles on a binding component, taking DataBindingUtil's default when none is given, and ends in
 * ViewDataBinding.inflateInternal or the base bind with this layout's id. The non-deprecated
 * overloads only add the default component and forward.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.R;

public abstract class FragmentHelpDetail2Binding extends ViewDataBinding {

  /**
   * _localFieldCount is how many observable fields the concrete binding watches;
   * FragmentHelpDetail2BindingImpl passes 0.
   */
  protected FragmentHelpDetail2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentHelpDetail2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHelpDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHelpDetail2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the new view is not
    // added to it.
    return ViewDataBinding.<FragmentHelpDetail2Binding>inflateInternal(inflater, R.layout.fragment_help_detail_2, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentHelpDetail2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false, so the inflated view is returned unattached.
    return ViewDataBinding.<FragmentHelpDetail2Binding>inflateInternal(inflater, R.layout.fragment_help_detail_2, null, false, component);
  }

  public static FragmentHelpDetail2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHelpDetail2Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding to create for the view; the result is cast
    // to this type.
    return (FragmentHelpDetail2Binding)bind(component, view, R.layout.fragment_help_detail_2);
  }
}
