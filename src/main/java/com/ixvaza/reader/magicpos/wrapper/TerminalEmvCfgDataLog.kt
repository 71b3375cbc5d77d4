/*
 * Writes the same configuration JSON under a second label; UpdateTerminalEmvCall nests it beneath
 * its call message.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

class TerminalEmvCfgDataLog(private val configJson: String) :
    (LogElement) -> Unit {

    private fun logTerminalEmvCfg(element: LogElement) {
        element.log("TerminalEmvCfgData:", configJson)
    }

    override fun invoke(p1: LogElement) = logTerminalEmvCfg(p1)
}
