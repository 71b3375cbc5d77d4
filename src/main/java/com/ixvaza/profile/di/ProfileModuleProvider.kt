/*
 * Collects the profile feature's Koin modules; the getter builds a new list on each read.
 */
package com.ixvaza.profile.di

import org.koin.core.module.Module

object ProfileModuleProvider {
    val modules: List<Module> get() = listOf(
        navigationModule,
        viewModelModule
    )
}
