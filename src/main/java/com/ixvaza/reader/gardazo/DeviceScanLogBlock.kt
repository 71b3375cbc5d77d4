/*
 * Delegates to withLowerChild with a DeviceScanDetailLogBlock for the same scan data; that detail
 * block writes the actual line.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.model.device.ScanData

internal class DeviceScanLogBlock(
    private val scanData: ScanData,
) : Function1<LogElement, Unit> {
    override fun invoke(log: LogElement) {
        log.withLowerChild(DeviceScanDetailLogBlock(scanData))
    }
}
