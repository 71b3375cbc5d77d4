/*
 * Nests one line describing the given EMV application under the log element, through
 * EmvAppValueLogBlock and withLowerChild.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.model.transaction.card.EmvApp

internal class EmvAppLogBlock(private val app: EmvApp) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.withLowerChild(EmvAppValueLogBlock(app))
    }
}
