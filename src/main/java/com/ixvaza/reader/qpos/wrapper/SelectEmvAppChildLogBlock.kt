/*
 * Logs the selectEmvApp call, then nests the index beneath it with withLowerChild and
 * SelectEmvAppChildIndexLogBlock.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class SelectEmvAppChildLogBlock(
    private val index: Int
) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.log("Calling QPOSService.selectEmvApp")
        logElement.withLowerChild(SelectEmvAppChildIndexLogBlock(index))
    }
}
