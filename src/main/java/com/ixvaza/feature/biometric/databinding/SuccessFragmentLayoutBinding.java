/*
 * Declares the typed view holder for success_fragment_layout. It has final fields for the layout's
 * views, the bindable SuccessViewModel, and onboardingSteps, which is the child binding of an
 * included layout rather than a plain view. All the inflate and bind overloads go through
 * ViewDataBinding with that layout id. The concrete subclass forwards lifecycle, invalidation and
 * rebinding to onboardingSteps along with its own.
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
import com.ixvaza.feature.biometric.renaper.presentation.success.SuccessViewModel;

public abstract class SuccessFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button bSkip;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivOnboardingAsset;

  /**
   * Null until setViewModel runs. The skip button's click reads it at click time.
   */
  @Bindable
  protected SuccessViewModel mViewModel;

  /**
   * A nested binding object, not a View. Its views are reached through its own fields, and its
   * root sits in this layout's tree.
   */
  @NonNull
  public final OnboardingStepsBinding onboardingSteps;

  @NonNull
  public final TextView tvAdvise;

  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass passes _localFieldCount 1, so that onboardingSteps is observed as local field 0.
   */
  protected SuccessFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button bSkip, ConstraintLayout clRoot, ImageView ivOnboardingAsset,
      OnboardingStepsBinding onboardingSteps, TextView tvAdvise, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bSkip = bSkip;
    this.clRoot = clRoot;
    this.ivOnboardingAsset = ivOnboardingAsset;
    this.onboardingSteps = onboardingSteps;
    this.tvAdvise = tvAdvise;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass sets a dirty bit and requests a rebind. No view reads the model; only the click
   * callback does.
   */
  public abstract void setViewModel(@Nullable SuccessViewModel viewModel);

  @Nullable
  public SuccessViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SuccessFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuccessFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller adds the returned root.
    return ViewDataBinding.<SuccessFragmentLayoutBinding>inflateInternal(inflater, R.layout.success_fragment_layout, null, false, component);
  }

  @NonNull
  public static SuccessFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuccessFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root. With false, root is used only
    // for layout parameters.
    return ViewDataBinding.<SuccessFragmentLayoutBinding>inflateInternal(inflater, R.layout.success_fragment_layout, root, attachToRoot, component);
  }

  public static SuccessFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SuccessFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from success_fragment_layout.
    return (SuccessFragmentLayoutBinding)bind(component, view, R.layout.success_fragment_layout);
  }
}
