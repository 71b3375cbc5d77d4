/*
 * Implements OnBoardingNavigation by creating a new CustomTabOnboardingProvider for the given
 * context on each call and returning its intent for the endpoint. No context is held between
 * calls.
 */
package com.ixvaza.featureOnboardingRegistrationCustomTabs.navigation

import android.content.Context
import android.content.Intent
import com.ixvaza.featureOnboardingRegistrationCustomTabs.presentation.CustomTabOnboardingProvider
import com.ixvaza.featureOnboardingRegistrationWebviewPublic.OnBoardingNavigation

class ToOnboardingRegistrationCustomTabsNavigation: OnBoardingNavigation {
    override fun goToOnboarding(endpoint: String, context: Context): Intent =
        CustomTabOnboardingProvider(context).provideCustomTabIntent(endpoint)
}
