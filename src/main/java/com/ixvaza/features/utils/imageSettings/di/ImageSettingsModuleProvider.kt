/*
 * Collects this feature's Koin modules into a list rebuilt on every read.
 */
package com.ixvaza.features.utils.imageSettings.di

import org.koin.core.module.Module

object ImageSettingsModuleProvider {
    val modules: List<Module>
        get() = listOf(
            navigationModule
        )
}
