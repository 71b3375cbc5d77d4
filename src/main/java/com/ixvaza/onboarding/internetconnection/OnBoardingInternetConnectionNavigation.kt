/*
 * Exposes the single IntentBuilder that the onboarding flow uses for its internet-connection step.
 */
package com.ixvaza.onboarding.internetconnection

import app.result.IntentBuilder

interface OnBoardingInternetConnectionNavigation {

    val onBoardingInternetConnectionIntent: IntentBuilder
}
