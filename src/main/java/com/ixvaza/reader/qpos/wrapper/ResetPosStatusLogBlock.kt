/*
 * Stateless singleton that only attaches ResetPosStatusChildLogBlock through withChild and writes
 * no line.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal object ResetPosStatusLogBlock : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.withChild(ResetPosStatusChildLogBlock)
    }
}
