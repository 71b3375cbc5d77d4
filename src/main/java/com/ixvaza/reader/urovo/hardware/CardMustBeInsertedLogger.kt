/*
 * Logs a CardMustBeInserted error, with a nested lower child noting that an insert was requested
 * but no card was inserted.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement

object CardMustBeInsertedLogger: (LogElement) ->Unit {

    override fun invoke(logElement: LogElement) {
        logElement.log("Returning error: CardMustBeInserted")
        logElement.withLowerChild {
            log("Requested Inserted but was not inserted")

        }
    }
}
