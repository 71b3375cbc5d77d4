/*
 * Logs the firmware update result's enum name; a null result yields "updateInformationResult:
 * null", since ?.name gives null and the template prints it.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import app.bluetooth.MposService

internal class InfoUpdateDetails(private val firmwareUpdateResult: MposService.FirmwareUpdateResult?) : (LogElement) -> Unit {
    override fun invoke(context: LogElement) {
        context.log("updateInformationResult: ${firmwareUpdateResult?.name}")
    }
}
