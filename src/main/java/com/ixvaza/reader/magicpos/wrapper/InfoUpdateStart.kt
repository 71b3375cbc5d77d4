/*
 * Accepts a nullable firmware update result and passes it, null included, to InfoUpdateDetails in
 * a lower child of the context.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import app.bluetooth.MposService

internal class InfoUpdateStart(private val firmwareUpdateResult: MposService.FirmwareUpdateResult?) : (LogElement) -> Unit {
    override fun invoke(context: LogElement): Unit {
        context.withLowerChild(InfoUpdateDetails(firmwareUpdateResult))
    }
}
