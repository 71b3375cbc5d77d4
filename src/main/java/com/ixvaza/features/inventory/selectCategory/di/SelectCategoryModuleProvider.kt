/*
 * Gathers this feature's Koin modules into a new list on every read.
 */
package com.ixvaza.features.inventory.selectCategory.di

import org.koin.core.module.Module

object SelectCategoryModuleProvider {
    val modules: List<Module>
        get() = listOf(
            navigationModule
        )
}
