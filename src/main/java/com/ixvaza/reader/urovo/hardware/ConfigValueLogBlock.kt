/*
 * Writes one line holding the config's toString output, prefixed with "Config: ".
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement

internal class ConfigValueLogBlock(private val config: SmartPosEmvConfig) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.log("Config: $config")
    }
}
