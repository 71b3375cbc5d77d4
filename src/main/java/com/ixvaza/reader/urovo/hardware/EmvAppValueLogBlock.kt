/*
 * Writes a single line with the EMV app's string form, so whatever its toString includes is
 * logged.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.model.transaction.card.EmvApp

internal class EmvAppValueLogBlock(private val app: EmvApp) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.log("emvApp : $app")
    }
}
