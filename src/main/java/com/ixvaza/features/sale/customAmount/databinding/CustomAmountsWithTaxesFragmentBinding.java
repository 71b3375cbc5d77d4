/*
 * Declares the binding for the custom_amounts_with_taxes_fragment layout. It holds the four views
 * the layout exposes and two bindable variables: a CustomAmountsWithTaxesViewModel and an
 * OnNumpadKeyClick key handler. Callers get an instance through the static inflate or bind
 * methods. These pass the layout resource to ViewDataBinding and return the concrete subclass
 * created for it. The getters read the protected fields directly. The setters are abstract, so
 * each concrete subclass marks its own dirty bits and schedules a rebind.
 */
package com.ixvaza.features.sale.customAmount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvaza.features.sale.customAmount.CustomAmountsWithTaxesViewModel;
import com.ixvaza.features.sale.customAmount.R;
import com.ixvaza.features.sale.customAmount.numpad.OnNumpadKeyClick;

public abstract class CustomAmountsWithTaxesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView addDescription;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RecyclerView inputs;

  /**
   * Binding of the included numpad layout rather than a plain view; the numpad's own variables and
   * bindings are driven through this object.
   */
  @NonNull
  public final NumpadViewBinding numpad;

  @Bindable
  protected CustomAmountsWithTaxesViewModel mViewModel;

  @Bindable
  protected OnNumpadKeyClick mOnNumpadKeyClick;

  /**
   * Reachable only from subclasses; _localFieldCount tells ViewDataBinding how many observed slots
   * the subclass will register.
   */
  protected CustomAmountsWithTaxesFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView addDescription, Guideline guideline,
      RecyclerView inputs, NumpadViewBinding numpad) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addDescription = addDescription;
    this.guideline = guideline;
    this.inputs = inputs;
    this.numpad = numpad;
  }

  @NonNull
  public static CustomAmountsWithTaxesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the application-wide default DataBindingComponent, which stays null unless one was set
    // through DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomAmountsWithTaxesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root's layout params are not applied
    // until the caller adds it to a parent.
    return ViewDataBinding.<CustomAmountsWithTaxesFragmentBinding>inflateInternal(inflater, R.layout.custom_amounts_with_taxes_fragment, null, false, component);
  }

  @NonNull
  public static CustomAmountsWithTaxesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomAmountsWithTaxesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root, its layout params apply to the inflated root even when attachToRoot is
    // false.
    return ViewDataBinding.<CustomAmountsWithTaxesFragmentBinding>inflateInternal(inflater, R.layout.custom_amounts_with_taxes_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CustomAmountsWithTaxesFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomAmountsWithTaxesFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of a custom_amounts_with_taxes_fragment layout.
    return (CustomAmountsWithTaxesFragmentBinding)bind(component, view, R.layout.custom_amounts_with_taxes_fragment);
  }

  @Nullable
  public CustomAmountsWithTaxesViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public OnNumpadKeyClick getOnNumpadKeyClick() {
    return mOnNumpadKeyClick;
  }

  /**
   * Subclasses store the value, raise its dirty bit and request a rebind; null is accepted and
   * leaves the add-description view unclickable.
   */
  public abstract void setViewModel(@Nullable CustomAmountsWithTaxesViewModel viewModel);

  public abstract void setOnNumpadKeyClick(@Nullable OnNumpadKeyClick onNumpadKeyClick);
}
