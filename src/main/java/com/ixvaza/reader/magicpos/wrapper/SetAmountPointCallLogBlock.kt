/*
 * Logs the setAmountPoint call line, then nests the hasAmountPoint flag beneath it in a lower
 * child through SetAmountPointDetailLogBlock.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class SetAmountPointCallLogBlock(private val hasAmountPoint: Boolean) : (LogElement) -> Unit {

    override fun invoke(logElement: LogElement) {
        logElement.log("Calling MPOSService.setAmountPoint")
        logElement.withLowerChild(block = SetAmountPointDetailLogBlock(hasAmountPoint))
    }
}
