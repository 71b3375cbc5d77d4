/*
 * Koin module with one TransactionConfirmService factory that needs a TransactionType parameter at
 * resolution time. It returns a new payment, refund or annulment confirmation service for Sale,
 * Refund or Cancel. Each branch pairs its service with the matching repository type, which it
 * requests explicitly and which repositoryModule provides. The auth service and the coroutine
 * scope come from elsewhere in the graph.
 */
package com.ixvaza.payments.services.confirmation.di

import com.ixvaza.payments.services.confirmation.repository.AnnulmentConfirmationRepositoryApi
import com.ixvaza.payments.services.confirmation.repository.PaymentConfirmationRepositoryApi
import com.ixvaza.payments.services.confirmation.repository.RefundConfirmationRepositoryApi
import com.ixvaza.payments.services.confirmation.service.AnnulmentConfirmationService
import com.ixvaza.payments.services.confirmation.service.PaymentConfirmationService
import com.ixvaza.payments.services.confirmation.service.RefundConfirmationService
import com.ixvaza.payments.services.confirmation.service.TransactionConfirmService
import org.koin.dsl.module
import com.ixvaza.cps.model.model.transaction.TransactionType

val serviceModule = module {
    // The confirmation service is chosen by the transaction type passed as parameter
    factory<TransactionConfirmService> { (transactionType: TransactionType) ->
        when (transactionType) {
            // Callers resolve with a parameter, for example get<TransactionConfirmService> {
            // parametersOf(TransactionType.Refund) }, which lands on the Refund branch. Resolving
            // without a parameter fails.
            TransactionType.Sale -> {
                PaymentConfirmationService(
                    authService = get(),
                    confirmationRepository = get<PaymentConfirmationRepositoryApi>(),
                    coroutineScope = get()
                )
            }

            TransactionType.Refund -> {
                RefundConfirmationService(
                    authService = get(),
                    confirmationRepository = get<RefundConfirmationRepositoryApi>(),
                    coroutineScope = get()
                )
            }

            TransactionType.Cancel -> {
                AnnulmentConfirmationService(
                    authService = get(),
                    confirmationRepository = get<AnnulmentConfirmationRepositoryApi>(),
                    coroutineScope = get()
                )
            }
        }
    }
}
