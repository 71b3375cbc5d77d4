/*
 * Logs that QPOSService.doCheckCard is being called, then nests the timeout beneath that line
 * through a CheckCardTimeoutLogBlock.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class CheckCardCallLogBlock(
    private val timeout: Int
) : Function1<LogElement, Unit> {

    override fun invoke(logElement: LogElement) {
        logElement.apply {
            log("Calling QPOSService.doCheckCard")
            withLowerChild(CheckCardTimeoutLogBlock(timeout))
        }
    }
}
