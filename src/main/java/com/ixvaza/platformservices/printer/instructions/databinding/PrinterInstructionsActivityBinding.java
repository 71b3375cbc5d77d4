/*
 * Exposes the printer instructions activity layout as a typed object whose only view field is the
 * navigation host container, and offers static inflate and bind entry points. Each overload
 * without a component argument fills in DataBindingUtil.getDefaultComponent() and delegates to its
 * deprecated twin. Those deprecated overloads inflate or bind
 * R.layout.printer_instructions_activity through ViewDataBinding. The Impl subclass does the
 * actual view wiring.
 */
package com.ixvaza.platformservices.printer.instructions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.ixvaza.platformservices.printer.instructions.R;

public abstract class PrinterInstructionsActivityBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView printerInstructionsNavHost;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass watches; the
   * Impl subclass passes 0.
   */
  protected PrinterInstructionsActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FragmentContainerView printerInstructionsNavHost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.printerInstructionsNavHost = printerInstructionsNavHost;
  }

  @NonNull
  public static PrinterInstructionsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PrinterInstructionsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrinterInstructionsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the root only supplies layout params, and the inflated layout is not
    // added to it.
    return ViewDataBinding.<PrinterInstructionsActivityBinding>inflateInternal(inflater, R.layout.printer_instructions_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PrinterInstructionsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout root's parent-dependent layout params are not resolved at inflate
    // time.
    return ViewDataBinding.<PrinterInstructionsActivityBinding>inflateInternal(inflater, R.layout.printer_instructions_activity, null, false, component);
  }

  public static PrinterInstructionsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrinterInstructionsActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding class is built for the view, so the view should come
    // from printer_instructions_activity.
    return (PrinterInstructionsActivityBinding)bind(component, view, R.layout.printer_instructions_activity);
  }
}
