/*
 * Declares the typed handle for the card offering layout: six view references fixed at
 * construction, plus a bindable OnboardingViewModel2 that a concrete subclass must apply through
 * setViewModel. The static inflate methods create a binding by inflating
 * R.layout.card_offering_fragment_layout. The bind methods attach to a root view that is already
 * inflated. The shorter overloads fill in DataBindingUtil's default component and delegate to the
 * longer ones.
 */
package com.ixvaza.mpossdk.databinding;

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

import com.ixvaza.mpossdk.R;
import com.ixvaza.view.slider.simpleSlider.SimpleSlider;
import com.google.android.material.tabs.TabLayout;

import app.onboarding.OnboardingViewModel2;

public abstract class CardOfferingFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button bContinue;

  @NonNull
  public final Button bLater;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageButton ibCancel;

  @NonNull
  public final SimpleSlider simpleSlider;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Holds the current view model, which is written by the subclass's setViewModel and may be null.
   * The subclass's click handlers and bindings check for null before using it.
   */
  @Bindable
  protected OnboardingViewModel2 mViewModel;

  /**
   * _localFieldCount is the number of observed values the subclass tracks. The views arrive in the
   * order the subclass casts them out of its bindings array.
   */
  protected CardOfferingFragmentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button bContinue, Button bLater, ConstraintLayout clRoot,
      AppCompatImageButton ibCancel, SimpleSlider simpleSlider, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bContinue = bContinue;
    this.bLater = bLater;
    this.clRoot = clRoot;
    this.ibCancel = ibCancel;
    this.simpleSlider = simpleSlider;
    this.tabLayout = tabLayout;
  }

  /**
   * Implementations must store the model, mark it dirty and request a rebind, because the dirty
   * bits live in the subclass.
   */
  public abstract void setViewModel(@Nullable OnboardingViewModel2 viewModel);

  @Nullable
  public OnboardingViewModel2 getViewModel() {
    return mViewModel;
  }

  public static CardOfferingFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, LayoutInflater adds the inflated tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardOfferingFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardOfferingFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, passing
    // component through.
    return ViewDataBinding.<CardOfferingFragmentLayoutBinding>inflateInternal(inflater, R.layout.card_offering_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CardOfferingFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given here, so the layout is always inflated detached.
    return ViewDataBinding.<CardOfferingFragmentLayoutBinding>inflateInternal(inflater, R.layout.card_offering_fragment_layout, null, false, component);
  }

  public static CardOfferingFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardOfferingFragmentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so view must be the root of card_offering_fragment_layout.
    return (CardOfferingFragmentLayoutBinding)bind(component, view, R.layout.card_offering_fragment_layout);
  }
}
