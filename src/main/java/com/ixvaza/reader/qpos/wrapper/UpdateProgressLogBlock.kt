/*
 * Logs nothing itself and attaches an UpdateProgressChildLogBlock for the same result through
 * withChild.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class UpdateProgressLogBlock(
    private val result: Int
) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.withChild(UpdateProgressChildLogBlock(result))
    }
}
