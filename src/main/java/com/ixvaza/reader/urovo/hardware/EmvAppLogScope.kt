/*
 * Logging callback that passes an EmvAppLogger for the held EmvApp to the scope's withLowerChild,
 * which then logs it.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.model.transaction.card.EmvApp

internal class EmvAppLogScope(private val app: EmvApp) : (LogElement) -> Unit {

    override fun invoke(scope: LogElement): Unit = with(scope) {
        withLowerChild(EmvAppLogger(app))
    }

}
