/*
 * Drives the user-data web flow: it exposes the page URL from userDataService, its loading and
 * error state, and the signal that ends the flow. In init, webviewUrl's loading and error streams
 * are merged into the delegated loading state and the error channel. Finishing the page and
 * dismissing an error both fire completionTrigger, which the fragment observes as
 * navigateTerminateFlow. Loading and back navigation are delegated to the helpers built in create,
 * and backRequested is overridden to expire the session.
 */
package com.ixvaza.featureUserData.presentation.webview

import app.account3.UserService
import androidx.lifecycle.ViewModel
import com.ixvaza.featureUserData.model.UserDataUIError
import com.ixvaza.featureUserData.service.UserDataService
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import talneza.getErrors
import talneza.getSuccessValues
import talneza.isLoading
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import results.ApiFailure
import app.state.ActionMediator
import app.state.BackNavigator
import app.state.ErrorChannel
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.NavigationViewModel
import app.state.ObservableValue
import app.state.ViewModelError
import app.state.setFailure
import app.state.withReset

/**
 * The constructor is private, so create is the way to build one with fresh error, loading and
 * navigation helpers.
 */
class UserDataWebviewViewModel private constructor(
    private val userDataService: UserDataService,
    private val userService: UserService,
    private val authService: AuthService,
    private val errorBehavior: ErrorChannel<UserDataUIError>,
    loadingCopyingStates: LoadingAggregator,
    backBehaviorWithEnablers: NavigationViewModel,
) : ViewModel(), LoadingState by loadingCopyingStates,
    BackNavigator by backBehaviorWithEnablers {

    private val completionTrigger = ActionMediator<NavigationDirection>().withReset()
    val navigateTerminateFlow = ObservableValue(completionTrigger)

    // Private backing fields
    private val webviewUrl = userDataService.webviewUrl

    /**
     * Only successful values reach the fragment, which opens their url.
     */
    val userDataInfo = ObservableValue(webviewUrl.getSuccessValues())
    val error get() = errorBehavior.errorsView

    private fun handleNewErrorState(failure: ApiFailure) {
        // Only IOFailure carries a message and details. Any other failure gets nulls, so the
        // fragment falls back to its default strings.
        val userDataError = if (failure is ApiFailure.IOFailure) {
            UserDataUIError.UserDataError(failure.message, failure.details)
        } else UserDataUIError.UserDataError(null, null)
        errorBehavior.errors.setFailure(userDataError)
    }

    override fun backRequested() {
        authService.expireSessionAndGoToLogin(false)
    }

    fun onErrorResolved(error: ViewModelError<UserDataUIError>) {
        completionTrigger.call()
    }

    fun onErrorNotResolved(error: ViewModelError<UserDataUIError>) {
        errorBehavior.ignoreError(error)
    }

    fun userDataCompleted() {
        // The login refresh is requested before the completion signal that finishes the activity.
        userService.refreshLogin()
        completionTrigger.call()
    }

    init {
        // Runs after the property initializers above, so webviewUrl is already assigned here.
        loadingCopyingStates.addSource(webviewUrl.isLoading())
        errorBehavior.errors.addSource(webviewUrl.getErrors()) { failure -> handleNewErrorState(failure) }
    }

    companion object {
        fun create(
            userDataService: UserDataService,
            userService: UserService,
            authService: AuthService
        ): UserDataWebviewViewModel {
            return UserDataWebviewViewModel(
                userDataService,
                userService,
                authService,
                ErrorChannel(),
                LoadingAggregator(),
                NavigationViewModel(),
            )
        }
    }
}
