/*
 * Supplies one argument-free navigation request, identified only by its action resource id, for
 * moving from final confirmation to the success screen.
 */
package com.ixvaza.feature.biometric.renaper.presentation.main;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.ixvaza.feature.biometric.R;

public class IdentityVerificationFinalConfirmFragmentDirections {
  private IdentityVerificationFinalConfirmFragmentDirections() {
  }

  public static NavDirections actionToSuccessFragment() {
    return new ActionOnlyNavDirections(R.id.action_toSuccessFragment);
  }
}
