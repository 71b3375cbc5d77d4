/*
 * Supplies this feature's Koin modules; the getter builds a new list on every read.
 */
package com.ixvaza.features.sale.customAmount.di

object CustomAmountModuleProvider {

    val modules get() = listOf(viewModelModule)

}
