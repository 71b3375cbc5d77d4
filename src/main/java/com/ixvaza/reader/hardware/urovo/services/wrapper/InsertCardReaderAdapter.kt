/*
 * Wraps an InsertCardReader2 so it can serve as an InsertCardReader, forwarding the card-presence
 * check to it and logging before and after the call.
 */
package com.ixvaza.reader.hardware.urovo.services.wrapper

import com.ixvaza.cps.logger.context.LogContextFactory
import com.ixvaza.cps.logger.context.LogLevel
import com.ixvaza.reader.hardware.urovo.services.InsertCardReader
import emv.InsertCardReader2

class InsertCardReaderAdapter(private val fallback: InsertCardReader2, logContextFactory: LogContextFactory) :
    InsertCardReader {

    private val logContext = logContextFactory.getLogContext(
        "SmartPos-MagCardReader",
        LogLevel.Info,
        "--------------------------------------------------"
    )

    override fun isCardIn(): Boolean {
        logContext.start("Will Call isCardIn")
        // Read once and held, so the value that is logged is the same one that is returned.
        val rta = fallback.isCardIn
        logContext.start("Called isCardIn") {
            withLowerChild {
                log("Returning: $rta")
            }
        }
        return rta
    }
}
