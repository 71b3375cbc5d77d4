/*
 * Stateless singleton that only attaches QposInfoChildLogBlock through withChild and logs nothing
 * itself.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal object QposInfoLogBlock : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.withChild(QposInfoChildLogBlock)
    }
}
