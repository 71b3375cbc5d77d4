/*
 * Writes the index as a labeled line; SelectEmvAppLogBlock places it before the call child.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class SelectEmvIndexLogBlock(private val index: Int): (LogElement) -> Unit {

    override fun invoke(logElement: LogElement) {
        logElement.log("Index:", index)
    }
}
