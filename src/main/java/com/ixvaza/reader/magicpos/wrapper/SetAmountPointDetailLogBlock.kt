/*
 * Writes the hasAmountPoint flag as a label and value pair, nested under the setAmountPoint call
 * line.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class SetAmountPointDetailLogBlock(private val hasAmountPoint: Boolean) : (LogElement) -> Unit {

    override fun invoke(logElement: LogElement) {
        logElement.log("hasAmountPoint:", hasAmountPoint)
    }
}
