/*
 * Contract for building an Intent that opens onboarding at a given endpoint.
 */
package com.ixvaza.featureOnboardingRegistrationWebviewPublic

import android.content.Context
import android.content.Intent

interface OnBoardingNavigation {
    fun goToOnboarding(endpoint: String, context: Context): Intent
}
