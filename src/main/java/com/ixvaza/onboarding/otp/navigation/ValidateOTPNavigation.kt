/*
 * Declares how callers get intent builders for OTP validation screens.
 */
package com.ixvaza.onboarding.otp.navigation

import app.result.IntentBuilder

interface ValidateOTPNavigation {
    companion object {}

    /**
     * Callers that omit expiresIn pass 20.
     */
    fun getValidateOTPIntent(expiresIn: Long = 20L): IntentBuilder

    fun getCriticalOperationOTPIntent():IntentBuilder
}
