/*
 * Gathers this feature's Gson adapters and Koin modules; the getter rebuilds the module list on
 * every access.
 */
package com.ixvaza.featurePaymentWithId.koin

object PaymentWitIdModulesProvider {
    val deserializers get() = gsonAdapterList
    val modules
        get() = listOf(
            repositoryModule,
            serviceModule,
            viewModelModule,
            navigationModule
        )
}
