/*
 * Writes the index as a labeled line; it is nested under the selectEmvApp call line.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class SelectEmvIndexDetailLogBlock(private val index: Int) : (LogElement) -> Unit {

    override fun invoke(logElement: LogElement) {
        logElement.log("Index:", index)
    }
}
