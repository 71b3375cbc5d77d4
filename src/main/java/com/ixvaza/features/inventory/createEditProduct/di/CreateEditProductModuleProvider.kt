/*
 * Gathers this feature's Koin modules, which here is just the navigation module.
 */
package com.ixvaza.features.inventory.createEditProduct.di

import org.koin.core.module.Module

object CreateEditProductModuleProvider {
    val modules: List<Module>
        get() = listOf(
            navigationModule
        )
}
