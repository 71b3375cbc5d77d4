/*
 * Logs a device's firmware and hardware snapshot as six labelled entries through plain log, in a
 * fixed order: raw table, firmware hex, firmware, hardware version, charging flag, battery level.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import java.util.Hashtable

internal class FirmwareDetails(
    private val hashtable: Hashtable<String, String>,
    private val firmwareHexValue: String,
    private val firmware: String,
    private val hardwareVersion: String,
    private val isCharging: Boolean,
    private val batteryLevel: String
) : (LogElement) -> Unit {
    override fun invoke(context: LogElement){
       context.log("Hashtable:", hashtable)
        context.log("FirmwareHexValue:", firmwareHexValue)
        context.log("Firmware:", firmware)
        context.log("hardwareVersion:", hardwareVersion)
        // This call passes a Boolean while the others pass strings or the table, so log's second
        // parameter accepts mixed types.
        context.log("IsCharging:", isCharging)
        context.log("BatteryLevel", batteryLevel)
    }
}
