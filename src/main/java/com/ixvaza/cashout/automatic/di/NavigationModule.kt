package com.ixvaza.cashout.automatic.di

import com.ixvaza.cashout.automatic.AutomaticCashoutNavigation
import com.ixvaza.cashout.automatic.navigation.ToAutomaticCashoutNavigation
import org.koin.dsl.module

/**
 * This DSL feature is used to declare the navigation.
 */
val navigationModule = module {
    // A factory, so every lookup builds a new ToAutomaticCashoutNavigation instance.
    factory<AutomaticCashoutNavigation> { ToAutomaticCashoutNavigation() }
}
