/*
 * Declares the typed fields of the onboarding layout, including a nested OnboardingStepsBinding
 * for the included steps section, and a bindable OnboardingViewModel whose setter is left abstract
 * for the subclass. The static inflate and bind methods create a binding for
 * onboarding_fragment_layout or attach one to an existing view. The overloads without a component
 * use DataBindingUtil's default component.
 */
package com.ixvaza.feature.biometric.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.feature.biometric.R;
import com.ixvaza.feature.biometric.renaper.presentation.onboarding.OnboardingViewModel;

public abstract class OnboardingFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button bContinue;

  @NonNull
  public final Button bSkip;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivOnboardingAsset;

  /**
   * This is a binding rather than a view, so the included section's own views are reached through
   * its fields.
   */
  @NonNull
  public final OnboardingStepsBinding onboardingSteps;

  @NonNull
  public final TextView tvAdvise;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until setViewModel runs; getViewModel returns it as is.
   */
  @Bindable
  protected OnboardingViewModel viewModel;

  protected OnboardingFragmentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button bContinue, Button bSkip, ConstraintLayout clRoot,
      ImageView ivOnboardingAsset, OnboardingStepsBinding onboardingSteps, TextView tvAdvise,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bContinue = bContinue;
    this.bSkip = bSkip;
    this.clRoot = clRoot;
    this.ivOnboardingAsset = ivOnboardingAsset;
    this.onboardingSteps = onboardingSteps;
    this.tvAdvise = tvAdvise;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable OnboardingViewModel viewModel);

  @Nullable
  public OnboardingViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static OnboardingFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OnboardingFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OnboardingFragmentLayoutBinding>inflateInternal(inflater, R.layout.onboarding_fragment_layout, null, false, component);
  }

  @NonNull
  @Deprecated
  public static OnboardingFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OnboardingFragmentLayoutBinding>inflateInternal(inflater, R.layout.onboarding_fragment_layout, root, attachToRoot, component);
  }

  public static OnboardingFragmentLayoutBinding bind(@NonNull View view) {
    // Attaches a binding to a view already inflated from onboarding_fragment_layout instead of
    // inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardingFragmentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (OnboardingFragmentLayoutBinding)bind(component, view, R.layout.onboarding_fragment_layout);
  }
}
