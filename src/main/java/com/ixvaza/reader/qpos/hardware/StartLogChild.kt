/*
 * A log block that writes the given string as one line, unchanged.
 */
package com.ixvaza.reader.qpos.hardware

import com.ixvaza.cps.logger.context.LogElement

internal class StartLogChild(private val value: String) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.log(value)
    }
}
