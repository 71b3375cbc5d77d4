/*
 * Binds ReceiptShareNavigation to ToReceiptShareNavigation as a Koin factory, so each injection
 * gets a fresh instance.
 */
package com.ixvaza.payments.receipt.share.di

import com.ixvaza.payments.receipt.share.ReceiptShareNavigation
import com.ixvaza.payments.receipt.share.navigation.ToReceiptShareNavigation
import org.koin.dsl.module

val navigationModule = module {
    factory<ReceiptShareNavigation> {
        ToReceiptShareNavigation()
    }
}
