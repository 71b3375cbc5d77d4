/*
 * Supplies the navigation directions out of the internet connection screen: toChipInstructive
 * wraps the R.id.toChipInstructive action with no arguments, and the class has no instances.
 */
package com.ixvaza.onboarding.internetconnection.ui.fragments;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.ixvaza.onboarding.internetconnection.R;

public class InternetConnectionFragmentDirections {

    private InternetConnectionFragmentDirections() {
    }

    public static NavDirections toChipInstructive() {
        return new ActionOnlyNavDirections(R.id.toChipInstructive);
    }
}
