package com.ixvaza.features.sale.classic.implementationTabsBottom.di

object SaleClassicModuleProvider {

    /**
     * Callers load this list into Koin: the navigation module and the sale screen's toolbar
     * configuration.
     */
    fun getModules() = listOf(navigationModule, toolbarModule)

}
