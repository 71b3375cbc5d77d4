/*
 * Declares the typed view holder for selfie_verification_onboarding_fragment_layout. It has final
 * fields for its nine views and two bindable variables: the SelfieValidationOnboardingViewModel
 * and a nullable hasSuccessScreen flag. All the inflate and bind overloads go through
 * ViewDataBinding with that layout id and return an instance of a concrete subclass. That subclass
 * implements the two abstract setters and wires the buttons.
 */
package com.ixvaza.feature.biometric.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.feature.biometric.R;
import com.ixvaza.feature.biometric.renaper.presentation.selfie.onboarding.SelfieValidationOnboardingViewModel;

public abstract class SelfieVerificationOnboardingFragmentLayoutBinding extends ViewDataBinding {
  /**
   * Clicks on this button reach onGoToTakePicture on the view model.
   */
  @NonNull
  public final Button bContinue;

  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Clicks on this button reach backRequested on the view model.
   */
  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageView ivContent1Image;

  @NonNull
  public final ImageView ivContent2Image;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until setViewModel runs. The subclass reads it on every click.
   */
  @Bindable
  protected SelfieValidationOnboardingViewModel mViewModel;

  /**
   * A boxed Boolean, so null is a valid value distinct from false. The subclass only stores it.
   */
  @Bindable
  protected Boolean mHasSuccessScreen;

  /**
   * The subclass passes _localFieldCount 0. Each view argument goes into the field of the same
   * name.
   */
  protected SelfieVerificationOnboardingFragmentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button bContinue, ConstraintLayout clRoot, ImageButton ibBack,
      ImageView ivContent1Image, ImageView ivContent2Image, ImageView previewImage,
      TextView tvContent1, TextView tvContent2, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bContinue = bContinue;
    this.clRoot = clRoot;
    this.ibBack = ibBack;
    this.ivContent1Image = ivContent1Image;
    this.ivContent2Image = ivContent2Image;
    this.previewImage = previewImage;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable SelfieValidationOnboardingViewModel viewModel);

  @Nullable
  public SelfieValidationOnboardingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * In the subclass this setter stores the value without marking anything dirty, so it triggers no
   * rebind.
   */
  public abstract void setHasSuccessScreen(@Nullable Boolean hasSuccessScreen);

  @Nullable
  public Boolean getHasSuccessScreen() {
    // Returns null if setHasSuccessScreen was never called or was given null.
    return mHasSuccessScreen;
  }

  @NonNull
  public static SelfieVerificationOnboardingFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelfieVerificationOnboardingFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller attaches the returned root.
    return ViewDataBinding.<SelfieVerificationOnboardingFragmentLayoutBinding>inflateInternal(inflater, R.layout.selfie_verification_onboarding_fragment_layout, null, false, component);
  }

  @NonNull
  public static SelfieVerificationOnboardingFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelfieVerificationOnboardingFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root supplies layout parameters, and it receives the view only when attachToRoot is true.
    return ViewDataBinding.<SelfieVerificationOnboardingFragmentLayoutBinding>inflateInternal(inflater, R.layout.selfie_verification_onboarding_fragment_layout, root, attachToRoot, component);
  }

  public static SelfieVerificationOnboardingFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelfieVerificationOnboardingFragmentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from this layout. The cast ties the result to this type.
    return (SelfieVerificationOnboardingFragmentLayoutBinding)bind(component, view, R.layout.selfie_verification_onboarding_fragment_layout);
  }
}
