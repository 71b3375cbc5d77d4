/*
 * Logs the service through its string form, as a single line on the given element.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.hardware.urovo.services.SmartPosService

class ServiceLogger(
    val service: SmartPosService
) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.log("Service: $service")
    }
}
