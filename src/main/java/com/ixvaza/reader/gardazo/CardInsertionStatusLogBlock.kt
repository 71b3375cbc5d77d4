/*
 * Wraps the status in a CardInsertionStatusDetailLogBlock and passes it to withLowerChild, so the
 * detail block writes the status line, not this one.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.model.transaction.reader.CardInsertionStatus

internal class CardInsertionStatusLogBlock(
    private val status: CardInsertionStatus,
) : Function1<LogElement, Unit> {
    override fun invoke(log: LogElement) {
        log.withLowerChild(CardInsertionStatusDetailLogBlock(status))
    }
}
