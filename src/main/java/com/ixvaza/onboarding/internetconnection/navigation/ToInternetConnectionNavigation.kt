/*
 * Exposes the onboarding internet-connection intent through OnBoardingInternetConnectionNavigation
 * by delegating to the internal InternetConnectionActivity.
 */
package com.ixvaza.onboarding.internetconnection.navigation

import app.result.IntentBuilder
import com.ixvaza.onboarding.internetconnection.OnBoardingInternetConnectionNavigation
import com.ixvaza.onboarding.internetconnection.ui.InternetConnectionActivity

class ToInternetConnectionNavigation : OnBoardingInternetConnectionNavigation {
    /**
     * The getter calls the builder factory again on every read, so each access returns a new
     * builder.
     */
    override val onBoardingInternetConnectionIntent: IntentBuilder
        get() = InternetConnectionActivity.getIntentBuilder()
}
