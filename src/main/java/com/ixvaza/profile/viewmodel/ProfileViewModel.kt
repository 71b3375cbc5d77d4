/*
 * Exposes the profile screen's login data, errors and back navigation to the UI. The login data
 * comes from the service's LiveData and is wrapped in an observable value, while errors pass
 * through an error channel. Back navigation and loading state are delegated to helper objects that
 * the create function supplies. When the view model is built, the negation of the loading flag is
 * registered as an enabler for back navigation.
 */
package com.ixvaza.profile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.model.ixvaza.model.MaterialLoginData
import app.resources3.unwrapPresent
import results.ApiFailure
import app.state.BackNavigator
import app.state.ErrorChannel
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.NavigationViewModel
import app.state.ObservableValue
import app.state.ViewModelError
import app.state.map

/**
 * The constructor is private, so instances come from create, which gives each view model its own
 * navigation, error and loading helpers.
 */
class ProfileViewModel private constructor(
    loginDataService: LoginDataService,
    private val backBehavior: NavigationViewModel,
    private val errorBehavior: ErrorChannel<ApiFailure>,
    private val loadingBehavior: LoadingAggregator,
) : ViewModel(),
    BackNavigator by backBehavior,
    LoadingState by loadingBehavior {

    private val loginData: LiveData<MaterialLoginData> =
        loginDataService.loginData.unwrapPresent()

    val profileCommerce: ObservableValue<MaterialLoginData> = ObservableValue(loginData)

    val error: ObservableValue<ViewModelError<ApiFailure>>
        get() = errorBehavior.errorsView

    init {
        observeLoading()
    }

    private fun observeLoading() {
        // The loading value comes from the LoadingState delegation to loadingBehavior; mapping it
        // to its negation makes the enabler false while loading is true.
        backBehavior.addEnabler(loading.map { !it })
    }

    fun onErrorResolved(error: ViewModelError<ApiFailure>) {
        errorBehavior.handleError(error)
    }

    fun onErrorNotResolved(error: ViewModelError<ApiFailure>) {
        // The error is passed to ignoreError before requestBack is called.
        errorBehavior.ignoreError(error)
        backBehavior.requestBack()
    }

    companion object {
        fun create(loginDataService: LoginDataService) =
            ProfileViewModel(
                loginDataService,
                NavigationViewModel(),
                ErrorChannel(),
                LoadingAggregator(),
            )
    }
}
