/*
 * Wraps the OTP repository calls for renewing, validating and generating one-time codes, and
 * exposes each call as LiveData built by loadingOperation on the injected coroutine scope. Every
 * method follows the same path: it calls one repository method, maps the error side of the
 * response, and posts the result to the holder that loadingOperation passes in as it. The first
 * three methods turn errors into ApiFailure through toErrorDetails, giving it a block that expires
 * the session. The two critical-operation methods map each RepositoryResponse.Error case to
 * OtpError by hand, and on Authentication errors they expire the session before returning a
 * generic failure.
 */
package com.ixvaza.onboarding.otp.service

import androidx.lifecycle.LiveData
import com.ixvaza.onboarding.otp.model.Hash
import com.ixvaza.onboarding.otp.model.OTPCriticalOperationData
import com.ixvaza.onboarding.otp.model.OTPData
import com.ixvaza.onboarding.otp.model.OTPToken
import com.ixvaza.onboarding.otp.model.OtpError
import com.ixvaza.onboarding.otp.model.OtpInvalidError
import com.ixvaza.onboarding.otp.model.RenewOTPData
import com.ixvaza.onboarding.otp.model.ValidateOtp
import com.ixvaza.onboarding.otp.model.remote.OtpRemoteError
import com.ixvaza.onboarding.otp.repository.OTPRepository
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.onboardingAuthenticationServicePublic.OAuthCredential
import com.ixvaza.repository.core.RepositoryResponse
import kotlinx.coroutines.CoroutineScope
import talneza.OperationResult
import app.resources3.loadingOperation
import app.resources3.mapError
import app.resources3.toErrorDetails
import results.ApiFailure
import results.ApiFailure.IOFailure

/**
 * Service that handles the OTP logic
 */
class OTPService(
    private val authService: AuthService,
    private val otpRepository: OTPRepository,
    private val oAuthCredentials: OAuthCredential,
    private val coroutineScope: CoroutineScope
) {

    /**
     * Renews the code for the critical operation identified by hash; success carries Unit, so
     * callers only learn whether the renewal worked.
     */
    fun renewCriticalOperationOTP(hash: String): LiveData<OperationResult<ApiFailure, Unit>> {
        return coroutineScope.loadingOperation {
            val response = otpRepository.renewCriticalOperationOTP(hash)

            it.postValue(response.mapError { error ->
                error.toErrorDetails {
                    authService.expireSession()
                }
            })
        }
    }

    /**
     * Builds OTPData from the OAuth client id and the email, with no code, and asks the repository
     * for a new OTP.
     */
    fun renewOTP(email: String): LiveData<OperationResult<ApiFailure, RenewOTPData>> {
        return coroutineScope.loadingOperation {
            val response = otpRepository.renewOTP(
                OTPData(
                    oAuthCredentials.clientId,
                    email
                )
            )

            it.postValue(response.mapError { error ->
                error.toErrorDetails {
                    authService.expireSession()
                }
            })

        }
    }

    /**
     * Sends the same request shape as renewOTP but adds the user's code, and calls the
     * repository's validate method instead of renew; success yields an OTPToken.
     */
    fun validateOTP(email: String, code: String): LiveData<OperationResult<ApiFailure, OTPToken>> {
        return coroutineScope.loadingOperation {

            val response = otpRepository.validateOTP(
                OTPData(
                    oAuthCredentials.clientId,
                    email,
                    code
                )
            )

            it.postValue(response.mapError { error ->
                error.toErrorDetails {
                    authService.expireSession()
                }
            })
        }
    }

    /**
     * Maps each repository error case to an OtpError. A Request error becomes a generic IOFailure.
     * A Response error with a message keeps that message as details, but a Response error whose
     * message is null is reported as NoConnection.
     */
    fun generateCriticalOperationOTP(
        otpCriticalOperationData: OTPCriticalOperationData
    ): LiveData<OperationResult<OtpError, Hash>> {
        return coroutineScope.loadingOperation {
            val response = otpRepository.generateCriticalOperationOTP(otpCriticalOperationData)

            it.postValue(response.mapError { error ->
                when (error) {
                    is RepositoryResponse.Error.Request -> OtpError.Other(IOFailure())
                    is RepositoryResponse.Error.Response -> error.message?.let { message ->
                        OtpError.Other(IOFailure(details = message))
                    } ?: OtpError.NoConnection
                    is RepositoryResponse.Error.Authentication -> {
                        // The session is expired before the failure value is produced, so the
                        // mapped error is posted only after expireSession has been called.
                        authService.expireSession()
                        OtpError.Other(IOFailure())
                    }
                    is RepositoryResponse.Error.IO -> OtpError.Other(IOFailure(details = error.reason.toString()))
                }
            })
        }
    }

    /**
     * Unlike generateCriticalOperationOTP, this method inspects a Request error further, so an
     * invalid code is told apart from other request failures.
     */
    fun validateCriticalOperationOTP(
        otp: ValidateOtp
    ): LiveData<OperationResult<OtpError, Unit>> {
        return coroutineScope.loadingOperation {
            val response = otpRepository.validateCriticalOperationOTP(otp)
            it.postValue(response.mapError { error ->
                when (error) {
                    is RepositoryResponse.Error.Request -> when (val remoteError = error.error) {
                        is OtpRemoteError.InvalidOtp -> {
                            // Passes the server's remaining attempt count through unchanged. For
                            // example, remainingAttempts of 2 reaches the caller inside
                            // OtpInvalidError as 2.
                            OtpError.InvalidOTP(OtpInvalidError(remoteError.remainingAttempts))
                        }
                        is OtpRemoteError.Other -> OtpError.Other(IOFailure())
                    }
                    is RepositoryResponse.Error.Response -> OtpError.Other(IOFailure(details = error.message))
                    is RepositoryResponse.Error.Authentication -> {
                        // Authentication failures end the session here as well, and the caller
                        // only receives a generic IOFailure without details.
                        authService.expireSession()
                        OtpError.Other(IOFailure())
                    }
                    is RepositoryResponse.Error.IO -> OtpError.Other(IOFailure(details = error.reason.toString()))
                }
            })
        }
    }
}
