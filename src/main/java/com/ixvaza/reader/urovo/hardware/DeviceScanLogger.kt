/*
 * Logging callback that writes the held ScanData, through string interpolation, as a "Device:"
 * line; ScanDataLogScope nests it.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.model.device.ScanData

internal class DeviceScanLogger(private val scanData: ScanData) : (LogElement) -> Unit {

    override fun invoke(scope: LogElement): Unit = with(scope) {
        log("Device: $scanData")
    }

}
