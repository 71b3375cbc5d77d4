/*
 * Binds the public SendReceiptNavigation type to ToSendReceiptNavigation, creating a new instance
 * on each injection.
 */
package com.ixvaza.payments.receipt.send.di

import com.ixvaza.payments.receipt.send.navigation.ToSendReceiptNavigation
import com.ixvaza.payments.receipt.sendPublic.SendReceiptNavigation
import org.koin.core.module.Module
import org.koin.dsl.module

internal val navigationModule: Module =  module {
    factory<SendReceiptNavigation> {
        ToSendReceiptNavigation()
    }
}
