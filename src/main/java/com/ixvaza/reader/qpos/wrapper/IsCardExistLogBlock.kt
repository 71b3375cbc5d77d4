/*
 * Logs that isCardExist is being called, then nests the timeout under it through withLowerChild
 * and IsCardExistTimeoutLogBlock.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class IsCardExistLogBlock(
    private val timeout: Int
) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.log("Calling QPOSService.isCardExist")
        logElement.withLowerChild(IsCardExistTimeoutLogBlock(timeout))
    }
}
