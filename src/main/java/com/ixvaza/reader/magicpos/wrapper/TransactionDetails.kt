package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import app.bluetooth.a_2

/**
 * The result object is only passed to logSensitive, never to log.
 */
internal class TransactionDetails(private val transactionResult: a_2.e1_2) : (LogElement) -> Unit {
    override fun invoke(context: LogElement) {
        context.logSensitive("TransactionResult:", transactionResult)
    }
}
