/*
 * Declares the typed view handles and the view-model variable for the fragment_app_onboarding
 * layout. Its static inflate and bind entry points all pass this layout's resource id to the
 * data-binding runtime. The concrete subclass supplies setViewModel and the code that pushes
 * view-model values into the views. Callers that pass no component get DataBindingUtil's default
 * one.
 */
package com.ixvaza.onboarding.appOnboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.onboarding.appOnboarding.R;
import com.ixvaza.onboarding.appOnboarding.presentation.AppOnboardingViewModel;
import com.ixvaza.view.slider.simpleSlider.SimpleSlider;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentAppOnboardingBinding extends ViewDataBinding {

  @NonNull
  public final Button bContinue;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageButton ibCancel;

  @NonNull
  public final SimpleSlider simpleSlider;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Written only through setViewModel in the subclass and read back by getViewModel; it may be
   * null, and the subclass's click handlers then do nothing.
   */
  @Bindable
  protected AppOnboardingViewModel mViewModel;

  protected FragmentAppOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button bContinue, ConstraintLayout clRoot, AppCompatImageButton ibCancel,
      SimpleSlider simpleSlider, TabLayout tabLayout) {
    // The third argument is the number of observable fields the binding watches; the subclass
    // passes 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.bContinue = bContinue;
    this.clRoot = clRoot;
    this.ibCancel = ibCancel;
    this.simpleSlider = simpleSlider;
    this.tabLayout = tabLayout;
  }

  public abstract void setViewModel(@Nullable AppOnboardingViewModel viewModel);

  @Nullable
  public AppOnboardingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAppOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAppOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAppOnboardingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads that take an explicit component do the work; the overloads above only
   * add the default component.
   */
  @Deprecated
  @NonNull
  public static FragmentAppOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAppOnboardingBinding>inflateInternal(inflater, R.layout.fragment_app_onboarding, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAppOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAppOnboardingBinding>inflateInternal(inflater, R.layout.fragment_app_onboarding, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAppOnboardingBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime resolves the binding class from the layout id; for this layout the module mapper
    // returns FragmentAppOnboardingBindingImpl, which extends this class, so the cast holds.
    return (FragmentAppOnboardingBinding)bind(component, view, R.layout.fragment_app_onboarding);
  }
}
