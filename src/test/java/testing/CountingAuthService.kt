package testing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.onboardingLoginLegacyRepositoryPublic.model.AuthenticationError
import com.telvavel.ixvaza.core.AuthToken
import results.Resource
import talneza.OperationResult

/**
 * The tests' AuthService: the test sets the session state; it counts the sessions that the code under test expires
 * or sends back to the login; every other call does nothing.
 */
class CountingAuthService : AuthService {
    var expiredSessions = 0
    var sessionsSentToLogin = 0

    override val authenticated = MutableLiveData<Resource<Boolean>>()
    override fun login(token: AuthToken, subsidiaryId: String) = Unit
    override fun refreshToken(): LiveData<OperationResult<AuthenticationError, Unit>> = MutableLiveData()
    override fun refreshLogin() = Unit
    override fun login(username: String, password: String, versionCode: String, versionName: String):
            LiveData<OperationResult<AuthenticationError, Unit>> = MutableLiveData()
    override fun logout() = Unit
    override fun expireSession() {
        expiredSessions++
    }
    override fun expireSessionAndGoToLogin(isRetry: Boolean) {
        sessionsSentToLogin++
    }
}
