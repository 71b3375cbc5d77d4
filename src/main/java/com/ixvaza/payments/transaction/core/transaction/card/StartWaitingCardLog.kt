/*
 * A stateless singleton that logs one fixed message announcing the start-waiting-card step,
 * chained after the read-mode result.
 */
package com.ixvaza.payments.transaction.core.transaction.card

import com.ixvaza.cps.logger.context.LogElement

internal object StartWaitingCardLog : (LogElement) -> Unit {
    override fun invoke(child: LogElement): Unit = with(child) {
        log("Emitting StartWaitingCardStep")
    }
}
