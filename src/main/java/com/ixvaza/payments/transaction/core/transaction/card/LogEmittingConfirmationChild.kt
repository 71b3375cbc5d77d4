/*
 * Writes the fixed message Emitting ConfirmationStep to the supplied log element, with no value
 * attached.
 */
package com.ixvaza.payments.transaction.core.transaction.card

import com.ixvaza.cps.logger.context.LogElement

internal object LogEmittingConfirmationChild : (LogElement) -> Unit {

    override fun invoke(withChild: LogElement) {
        withChild.log("Emitting ConfirmationStep")
    }
}
