/*
 * Logs the time as one templated string, unlike SendTimeChildValueLogBlock, which passes label and
 * value separately.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class SendTimeValueLogBlock(
    private val time: String
) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.log("Time: $time")
    }
}
