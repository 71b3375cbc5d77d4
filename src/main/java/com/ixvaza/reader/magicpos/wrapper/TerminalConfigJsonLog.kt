/*
 * Writes the raw terminal configuration JSON string as a labelled value; TerminalEmvConfigLog runs
 * it before the update call step.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

class TerminalConfigJsonLog(private val configJson: String) : (LogElement) -> Unit {
    private fun logTerminalConfigJson(element: LogElement) {
        element.log("terminalConfigurationJson:", configJson)
    }

    override fun invoke(p1: LogElement) = logTerminalConfigJson(p1)
}
