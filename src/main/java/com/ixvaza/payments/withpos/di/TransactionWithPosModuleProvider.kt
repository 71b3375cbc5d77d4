/*
 * Groups this feature's Koin modules so callers can load them together.
 */
package com.ixvaza.payments.withpos.di

import org.koin.core.module.Module

object TransactionWithPosModuleProvider {
    fun getModules(): List<Module> = listOf(
        navigationModule,
        paymentProcessorModule
    )
}
