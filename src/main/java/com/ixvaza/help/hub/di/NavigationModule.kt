/*
 * Binds HelpNavigation to ToHelpNavigation; factory creates a fresh instance per injection.
 */
package com.ixvaza.help.hub.di

import com.ixvaza.help.hub.HelpNavigation
import com.ixvaza.help.hub.navigation.ToHelpNavigation
import org.koin.dsl.module

val navigationModule = module {
    factory<HelpNavigation> {
        ToHelpNavigation()
    }
}
