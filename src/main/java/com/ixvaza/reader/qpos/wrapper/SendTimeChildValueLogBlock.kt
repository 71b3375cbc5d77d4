/*
 * Logs the time string under the label Time, passing the label and the value as separate
 * arguments.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class SendTimeChildValueLogBlock(
    private val time: String
) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.log("Time:", time)
    }
}
