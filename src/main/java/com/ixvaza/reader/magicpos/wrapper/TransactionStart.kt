/*
 * Places TransactionDetails, carrying the given transaction result, in a lower child of the
 * context when this block is invoked.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import app.bluetooth.MposService

internal class TransactionStart(private val transactionResult: MposService.TransactionResult) : (LogElement) -> Unit {
    override fun invoke(context: LogElement) {
        context.withLowerChild(TransactionDetails(transactionResult))
    }
}
