package com.ixvaza.onboarding.appOnboarding

import android.content.Context
import android.content.Intent

/**
 * Interface that allows to open AppOnboarding Activity.
 */
interface AppOnBoardingNavigation {

    /**
     * It is used to get the [Intent] used to open [AppOnboardingActivity].
     */
    fun getAppOnboardingIntent(context: Context): Intent
}
