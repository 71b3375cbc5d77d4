package com.ixvaza.features.sale.classic.implementationTabsBottom.di

object SaleClassicModuleProvider {

    /**
     * Callers load this list into Koin; only the navigation module is provided.
     */
    fun getModules() = listOf(navigationModule)

}
