/*
 * Abstract binding for the national_id_fragment layout. It holds the root layout, the continue
 * button, the id input field, the image and hint views, and the NationalIdViewModel variable.
 * Subclasses receive the views from the mapped array and must implement setViewModel. The inflate
 * and bind factories go through ViewDataBinding with R.layout.national_id_fragment and default the
 * component to DataBindingUtil.getDefaultComponent().
 */
package com.ixvaza.payments.additionaldata.nationalIdImplementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.payments.additionaldata.nationalIdImplementation.R;
import com.ixvaza.payments.additionaldata.nationalIdImplementation.viewmodel.NationalIdViewModel;
import com.google.android.material.textfield.TextInputEditText;

public abstract class NationalIdFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * In the concrete binding, this button's enabled state follows viewModel.canContinue and its
   * clicks call continueRequested on the view model.
   */
  @NonNull
  public final Button continueButton;

  /**
   * In the concrete binding, this field's text is bound both ways to viewModel.nationalId.
   */
  @NonNull
  public final TextInputEditText etDni;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextView tvHint;

  @Bindable
  protected NationalIdViewModel mViewModel;

  protected NationalIdFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, Button continueButton, TextInputEditText etDni,
      AppCompatImageView imageView, TextView tvHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.continueButton = continueButton;
    this.etDni = etDni;
    this.imageView = imageView;
    this.tvHint = tvHint;
  }

  /**
   * The implementation stores the model, marks it dirty and requests a rebind. Null is accepted,
   * and the next pass then gives the input field null text and disables the button.
   */
  public abstract void setViewModel(@Nullable NationalIdViewModel viewModel);

  @Nullable
  public NationalIdViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static NationalIdFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NationalIdFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both this and bind resolve the layout to NationalIdFragmentBindingImpl through the module's
    // DataBinderMapperImpl.
    return ViewDataBinding.<NationalIdFragmentBinding>inflateInternal(inflater, R.layout.national_id_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static NationalIdFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NationalIdFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NationalIdFragmentBinding>inflateInternal(inflater, R.layout.national_id_fragment, null, false, component);
  }

  public static NationalIdFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NationalIdFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (NationalIdFragmentBinding)bind(component, view, R.layout.national_id_fragment);
  }
}
