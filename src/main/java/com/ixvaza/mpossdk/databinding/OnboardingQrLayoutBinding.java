/*
 * Declares a bindable OnboardingStepsViewModel slot, named viewmodel, for the onboarding QR layout
 * and offers static methods that inflate or bind that layout. Every inflate and bind overload ends
 * in a ViewDataBinding call with the same layout resource, and the overloads without a component
 * use DataBindingUtil's default. OnboardingQrLayoutBindingImpl and
 * OnboardingQrLayoutBindingLandImpl both extend this class, so callers hold this abstract type.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.ralmevik.OnboardingStepsViewModel;
import com.ixvaza.mpossdk.R;

public abstract class OnboardingQrLayoutBinding extends ViewDataBinding {
  /**
   * Written by the subclass setViewmodel; getViewmodel returns null until a model has been set.
   */
  @Bindable
  protected OnboardingStepsViewModel mViewmodel;


  protected OnboardingQrLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewmodel(@Nullable OnboardingStepsViewModel viewmodel);

  @Nullable
  public OnboardingStepsViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static OnboardingQrLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component; the parent and the attach flag pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OnboardingQrLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; delegates to the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingQrLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a non-null root, that parent's layout parameters are applied, and attachToRoot true
    // also adds the view to root.
    return ViewDataBinding.<OnboardingQrLayoutBinding>inflateInternal(inflater, R.layout.onboarding_qr_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static OnboardingQrLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attach false means no parent layout parameters are applied.
    return ViewDataBinding.<OnboardingQrLayoutBinding>inflateInternal(inflater, R.layout.onboarding_qr_layout, null, false, component);
  }

  public static OnboardingQrLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardingQrLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast matches the binding type that ViewDataBinding produces for this layout resource.
    return (OnboardingQrLayoutBinding)bind(component, view, R.layout.onboarding_qr_layout);
  }
}
