/*
 * Writes the given device's string form as a single "Device:" line into whatever log element it is
 * invoked on.
 */
package com.ixvaza.payments.transaction.core.transaction.card

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.payments.transaction.model.ConfigurableDevice

internal class ConfigurableDeviceLog(private val device: ConfigurableDevice) : (LogElement) -> Unit {
    override fun invoke(lowerChild: LogElement): Unit = with(lowerChild) {
        log("Device: $device")
    }
}
