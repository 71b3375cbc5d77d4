/*
 * Gives typed, non-null access to the views of the DNI manual entry layout and holds the view
 * model bound to it. The static inflate methods build the view tree from the layout resource, and
 * the bind methods wrap a view tree that is already inflated. Each overload without a component
 * passes DataBindingUtil's default component. A concrete subclass supplies the views to the
 * constructor and implements setViewModel, which is what schedules a refresh of the views.
 */
package com.ixvaza.feature.biometric.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.feature.biometric.R;
import com.ixvaza.feature.biometric.renaper.presentation.dni.manual.DniManualVerificationViewModel;
import com.ixvaza.viewutils.customviews.ProgressButtonView;

public abstract class DniManualVerificationFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ProgressButtonView bContinue;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final EditText etDni;

  @NonNull
  public final EditText etGender;

  @NonNull
  public final EditText etTramite;

  @NonNull
  public final ImageButton ibBackButtom;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDniLabel;

  @NonNull
  public final TextView tvGenderLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTramiteLabel;

  /**
   * Null until a model is set. The subclass's setViewModel writes it and getViewModel reads it
   * back, so code that reads it directly must handle null.
   */
  @Bindable
  protected DniManualVerificationViewModel mViewModel;

  /**
   * Stores each view exactly as the subclass maps it from the layout. _localFieldCount is how many
   * observables the subclass tracks: 2 in DniManualVerificationFragmentLayoutBindingImpl, one for
   * the form LiveData and one for its value.
   */
  protected DniManualVerificationFragmentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressButtonView bContinue, ConstraintLayout clRoot,
      EditText etDni, EditText etGender, EditText etTramite, ImageButton ibBackButtom,
      ScrollView scrollView, TextView tvDescription, TextView tvDniLabel, TextView tvGenderLabel,
      TextView tvTitle, TextView tvTramiteLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bContinue = bContinue;
    this.clRoot = clRoot;
    this.etDni = etDni;
    this.etGender = etGender;
    this.etTramite = etTramite;
    this.ibBackButtom = ibBackButtom;
    this.scrollView = scrollView;
    this.tvDescription = tvDescription;
    this.tvDniLabel = tvDniLabel;
    this.tvGenderLabel = tvGenderLabel;
    this.tvTitle = tvTitle;
    this.tvTramiteLabel = tvTramiteLabel;
  }

  /**
   * In DniManualVerificationFragmentLayoutBindingImpl, passing null is allowed: on the next rebind
   * the form fields receive null text and the continue button is disabled.
   */
  public abstract void setViewModel(@Nullable DniManualVerificationViewModel viewModel);

  @Nullable
  public DniManualVerificationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DniManualVerificationFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DniManualVerificationFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned view is not
    // added to it.
    return ViewDataBinding.<DniManualVerificationFragmentLayoutBinding>inflateInternal(inflater, R.layout.dni_manual_verification_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DniManualVerificationFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DniManualVerificationFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated root view has no layout parameters until it is added
    // somewhere.
    return ViewDataBinding.<DniManualVerificationFragmentLayoutBinding>inflateInternal(inflater, R.layout.dni_manual_verification_fragment_layout, null, false, component);
  }

  public static DniManualVerificationFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DniManualVerificationFragmentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (DniManualVerificationFragmentLayoutBinding)bind(component, view, R.layout.dni_manual_verification_fragment_layout);
  }
}
