/*
 * Supplies the navigation directions that leave the chip instructive screen: backToOnBoarding
 * wraps the R.id.backToOnBoarding action with no arguments, and the class has no instances.
 */
package com.ixvaza.onboarding.internetconnection.ui.fragments;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.ixvaza.onboarding.internetconnection.R;

public class ChipInstructiveFragmentDirections {

    private ChipInstructiveFragmentDirections() {
    }

    public static NavDirections backToOnBoarding() {
        return new ActionOnlyNavDirections(R.id.backToOnBoarding);
    }
}
