/*
 * Supplies one argument-free navigation request, identified by its action resource id, leading
 * from onboarding to DNI verification onboarding.
 */
package com.ixvaza.feature.biometric.renaper.presentation.onboarding;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.ixvaza.feature.biometric.R;

public class OnboardingFragmentDirections {
  private OnboardingFragmentDirections() {
  }

  public static NavDirections actionToDniVerificationOnboarding() {
    return new ActionOnlyNavDirections(R.id.action_toDniVerificationOnboarding);
  }
}
