/*
 * Splits OTP failures into a wrong code with remaining attempts, or another remote error.
 */
package com.ixvaza.onboarding.otp.model.remote

import app.error.model.RemoteError2
import java.io.Serializable

sealed class OtpRemoteError: Serializable {
    class InvalidOtp(val remainingAttempts: Int): OtpRemoteError()
    class Other(val error: RemoteError2): OtpRemoteError()
}
