/*
 * Wraps the device detail closure in a lower child, passing all six arguments through unchanged
 * and in the same order. Nothing is logged until the returned closure runs on a LogElement.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import java.util.Hashtable

internal inline fun deviceInfoLogger(
    hashtable: Hashtable<String, String>, firmware: String, hardwareVersion: String,
    bootloaderVersion: String, isCharging: Boolean, batteryLevel: String
): (LogElement.() -> Unit) = {

    withLowerChild(
        deviceInfoDetailLogger(
            hashtable,
            firmware,
            hardwareVersion,
            bootloaderVersion,
            isCharging,
            batteryLevel
        )
    )
}
