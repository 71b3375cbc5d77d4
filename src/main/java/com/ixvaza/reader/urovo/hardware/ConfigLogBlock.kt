/*
 * Nests the config's string form, via ConfigValueLogBlock, under the log element using
 * withLowerChild.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement

internal class ConfigLogBlock(private val config: SmartPosEmvConfig) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.withLowerChild(ConfigValueLogBlock(config))
    }
}
