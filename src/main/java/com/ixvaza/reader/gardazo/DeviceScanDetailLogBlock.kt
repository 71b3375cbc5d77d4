/*
 * Logs the scanned device as a single "Device:" line built from the ScanData object's toString
 * output.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.model.device.ScanData

internal class DeviceScanDetailLogBlock(
    private val scanData: ScanData,
) : Function1<LogElement, Unit> {
    override fun invoke(log: LogElement) {
        log.log("Device: $scanData")
    }
}
