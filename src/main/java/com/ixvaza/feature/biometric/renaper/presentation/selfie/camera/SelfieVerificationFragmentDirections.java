package com.ixvaza.feature.biometric.renaper.presentation.selfie.camera;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.ixvaza.feature.biometric.R;

/**
 * Supplies two argument-free navigation requests out of the selfie camera screen, one to final
 * confirmation and one to the success screen. Each carries only its action resource id.
 */
public class SelfieVerificationFragmentDirections {
  private SelfieVerificationFragmentDirections() {
  }

  public static NavDirections actionToFinalConfirm() {
    return new ActionOnlyNavDirections(R.id.action_toFinalConfirm);
  }

  public static NavDirections actionToSuccessFragment() {
    return new ActionOnlyNavDirections(R.id.action_toSuccessFragment);
  }
}
