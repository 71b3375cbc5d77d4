/*
 * Holds the count of remaining attempts reported for an invalid OTP.
 */
package com.ixvaza.onboarding.otp.model

data class OtpInvalidError(val remainingAttempts: Int)
