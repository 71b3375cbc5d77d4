/*
 * Implements the onboarding navigation contract by delegating to AppOnboardingActivity.getIntent,
 * so callers get the intent without seeing the internal activity class.
 */
package com.ixvaza.onboarding.appOnboarding

import android.content.Context
import android.content.Intent
import com.ixvaza.onboarding.appOnboarding.presentation.AppOnboardingActivity

/**
 * Exposes the [Intent] that opens [AppOnboardingActivity].
 */
internal class AppOnboardingNavigationImplementation : AppOnBoardingNavigation {

    override fun getAppOnboardingIntent(context: Context): Intent = AppOnboardingActivity.getIntent(context = context)
}
