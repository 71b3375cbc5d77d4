package com.ixvaza.features.sale.cart.di

import av.a_2

object SaleCartModuleProvider {

    /**
     * Returns only viewModelModule; a new module in this package must be added here too.
     */
    fun getModules(): List<a_2> = listOf(
        viewModelModule,
    )
}
