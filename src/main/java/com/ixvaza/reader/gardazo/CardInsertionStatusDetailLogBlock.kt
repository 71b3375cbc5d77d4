/*
 * Writes one log line with the requested card insertion status, rendered through the status
 * object's toString by the string template.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.model.transaction.reader.CardInsertionStatus

internal class CardInsertionStatusDetailLogBlock(
    private val status: CardInsertionStatus,
) : Function1<LogElement, Unit> {
    override fun invoke(log: LogElement) {
        log.log("RequestedStatus: $status")
    }
}
