/*
 * Holds typed references to the views of the DNI additional-data payment layout, plus a bindable
 * view model slot, and offers static methods that inflate or bind that layout. Every inflate and
 * bind overload ends in a ViewDataBinding call that uses the same layout resource. The shorter
 * overloads only fill in the default binding component. Subclasses look the views up and pass them
 * to the constructor, which keeps them in final fields. Subclasses also implement setViewModel to
 * store the model.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.payment.dni.PaymentAdditionalDataDniViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.ixvaza.mpossdk.R;

public abstract class FragmentPaymentAdditionalDataDniBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextInputEditText etDni;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written by the subclass setViewModel; getViewModel returns null until a model has been set.
   */
  @Bindable
  protected PaymentAdditionalDataDniViewModel mViewModel;


  /**
   * Views arrive in the order the subclass looked them up. Each is kept in a final field, so the
   * same instances serve for the life of this binding.
   */
  protected FragmentPaymentAdditionalDataDniBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot,
      Button continueButton,
      TextInputEditText etDni,
      Guideline guidelineLeft,
      Guideline guidelineRight,
      AppCompatImageView ivIcon,
      TextView tvHint,
      TextView tvTitle) {
    // Passes the component, the root view and the count of watched local fields to ViewDataBinding
    // before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.continueButton = continueButton;
    this.etDni = etDni;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.ivIcon = ivIcon;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable PaymentAdditionalDataDniViewModel viewModel);

  @Nullable
  public PaymentAdditionalDataDniViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPaymentAdditionalDataDniBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the app-wide default component so callers need not supply one; the parent and the
    // attach flag pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPaymentAdditionalDataDniBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentAdditionalDataDniBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a non-null root, LayoutInflater applies that parent's layout parameters to the new
    // view; with attachToRoot true, the view is also added to root.
    return ViewDataBinding.<FragmentPaymentAdditionalDataDniBinding>inflateInternal(inflater, R.layout.fragment_payment_additional_data_dni, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentAdditionalDataDniBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attach false means no parent layout parameters are applied to the
    // inflated root.
    return ViewDataBinding.<FragmentPaymentAdditionalDataDniBinding>inflateInternal(inflater, R.layout.fragment_payment_additional_data_dni, null, false, component);
  }

  public static FragmentPaymentAdditionalDataDniBinding bind(@NonNull View view) {
    // Uses the default component; the view is expected to be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaymentAdditionalDataDniBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast matches the binding type that ViewDataBinding produces for this layout resource.
    return (FragmentPaymentAdditionalDataDniBinding)bind(component, view, R.layout.fragment_payment_additional_data_dni);
  }
}
