/*
 * Builds a TransactionProcessor for one gateway transaction and time zone; the star projection
 * leaves the processor's result type open to each implementation.
 */
package com.ixvaza.payments.transaction.processor

import com.ixvaza.payments.transaction.processor.gateway.GatewayTransactionData
import java.util.TimeZone

fun interface TransactionProcessorFactory {
    fun create(
        gwTransactionData: GatewayTransactionData,
        timeZone: TimeZone
    ): TransactionProcessor<*>
}
