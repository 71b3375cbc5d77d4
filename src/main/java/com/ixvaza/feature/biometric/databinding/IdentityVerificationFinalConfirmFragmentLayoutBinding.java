/*
 * Declares the typed binding contract for identity_verification_final_confirm_fragment_layout,
 * with final references to eighteen of its views and one bindable
 * IdentityVerificationFinalConfirmViewModel. The static inflate and bind factories all end in
 * ViewDataBinding, which produces the concrete subclass for this layout id. Callers then supply
 * the view model through the abstract setter, and the subclass decides how the views follow it.
 * The views are fixed at construction, while the view model may be swapped or cleared later.
 */
package com.ixvaza.feature.biometric.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.feature.biometric.R;
import com.ixvaza.feature.biometric.renaper.presentation.main.IdentityVerificationFinalConfirmViewModel;
import com.ixvaza.viewutils.customviews.ProgressButtonView;

public abstract class IdentityVerificationFinalConfirmFragmentLayoutBinding extends ViewDataBinding {
  /**
   * Typed as ProgressButtonView rather than Button, so callers reach that view's own API without
   * casting.
   */
  @NonNull
  public final ProgressButtonView bContinue;

  @NonNull
  public final Button bFixData;

  @NonNull
  public final Space bottomMargin;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextView etFiscalIdValue;

  @NonNull
  public final ImageButton ibBackButtom;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvBirthdayLabel;

  @NonNull
  public final TextView tvBirthdayValue;

  @NonNull
  public final TextView tvDni;

  @NonNull
  public final TextView tvFiscalIdLabel;

  @NonNull
  public final TextView tvGenderLabel;

  @NonNull
  public final TextView tvGenderValue;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNationalityLabel;

  @NonNull
  public final TextView tvNationalityValue;

  @NonNull
  public final View vBkg;

  /**
   * Null until setViewModel runs; getViewModel returns the field as it is.
   */
  @Bindable
  protected IdentityVerificationFinalConfirmViewModel mViewModel;

  /**
   * The base constructor records the component, the root and the observable slot count; each view
   * argument is stored in its field and never reassigned.
   */
  protected IdentityVerificationFinalConfirmFragmentLayoutBinding(Object _bindingComponent,
      View _root, int _localFieldCount, ProgressButtonView bContinue, Button bFixData,
      Space bottomMargin, ConstraintLayout clRoot, TextView etFiscalIdValue,
      ImageButton ibBackButtom, AppCompatImageView ivIcon, ScrollView scrollView,
      TextView tvBirthdayLabel, TextView tvBirthdayValue, TextView tvDni, TextView tvFiscalIdLabel,
      TextView tvGenderLabel, TextView tvGenderValue, TextView tvName, TextView tvNationalityLabel,
      TextView tvNationalityValue, View vBkg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bContinue = bContinue;
    this.bFixData = bFixData;
    this.bottomMargin = bottomMargin;
    this.clRoot = clRoot;
    this.etFiscalIdValue = etFiscalIdValue;
    this.ibBackButtom = ibBackButtom;
    this.ivIcon = ivIcon;
    this.scrollView = scrollView;
    this.tvBirthdayLabel = tvBirthdayLabel;
    this.tvBirthdayValue = tvBirthdayValue;
    this.tvDni = tvDni;
    this.tvFiscalIdLabel = tvFiscalIdLabel;
    this.tvGenderLabel = tvGenderLabel;
    this.tvGenderValue = tvGenderValue;
    this.tvName = tvName;
    this.tvNationalityLabel = tvNationalityLabel;
    this.tvNationalityValue = tvNationalityValue;
    this.vBkg = vBkg;
  }

  @NonNull
  public static IdentityVerificationFinalConfirmFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses the default component, then goes through the two-argument overload, which inflates with
    // a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IdentityVerificationFinalConfirmFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component with a caller-supplied parent; when attachToRoot is false the
    // parent only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IdentityVerificationFinalConfirmFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Every inflate path meets here, keyed by this layout's resource id, which is how the matching
    // concrete binding is chosen.
    return ViewDataBinding.<IdentityVerificationFinalConfirmFragmentLayoutBinding>inflateInternal(inflater, R.layout.identity_verification_final_confirm_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IdentityVerificationFinalConfirmFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<IdentityVerificationFinalConfirmFragmentLayoutBinding>inflateInternal(inflater, R.layout.identity_verification_final_confirm_fragment_layout, null, false, component);
  }

  /**
   * Expects a view already inflated from this layout; bind looks up the layout id and the result
   * is cast to this type.
   */
  public static IdentityVerificationFinalConfirmFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IdentityVerificationFinalConfirmFragmentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (IdentityVerificationFinalConfirmFragmentLayoutBinding)bind(component, view, R.layout.identity_verification_final_confirm_fragment_layout);
  }

  @Nullable
  public IdentityVerificationFinalConfirmViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implemented by the concrete subclass, which decides how the views follow the supplied view
   * model.
   */
  public abstract void setViewModel(@Nullable IdentityVerificationFinalConfirmViewModel viewModel);
}
