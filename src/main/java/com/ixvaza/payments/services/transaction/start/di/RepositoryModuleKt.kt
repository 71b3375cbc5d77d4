/*
 * Registers the payment, refund and annulment start repositories in a Koin module, each built from
 * one injected dependency.
 */
package com.ixvaza.payments.services.transaction.start.di

import org.koin.core.module.Module
import com.ixvaza.payments.services.transaction.start.repository.AnnulmentStartRepositoryApi
import com.ixvaza.payments.services.transaction.start.repository.PaymentStartRepositoryApi
import com.ixvaza.payments.services.transaction.start.repository.RefundStartRepositoryApi
import org.koin.dsl.module

val repositoryModule: Module =
	module {
		// A factory builds a new repository on every lookup rather than sharing one instance.
		factory {
			PaymentStartRepositoryApi(get())
		}
		factory {
			RefundStartRepositoryApi(get())
		}
		factory {
			AnnulmentStartRepositoryApi(get())
		}
	}
