/*
 * Couples a hash string with the entered code for OTP validation.
 */
package com.ixvaza.onboarding.otp.model

data class ValidateOtp(
    val hash: String,
    val code: Otp,
)
