/*
 * Serializable holder of a renewed OTP expiration time, stored as a Long.
 */
package com.ixvaza.onboarding.otp.model

import java.io.Serializable

data class RenewOTPData(val expirationTime: Long) : Serializable
