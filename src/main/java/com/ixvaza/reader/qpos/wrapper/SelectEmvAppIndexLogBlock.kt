/*
 * Logs the index as a labelled value, producing the same output as SelectEmvAppChildIndexLogBlock.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class SelectEmvAppIndexLogBlock(
    private val index: Int
) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.log("Index:", index)
    }
}
