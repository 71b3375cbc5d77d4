/*
 * Binds the public BankAccountSetupNavigation interface to its internal implementation and builds
 * a new instance for each lookup.
 */
package com.ixvaza.features.bankAccountSetup.di

import com.ixvaza.features.bankAccountSetup.navigation.ToBankAccountSetupNavigation
import com.ixvaza.features.bankAccountSetupPublic.navigation.BankAccountSetupNavigation
import org.koin.dsl.module

val navigationModule = module {
    factory<BankAccountSetupNavigation> { ToBankAccountSetupNavigation() }
}
