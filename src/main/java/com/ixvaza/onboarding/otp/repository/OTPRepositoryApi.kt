/*
 * Implements the OTP repository by forwarding each call to OTPNetworkApi and converting the
 * network result into a RepositoryResponse with toRepositoryResponse. The class keeps no state of
 * its own between calls.
 */
package com.ixvaza.onboarding.otp.repository

import app.error.model.RemoteError2
import com.ixvaza.onboarding.otp.api.OTPNetworkApi
import com.ixvaza.onboarding.otp.model.Hash
import com.ixvaza.onboarding.otp.model.OTPCriticalOperationData
import com.ixvaza.onboarding.otp.model.OTPData
import com.ixvaza.onboarding.otp.model.OTPToken
import com.ixvaza.onboarding.otp.model.RenewOTPData
import com.ixvaza.onboarding.otp.model.ValidateOtp
import com.ixvaza.onboarding.otp.model.remote.OtpRemoteError
import com.ixvaza.onboarding.otp.model.remote.RemoteHash
import com.ixvaza.repository.core.RepositoryResponse
import com.ixvaza.repository.core.network.toRepositoryResponse

class OTPRepositoryApi(
    private val otpNetworkApi: OTPNetworkApi
) : OTPRepository {

    /**
     * The input data object goes to the network call unchanged; only the result is converted.
     */
    override suspend fun generateCriticalOperationOTP(otpCriticalOperationData: OTPCriticalOperationData): RepositoryResponse<RemoteError2, Hash> =
        otpNetworkApi.generateCriticalOperationOTP(otpCriticalOperationData).toRepositoryResponse()

    /**
     * The bare hash string is wrapped in RemoteHash here, so callers never build that
     * network-layer type themselves.
     */
    override suspend fun renewCriticalOperationOTP(hash: String): RepositoryResponse<RemoteError2, Unit> =
        otpNetworkApi.renewCriticalOperationOTP(RemoteHash(hash)).toRepositoryResponse()

    /**
     * ValidateOtp is split into its hash and code, which the network call takes as separate
     * arguments.
     */
    override suspend fun validateCriticalOperationOTP(otp: ValidateOtp): RepositoryResponse<out OtpRemoteError, Unit> =
        otpNetworkApi.validateCriticalOperationOTP(otp.hash, otp.code).toRepositoryResponse()

    override suspend fun validateOTP(otpData: OTPData): RepositoryResponse<RemoteError2, OTPToken> =
        otpNetworkApi.validateOTP(otpData).toRepositoryResponse()

    override suspend fun renewOTP(otpData: OTPData): RepositoryResponse<RemoteError2, RenewOTPData> =
        otpNetworkApi.renewOTP(otpData).toRepositoryResponse()
}
