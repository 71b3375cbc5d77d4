/*
 * Meets the OTP navigation contract by returning ValidateOTPActivity intent builders, with an
 * expiry for validation or without one for critical operations.
 */
package com.ixvaza.onboarding.otp.navigation

import app.result.IntentBuilder
import com.ixvaza.onboarding.otp.presentation.ValidateOTPActivity

class ToValidateOTPNavigation: ValidateOTPNavigation {
    override fun getValidateOTPIntent(expiresIn: Long): IntentBuilder {
        return ValidateOTPActivity.getIntentBuilder(expiresIn)
    }

    override fun getCriticalOperationOTPIntent(): IntentBuilder = ValidateOTPActivity.getIntentBuilder()
}
