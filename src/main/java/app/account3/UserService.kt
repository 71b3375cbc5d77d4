/*
 * Keeps the signed-in user's account data, session, identity status and capabilities as LiveData
 * chains fed by the authentication and login-data streams. An authenticated value fetches the
 * account user into one shared holder. That holder feeds the identity status, the capabilities
 * load and, when accountUserDataPresent is set, fields copied onto the session. The session also
 * gets read-notification ids restored from disk under a per-user key, which persistLoginData
 * extends and saves. Repository-backed methods report through LoginCallback or a per-call
 * OperationResult LiveData, and expire the session when the repository signals that it expired.
 */
package app.account3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.error.model.RemoteError2
import app.resources3.LoginCallback
import app.resources3.flatMapPresent
import app.resources3.flatMapResource
import app.resources3.isPresent
import app.resources3.loadingOperationWithScope
import app.resources3.mapError
import app.resources3.mapToResourceBase
import app.resources3.onPresentWithTarget
import app.resources3.postAbsentIfChanged
import app.resources3.postError
import app.resources3.postSuccess
import app.resources3.postUninitializedIfChanged
import app.resources3.setSuccess
import app.state.map
import com.telvavel.ixvaza.model.AccountApiUser
import com.telvavel.ixvaza.model.CapabilitiesError
import com.telvavel.ixvaza.model.Capability
import com.telvavel.ixvaza.model.UserCapabilities
import com.ixvaza.crashLoggerPublic.CrashLogger
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.EventCallback
import com.ixvaza.repository.core.RepositoryErrorLegacy
import com.ixvaza.repository.core.RepositoryResponse
import com.ixvaza.repository.core.disk.DiskIO
import com.ixvaza.repository.user.UserRepository
import com.google.gson.reflect.TypeToken
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.UserSession
import com.model.ixvaza.model.reader.ReaderModel
import identity.IdentityVerification
import identity.VerificationStatus
import kotlinx.coroutines.CoroutineScope
import talneza.OperationResult
import talneza.mapErrorValue
import talneza.postError
import talneza.postSuccess
import talneza.switchMapSuccess
import results.ApiFailure
import results.Resource
import results.ResourceError

/**
 * Service for interacting with user-related operations.
 *
 * Provides functionality for login data, capabilities, and user information management.
 *
 * @property loginDataService Service for managing user login data
 * @property userRepository Repository for user-related operations
 * @property diskIO Utility for disk I/O operations
 * @property authService Service for handling authentication
 * @property accountUserDataPresent Flag indicating if account user data is present
 * @property crashLogger Logger for crash reporting
 * @property coroutineScope Coroutine scope for managing coroutines
 */
class UserService(
    private val loginDataService: LoginDataService,
    private val userRepository: UserRepository,
    private val diskIO: DiskIO,
    private val authService: AuthService,
    private val accountUserDataPresent: Boolean,
    private val crashLogger: CrashLogger,
    private val coroutineScope: CoroutineScope
) {

    // Backing property for account user data
    private val accountUserLiveData: MutableLiveData<Resource<AccountApiUser>> =
        authService.authenticated.onPresentWithTarget { isAuthenticated, liveData ->
            if (isAuthenticated) {
                // A true authentication value starts the fetch; fetchAccountUser checks
                // accountUserDataPresent itself and posts into accountUserLiveData.
                fetchAccountUser()
            } else {
                // A false authentication value marks the account user absent rather than leaving
                // the last fetched user in place.
                liveData.postAbsentIfChanged()
            }
        }

    // Backing property for login data
    private val _loginDataLiveData: MutableLiveData<Resource<UserSession>> =
        loginDataService.loginData.flatMapPresent { loginData: MaterialLoginData ->
            val session = loginData.user

            // The key is the user id plus a fixed suffix, so user 42 reads "42_" followed by that
            // suffix; persistLoginData writes under the same key.
            val notificationsKey: String = buildKey(session.userId.toString())
            // A null result from diskIO becomes an empty list, so the session always gets a
            // non-null list of ids.
            val savedNotifications: List<Int> = diskIO.getObject<List<Int>>(
                key = notificationsKey,
                type = object : TypeToken<List<Int>>() {}.type
            ) ?: listOf()
            // Mutates the session in place; this same object is what the branches below publish
            // and what persistLoginData later reads back.
            session.apply { notificationIds = savedNotifications }

            // The crash logger identifies the user by email, set again each time new login data
            // arrives.
            crashLogger.setUserId(session.email)

            // With the flag set, the session is published from inside the account-user callback,
            // so each new account user re-copies its fields onto the same session object.
            if (accountUserDataPresent) {
                accountUserLiveData.onPresentWithTarget { accountUser, liveData: MutableLiveData<Resource<UserSession>> ->
                    accountUser.birthDate?.let { session.birthDate = it }
                    // Each non-null account-user field overwrites one session field; a null field
                    // leaves that session field's current value.
                    accountUser.nationality?.let { session.phoneNumber = it }
                    accountUser.fiscalId?.let { session.documentNumber = it }
                    accountUser.gender?.let { session.identityType = it }
                    accountUser.documentNumber?.let { session.avatarUrl = it }
                    accountUser.firstName?.let { session.firstName = it }
                    accountUser.lastName?.let { session.middleName = it }
                    accountUser.documentType?.let { session.cuit = it }
                    accountUser.submerchantId?.let { session.registrationCode = it }
                    accountUser.name?.let { session.lastName = it }
                    liveData.setSuccess(session)
                }
            } else {
                // Without account user data, a new holder wraps the session once, so loginData
                // does not wait on the account user.
                MutableLiveData<Resource<UserSession>>().apply { setSuccess(session) }
            }
        }

    /**
     * Must stay below accountUserLiveData: property initializers run in order, and
     * buildCapabilities reads that holder, which would still be null if declared later.
     */
    private val capabilitiesLiveData = buildCapabilities()

    /**
     * Maps an account user to its identity verification status: a non-null status becomes present,
     * a null one uninitialized, and no error is ever produced here.
     */
    private object IdentityVerificationMapper : (AccountApiUser) -> Resource<VerificationStatus> {
        override fun invoke(
            accountUser: AccountApiUser
        ): Resource<VerificationStatus> {

            return accountUser
                .identityVerification
                .status
                ?.let { Resource.present(it) } ?: Resource.uninitialized()
        }
    }

    /**
     * LiveData containing the verification status of a user's identity.
     */
    val identityVerificationState: LiveData<Resource<VerificationStatus>> =
        accountUserLiveData.flatMapResource(IdentityVerificationMapper)

    /**
     * Loads capabilities within coroutineScope and turns each of the four repository error kinds
     * into a CapabilitiesError, so the chain below sees one error type.
     */
    private fun getCapabilitiesFromRepo(): LiveData<OperationResult<CapabilitiesError, List<Capability>>> {
        return loadingOperationWithScope(coroutineScope) { liveData: MutableLiveData<OperationResult<CapabilitiesError, List<Capability>>> ->
            val result = userRepository.getCapabilities().mapError { repositoryError ->
                when (repositoryError) {
                    is RepositoryResponse.Error.Request -> repositoryError.error

                    is RepositoryResponse.Error.Response -> CapabilitiesError.Other(
                        error = RemoteError2(title = repositoryError.message)
                    )

                    is RepositoryResponse.Error.Authentication -> {
                        // An authentication failure expires the session as a side effect, then is
                        // reported as Other with an empty RemoteError2.
                        authService.expireSession()
                        CapabilitiesError.Other(error = RemoteError2())
                    }

                    is RepositoryResponse.Error.IO -> CapabilitiesError.Other(
                        error = RemoteError2(title = repositoryError.reason.toString())
                    )
                }
            }

            // The mapped result, success or error, goes out through postValue, so it can be sent
            // from the coroutine's thread.
            liveData.postValue(result)
        }
    }

    // Mapper object for capabilities error mapping
    private object ErrorToCapabilitiesMapper : (ApiFailure) -> CapabilitiesError {
        override fun invoke(failure: ApiFailure): CapabilitiesError {
            // An UnspecifiedFailure from the account user becomes CapabilitiesNotInitialized, so
            // the map below handles it by the accountUserDataPresent rule instead of ending the
            // session.
            return if (failure is ApiFailure.UnspecifiedFailure) {
                CapabilitiesError.CapabilitiesNotInitialized()
            } else {
                // Every other failure becomes Other with a default RemoteError2 and lands in the
                // else branch below, which expires the session and reports an IOFailure.
                CapabilitiesError.Other(RemoteError2())
            }
        }
    }

    // Loads the user capabilities once the account user is available.
    // Missing capabilities are reported as an empty list; uninitialized capabilities
    // are an error only when account user data is present.
    fun buildCapabilities(): LiveData<OperationResult<ApiFailure, UserCapabilities>> =
        accountUserLiveData.mapToResourceBase().mapErrorValue(ErrorToCapabilitiesMapper).switchMapSuccess {
            // The lambda ignores the account user's value; the account user only decides when a
            // new repository load starts.
            getCapabilitiesFromRepo()
        }.map {
            // Only the payload is rewrapped: a capability list becomes UserCapabilities, loading
            // stays loading, and errors are sorted below.
            when (it) {
                is OperationResult.SuccessResult ->
                    OperationResult.SuccessResult(
                        UserCapabilities(it.value)
                    )

                is OperationResult.LoadingResult ->
                    OperationResult.LoadingResult()

                is OperationResult.ErrorResult -> {
                    when (it.error) {
                        is CapabilitiesError.CapabilitiesNotFound -> {
                            OperationResult.SuccessResult(
                                UserCapabilities(listOf())
                            )
                        }

                        is CapabilitiesError.CapabilitiesNotInitialized -> {
                            if (accountUserDataPresent) {
                                OperationResult.ErrorResult(ApiFailure.UnspecifiedFailure)
                            } else {
                                OperationResult.SuccessResult(
                                    UserCapabilities(listOf())
                                )
                            }
                        }

                        else -> {
                            // Any other error expires the session without going to login.
                            authService.expireSessionAndGoToLogin(false)

                            // Title and message are copied from the RemoteError2 inside Other; a
                            // repository authentication failure arrives here with an empty
                            // RemoteError2, after expireSession already ran, and
                            // expireSessionAndGoToLogin(false) runs as well.
                            OperationResult.ErrorResult(
                                ApiFailure.IOFailure(
                                    title = (it.error as CapabilitiesError.Other).error.title,
                                    message = (it.error as CapabilitiesError.Other).error.message
                                )
                            )
                        }
                    }
                }
            }
        }

    /**
     * Persists login data with a notification ID.
     *
     * @param notificationId The notification ID to be added
     * @param callback The callback to be invoked on success or error
     */
    fun persistLoginData(notificationId: Int, callback: LoginCallback?) {
        // Needs present login data; without it nothing is changed or saved, and the callback gets
        // DependencyNotPresent.
        if (!_loginDataLiveData.isPresent()) {
            callback?.onError(ResourceError(ResourceError.ErrorCode.DependencyNotPresent))
            return
        }
        // Both non-null assertions rely on the isPresent check just above.
        val session = _loginDataLiveData.value!!.data!!
        // Observers get an uninitialized state while the list changes, then the same session
        // object as success again.
        _loginDataLiveData.postUninitializedIfChanged()
        session.addNotificationId(notificationId)
        // Saves only the notification id list, not the whole session, under the per-user key that
        // the login data load reads from.
        diskIO.saveObject(key = buildKey(session.userId.toString()), deserializedObject = session.notificationIds)
        _loginDataLiveData.postSuccess(session)
        callback?.onSuccess()
    }

    /**
     * Changes the subsidiary for the current user.
     *
     * @param subsidiaryId The ID of the subsidiary to select
     * @param callback The callback to be invoked on success or error
     */
    fun changeSubsidiary(subsidiaryId: Int, callback: LoginCallback?) {
        // On success the new login data goes to loginDataService, whose loginData stream this
        // class's loginData is derived from.
        userRepository.changeSubsidiary(subsidiaryId, object : DataCallback<MaterialLoginData> {
            override fun onDataRetrieved(data: MaterialLoginData) {
                loginDataService.update(data)
                callback?.onSuccess()
            }

            override fun onError(error: RepositoryErrorLegacy) {
                callback?.onError(ResourceError(error))
            }

            // Session expiry expires the session first and then passes the message to the callback
            // as an error.
            override fun onSessionExpired(message: String) {
                authService.expireSession()
                callback?.onError(ResourceError(message))
            }
        })
    }

    /**
     * Fetches the account user.
     */
    private fun fetchAccountUser() {
        if (accountUserDataPresent) {
            // Resets to uninitialized before getMe so the previous user is not shown as current
            // while the request runs.
            accountUserLiveData.postUninitializedIfChanged()
            userRepository.getMe(object : DataCallback<AccountApiUser> {
                override fun onDataRetrieved(data: AccountApiUser) {
                    accountUserLiveData.postSuccess(data)
                }

                override fun onError(error: RepositoryErrorLegacy) {
                    // A failed request stores the error in the shared holder, where the
                    // capabilities chain picks it up through mapToResourceBase.
                    accountUserLiveData.postError(error)
                }

                // On session expiry the holder keeps its uninitialized state; only the session is
                // expired.
                override fun onSessionExpired(message: String) {
                    authService.expireSession()
                }
            })
        } else {
            // With the flag unset, no request is made and the account user is marked absent.
            accountUserLiveData.postAbsentIfChanged()
        }
    }

    /**
     * Runs the given repository request and reports it in a new LiveData that starts as
     * LoadingResult; each call gets its own result holder.
     */
    private fun requestAccountUser(request: (DataCallback<AccountApiUser>) -> Unit): LiveData<OperationResult<ResourceError, AccountApiUser>> {
        val result = MutableLiveData<OperationResult<ResourceError, AccountApiUser>>(OperationResult.LoadingResult())

        request(object : DataCallback<AccountApiUser> {
            override fun onDataRetrieved(data: AccountApiUser) {
                // Success also replaces the shared account user, so identity status and
                // capabilities follow the new data; errors reach only the returned result.
                accountUserLiveData.postSuccess(data)
                result.postSuccess(data)
            }

            override fun onError(error: RepositoryErrorLegacy) {
                result.postError(ResourceError(error))
            }

            override fun onSessionExpired(message: String) {
                // The error reaches the caller's result before the session is expired.
                result.postError(ResourceError(message))
                authService.expireSession()
            }
        })

        return result
    }

    /**
     * Updates the identity verification information of a user.
     *
     * @param identityVerification The updated IdentityVerification object
     * @return LiveData containing the result of the update operation
     */
    fun updateIdentityVerification(identityVerification: IdentityVerification):
            LiveData<OperationResult<ResourceError, AccountApiUser>> {
        // The request body is built from the given identity verification; patchMe's answer then
        // becomes the shared account user.
        val accountUser = AccountApiUser(identityVerification)
        return requestAccountUser { userRepository.patchMe(accountUser, it) }
    }

    /**
     * Selects a reader for the user.
     *
     * @param reader The reader to select
     * @param callback Optional callback for the operation result
     */
    fun selectReader(reader: ReaderModel, callback: LoginCallback? = null) {
        // NotSet is refused with an IllegalArgumentException before any local or remote change.
        if (reader == ReaderModel.NotSet) {
            throw IllegalArgumentException("Reader enum NOT_SET is not valid")
        }

        // The local selection changes before the repository call and is left as is, whatever the
        // call reports.
        loginDataService.apply { updateSelectedReader(reader) }

        userRepository.selectReader(reader.id, object : EventCallback {
            override fun onError(error: RepositoryErrorLegacy) {
                callback?.onError(ResourceError(error))
            }

            // The callback hears of the expiry before the session is expired, the same order as in
            // requestAccountUser.
            override fun onSessionExpired(message: String) {
                callback?.onError(ResourceError(message))
                authService.expireSession()
            }

            override fun onSuccess() {
                callback?.onSuccess()
            }
        })
    }

    /**
     * Returns the current LiveData containing user capabilities.
     */
    val capabilities: LiveData<OperationResult<ApiFailure, UserCapabilities>>
        get() = capabilitiesLiveData

    /**
     * Returns the current LiveData containing the login data.
     */
    val loginData: LiveData<Resource<UserSession>>
        get() = _loginDataLiveData

    /** The same data as [loginData], in the call form that the view models use. */
    @JvmName("loginDataLiveData")
    fun getLoginData(): LiveData<Resource<UserSession>> = _loginDataLiveData

    /**
     * Refreshes the login of the current User
     */
    fun refreshLogin() = authService.refreshLogin()

    /**
     * Builds the disk key for read notification ids from a user id string, used both when login
     * data loads and in persistLoginData.
     */
    private companion object {
        fun buildKey(prefix: String): String =
            "${prefix}_com.services.ixvaza.services.UserService.KEY_USER_DATA_READ_NOTIFICATIONS"
    }
}
