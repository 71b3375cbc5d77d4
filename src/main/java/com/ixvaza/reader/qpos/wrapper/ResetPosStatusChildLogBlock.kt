/*
 * Stateless singleton that writes a single fixed line naming the resetPosStatus call.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal object ResetPosStatusChildLogBlock : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.log("Calling QPOSService.resetPosStatus")
    }
}
