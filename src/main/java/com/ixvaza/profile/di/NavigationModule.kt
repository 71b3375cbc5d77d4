/*
 * Koin module that builds a new ToProfileNavigation whenever a ProfileNavigation is requested,
 * ignoring any passed parameters.
 */
package com.ixvaza.profile.di

import com.ixvaza.profile.navigation.ProfileNavigation
import com.ixvaza.profile.navigation.ToProfileNavigation
import org.koin.dsl.module

val navigationModule = module {
    factory<ProfileNavigation> { params ->
        ToProfileNavigation()
    }
}
