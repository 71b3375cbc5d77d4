/*
 * Logging callback that writes the held EmvApp's string form as an "emvApp:" line into the given
 * scope.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.model.transaction.card.EmvApp

internal class EmvAppLogger(private val app: EmvApp) : (LogElement) -> Unit {

    override fun invoke(scope: LogElement): Unit = with(scope) {
        log("emvApp: $app")
    }

}
