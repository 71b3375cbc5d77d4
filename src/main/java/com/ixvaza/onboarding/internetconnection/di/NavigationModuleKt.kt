/*
 * Registers a Koin binding that supplies ToInternetConnectionNavigation wherever
 * OnBoardingInternetConnectionNavigation is requested.
 */
package com.ixvaza.onboarding.internetconnection.di

import com.ixvaza.onboarding.internetconnection.OnBoardingInternetConnectionNavigation
import com.ixvaza.onboarding.internetconnection.navigation.ToInternetConnectionNavigation
import org.koin.dsl.module

val navigationModule =
    module {
        // As a factory, it builds a new navigation object on every resolution.
        factory<OnBoardingInternetConnectionNavigation> { ToInternetConnectionNavigation() }
    }
