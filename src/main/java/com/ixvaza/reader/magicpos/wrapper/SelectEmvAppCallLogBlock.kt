/*
 * Logs the selectEmvApp call line, then nests the index beneath it in a lower child through
 * SelectEmvIndexDetailLogBlock.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class SelectEmvAppCallLogBlock(private val index: Int): (LogElement) -> Unit {

    override fun invoke(logElement: LogElement) {
        logElement.log("Calling MPOSService.selectEmvApp")
        logElement.withLowerChild(block = SelectEmvIndexDetailLogBlock(index))
    }
}
