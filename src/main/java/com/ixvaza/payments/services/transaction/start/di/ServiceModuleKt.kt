/*
 * Registers one Koin factory that chooses the TransactionStartService implementation from the
 * transaction type passed at lookup, and injects three further dependencies into each.
 */
package com.ixvaza.payments.services.transaction.start.di

import org.koin.core.module.Module
import com.ixvaza.payments.services.transaction.start.service.AnnulmentStartService
import com.ixvaza.payments.services.transaction.start.service.PaymentStartService
import com.ixvaza.payments.services.transaction.start.service.RefundStartService
import com.ixvaza.payments.services.transaction.start.service.TransactionStartService
import com.model.ixvaza.model.MaterialMoney
import org.koin.dsl.module
import app.transaction.TransactionType2

val serviceModule: Module =
	module {
		// Callers must pass the three parameters in this order; Sale ignores transactionId and
		// refundValue.
		factory<TransactionStartService> { (transactionType: TransactionType2, transactionId: String?, refundValue: MaterialMoney?) ->
			when (transactionType) {
				TransactionType2.Sale -> PaymentStartService(
					get(),
					get(),
					get(),
				)
				// Refund and Cancel throw NullPointerException if transactionId is null, while
				// refundValue may stay null.
				TransactionType2.Refund -> RefundStartService(
					transactionId!!,
					refundValue,
					get(),
					get(),
					get(),
				)
				TransactionType2.Cancel -> AnnulmentStartService(
					transactionId!!,
					get(),
					get(),
					get(),
				)
			}
		}
	}
