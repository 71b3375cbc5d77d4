/*
 * Defines ReceiptShareViewModel as a factory that takes a ReceiptShareRequest as an injection
 * parameter and pulls its other dependencies from the container.
 */
package com.ixvaza.payments.receipt.share.di

import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.payments.receipt.share.model.ReceiptShareRequest
import com.ixvaza.payments.receipt.share.service.ReceiptShareService
import com.ixvaza.payments.receipt.share.viewmodel.ReceiptShareViewModel
import app.config.ReceiptSharingConfiguration
import org.koin.dsl.module

val viewModelModule = module {

    // Callers must pass the request as a parameter, because the destructured lambda reads it by
    // position and resolution fails without it.
    factory { (request: ReceiptShareRequest) ->
        ReceiptShareViewModel.create(
            request,
            get<ReceiptShareService>(),
            get<AnalyticsLogger>(),
            get<ReceiptSharingConfiguration>()
        )
    }
}
