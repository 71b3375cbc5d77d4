/*
 * Navigation helper with a private constructor; its one static method builds an argument-free
 * action to the starting fragment.
 */
package com.ixvaza.mpossdk;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class CardGraphDirections {
  private CardGraphDirections() {
  }

  public static NavDirections actionActivityToStartingFragment() {
    return new ActionOnlyNavDirections(R.id.action_activity_to_startingFragment);
  }
}
