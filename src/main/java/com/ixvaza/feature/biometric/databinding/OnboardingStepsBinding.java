/*
 * Declares the typed view fields and the bindable activeStep value for the onboarding_steps
 * layout, plus static factories that inflate that layout or bind an existing view of it. The
 * concrete subclass fills the fields through the protected constructor and implements
 * setActiveStep. Every factory ends in ViewDataBinding.inflateInternal or bind with the layout id
 * onboarding_steps.
 */
package com.ixvaza.feature.biometric.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.feature.biometric.R;

public abstract class OnboardingStepsBinding extends ViewDataBinding {
  @NonNull
  public final View firstLine;

  @NonNull
  public final ImageView ivAccount;

  @NonNull
  public final ImageView ivData;

  @NonNull
  public final ImageView ivId;

  @NonNull
  public final View secondLine;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvId;

  /**
   * Null until set; the implementation unboxes null as step 0 when colouring the steps.
   */
  @Bindable
  protected Integer mActiveStep;

  /**
   * The subclass passes the views in a fixed order, and _localFieldCount tells the base class how
   * many observed fields to track.
   */
  protected OnboardingStepsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View firstLine, ImageView ivAccount, ImageView ivData, ImageView ivId, View secondLine,
      TextView tvAccount, TextView tvData, TextView tvId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstLine = firstLine;
    this.ivAccount = ivAccount;
    this.ivData = ivData;
    this.ivId = ivId;
    this.secondLine = secondLine;
    this.tvAccount = tvAccount;
    this.tvData = tvData;
    this.tvId = tvId;
  }

  public abstract void setActiveStep(@Nullable Integer activeStep);

  @Nullable
  public Integer getActiveStep() {
    return mActiveStep;
  }

  @NonNull
  public static OnboardingStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil; the overloads that take a component are
    // deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OnboardingStepsBinding>inflateInternal(inflater, R.layout.onboarding_steps, root, attachToRoot, component);
  }

  @NonNull
  public static OnboardingStepsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so no parent layout params apply and the
    // caller attaches the root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OnboardingStepsBinding>inflateInternal(inflater, R.layout.onboarding_steps, null, false, component);
  }

  /**
   * The view must be the root of an onboarding_steps layout; the base bind result is cast to this
   * type.
   */
  public static OnboardingStepsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardingStepsBinding bind(@NonNull View view, @Nullable Object component) {
    return (OnboardingStepsBinding)bind(component, view, R.layout.onboarding_steps);
  }
}
