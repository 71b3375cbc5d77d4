/*
 * Declares the suspend operations for two one-time-code flows: a general one driven by OTPData,
 * and a critical-operation one whose generation step returns a Hash. Each call returns a
 * RepositoryResponse that carries either an error or the typed payload.
 */
package com.ixvaza.onboarding.otp.repository

import app.error.model.RemoteError2
import com.ixvaza.onboarding.otp.model.Hash
import com.ixvaza.onboarding.otp.model.OTPCriticalOperationData
import com.ixvaza.onboarding.otp.model.OTPData
import com.ixvaza.onboarding.otp.model.OTPToken
import com.ixvaza.onboarding.otp.model.RenewOTPData
import com.ixvaza.onboarding.otp.model.ValidateOtp
import com.ixvaza.onboarding.otp.model.remote.OtpRemoteError
import com.ixvaza.repository.core.RepositoryResponse

interface OTPRepository {
    suspend fun generateCriticalOperationOTP(
        otpCriticalOperationData: OTPCriticalOperationData
    ): RepositoryResponse<RemoteError2, Hash>
    suspend fun renewCriticalOperationOTP(hash: String): RepositoryResponse<RemoteError2, Unit>
    /**
     * The out projection lets an implementation return a response whose error is any subtype of
     * OtpRemoteError.
     */
    suspend fun validateCriticalOperationOTP(otp: ValidateOtp): RepositoryResponse<out OtpRemoteError, Unit>
    suspend fun validateOTP(otpData: OTPData): RepositoryResponse<RemoteError2, OTPToken>
    suspend fun renewOTP(otpData: OTPData): RepositoryResponse<RemoteError2, RenewOTPData>
}
