/*
 * Logs the timeout as one templated string rather than as a separate label and value.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class TimeoutLowerLogBlock(
    private val timeout: Int
) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.log("Timeout: $timeout")
    }
}
