/*
 * Bundles both security-level Koin modules, building a new list on every access.
 */
package com.ixvaza.security.level.implementation.di

object SecurityLevelModuleProvider {

    val modules get() = listOf(
        repositoryModule,
        serviceModule,
    )
}
