/*
 * Koin module that binds InstallmentsNavigation to ToInstallmentsNavigation; because it is a
 * factory, each lookup creates a new instance.
 */
@file:JvmName("NavigationModuleKt")

package com.ixvaza.payments.additionaldata.installmentsImplementation.di

import com.ixvaza.payments.additionaldata.installmentsImplementation.navigation.ToInstallmentsNavigation
import com.ixvaza.payments.additionaldata.installmentsPublic.InstallmentsNavigation
import org.koin.dsl.module

val navigationModule = module {
    factory<InstallmentsNavigation> { ToInstallmentsNavigation() }
}
