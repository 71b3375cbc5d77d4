/*
 * Handles the onboarding screen's actions. Back calls the auth service's expireSessionAndGoToLogin
 * with false, overriding the one BackNavigator member that would otherwise be delegated to a
 * NavigationViewModel. Continue emits through a resettable action channel that the fragment
 * observes.
 */
package com.ixvaza.featureUserData.presentation.onboarding

import androidx.lifecycle.ViewModel
import app.state.ActionMediator
import app.state.BackNavigator
import app.state.NavigationViewModel
import app.state.ObservableValue
import app.state.withReset
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

class UserDataOnboardingViewModel private constructor(
    private val authService: AuthService,
    private val backBehaviorWithEnablers: NavigationViewModel,
) : ViewModel(), BackNavigator by backBehaviorWithEnablers {

    companion object {
        fun create(
            authService: AuthService
        ): UserDataOnboardingViewModel = UserDataOnboardingViewModel(
            authService,
            backBehaviorWithEnablers = NavigationViewModel(),
        )
    }

    private val continueChannel = ActionMediator<NavigationDirection>().withReset()
    val navigateToCompleteUserData = ObservableValue(continueChannel)

    override fun backRequested() {
        authService.expireSessionAndGoToLogin(false)
    }

    fun onContinueRequested() {
        // navigateToCompleteUserData wraps this channel, so the emission reaches the fragment's
        // observer, which navigates on.
        continueChannel.call()
    }
}
