/*
 * Supplies the OTP failed screen with the user's profile image and handles leaving it. It watches
 * login data and publishes an image URL only when the user has one. On exit it expires the session
 * before asking the delegated NavigationViewModel to go back.
 */
package com.ixvaza.onboarding.otp.presentation

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import app.state.BackNavigator
import app.state.NavigationViewModel
import app.state.toObservable
import app.resources3.unwrapPresent
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.model.ixvaza.model.MaterialLoginData
import com.services.ixvaza.core.SessionExpirer

class OTPFailedViewModel private constructor(
    loginDataService: LoginDataService,
    private val sessionExpirer: SessionExpirer,
    private val backBehavior: NavigationViewModel
): ViewModel(), BackNavigator by backBehavior {

    private fun updateProfileImage(profileImageSource: MediatorLiveData<String>, data: MaterialLoginData) {
        // If the user has no image or the URL is null, the value stays unset and the view keeps
        // its placeholder.
        if (data.user.hasProfileImage() && data.user.profileImageUrl()!= null) {
            profileImageSource.setValue(data.user.profileImageUrl())
        }
    }

    /**
     * This must stay above the init block, since initializers run in order and addSource would
     * otherwise hit null.
     */
    private val profileImageSource: MediatorLiveData<String> = MediatorLiveData()

    init {
        profileImageSource.addSource(loginDataService.loginData.unwrapPresent()){ data ->
            updateProfileImage(profileImageSource, data)
        }
    }

    val profileImage = profileImageSource.toObservable()

    fun onExitRequested() {
        sessionExpirer.expireSession(false)
        backBehavior.requestBack()
    }

    /**
     * The constructor is private, so this is the only way to build the view model, and each
     * instance gets a fresh NavigationViewModel.
     */
    companion object{
        fun create(
            loginDataService: LoginDataService,
            sessionExpirer: SessionExpirer
        ): OTPFailedViewModel = OTPFailedViewModel(
            loginDataService,
            sessionExpirer,
            NavigationViewModel()
        )
    }
}
