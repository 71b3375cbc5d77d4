/*
 * Supplies the navigation action whose id is toUserDataWebviewFragment and which carries no
 * arguments. The class holds only a static factory and cannot be instantiated.
 */
package com.ixvaza.featureUserData.presentation.onboarding;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.ixvaza.featureUserData.R;

public class UserDataOnboardingFragmentDirections {
  private UserDataOnboardingFragmentDirections() {
  }

  @NonNull
  public static NavDirections toUserDataWebviewFragment() {
    return new ActionOnlyNavDirections(R.id.toUserDataWebviewFragment);
  }
}
