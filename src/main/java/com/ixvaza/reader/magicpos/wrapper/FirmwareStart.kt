/*
 * Carries the same six firmware, hardware and battery values and, on invoke, forwards them
 * unchanged and in the same order to FirmwareDetails, run in a lower child.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import java.util.Hashtable

internal class FirmwareStart(
    private val hashtable: Hashtable<String, String>,
    private val firmwareHexValue: String,
    private val firmware: String,
    private val hardwareVersion: String,
    private val isCharging: Boolean,
    private val batteryLevel: String
) : (LogElement) -> Unit {
    override fun invoke(context: LogElement) {
        context.withLowerChild(FirmwareDetails(hashtable, firmwareHexValue, firmware, hardwareVersion, isCharging, batteryLevel))
    }
}
