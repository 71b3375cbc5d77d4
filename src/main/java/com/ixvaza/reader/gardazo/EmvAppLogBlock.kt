/*
 * Passes an EmvAppDetailLogBlock for the same app to withLowerChild; that detail block writes the
 * actual entry.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.model.transaction.card.EmvApp

internal class EmvAppLogBlock(
    private val app: EmvApp,
) : Function1<LogElement, Unit> {
    override fun invoke(log: LogElement) {
        log.withLowerChild(EmvAppDetailLogBlock(app))
    }
}
