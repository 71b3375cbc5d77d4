/*
 * Groups both flipper Koin modules so callers can load them together.
 */
package com.ixvaza.flipper.di

object FlipperModuleProvider {
    val modules = listOf(flipperModule, flipperNetworkModule)
}
