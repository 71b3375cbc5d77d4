/*
 * Binding for the input-id screen layout. It exposes six of the layout's views as final fields and
 * keeps the bound PayWithIdInputIdViewModel, whose setter a subclass must supply. Every inflate
 * overload ends in inflateInternal with the pay_with_id_input_id_fragment layout. The bind
 * overloads wrap a view already inflated from that layout, and the shorter forms fill in
 * DataBindingUtil's default component.
 */
package com.ixvaza.featurePaymentWithId.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.featurePaymentWithId.R;
import com.ixvaza.featurePaymentWithId.ui.inputId.viewModel.PayWithIdInputIdViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class PayWithIdInputIdFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton buttonContinue;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextInputLayout idInputLayout;

  @NonNull
  public final TextInputEditText inputDni;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Returned by getViewModel and written only through the subclass's setViewModel, which also
   * marks bindings dirty; it stays null until a view model is set.
   */
  @Bindable
  protected PayWithIdInputIdViewModel mViewModel;

  /**
   * Receives views the subclass has already looked up; _localFieldCount tells the base class how
   * many observable slots to reserve.
   */
  protected PayWithIdInputIdFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton buttonContinue, ConstraintLayout clRoot,
      TextInputLayout idInputLayout, TextInputEditText inputDni, TextView textViewDescription,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContinue = buttonContinue;
    this.clRoot = clRoot;
    this.idInputLayout = idInputLayout;
    this.inputDni = inputDni;
    this.textViewDescription = textViewDescription;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable PayWithIdInputIdViewModel viewModel);

  @Nullable
  public PayWithIdInputIdViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PayWithIdInputIdFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PayWithIdInputIdFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the view comes back unattached, though a non-null root still
    // supplies its layout parameters.
    return ViewDataBinding.<PayWithIdInputIdFragmentBinding>inflateInternal(inflater, R.layout.pay_with_id_input_id_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PayWithIdInputIdFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PayWithIdInputIdFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root has no layout parameters from a container until it is
    // added to one.
    return ViewDataBinding.<PayWithIdInputIdFragmentBinding>inflateInternal(inflater, R.layout.pay_with_id_input_id_fragment, null, false, component);
  }

  public static PayWithIdInputIdFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PayWithIdInputIdFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a pay_with_id_input_id_fragment inflation; the cast relies on
    // the base bind returning a binding for that layout.
    return (PayWithIdInputIdFragmentBinding)bind(component, view, R.layout.pay_with_id_input_id_fragment);
  }
}
