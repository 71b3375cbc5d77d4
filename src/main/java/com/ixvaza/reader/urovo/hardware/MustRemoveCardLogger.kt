/*
 * Logs a MustRemoveCard error, with a nested lower child noting that no card was requested but one
 * was inserted.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement

object MustRemoveCardLogger: (LogElement) -> Unit {

    override fun invoke(logElement: LogElement) {
        logElement.log("Returning error: MustRemoveCard")
        logElement.withLowerChild {
            log("Requested NotInserted but was inserted")
        }
    }
}
