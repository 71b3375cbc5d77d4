/*
 * Gathers the welcome feature's Koin modules; each access builds a new list.
 */
package com.ixvaza.featureWelcome.di

import org.koin.core.module.Module

object WelcomeModuleProvider {
    val modules: List<Module> get() = listOf(navigationModule, viewModelModule, eventsModule)
}
