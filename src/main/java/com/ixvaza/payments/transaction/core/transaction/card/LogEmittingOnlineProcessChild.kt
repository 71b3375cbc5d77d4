/*
 * Writes the fixed message Emitting OnlineProcessStep to the supplied element; LogConfirmationStep
 * chains it after the confirmation entry.
 */
package com.ixvaza.payments.transaction.core.transaction.card

import com.ixvaza.cps.logger.context.LogElement

internal object LogEmittingOnlineProcessChild : (LogElement) -> Unit {

    override fun invoke(withChild: LogElement) {
        withChild.log("Emitting OnlineProcessStep")
    }
}
