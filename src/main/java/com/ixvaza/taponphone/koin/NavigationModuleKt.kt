/*
 * Registers a Koin factory, so each lookup of TapOnPhoneNavigation builds a new
 * ToTapOnPhoneNavigation.
 */
@file:JvmName("NavigationModuleKt")

package com.ixvaza.taponphone.koin

import com.ixvaza.featuretaponphonepublic.TapOnPhoneNavigation
import com.ixvaza.taponphone.navigation.ToTapOnPhoneNavigation
import org.koin.dsl.module

val navigationModule = module {

    factory<TapOnPhoneNavigation> {
        ToTapOnPhoneNavigation()
    }
}
