/*
 * Stateless singleton that logs one fixed line naming the getQposId call.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal object QposIdChildLogBlock : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.log("Calling QPOSService.getQposId")
    }
}
