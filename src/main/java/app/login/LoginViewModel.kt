/*
 * Exposes a staff user's login screen state to the UI. The user, loading flag and errors are all
 * derived from the user management view model's data for the given id. Error states come from
 * watching that resource, and the finish event is posted when the user goes back or dismisses an
 * error.
 */
package app.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account3.UserManagementViewModel
import app.resources3.mapToIsLoading
import app.resources3.unwrapPresent
import app.state.postUnit
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.model.ixvaza.model.User2
import com.utils.ixvaza.viewModel.LiveEvent
import com.utils.ixvaza.viewModel.MutableLiveEvent
import results.Resource
import results.ResourceError

class LoginViewModel(
    private val authService: AuthService,
    private val loginDataService: LoginDataService,
    staffService: UserManagementViewModel,
    staffUserId: Int,
) : ViewModel() {

    private val staffUser: MutableLiveData<Resource<User2>> = staffService.getUserById(staffUserId)

    /**
     * Derived from the same resource that drives the error state.
     */
    private val user: LiveData<User2> = staffUser.unwrapPresent()
    private val loading = staffService.staffMap.mapToIsLoading()
    private val error = MediatorLiveData<LoginError>()

    private val finishEvent = MutableLiveEvent<Unit>()

    init {
        // Set before adding the source so observers start with NoError rather than null.
        error.value = LoginError(LoginError.ErrorType.NoError)
        // MediatorLiveData only follows this source while the error LiveData has an active
        // observer.
        error.addSource(staffUser) { onStaffResult(it) }
    }

    private fun onStaffResult(resource: Resource<User2>) {
        // Non-error resources leave the current error as it is.
        if (resource.isError) {
            when (resource.error.code) {
                ResourceError.ErrorCode.NotFound -> error.value =
                    LoginError(LoginError.ErrorType.NotFound)

                else -> error.value =
                    LoginError(LoginError.ErrorType.Other, resource.error.details)
            }
        }
    }

    fun getError(): LiveData<LoginError> = this.error

    fun getFinishEvent(): LiveEvent<Unit> = finishEvent

    fun getLoading(): LiveData<Boolean> = loading

    fun getLoginDataService(): LoginDataService = loginDataService

    fun getUser(): LiveData<User2> = user

    fun dismissError(error: LoginError) {
        // Uses postValue, so the reset lands on the main thread later, after this call returns.
        this.error.postValue(LoginError(LoginError.ErrorType.NoError))
        onBackRequestedByUser()
    }

    fun logout() {
        authService.expireSession()
    }

    fun onBackRequestedByUser() = finishEvent.postUnit()
}
