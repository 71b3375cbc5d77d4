/*
 * Logs the updateTerminalEmvConfig call, then nests TerminalEmvCfgDataLog under withLowerChild to
 * record the configuration JSON it was given.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

class UpdateTerminalEmvCall(private val configJson: String) :
    (LogElement) -> Unit {
    private fun logUpdateTerminalEmvConfig(element: LogElement) {
        element.log("Calling MPOSService.updateTerminalEmvConfig")
        element.withLowerChild(TerminalEmvCfgDataLog(configJson))
    }

    override fun invoke(p1: LogElement) = logUpdateTerminalEmvConfig(p1)
}
