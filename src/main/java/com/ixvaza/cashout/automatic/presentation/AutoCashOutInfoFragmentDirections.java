/*
 * Supplies the single navigation action from the auto cash-out info screen to its activation
 * screen, as a NavDirections carrying no arguments.
 */
package com.ixvaza.cashout.automatic.presentation;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.ixvaza.featureTermsAndConditionsPublic2.R;

public class AutoCashOutInfoFragmentDirections {
  /**
   * Not instantiable; use the static method.
   */
  private AutoCashOutInfoFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionAutoCashoutInfoFragmentToAutoCashoutActivationFragment() {
    return new ActionOnlyNavDirections(R.id.action_autoCashoutInfoFragment_to_autoCashoutActivationFragment);
  }
}
