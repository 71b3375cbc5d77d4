/*
 * Wraps a one-time code string in its own type.
 */
package com.ixvaza.onboarding.otp.model

data class Otp(val otp: String)
