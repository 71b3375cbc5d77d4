/*
 * Base binding for the user_data_onboarding layout, with one UserDataOnboardingViewModel variable.
 * Subclasses implement setViewModel, and getViewModel returns the field the setter fills, which is
 * null until then. The static inflate and bind overloads resolve to that layout id, using the
 * default binding component unless one is passed in.
 */
package com.ixvaza.featureUserData.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixvaza.featureUserData.R;
import com.ixvaza.featureUserData.presentation.onboarding.UserDataOnboardingViewModel;

public abstract class UserDataOnboardingBinding extends ViewDataBinding {
  @Bindable
  protected UserDataOnboardingViewModel mViewModel;


  /**
   * The subclass for this layout passes 0 local fields, because the view model is a plain
   * variable, not an observed field.
   */
  protected UserDataOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable UserDataOnboardingViewModel viewModel);

  @Nullable
  public UserDataOnboardingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static UserDataOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a parent and attachToRoot true, the inflated layout is added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserDataOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserDataOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserDataOnboardingBinding>inflateInternal(inflater, R.layout.user_data_onboarding, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static UserDataOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<UserDataOnboardingBinding>inflateInternal(inflater, R.layout.user_data_onboarding, null, false, component);
  }

  public static UserDataOnboardingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserDataOnboardingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be this layout's root and carry its layout tag for a binding of this type to
    // be found.
    return (UserDataOnboardingBinding)bind(component, view, R.layout.user_data_onboarding);
  }
}
