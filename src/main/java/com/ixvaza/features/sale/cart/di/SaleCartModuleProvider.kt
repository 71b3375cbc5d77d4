/*
 * Lists the Koin modules that make up the sale cart feature.
 */
package com.ixvaza.features.sale.cart.di

import org.koin.core.module.Module

object SaleCartModuleProvider {

    val modules: List<Module> get() = listOf(
        viewModelModule,
    )
}
