/*
 * Koin module that declares the payment, refund and annulment confirmation repositories as
 * factories, so each injection builds a new instance. All three take their serviceGenerator from
 * whatever the Koin graph provides.
 */
package com.ixvaza.payments.services.confirmation.di

import com.ixvaza.payments.services.confirmation.repository.AnnulmentConfirmationRepositoryApi
import com.ixvaza.payments.services.confirmation.repository.PaymentConfirmationRepositoryApi
import com.ixvaza.payments.services.confirmation.repository.RefundConfirmationRepositoryApi
import org.koin.dsl.module

val repositoryModule = module {
    factory {
        PaymentConfirmationRepositoryApi(
            serviceGenerator = get()
        )
    }

    factory {
        RefundConfirmationRepositoryApi(
            serviceGenerator = get()
        )
    }

    factory {
        AnnulmentConfirmationRepositoryApi(
            serviceGenerator = get()
        )
    }
}
