/*
 * Writes two lines in order: that getUpdateProgress is being called, then the stored result
 * number.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class UpdateProgressChildLogBlock(
    private val result: Int
) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.log("Calling getUpdateProgress")
        logElement.log("Result: $result")
    }
}
