/*
 * Logs a terminal EMV config update: the JSON first through TerminalConfigJsonLog under
 * withLowerChild, then UpdateTerminalEmvCall under withChild, which logs it again.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

class TerminalEmvConfigLog(private val configJson: String) : (LogElement) -> Unit {

    private fun logUpdateTerminalEmv(element: LogElement) {
        element.withLowerChild(TerminalConfigJsonLog(configJson))
        element.withChild(UpdateTerminalEmvCall(configJson))
    }

    override fun invoke(p1: LogElement) = logUpdateTerminalEmv(p1)
}
