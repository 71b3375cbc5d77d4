/*
 * Binds the public CreateEditProductNavigation interface to ToCreateEditProductNavigation in Koin.
 */
package com.ixvaza.features.inventory.createEditProduct.di

import com.ixvaza.features.inventory.createEditProduct.navigation.ToCreateEditProductNavigation
import com.ixvaza.features.inventory.createEditProductPublic.CreateEditProductNavigation
import org.koin.core.module.Module
import org.koin.dsl.module

val navigationModule: Module = module {
    // A Koin factory builds a new instance on every lookup rather than sharing one.
    factory<CreateEditProductNavigation> {
        ToCreateEditProductNavigation()
    }
}
