/*
 * Adds the index through withLowerChild first, then the selectEmvApp call description through
 * withChild, both from the same index.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class SelectEmvAppLogBlock(
    private val index: Int
) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.withLowerChild(SelectEmvAppIndexLogBlock(index))
        logElement.withChild(SelectEmvAppChildLogBlock(index))
    }
}
