/*
 * Adds the timeout through withLowerChild, then an IsCardExistLogBlock through withChild, so the
 * same timeout reaches both branches.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class TimeoutLogBlock(
    private val timeout: Int
) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.withLowerChild(TimeoutLowerLogBlock(timeout))
        logElement.withChild(IsCardExistLogBlock(timeout))
    }
}
