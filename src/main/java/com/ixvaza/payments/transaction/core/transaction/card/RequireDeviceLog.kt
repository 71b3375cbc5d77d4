/*
 * The entry point for require-device logging. It writes nothing at the start element and places
 * the step detail under a lower child.
 */
package com.ixvaza.payments.transaction.core.transaction.card

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.payments.transaction.core.transaction.card.step.requireDevice.RequireDeviceStep

internal class RequireDeviceLog(private val step: RequireDeviceStep) : (LogElement) -> Unit {
    override fun invoke(start: LogElement): Unit = with(start) {
        withLowerChild(RequireDeviceDetailLog(step))
    }
}
