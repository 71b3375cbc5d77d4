/*
 * Logs the stored timeout as a labelled value, passing the label and the number as separate
 * arguments.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class IsCardExistTimeoutLogBlock(
    private val timeout: Int
) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.log("Timeout:", timeout)
    }
}
