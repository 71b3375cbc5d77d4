/*
 * Logs the stored index under the label Index, passing the label and the number as separate
 * arguments.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class SelectEmvAppChildIndexLogBlock(
    private val index: Int
) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.log("Index:", index)
    }
}
