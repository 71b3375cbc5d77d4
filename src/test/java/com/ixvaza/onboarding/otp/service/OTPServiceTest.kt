/*
 * Drives OTPService with an OTPRepository object whose answers the tests control, and reads each
 * LiveData result after the main looper has run. On the login path, the object records every
 * OTPData it receives. A test can then check which client id, email and code the service built
 * from its constructor and call arguments. On the critical-operation path, the object returns
 * whatever criticalAnswer holds at call time, so each test sets it before calling.
 * CountingAuthService counts expired sessions, which shows whether an error went down the
 * session-expiry path.
 */
package com.ixvaza.onboarding.otp.service

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import app.error.model.RemoteError2
import com.ixvaza.onboarding.otp.model.Hash
import com.ixvaza.onboarding.otp.model.OTPCriticalOperationData
import com.ixvaza.onboarding.otp.model.OTPData
import com.ixvaza.onboarding.otp.model.OTPToken
import com.ixvaza.onboarding.otp.model.Otp
import com.ixvaza.onboarding.otp.model.OtpError
import com.ixvaza.onboarding.otp.model.RenewOTPData
import com.ixvaza.onboarding.otp.model.ValidateOtp
import com.ixvaza.onboarding.otp.model.remote.OtpRemoteError
import com.ixvaza.onboarding.otp.repository.OTPRepository
import com.ixvaza.onboardingAuthenticationServicePublic.OAuthCredential
import com.ixvaza.repository.core.RepositoryResponse
import com.telvavel.ixvaza.core.AuthToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import talneza.OperationResult
import testing.CountingAuthService

/**
 * OTP validation: the login code goes with the app's client id and the user's email; a wrong
 * critical-operation code reports the attempts left, and a rejected session is expired.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OTPServiceTest {

    /**
     * JUnit builds a new test instance per method, so expiredSessions starts at 0 in every test.
     */
    private val authService = CountingAuthService()

    /**
     * Only validateOTP adds to this list, so single() in the login test also proves the repository
     * was called exactly once.
     */
    private val sentOtpData = mutableListOf<OTPData>()
    /**
     * The override reads this on each call rather than capturing it at construction, so assigning
     * it at the start of a test changes the answer. It starts as a success.
     */
    private var criticalAnswer: RepositoryResponse<out OtpRemoteError, Unit> = RepositoryResponse.Success(Unit)

    private val repository = object : OTPRepository {
        override suspend fun generateCriticalOperationOTP(otpCriticalOperationData: OTPCriticalOperationData): RepositoryResponse<RemoteError2, Hash> =
            RepositoryResponse.Success(Hash("h", 60))
        override suspend fun renewCriticalOperationOTP(hash: String): RepositoryResponse<RemoteError2, Unit> =
            RepositoryResponse.Success(Unit)
        override suspend fun validateCriticalOperationOTP(otp: ValidateOtp): RepositoryResponse<out OtpRemoteError, Unit> =
            criticalAnswer
        override suspend fun validateOTP(otpData: OTPData): RepositoryResponse<RemoteError2, OTPToken> {
            sentOtpData.add(otpData)
            return RepositoryResponse.Success(OTPToken(AuthToken("abc", AuthToken.Type.Bearer), "r"))
        }
        override suspend fun renewOTP(otpData: OTPData): RepositoryResponse<RemoteError2, RenewOTPData> =
            RepositoryResponse.Success(RenewOTPData(60))
    }

    /**
     * Dispatchers.Unconfined starts the service's coroutines on the calling thread, so no
     * background thread has to be waited for. The client id passed here is the one the login test
     * expects inside OTPData.
     */
    private val service = OTPService(authService, repository, OAuthCredential("pos-client"), CoroutineScope(Dispatchers.Unconfined))

    /**
     * Observing forever makes the LiveData active so it delivers. Returns null if nothing was ever
     * set.
     */
    private fun <E, T> valueOf(result: LiveData<OperationResult<E, T>>): OperationResult<E, T>? {
        result.observeForever { }
        // Robolectric runs queued main-looper tasks only when idled, so without this a posted
        // result would not yet be in value.
        shadowOf(Looper.getMainLooper()).idle()
        return result.value
    }

    @Test
    fun theLoginCodeIsValidatedForTheUser() {
        val result = valueOf(service.validateOTP("comercio@correo.com", "123456"))

        // The service pairs the constructor's client id with the call's email and code, in the
        // field order of OTPData.
        assertEquals(OTPData("pos-client", "comercio@correo.com", "123456"), sentOtpData.single())
        assertEquals("abc", ((result as OperationResult.SuccessResult).value as OTPToken).accessToken.token)
    }

    @Test
    fun aWrongCriticalCodeTellsTheAttemptsLeft() {
        // An invalid code with 2 attempts left. The same 2 must come out in OtpError.InvalidOTP,
        // and this request error must not expire the session.
        criticalAnswer = RepositoryResponse.Error.Request(OtpRemoteError.InvalidOtp(2))

        val result = valueOf(service.validateCriticalOperationOTP(ValidateOtp("h", Otp("000000"))))

        val error = (result as OperationResult.ErrorResult).error
        assertEquals(2, (error as OtpError.InvalidOTP).otpInvalid.remainingAttempts)
        assertEquals(0, authService.expiredSessions)
    }

    @Test
    fun aRejectedSessionIsExpired() {
        // An authentication error is mapped to OtpError.Other and expires the session exactly
        // once.
        criticalAnswer = RepositoryResponse.Error.Authentication()

        val result = valueOf(service.validateCriticalOperationOTP(ValidateOtp("h", Otp("000000"))))

        assertTrue((result as OperationResult.ErrorResult).error is OtpError.Other)
        assertEquals(1, authService.expiredSessions)
    }
}
