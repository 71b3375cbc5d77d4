/*
 * Collects the three transaction-start Koin modules into one list, which is rebuilt on each read.
 */
package com.ixvaza.payments.services.transaction.start.di

import org.koin.core.module.Module

public object TransactionStartModuleProvider {
	public val modules: List<Module>
		get() = listOf(
			repositoryModule,
			serviceModule,
			gsonAdapterApplierModule,
		)
}
