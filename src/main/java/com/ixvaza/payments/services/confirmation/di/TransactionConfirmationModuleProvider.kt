package com.ixvaza.payments.services.confirmation.di

/**
 * Returns the confirmation feature's three Koin modules as a list, built anew on each access.
 */
object TransactionConfirmationModuleProvider {
    val modules
        get() = listOf(
            repositoryModule,
            serviceModule,
            gsonAdapterApplierModule
        )
}
