/*
 * Logs the MposService transaction result object through logSensitive under the
 * "TransactionResult:" label, leaving its formatting to the context.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import app.bluetooth.MposService

internal class TransactionDetails(private val transactionResult: MposService.TransactionResult) : (LogElement) -> Unit {
    override fun invoke(context: LogElement) {
        context.logSensitive("TransactionResult:", transactionResult)
    }
}
