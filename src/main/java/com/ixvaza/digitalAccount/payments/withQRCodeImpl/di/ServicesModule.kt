/*
 * Koin module that registers one shared QR payment service, built from two graph dependencies and
 * the coroutine scope named defaultScope.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.di

import com.ixvaza.digitalAccount.payments.withQRCodeImpl.service.QRCodePaymentService
import org.koin.core.qualifier.named
import org.koin.dsl.module

val servicesModule = module {

    single<QRCodePaymentService> {
        QRCodePaymentService(get(),get(),get(named("defaultScope")))
    }

}
