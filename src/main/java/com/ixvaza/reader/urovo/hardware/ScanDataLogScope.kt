/*
 * Logging callback that passes a DeviceScanLogger for the held ScanData to the scope's
 * withLowerChild, where the "Device:" line is written.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.model.device.ScanData

internal class ScanDataLogScope(private val scanData: ScanData) : (LogElement) -> Unit {

    override fun invoke(scope: LogElement): Unit = with(scope) {
        withLowerChild(DeviceScanLogger(scanData))
    }

}
