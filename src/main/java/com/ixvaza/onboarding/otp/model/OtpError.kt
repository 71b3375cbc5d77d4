/*
 * Separates an invalid code, which carries remaining attempts, from other API failures and a lost
 * connection.
 */
package com.ixvaza.onboarding.otp.model

import results.ApiFailure

sealed class OtpError() {
    class InvalidOTP(val otpInvalid: OtpInvalidError) : OtpError()
    class Other(val error: ApiFailure) : OtpError()
    object NoConnection : OtpError()
}
