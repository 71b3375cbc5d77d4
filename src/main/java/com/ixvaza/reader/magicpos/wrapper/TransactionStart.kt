package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import app.bluetooth.a_2

/**
 * Forwards the transaction result unchanged to a lower-level detail block.
 */
internal class TransactionStart(private val transactionResult: a_2.e1_2) : (LogElement) -> Unit {
    override fun invoke(context: LogElement) {
        context.withLowerChild(TransactionDetails(transactionResult))
    }
}
