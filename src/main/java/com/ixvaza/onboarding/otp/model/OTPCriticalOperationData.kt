/*
 * Serializable pairing of an operation type string with an email address.
 */
package com.ixvaza.onboarding.otp.model

import java.io.Serializable

data class OTPCriticalOperationData(val type: String, val email: String) : Serializable
