/*
 * Logs the stored list of EMV apps under an "AvailableApps" label into the log element it is
 * invoked with.
 */
package com.ixvaza.reader.reader

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.model.transaction.card.EmvApp

internal class AvailableAppsLogger(private val apps: List<EmvApp>) : Function1<LogElement, Unit> {
    override fun invoke(ctx: LogElement) {
        ctx.log("AvailableApps: ", apps)
    }
}
