/*
 * Supplies the single argument-free navigation request that moves from DNI onboarding to the DNI
 * photo screen, identified by its action resource id.
 */
package com.ixvaza.feature.biometric.renaper.presentation.dni.onboarding;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.ixvaza.feature.biometric.R;

public class DniVerificationOnboardingFragmentDirections {
  private DniVerificationOnboardingFragmentDirections() {
  }

  public static NavDirections actionToDniPhoto() {
    return new ActionOnlyNavDirections(R.id.action_toDniPhoto);
  }
}
