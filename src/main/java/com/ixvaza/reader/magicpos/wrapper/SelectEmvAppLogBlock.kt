/*
 * Logs the index in a lower child first, then opens a child holding the selectEmvApp call line
 * with the index repeated.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class SelectEmvAppLogBlock(private val index: Int): (LogElement) -> Unit {

    override fun invoke(logElement: LogElement) {
        logElement.withLowerChild(block = SelectEmvIndexLogBlock(index))
        logElement.withChild(block = SelectEmvAppCallLogBlock(index))
    }
}
