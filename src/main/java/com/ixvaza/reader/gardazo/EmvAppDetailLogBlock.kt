/*
 * Logs the EMV app as a separate argument after the "EmvApp:" label rather than interpolating it
 * into the string.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.model.transaction.card.EmvApp

internal class EmvAppDetailLogBlock(
    private val app: EmvApp,
) : Function1<LogElement, Unit> {
    override fun invoke(log: LogElement) {
        log.log("EmvApp:", app)
    }
}
