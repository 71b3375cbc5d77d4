/*
 * Logs the require-device step by interpolating its string form after a "Device:" label, unlike
 * the step logs that pass the object separately.
 */
package com.ixvaza.payments.transaction.core.transaction.card

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.payments.transaction.core.transaction.card.step.requireDevice.RequireDeviceStep

internal class RequireDeviceDetailLog(
    private val step: RequireDeviceStep,
) : (LogElement) -> Unit {
    override fun invoke(lowerChild: LogElement): Unit = with(lowerChild) {
        log("Device: $step")
    }
}
