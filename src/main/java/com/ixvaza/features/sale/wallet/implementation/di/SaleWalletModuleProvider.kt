/*
 * Collects the wallet sale Koin modules, building a new list on each read.
 */
package com.ixvaza.features.sale.wallet.implementation.di

import org.koin.core.module.Module

object SaleWalletModuleProvider {
    val modules: List<Module>
        get() = listOf(navigationModule, viewModelModule)
}
