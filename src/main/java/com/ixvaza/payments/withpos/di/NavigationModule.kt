/*
 * Registers the Koin binding that resolves TransactionWithPosNavigation to
 * ToTransactionWithPosNavigation.
 */
package com.ixvaza.payments.withpos.di

import com.ixvaza.payments.withpos.navigation.ToTransactionWithPosNavigation
import com.ixvaza.payments.withpospublic.TransactionWithPosNavigation
import org.koin.core.module.Module
import org.koin.dsl.module

val navigationModule: Module = module {
    // Koin's factory creates a new instance on every lookup, and the cast binds it under the
    // interface type rather than the concrete class.
    factory {
        ToTransactionWithPosNavigation() as TransactionWithPosNavigation
    }
}
