/*
 * Logs the doCheckCard timeout, passing the label and the Int to log as separate arguments.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class CheckCardTimeoutLogBlock(
    private val timeout: Int
) : Function1<LogElement, Unit> {

    override fun invoke(logElement: LogElement) {
        logElement.apply {
            log("Timeout:", timeout)
        }
    }
}
