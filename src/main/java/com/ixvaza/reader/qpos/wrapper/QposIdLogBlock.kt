/*
 * Stateless singleton that only attaches QposIdChildLogBlock through withChild and logs no line
 * itself.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal object QposIdLogBlock : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.withChild(QposIdChildLogBlock)
    }
}
