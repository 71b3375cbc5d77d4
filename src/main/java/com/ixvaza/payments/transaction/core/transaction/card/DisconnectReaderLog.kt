/*
 * A stateless singleton that logs one fixed message announcing the disconnect-reader step.
 */
package com.ixvaza.payments.transaction.core.transaction.card

import com.ixvaza.cps.logger.context.LogElement

internal object DisconnectReaderLog : (LogElement) -> Unit {
    override fun invoke(child: LogElement): Unit = with(child) {
        log("Emitting DisconnectReaderStep")
     }
}
