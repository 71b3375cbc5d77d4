/*
 * Builds a closure that logs the reader's device details as separate labelled entries: the whole
 * hashtable first, then firmware, hardware and bootloader versions, charging state and battery
 * level.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import java.util.Hashtable

internal inline fun deviceInfoDetailLogger(
    hashtable: Hashtable<String, String>, firmware: String, hardwareVersion: String,
    bootloaderVersion: String, isCharging: Boolean, batteryLevel: String
): (LogElement.() -> Unit) = {

    log("Hashtable:", hashtable)
    log("Firmware:", firmware)
    log("HardwareVersion:", hardwareVersion)
    log("Bootloader Versin:", bootloaderVersion)
    log("IsCharging:", isCharging)
    log("BatteryLevel:", batteryLevel)
}
