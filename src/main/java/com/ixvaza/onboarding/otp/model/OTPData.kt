/*
 * Serializable OTP request data, where username and otp default to null when omitted.
 */
package com.ixvaza.onboarding.otp.model

import java.io.Serializable

data class OTPData(
    val clientID: String,
    val username: String? = null,
    val otp: String? = null,
) : Serializable
