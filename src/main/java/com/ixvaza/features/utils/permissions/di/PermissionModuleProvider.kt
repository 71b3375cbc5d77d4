/*
 * Collects this feature's Koin modules; the getter builds a new list holding only repositoryModule
 * on every read.
 */
package com.ixvaza.features.utils.permissions.di

import org.koin.core.module.Module

object PermissionModuleProvider {
    val modules: List<Module> get() {
        return listOf(repositoryModule)
    }
}
