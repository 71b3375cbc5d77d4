/*
 * Drives AuthStateHolder through a fake AuthService whose authenticated stream is the test's own
 * MutableLiveData, so each assignment to session is one emission of the service. An observer on
 * the holder records every flag value it sees. The assertions compare that record after loading,
 * error and present emissions.
 */
package app.account3

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.onboardingLoginLegacyRepositoryPublic.model.AuthenticationError
import com.telvavel.ixvaza.core.AuthToken
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import results.Resource
import results.ResourceError
import talneza.OperationResult

/**
 * The holder follows only the present values of the session: loading and errors of the session
 * leave the local flag alone, a new present value resets it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthStateHolderTest {

    private val session = MutableLiveData<Resource<Boolean>>()

    /**
     * Only authenticated carries values the test sets; the other members do nothing or return a
     * LiveData that never gets a value.
     */
    private val authService = object : AuthService {
        override val authenticated: LiveData<Resource<Boolean>> = session
        override fun login(token: AuthToken, subsidiaryId: String) = Unit
        override fun refreshToken(): LiveData<OperationResult<AuthenticationError, Unit>> = MutableLiveData()
        override fun refreshLogin() = Unit
        override fun login(username: String, password: String, versionCode: String, versionName: String):
                LiveData<OperationResult<AuthenticationError, Unit>> = MutableLiveData()
        override fun logout() = Unit
        override fun expireSession() = Unit
        override fun expireSessionAndGoToLogin(isRetry: Boolean) = Unit
    }

    @Test
    fun onlyPresentSessionValuesResetTheFlag() {
        val holder = AuthStateHolder(authService)
        val seen = mutableListOf<Boolean>()
        // observeForever keeps the observer active without a lifecycle, and setValue calls active
        // observers at once, so seen is up to date on the next line; its leading false is the
        // holder's value when it is first observed.
        holder.authenticated.observeForever { seen.add(it) }

        holder.markAuthenticated()
        session.value = Resource.loading()
        session.value = Resource.error(ResourceError.ErrorCode.Other, "sin conexión")
        assertEquals(listOf(false, true), seen)

        // present(true) still brings the flag to false: the reset does not copy the session's
        // value.
        session.value = Resource.present(true)
        assertEquals(listOf(false, true, false), seen)
    }
}
