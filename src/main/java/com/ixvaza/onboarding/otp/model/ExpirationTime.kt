/*
 * Models an OTP expiry as either a number of seconds or no expiry.
 */
package com.ixvaza.onboarding.otp.model

sealed class ExpirationTime {

    class Time(val seconds: Long) : ExpirationTime()
    object None : ExpirationTime()
}
