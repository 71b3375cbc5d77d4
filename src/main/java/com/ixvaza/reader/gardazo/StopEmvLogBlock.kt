/*
 * A stateless singleton that logs a fixed stop-EMV request line, so one instance serves every use.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement

internal object StopEmvLogBlock :
    Function1<LogElement, Unit> {
    override fun invoke(log: LogElement) {
        log.log("Requested: Stop EMV")
    }
}
